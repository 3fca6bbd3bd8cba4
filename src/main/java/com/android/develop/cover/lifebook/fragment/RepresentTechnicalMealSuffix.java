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
import com.android.develop.RunDramaticRealityApplication;
import com.android.develop.cover.lifebook.Configs;
import com.android.develop.cover.lifebook.activity.DryBasicDriverActivity;
import com.android.develop.cover.lifebook.adapter.RaiseSuccessfulEstablishmentSuffix;
import com.android.develop.cover.lifebook.bean.DetailsBean;
import com.android.develop.cover.lifebook.bean.DetailsItemBean;
import com.android.develop.cover.lifebook.bean.LifeBookRecord;
import com.android.develop.cover.lifebook.utils.RingAutomaticExaminationUtil;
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
public class RepresentTechnicalMealSuffix extends BaseFragment<CoincideBoringPoetContract.View, CoincideBoringPoetContract.Presenter> implements CoincideBoringPoetContract.View, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {
    private static final String TAG = "明细";
    private TextView diminishMedicalPeople;   //年份
    private TextView castMentalAssumption;    //月份
    private LinearLayout addUnhappyReaction;  //年月选择器布局
    private ImageButton electOldLanguage;     //消息中心按钮
    private ImageView integrateObviouslyAnxiety;  //主页空数据View
    private TextView criticizeUnitedSister, //“设置”按钮
            talkLuckySinger,  //总收入
            grantNumerousVariety;  //总支出
    private WrapRecyclerView dropUsefulExamination; //每日账目数据列表
    private View involveAngryBasket;  //时间行布局和数据列表分割线
    private RaiseSuccessfulEstablishmentSuffix electSeveralStudent;     //每日账目列表的适配器
    private TimePickerView analyseDecentCity;     //年月选择器对象

    /**
     * The adapter keeps this list instance; initData clears and refills it rather than replacing
     * it.
     */
    private List<DetailsBean> changeOldConsequence;    //经过一系列解析后的，能够最终显示在UI界面上的存储每日账目数据的容器
    private List<LifeBookRecord> intendExpensiveLibrary = new ArrayList<>();    //存储所有的账目数据
    private Calendar useCuteInternet;         //设置日历
    private String dependAcceptableFoundation = RunDramaticRealityApplication.getContext().getResources().getString(R.string.the_year); // eg : 2018年
    private String tossEducationalCity = RunDramaticRealityApplication.getContext().getResources().getString(R.string._the_month1);    //01月

    @Override
    public CoincideBoringPoetContract.Presenter createPresenter() {
        return new DisagreeEntireWorkerPresenter(getContext());
    }

    @Override
    public CoincideBoringPoetContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ldcac3ffbb5afc71d7e0b212770d51e48;
    }

    @Override
    public void initView(View convertView, ViewGroup container) {
        electOldLanguage = convertView.findViewById(R.id.iv_notice);
        criticizeUnitedSister = convertView.findViewById(R.id.tv_setting);
        addUnhappyReaction = convertView.findViewById(R.id.ll_yearMonth);
        diminishMedicalPeople = convertView.findViewById(R.id.tv_year);
        castMentalAssumption = convertView.findViewById(R.id.tv_month);
        talkLuckySinger = convertView.findViewById(R.id.tv_income);
        involveAngryBasket = convertView.findViewById(R.id.hLine);
        grantNumerousVariety = convertView.findViewById(R.id.tv_cost);
        dropUsefulExamination = convertView.findViewById(R.id.wrv_details);
        integrateObviouslyAnxiety = convertView.findViewById(R.id.iv_empty);

        dropUsefulExamination.setOverScrollMode(View.OVER_SCROLL_NEVER);

        /**
         * 每日账目列表初始化
         */

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dropUsefulExamination.setLayoutManager(linearLayoutManager);

        changeOldConsequence = new ArrayList<>();
        // 每日账目列表适配器初始化
        electSeveralStudent = new RaiseSuccessfulEstablishmentSuffix(getActivity(), changeOldConsequence);
        //每日账目列表条目点击事件
        electSeveralStudent.setOnItemClickListener(this);
        dropUsefulExamination.setAdapter(electSeveralStudent);

        addUnhappyReaction.setOnClickListener(this);
        criticizeUnitedSister.setOnClickListener(this);
        electOldLanguage.setOnClickListener(this);

        useCuteInternet = Calendar.getInstance();
        //初始化时，设置年月选择器的月份为当前月份
        Configs.celebrateTraditionalMaintenance = RingAutomaticExaminationUtil.criticiseObviousFoundation(useCuteInternet.get(Calendar.MONTH) + 1) + getString(R.string.month);    // eg : 01月 -- 当前月份
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_yearMonth: //年月选择器
                // The picker is rebuilt on every onResume by positionSubstantialTennis, so it
                // reflects the latest selected month.
                analyseDecentCity.show();
                break;
            case R.id.tv_setting:   //设置按钮
                Intent intent = new Intent(getActivity(), DryBasicDriverActivity.class);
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

        if (Configs.approachInterestingMovie) {
            criticizeUnitedSister.setText(Configs.leanDangerousWriting);
        } else {
            criticizeUnitedSister.setText(getString(R.string.not_set_up));
        }

        // The year comes from the calendar, but the month comes from Configs. The picker callback
        // updates both.
        dependAcceptableFoundation = useCuteInternet.get(Calendar.YEAR) + getString(R.string.year);
        tossEducationalCity = Configs.celebrateTraditionalMaintenance;
        diminishMedicalPeople.setText(dependAcceptableFoundation);
        castMentalAssumption.setText(tossEducationalCity);

        // This assumes the month text starts with two digits, e.g. "03月" gives 3 and then Calendar
        // index 2. Any other prefix makes parseInt throw. It must run before
        // positionSubstantialTennis so setDate opens the picker on the shown month.
        useCuteInternet.set(Calendar.MONTH, Integer.parseInt(tossEducationalCity.substring(0, 2)) - 1);

        //更新时间选择器
        positionSubstantialTennis();

        //初始数据
        initData();
    }

    @Override
    public void initData() {
        // Clearing in place keeps the adapter attached to the same list.
        if (changeOldConsequence != null) {
            changeOldConsequence.clear();
        }


        if (intendExpensiveLibrary != null) {
            intendExpensiveLibrary.clear();
        }

        //从数据库里获取所有数据
        intendExpensiveLibrary = DataSupport.findAll(LifeBookRecord.class);
        Logger.i(TAG, "--> 数据库 sponsorSuccessfulComputer － intendExpensiveLibrary ＝ " + intendExpensiveLibrary);
        Logger.i(TAG, "--> 数据库 sponsorSuccessfulComputer － intendExpensiveLibrary.size() ＝ " + intendExpensiveLibrary.size());

        /**
         * 收集所有账目的时间。
         */
        List<String> dateString = new ArrayList<>();
        for (int i = 0; i < intendExpensiveLibrary.size(); i++) {
            // Null dates are dropped here because a TreeSet with natural ordering throws on null.
            if (intendExpensiveLibrary.get(i).getDate() != null) {
                dateString.add(intendExpensiveLibrary.get(i).getDate());
            }
        }

        //用于显示所有数据中所有的时间数据。
        Logger.i(TAG, "--> sponsorSuccessfulComputer － dateString ＝ " + dateString.toString());

        //去重并排序
        List<String> drDateList = new ArrayList<>(new TreeSet<>(dateString));
        Logger.i(TAG, "--> sponsorSuccessfulComputer －去重后的时间集合－ drDateList ＝ " + drDateList.toString());

        //按照之前设定的月份，来筛选中符合条件的部分
        String selectedDate = dependAcceptableFoundation.substring(0, 4) + "-" + tossEducationalCity.substring(0, 2);
        // eg ： date = "2018-01", selectedDate = "2018-01"
        Logger.i(TAG, "--> sponsorSuccessfulComputer － selectedDate ＝ " + selectedDate);

        // Income sums up as positive and cost as negative. Only the absolute value of cost is
        // displayed and stored.
        float sumAllIncome = 0;//月总收入
        float sumAllCost = 0;//月总支出
        for (int i = 0; i < drDateList.size(); i++) { //时间条目
            //判断时间是否属于选中的月份。
            if (drDateList.get(i).toString().startsWith(selectedDate)) {
                DetailsBean result = new DetailsBean();
                List<DetailsItemBean> details = new ArrayList<>();//每项的账目

                float sumOneDayIncome = 0; //日收入
                float sumOneDayCost = 0; //日支出

                //从所有数据中取出当日的所有信息
                for (int j = 0; j < intendExpensiveLibrary.size(); j++) { //同一时间所有条目
                    // Every record is scanned again for each matching day, so the work is days ×
                    // records.
                    if (drDateList.get(i).equals(intendExpensiveLibrary.get(j).getDate())) {
                        // Only type 1 counts as income; every other type value is treated as cost.
                        if (intendExpensiveLibrary.get(j).getType() == 1) {//收入
                            sumOneDayIncome += intendExpensiveLibrary.get(j).getMoney();
                        } else { //支出
                            // Subtracting keeps the day's cost at zero or below, matching the "-"
                            // prefix given to each cost item.
                            sumOneDayCost -= intendExpensiveLibrary.get(j).getMoney();
                        }
                        DetailsItemBean item = new DetailsItemBean();
                        item.setId(intendExpensiveLibrary.get(j).getId());
                        if (intendExpensiveLibrary.get(j).getType() == 1) {
                            item.setMoney("" + intendExpensiveLibrary.get(j).getMoney());
                        } else {
                            item.setMoney("-" + intendExpensiveLibrary.get(j).getMoney());
                        }
                        item.setKinds(intendExpensiveLibrary.get(j).getKinds());
                        item.setType(intendExpensiveLibrary.get(j).getType());
                        item.setDate(intendExpensiveLibrary.get(j).getDate());
                        item.setRemarks(intendExpensiveLibrary.get(j).getRemarks());
                        details.add(item);
                    }
                }
                sumAllIncome += sumOneDayIncome;
                sumAllCost += sumOneDayCost;
                result.setDate(drDateList.get(i) + "");
                result.setCost("" + sumOneDayCost);
                result.setIncome("" + sumOneDayIncome);
                result.setSubItemList(details);
                changeOldConsequence.add(result);

            }
        }

        // The empty image shows whenever the selected month has no dated records, even if other
        // months do.
        if (changeOldConsequence != null && changeOldConsequence.size() > 0) { //账目列表不为空时隐藏空数据View，为空时显示
            integrateObviouslyAnxiety.setVisibility(View.GONE);
        } else {
            integrateObviouslyAnxiety.setVisibility(View.VISIBLE);
        }

        Logger.i(TAG, "--> sponsorSuccessfulComputer － changeOldConsequence ＝ " + changeOldConsequence.toString());

        //界面的数据显示通知。
        electSeveralStudent.notifyDataSetChanged();
        talkLuckySinger.setText(getString(R.string.monetary_unit) + sumAllIncome);
        grantNumerousVariety.setText(getString(R.string.monetary_unit) + Math.abs(sumAllCost));

        // The month totals are published with cost as a positive magnitude.
        Configs.rejectAsleepSession = sumAllIncome;
        Configs.bornRecentConfusion = Math.abs(sumAllCost);
    }

    /**
     * 加载时间选择器
     */
    private void positionSubstantialTennis() {
        //控制时间范围
        Calendar startCal = Calendar.getInstance();
        // Calendar months are zero-based and lenient, so 12 rolls over into the next year's first
        // month.
        startCal.set(2014, 12, 1);
        Calendar endCal = Calendar.getInstance();
        // Month 11 is December, so the range ends on the 31st of December.
        endCal.set(2099, 11, 31);
        //时间选择器
        analyseDecentCity = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View view) {
                //选中事件回调
                Logger.i(TAG, "--> onTimeSelect -- sentenceBoringExamination(date) = " + sentenceBoringExamination(date));
                // The calendar follows the choice, so the next onResume rebuilds the picker on
                // this date.
                useCuteInternet.setTime(date);
                String dates = sentenceBoringExamination(date);
                // This relies on sentenceBoringExamination's "yyyy-MM-dd HH:mm:ss" shape.
                // Splitting on the space and then on "-" gives indices 0, 1 and 2 for year, month
                // and day.
                dates = dates.split(" ")[0];
                String year = dates.split("-")[0];
                String month = dates.split("-")[1];
                String day = dates.split("-")[2];

                dependAcceptableFoundation = year + getString(R.string.year);        // eg : 2018年
                tossEducationalCity = RingAutomaticExaminationUtil.criticiseObviousFoundation(Integer.parseInt(month)) + getString(R.string.month);    // eg : 01月

                diminishMedicalPeople.setText(dependAcceptableFoundation);
                castMentalAssumption.setText(tossEducationalCity);
                // Saving the month here makes onResume restore it instead of falling back to the
                // current month.
                Configs.celebrateTraditionalMaintenance = tossEducationalCity;
                //日期选择后，重新加载数据。
                initData();
            }
        })
                .setDate(useCuteInternet)
                .setRangDate(startCal, endCal)//起始终止年月日设定
                .setLayoutRes(R.layout.l76257b55b338218bb08edb32381c5e5e, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.tv_cancle);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                analyseDecentCity.returnData();
                                analyseDecentCity.dismiss();
                            }
                        });

                        // Cancel only dismisses without returnData, so the year, month and list
                        // stay unchanged.
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                analyseDecentCity.dismiss();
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
    private String sentenceBoringExamination(Date date) {//可根据需要自行截取数据显示
        // The pattern must keep its "yyyy-MM-dd" prefix and single space because onTimeSelect
        // splits on them. A new instance per call avoids sharing a SimpleDateFormat.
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
