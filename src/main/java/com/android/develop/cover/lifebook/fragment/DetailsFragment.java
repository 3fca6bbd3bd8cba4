/*
 * Shows one month of ledger records grouped by day, with the month's income and cost totals, and
 * lets the user pick another month in a date picker. initView binds the views and seeds
 * Configs.selectedMonth with the current month. onResume rebuilds the year and month text from
 * calendar and Configs.selectedMonth, rebuilds the picker and calls initData. initData loads every
 * LifeBookRecord through LitePal, turns those whose date starts with the selected year-month
 * prefix into one DetailsBean per day, and stores the totals in Configs. Picking a date updates
 * calendar, both texts and Configs.selectedMonth, then runs initData again.
 */
package com.android.develop.cover.lifebook.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.develop.R;
import com.android.develop.LoanApplication;
import com.android.develop.cover.lifebook.Configs;
import com.android.develop.cover.lifebook.activity.SettingActivity;
import com.android.develop.cover.lifebook.adapter.DetailsAdapter;
import com.android.develop.cover.lifebook.bean.DetailsBean;
import com.android.develop.cover.lifebook.bean.DetailsItemBean;
import com.android.develop.cover.lifebook.bean.LifeBookRecord;
import com.android.develop.cover.lifebook.utils.LifeBookUtil;
import com.android.develop.cover.lifebook.widget.datepicker.CustomListener;
import com.android.develop.cover.lifebook.widget.datepicker.TimePickerView;
import com.develop.widget.recycle.BaseRecyclerAdapter;
import com.develop.widget.recycle.WrapRecyclerView;
import com.library.base.base.BaseFragment;
import com.library.base.utils.StatusBarUtils;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeSet;

import org.litepal.crud.DataSupport;

/**
 * 明细fragment
 */
public class DetailsFragment extends BaseFragment<DetailsContract.View, DetailsContract.Presenter> implements DetailsContract.View, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "明细";
    private TextView yearView;   //年份
    private TextView monthView;    //月份
    private LinearLayout yearMonthLayout;  //年月选择器布局
    private ImageButton noticeButton;     //消息中心按钮
    private ImageView emptyView;  //主页空数据View
    private TextView settingView, //“设置”按钮
            incomeView,  //总收入
            costView;  //总支出
    private WrapRecyclerView detailsRecyclerView; //每日账目数据列表
    private View lineView;  //时间行布局和数据列表分割线
    private DetailsAdapter detailsAdapter;     //每日账目列表的适配器
    private TimePickerView timePickerView;     //年月选择器对象

    /**
     * Same instance that initView passes to detailsAdapter; initData clears and refills it so the
     * adapter sees the new rows.
     */
    private List<DetailsBean> detailsList;    //经过一系列解析后的，能够最终显示在UI界面上的存储每日账目数据的容器
    /**
     * Replaced by the LitePal result on every initData call.
     */
    private List<LifeBookRecord> records = new ArrayList<>();    //存储所有的账目数据
    /**
     * Tracks the year and month on screen: created in initView, month set from selectedMonth in
     * onResume, and moved by the picker.
     */
    private Calendar calendar;         //设置日历
    /**
     * These defaults are read from the application context when the fragment is constructed;
     * onResume overwrites both before initData reads them.
     */
    private String yearText = LoanApplication.getContext().getResources().getString(R.string.the_year); // eg : 2018年
    private String monthText = LoanApplication.getContext().getResources().getString(R.string._the_month1);    //01月

    @Override
    public DetailsContract.Presenter createPresenter() {
        return new DetailsPresenter(getContext());
    }

    @Override
    public DetailsContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ldcac3ffbb5afc71d7e0b212770d51e48;
    }

    @Override
    public void initView(View convertView, ViewGroup container) {
        noticeButton = convertView.findViewById(R.id.iv_notice);
        settingView = convertView.findViewById(R.id.tv_setting);
        yearMonthLayout = convertView.findViewById(R.id.ll_yearMonth);
        yearView = convertView.findViewById(R.id.tv_year);
        monthView = convertView.findViewById(R.id.tv_month);
        incomeView = convertView.findViewById(R.id.tv_income);
        lineView = convertView.findViewById(R.id.hLine);
        costView = convertView.findViewById(R.id.tv_cost);
        detailsRecyclerView = convertView.findViewById(R.id.wrv_details);
        emptyView = convertView.findViewById(R.id.iv_empty);

        detailsRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /**
         * 每日账目列表初始化
         */

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        detailsRecyclerView.setLayoutManager(linearLayoutManager);

        detailsList = new ArrayList<>();
        // 每日账目列表适配器初始化
        detailsAdapter = new DetailsAdapter(getActivity(), detailsList);
        //每日账目列表条目点击事件
        detailsAdapter.setOnItemClickListener(this);
        detailsRecyclerView.setAdapter(detailsAdapter);

        yearMonthLayout.setOnClickListener(this);
        settingView.setOnClickListener(this);
        noticeButton.setOnClickListener(this);

        // Calendar.MONTH is zero-based, so the +1 below gives 1 to 12; e.g. March is index 2,
        // which becomes 3 and then 03 with the month suffix. Because this runs each time the view
        // is built, a new view resets the selected month to the current one.
        calendar = Calendar.getInstance();
        //初始化时，设置年月选择器的月份为当前月份
        Configs.selectedMonth = LifeBookUtil.toTwoDigits(calendar.get(Calendar.MONTH) + 1) + getString(R.string.month);    // eg : 01月 -- 当前月份
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yearMonth: //年月选择器
                // The picker is rebuilt on every onResume by initTimePicker, so it
                // reflects the latest selected month.
                timePickerView.show();
                break;
            case R.id.tv_setting:   //设置按钮
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_notice:    //消息中心
                Toast.makeText(getActivity(), getString(R.string.no_news_at_all), Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    public void onItemClick(View view, int position, long id) {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarUtils.with(getActivity()).init();
        StatusBarUtils.changeStatusBarTextColor(getActivity(), false);

        // Shows the stored budget amount when the budget is enabled, otherwise the not-set-up
        // label.
        if (Configs.budgetEnabled) {
            settingView.setText(Configs.budgetMoney);
        } else {
            settingView.setText(getString(R.string.not_set_up));
        }

        // The year always comes from calendar, which the picker callback moves, so a picked year
        // lasts across pause and resume as long as the view is not rebuilt.
        yearText = calendar.get(Calendar.YEAR) + getString(R.string.year);
        monthText = Configs.selectedMonth;
        yearView.setText(yearText);
        monthView.setText(monthText);

        // This assumes the month text starts with two digits, e.g. "03月" gives 3 and then Calendar
        // index 2. Any other prefix makes parseInt throw. It must run before
        // initTimePicker so setDate opens the picker on the shown month.
        calendar.set(Calendar.MONTH, Integer.parseInt(monthText.substring(0, 2)) - 1);

        //更新时间选择器
        initTimePicker();

        //初始数据
        initData();
    }

    @Override
    public void initData() {
        if (detailsList != null) {
            detailsList.clear();
        }


        if (records != null) {
            records.clear();
        }

        //从数据库里获取所有数据
        records = DataSupport.findAll(LifeBookRecord.class);
        Logger.i(TAG, "--> 数据库 initData － records ＝ " + records);
        Logger.i(TAG, "--> 数据库 initData － records.size() ＝ " + records.size());

        /**
         * 收集所有账目的时间。
         */
        List<String> dateString = new ArrayList<>();
        for (int i = 0; i < records.size(); i++) {
            // Records with a null date are skipped here, so they never appear in any day group.
            if (records.get(i).getDate() != null) {
                dateString.add(records.get(i).getDate());
            }
        }

        //用于显示所有数据中所有的时间数据。
        Logger.i(TAG, "--> initData － dateString ＝ " + dateString.toString());

        //去重并排序
        List<String> drDateList = new ArrayList<>(new TreeSet<>(dateString));
        // The TreeSet dropped duplicate dates and sorted the rest as strings, which is
        // chronological for zero-padded dates such as 2018-01-05; each distinct string becomes one
        // day group.
        Logger.i(TAG, "--> initData －去重后的时间集合－ drDateList ＝ " + drDateList.toString());

        //按照之前设定的月份，来筛选中符合条件的部分
        String selectedDate = yearText.substring(0, 4) + "-" + monthText.substring(0, 2);
        // eg ： date = "2018-01", selectedDate = "2018-01"
        Logger.i(TAG, "--> initData － selectedDate ＝ " + selectedDate);

        // selectedDate above joins the first four characters of yearText and the first two of
        // monthText; e.g. 2018年 and 03月 give 2018-03, and only dates starting with that prefix are
        // grouped. Both month totals start at zero on each call.
        float sumAllIncome = 0;//月总收入
        float sumAllCost = 0;//月总支出
        for (int i = 0; i < drDateList.size(); i++) { //时间条目
            //判断时间是否属于选中的月份。
            if (drDateList.get(i).toString().startsWith(selectedDate)) {
                DetailsBean result = new DetailsBean();
                List<DetailsItemBean> details = new ArrayList<>();//每项的账目

                // Income is added and cost is subtracted, so a day's cost total is zero or
                // negative; e.g. income 100 and cost 30 on one day give an income of 100.0 and a
                // cost of -30.0.
                float sumOneDayIncome = 0; //日收入
                float sumOneDayCost = 0; //日支出

                //从所有数据中取出当日的所有信息
                for (int j = 0; j < records.size(); j++) { //同一时间所有条目
                    // Each matching day scans all records; a record joins the day only when its
                    // date string equals the day's date exactly. Type 1 counts as income and any
                    // other type counts as cost.
                    if (drDateList.get(i).equals(records.get(j).getDate())) {
                        if (records.get(j).getType() == 1) {//收入
                            sumOneDayIncome += records.get(j).getMoney();
                        } else { //支出
                            sumOneDayCost -= records.get(j).getMoney();
                        }
                        DetailsItemBean item = new DetailsItemBean();
                        item.setId(records.get(j).getId());
                        // A cost item's money text gets a leading minus, the same sign used in the
                        // day's cost total.
                        if (records.get(j).getType() == 1) {
                            item.setMoney("" + records.get(j).getMoney());
                        } else {
                            item.setMoney("-" + records.get(j).getMoney());
                        }
                        item.setKinds(records.get(j).getKinds());
                        item.setType(records.get(j).getType());
                        item.setDate(records.get(j).getDate());
                        item.setRemarks(records.get(j).getRemarks());
                        details.add(item);
                    }
                }
                sumAllIncome += sumOneDayIncome;
                sumAllCost += sumOneDayCost;
                result.setDate(drDateList.get(i) + "");
                // The float totals become text through concatenation, so 30 shows as 30.0 and a
                // cost keeps its minus sign.
                result.setCost("" + sumOneDayCost);
                result.setIncome("" + sumOneDayIncome);
                result.setSubItemList(details);
                detailsList.add(result);

            }
        }

        // The empty image shows when no date in the selected month was found.
        if (detailsList != null && detailsList.size() > 0) { //账目列表不为空时隐藏空数据View，为空时显示
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        Logger.i(TAG, "--> initData － detailsList ＝ " + detailsList.toString());

        //界面的数据显示通知。
        detailsAdapter.notifyDataSetChanged();
        // The cost total is shown without its minus through Math.abs; e.g. a month cost of -45.5
        // shows as the currency unit followed by 45.5.
        incomeView.setText(getString(R.string.monetary_unit) + sumAllIncome);
        costView.setText(getString(R.string.monetary_unit) + Math.abs(sumAllCost));

        // Each call overwrites the previous totals in Configs, with cost stored as a positive
        // value.
        Configs.monthIncome = sumAllIncome;
        Configs.monthCost = Math.abs(sumAllCost);
    }

    /**
     * 加载时间选择器
     */
    private void initTimePicker() {
        //控制时间范围
        Calendar startCal = Calendar.getInstance();
        startCal.set(2014, 12, 1);
        Calendar endCal = Calendar.getInstance();
        // Calendar months are zero-based, so 11 is December and the range ends on 31 December
        // 2099.
        endCal.set(2099, 11, 31);
        //时间选择器
        timePickerView = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                //选中事件回调
                Logger.i(TAG, "--> onTimeSelect -- formatTime(date) = " + formatTime(date));
                // Storing the picked date in calendar means the next rebuilt picker and onResume's
                // year text start from it.
                calendar.setTime(date);
                String dates = formatTime(date);
                // This relies on formatTime's "yyyy-MM-dd HH:mm:ss" shape.
                // Splitting on the space and then on "-" gives indices 0, 1 and 2 for year, month
                // and day.
                dates = dates.split(" ")[0];
                String year = dates.split("-")[0];
                String month = dates.split("-")[1];
                String day = dates.split("-")[2];

                yearText = year + getString(R.string.year);        // eg : 2018年
                // Parsing the month and formatting it again turns 03 into 3 and back into two
                // digits before the month suffix is added.
                monthText = LifeBookUtil.toTwoDigits(Integer.parseInt(month)) + getString(R.string.month);    // eg : 01月

                yearView.setText(yearText);
                monthView.setText(monthText);
                // Saved so that onResume restores this month instead of going back to the current
                // one.
                Configs.selectedMonth = monthText;
                //日期选择后，重新加载数据。
                initData();
            }
        })
                .setDate(calendar)
                .setRangDate(startCal, endCal)//起始终止年月日设定
                .setLayoutRes(R.layout.l76257b55b338218bb08edb32381c5e5e, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        // Wires the finish and cancel buttons of the custom layout: finish calls
                        // returnData and then dismiss, while cancel only dismisses.
                        final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                        TextView tvCancel = v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.def_line_color))
                .build();


    }

    /**
     * 格式化时间。
     *
     * @param date
     * @return
     */
    private String formatTime(Date date) {//可根据需要自行截取数据显示
        // A new formatter is made for each call. The picker callback uses only the date part
        // before the space.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
