/*
 * Main screen, routed at "/main/Main", that builds a bottom tab bar from a tab list in cached JSON
 * config, and falls back to three built-in tabs when none is cached. Each known tab id maps to a
 * title, an icon and a fragment class, held in three parallel lists. A tab's position in those
 * lists becomes its tag. After the tabs are added, delayed callbacks give the selected fragment
 * its tab name as a title and show or hide the top view. A second back press within two seconds
 * exits the app.
 */
package com.android.develop.cover.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.android.business.bean.TabBean;
import com.android.business.bean.ConfigBean;
import com.android.business.module.main.homepage.HomepageFragment;
import com.android.business.module.main.personcenter.MineFragment;
import com.android.develop.R;
import com.android.develop.cover.blacklistcheck.fragment.BlacklistCheckFragment;
import com.android.develop.cover.calculator.fragment.CalculatorRecordFragment;
import com.android.develop.cover.calculator.fragment.CalculatorFragment;
import com.android.develop.cover.cashbook.fragment.CashBookFragment;
import com.android.develop.cover.lifebook.fragment.ReportFragment;
import com.android.develop.cover.lifebook.fragment.BookkeepingFragment;
import com.android.develop.cover.lifebook.fragment.DetailsFragment;
import com.android.develop.cover.person_center.PersonCenterFragment;
import com.android.develop.cover.workbook.fragment.SalaryFragment;
import com.android.develop.cover.workbook.fragment.OvertimeFragment;
import com.google.gson.Gson;
import com.library.base.base.AppManager;
import com.library.base.base.BaseActivity;
import com.library.base.base.BaseFragment;
import com.library.base.manager.CacheManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/main/Main")
public class Loan_MainActivity extends BaseActivity<Loan_MainContract.View, Loan_MainContract.Presenter> implements Loan_MainContract.View{

    /**
     * This must be set up in initView before loan_initNavigationTabs adds any tab to it.
     */
    private FragmentTabHost loan_tabHost;
    /**
     * This list runs parallel to loan_tabTitles and loan_tabIcons: entry i of each belongs to the
     * tab tagged String.valueOf(i).
     */
    private List<Class> loan_mFragmentArray;
    private List<String> loan_tabTitles;
    private List<Integer> loan_tabIcons;
    /**
     * The top area is hidden at start-up when any tab has id 0. After a tab change it is hidden
     * exactly when the chosen fragment is a HomepageFragment.
     */
    private View loan_topView;
    /**
     * This is the time in ms of the last back press that did not exit; starting at 0 means the
     * first press can never exit.
     */
    private  long loan_last_back_time = 0;

    @Override
    public Loan_MainContract.Presenter createPresenter() {
        return new Loan_MainPresenter(this);
    }

    @Override
    public Loan_MainContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain topView, the platform tabhost id and flContent, since initView
        // looks all three up.
        return R.layout.l9679a6baa64c030c69660c34efcae8d0;
    }


    @Override
    public void initView() {
        loan_topView = findViewById(R.id.topView);
        loan_tabHost = findViewById(android.R.id.tabhost);
        // flContent is the container into which the tab host swaps each tab's fragment.
        loan_tabHost.setup(this, getSupportFragmentManager(), R.id.flContent);
    }

    @Override
    public void initData() {
        loan_initNavigationTabs();
    }

    /**
     * The three lists are rebuilt from scratch on each call, and one tab is then added per
     * fragment class collected.
     */
    private void loan_initNavigationTabs() {
        loan_tabTitles = new ArrayList<>();
        loan_tabIcons = new ArrayList<>();
        loan_mFragmentArray = new ArrayList<>();

        // The config is a cached JSON string; when it is null or empty, config stays null and the
        // defaults below are used.
        String strInfo = CacheManager.ins().getConfigInfo();
        ConfigBean config = null;
        if (!TextUtils.isEmpty(strInfo)) {
             config = new Gson().fromJson(strInfo,ConfigBean.class);
        }
        final List<TabBean> tabs = new ArrayList<>();
        // The fallback uses ids 25, 26 and 56, which the mapping below turns into SalaryFragment,
        // OvertimeFragment and PersonCenterFragment tabs with string-resource names.
        if(config == null || config.getAppInfo() == null || config.getAppInfo().getTabList() == null || config.getAppInfo().getTabList().size() == 0){
            for (int i = 0; i < 3; i++) {
                TabBean tab = new TabBean();
                if(i==0) {
                    tab.setId(25);
                    tab.setName(getString(R.string.tab_cover_wage_calculation_title));
                }else if(i == 1){
                    tab.setId(26);
                    tab.setName(getString(R.string.tab_cover_record_overtime_title));
                }else if(i == 2){
                    tab.setId(56);
                    tab.setName(getString(R.string.tab_cover_person_center));
                }
                tabs.add(tab);
            }
        }else{
            tabs.addAll(config.getAppInfo().getTabList());
        }


        // The loop ends with the top view GONE if any tab has id 0 and VISIBLE otherwise. Each tab
        // before the first id-0 tab sets VISIBLE, and the id-0 tab sets GONE and stops the loop.
        for (int i = 0; i < tabs.size(); i++) {
            if(tabs.get(i).getId() == 0) {
                loan_topView.setVisibility(View.GONE);
                break;
            }
            loan_topView.setVisibility(View.VISIBLE);
        }

        //添加底部中导航按钮 和 中间的substance
        for (int i = 0; i < tabs.size(); i++) {
            // The unknown-id branch removes element i and steps i back, so the next pass reads the
            // element that slid into slot i instead of skipping it.
            TabBean bean = tabs.get(i);
            // Each branch accepts a pair of ids; for example, 57 or 6 both give the calculator
            // tab. It appends an icon and a fragment class, but appends the tab's own name only
            // when that name is non-empty.
            if (bean.getId() == 57 || bean.getId() == 6) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_calculator_selector);
                loan_mFragmentArray.add(CalculatorFragment.class);
            } else if (bean.getId() == 58 || bean.getId() == 9) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_calculator_record_selector);
                loan_mFragmentArray.add(CalculatorRecordFragment.class);
            } else if (bean.getId() == 56 ) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_me_selector);
                loan_mFragmentArray.add(PersonCenterFragment.class);
            }else if (bean.getId() == 51 || bean.getId() == 55) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_cash_book_selector);
                loan_mFragmentArray.add(CashBookFragment.class);
            } else if (bean.getId() == 0) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                else
                    loan_tabTitles.add(getString(R.string.business_homepage));
                loan_tabIcons.add(R.drawable.lending_tab_homepage_selector);
                loan_mFragmentArray.add(HomepageFragment.class);
            } else if (bean.getId() == 1) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                else
                    loan_tabTitles.add(getString(R.string.business_personCenter));
                loan_tabIcons.add(R.drawable.lending_tab_person_center_selector);
                loan_mFragmentArray.add(MineFragment.class);
            } else if (bean.getId() == 25 || bean.getId() == 2) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_work_book_salary);
                loan_mFragmentArray.add(SalaryFragment.class);
            } else if (bean.getId() == 26 || bean.getId() == 3) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_work_book_overtime);
                loan_mFragmentArray.add(OvertimeFragment.class);
            }  else if (bean.getId() == 59 || bean.getId() == 4) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_black_check_selector);
                loan_mFragmentArray.add(BlacklistCheckFragment.class);
            }  else if (bean.getId() == 60 || bean.getId() == 10) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_life_book_details);
                loan_mFragmentArray.add(DetailsFragment.class);
            }  else if (bean.getId() == 61 || bean.getId() == 11) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_life_book_report_form);
                loan_mFragmentArray.add(ReportFragment.class);
            }  else if (bean.getId() == 62 || bean.getId() == 12) {
                if (!TextUtils.isEmpty(bean.getName()))
                    loan_tabTitles.add(bean.getName());
                loan_tabIcons.add(R.drawable.tab_cover_life_book_bookkeeping);
                loan_mFragmentArray.add(BookkeepingFragment.class);
            } else {
                // A tab with an unknown id is dropped, so tags still index the shown tabs.
                tabs.remove(i--);
            }
            // A blank name still takes its place, so each title stays with its own tab.
            if (loan_tabTitles.size() < loan_mFragmentArray.size())
                loan_tabTitles.add("");
        }

        // Tag i is just the string of i, so a tag parses back to an index into tabs and into the
        // three lists; the third tab, for example, gets tag "2".
        int fragmentsSize = loan_mFragmentArray.size();
        for (int i = 0; i < fragmentsSize; i++) {
            TabHost.TabSpec tab = loan_tabHost.
                    newTabSpec(String.valueOf(i)).setIndicator(loan_getTabView(i));
            // With null args, each fragment class is instantiated without an arguments bundle.
            loan_tabHost.addTab(tab, loan_mFragmentArray.get(i), null);
        }
        //设置tab之间的间隔透明
        loan_tabHost.getTabWidget().setDividerDrawable(R.color.transparent);

        // This runs 50 ms later, after this method has returned, so the tab host has had time to
        // add its first fragment. Any failure, such as an empty fragment list, is swallowed and
        // the title simply stays unset.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The first fragment in the manager is taken as the first tab's fragment and
                    // is given tab 0's name as its title.
                    Fragment fragment = getSupportFragmentManager().getFragments().get(0);
                    if (fragment instanceof BaseFragment && fragment != null) {
                        ((BaseFragment) fragment).setTitle(tabs.get(0).getName());
                    }
                }catch (Exception e){
                }
            }
        }, 50);
        // On every switch, the chosen fragment's title and the top view are updated 50 ms later,
        // once the new fragment can be found by its tag.
        loan_tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(final String tabTag) {
                try {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The tag is the list index, so Integer.valueOf(tabTag) reaches the
                            // TabBean this tab was built from; tag "1", for example, reads
                            // tabs.get(1).
                            Fragment fragment = getSupportFragmentManager().findFragmentByTag(tabTag);
                            if (fragment instanceof BaseFragment && fragment != null) {
                                ((BaseFragment) fragment).setTitle(tabs.get(Integer.valueOf(tabTag)).getName());
                                // A HomepageFragment hides the top view, and any other
                                // BaseFragment shows it again.
                                if(fragment instanceof HomepageFragment){
                                    loan_topView.setVisibility(View.GONE);
                                }else {
                                    loan_topView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }, 50);
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 给Tab按钮设置图标和文字
     */
    public View loan_getTabView(int position) {
        // The view is inflated without a parent, because the tab widget attaches it as the
        // indicator.
        View view = LayoutInflater.from(this).inflate(R.layout.l05fcf509f23355022874112c7649672a, null);
        TextView tv = view.findViewById(R.id.tv_title);
        ImageView img = view.findViewById(R.id.iv_tab_icon);

        // The bounds checks only matter past the lists' ends: for any position below the fragment
        // count, both lists hold an entry, since blank titles were padded in.
        if (position < loan_tabTitles.size()) {
            tv.setText(loan_tabTitles.get(position));
            if(TextUtils.isEmpty(loan_tabTitles.get(position))){
                // A blank title shifts the icon down by 15. setPadding takes raw pixels, not dp,
                // so the shift varies with screen density.
                img.setPadding(0,15,0,0);
            }
        }
        tv.getPaint().setFakeBoldText(true);

        if (position < loan_tabIcons.size())
                img.setImageResource(loan_tabIcons.get(position));
        return view;
    }

    @Override
    public void onBackPressed() {
        // The app exits only on a press within 2000 ms of the last recorded one. For example,
        // presses at 10,000 and 11,500 ms exit, while 10,000 then 12,500 just records 12,500. The
        // default back handling of the superclass is never invoked.
        long current_back_time = System.currentTimeMillis();
        if(current_back_time -  loan_last_back_time  > 2000){
            loan_last_back_time = current_back_time;
        } else {
            MobclickAgent.onKillProcess(this); //结束友盟数据上传
            AppManager.getAppManager().appExit();
        }
    }


    /**
     * This override is empty, so clicks routed to this activity have no effect.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
