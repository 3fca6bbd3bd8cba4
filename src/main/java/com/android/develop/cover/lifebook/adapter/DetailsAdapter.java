/*
 * Binds one card per day: date with weekday, day income, day cost, and a row for each of that
 * day's entries. The entry rows are inflated into a container inside the card, and tapping one
 * opens the detail screen with the extras that screen reads.
 */
package com.android.develop.cover.lifebook.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.lifebook.activity.RecordDetailsActivity;
import com.android.develop.cover.lifebook.bean.DetailsBean;
import com.android.develop.cover.lifebook.bean.DetailsItemBean;
import com.android.develop.cover.lifebook.utils.LifeBookUtil;
import com.develop.widget.recycle.BaseRecyclerAdapter;

import java.util.List;

/**
 * 每日账目列表的适配器：日期、日收入、日支出，及当日各条账目
 */
public class DetailsAdapter extends BaseRecyclerAdapter<DetailsBean> {

    public DetailsAdapter(Context context, List<DetailsBean> list) {
        super(context, list);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.lb_item_day;
    }

    @Override
    protected void bindData(ViewHolder holder, DetailsBean item, int position) {
        ((TextView) holder.getView(R.id.lb_tv_day)).setText(item.getDate() + " " + mContext.getString(R.string.week_xq) + LifeBookUtil.getWeekday(item.getDate()));
        ((TextView) holder.getView(R.id.lb_tv_day_income)).setText(mContext.getString(R.string.lb_day_income, item.getIncome()));
        // 日支出为负数，只显示其绝对值
        ((TextView) holder.getView(R.id.lb_tv_day_cost)).setText(mContext.getString(R.string.lb_day_cost, item.getCost().replace("-", "")));
        LinearLayout records = holder.getView(R.id.lb_ll_records);
        // Holders are recycled, so rows left from a previously bound day must be cleared or they
        // would pile up.
        records.removeAllViews();
        // getSubItemList must not be null or this loop throws; an empty list leaves the card with
        // no rows.
        for (final DetailsItemBean bean : item.getSubItemList()) {
            // attachToRoot is false, so the row gets layout params from the container and is
            // attached once by addView below.
            View row = LayoutInflater.from(mContext).inflate(R.layout.lb_item_record, records, false);
            TextView kindView = row.findViewById(R.id.lb_tv_kinds);
            kindView.setText(bean.getKinds());
            kindView.setCompoundDrawablesWithIntrinsicBounds(LifeBookUtil.getKindIcon(bean.getKinds()), 0, 0, 0);
            ((TextView) row.findViewById(R.id.lb_tv_remarks)).setText(bean.getRemarks());
            ((TextView) row.findViewById(R.id.lb_tv_money)).setText(bean.getMoney());
            //点击账目，进入明细详情
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The signed amount shown in the list (e.g. "-12.50") is passed unsigned
                    // ("12.50"); date must be yyyy-MM-dd or longer, since the detail screen slices
                    // it by position.
                    mContext.startActivity(new Intent(mContext, RecordDetailsActivity.class).putExtra("id", bean.getId())
                            .putExtra("kinds", bean.getKinds()).putExtra("type", bean.getType()).putExtra("money", bean.getMoney().replace("-", ""))
                            .putExtra("date", bean.getDate()).putExtra("remarks", bean.getRemarks()));
                }
            });
            records.addView(row);
        }
    }
}
