/*
 * Builds the report for the month last chosen on the details screen. It first prints the month
 * totals that DetailsFragment stored in Configs. It then reloads every record, sums the money per
 * type and kind for that month, and turns each sum into a percentage of its own side's total.
 * Finally it adds one text row per kind, largest share first. The ranking's year comes from the
 * current date, while the totals are whatever DetailsFragment last computed.
 */
package com.android.develop.cover.lifebook.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.lifebook.Configs;
import com.android.develop.cover.lifebook.bean.LifeBookRecord;
import com.android.develop.cover.lifebook.bean.RankingBean;
import com.library.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.litepal.crud.DataSupport;

/**
 * 报表fragment：明细页所选月份的总收支，及各种类占本方（收入或支出）总额的百分比排行
 */
public class ReportFragment extends BaseFragment<ReportContract.View, ReportContract.Presenter> implements ReportContract.View {
    private TextView incomeView, costView;
    private LinearLayout rankingLayout;

    @Override
    public ReportContract.Presenter createPresenter() {
        return new ReportPresenter(getContext());
    }

    @Override
    public ReportContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.lb_fragment_report;
    }

    @Override
    public void initView(View view, ViewGroup container) {
        incomeView = view.findViewById(R.id.lb_tv_report_income);
        costView = view.findViewById(R.id.lb_tv_report_cost);
        rankingLayout = view.findViewById(R.id.lb_ll_ranking);
    }

    @Override
    public void initData() {
        // Only the first two characters are parsed below, so the label must begin with a two-digit
        // month such as "03".
        String month = Configs.selectedMonth; // eg : 01月，年份为今年
        incomeView.setText(getString(R.string.lb_report_total, month, getString(R.string.type_income), Configs.monthIncome));
        costView.setText(getString(R.string.lb_report_total, month, getString(R.string.type_expenditure), Configs.monthCost));

        // 该月各种类的合计（键为 type + kinds）及支出、收入总额
        String selectedDate = Calendar.getInstance().get(Calendar.YEAR) + "-" + month.substring(0, 2);
        // Each key puts the type digit before the kind, so the same kind under income and cost
        // stays separate; for example, cost kind K becomes "0K".
        Map<String, Float> sums = new HashMap<>();
        // Index 0 holds the cost total and index 1 the income total, matching the key prefix.
        float[] totals = new float[2];
        for (LifeBookRecord record : DataSupport.findAll(LifeBookRecord.class)) {
            if (record.getDate() != null && record.getDate().startsWith(selectedDate)) {
                // Folding every type other than 1 into 0 keeps the key's first character at '0' or
                // '1', and the index and label lookups below rely on that.
                int type = record.getType() == 1 ? 1 : 0;
                String key = type + record.getKinds();
                sums.put(key, (sums.containsKey(key) ? sums.get(key) : 0) + record.getMoney());
                totals[type] += record.getMoney();
            }
        }
        for (Map.Entry<String, Float> entry : sums.entrySet()) {
            // Each kind's sum becomes its share of its own side; for example, cost sums of 30 and
            // 70 out of a cost total of 100 become 30 and 70.
            entry.setValue(entry.getValue() * 100 / totals[entry.getKey().charAt(0) - '0']);
        }
        List<Map.Entry<String, Float>> entries = new ArrayList<>(sums.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Float>>() {
            @Override
            public int compare(Map.Entry<String, Float> a, Map.Entry<String, Float> b) {
                // The arguments are swapped so the largest share comes first, with income and cost
                // rows mixed in one list.
                return Float.compare(b.getValue(), a.getValue());
            }
        });
        for (Map.Entry<String, Float> entry : entries) {
            RankingBean bean = new RankingBean();
            bean.setKinds(entry.getKey().substring(1));
            bean.setInout(getString(entry.getKey().startsWith("1") ? R.string.type_income : R.string.type_expenditure));
            // Formats with two decimals and a percent sign; for example, 33.333 becomes "33.33%".
            bean.setPercent(String.format("%.2f%%", entry.getValue()));
            TextView row = (TextView) getLayoutInflater().inflate(R.layout.lb_item_ranking, rankingLayout, false);
            row.setText(bean.getKinds() + "  " + bean.getInout() + "  " + bean.getPercent());
            rankingLayout.addView(row);
        }
    }
}
