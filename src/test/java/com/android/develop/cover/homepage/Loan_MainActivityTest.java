/*
 * Drives the home screen's tab host from different cached "configInfo" strings and checks which
 * pages, tab titles and top bar it shows. Each test first writes the config into the "cache"
 * preferences, then builds the activity, so the activity reads the config while it is being
 * created. The helpers switch tabs through the FragmentTabHost and look up the page fragment by
 * the current tab tag. The tests cover an empty config and one without appInfo, falling back to
 * the built-in tabs. They also cover known tab ids, blank or unknown entries, and the double back
 * press that exits.
 */
package com.android.develop.cover.homepage;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.calculator.fragment.CalculatorFragment;
import com.android.develop.cover.lifebook.fragment.ReportFragment;
import com.android.develop.cover.lifebook.fragment.BookkeepingFragment;
import com.android.develop.cover.lifebook.fragment.DetailsFragment;
import com.android.develop.cover.workbook.fragment.SalaryFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class Loan_MainActivityTest {
    private Loan_MainActivity activity;
    private FragmentTabHost host;

    private void start(String config) {
        // This must be committed before buildActivity, because the activity builds its tabs from
        // this value during setup. Writing it later would have no effect on the tabs of this
        // instance.
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", 0).edit().putString("configInfo", config).commit();
        activity = Robolectric.buildActivity(Loan_MainActivity.class).setup().get();
        host = activity.findViewById(android.R.id.tabhost);
        // Fragment transactions and other posted work only run once the paused main looper is
        // advanced, so the first page's view does not exist until this call.
        idle();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    // 切到第i个tab，返回其底部按钮的文字
    private String tab(int i) {
        host.setCurrentTab(i);
        // Without idling, the newly selected fragment is not yet attached and shown() or title()
        // would see no view.
        idle();
        // The tab's label lives in the indicator view that was given to the tab spec, not in the
        // fragment, so it is read through the shadow of the current spec.
        return ((TextView) shadowOf(shadowOf(host).getCurrentTabSpec()).getIndicatorAsView().findViewById(R.id.tv_title)).getText().toString();
    }

    private Fragment shown() {
        // This works because each page fragment is added under its tab's tag, the same tag the
        // host reports for the current tab.
        return activity.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    private String title(Fragment f) {
        return ((TextView) f.getView().findViewById(R.id.base_tvTitle)).getText().toString();
    }

    private int topBar() {
        return activity.findViewById(R.id.topView).getVisibility();
    }

    @Test
    public void nothingCachedShowsBuiltInTabs() {
        // An empty config string takes the same path as "{}" below, falling back to the built-in
        // salary tab set with "个人中心" third.
        start("");
        assertTrue(shown() instanceof SalaryFragment);
        assertEquals("工资计算", title(shown()));
        assertEquals("记加班", tab(1));
        assertEquals("记加班", title(shown()));
        assertEquals("个人中心", tab(2));
        assertEquals(View.VISIBLE, topBar());
    }

    @Test
    public void cachedLifeBookTabs() {
        // With ids 60, 61 and 62, the three tabs are expected to be DetailsFragment,
        // ReportFragment and BookkeepingFragment, and to show the names from the config.
        start("{\"appInfo\":{\"tabList\":[{\"id\":60,\"name\":\"明细\"},{\"id\":61,\"name\":\"报表\"},{\"id\":62,\"name\":\"记账\"}]}}");
        assertEquals("明细", tab(0));
        assertTrue(shown() instanceof DetailsFragment);
        assertEquals("报表", tab(1));
        assertTrue(shown() instanceof ReportFragment);
        assertEquals("记账", tab(2));
        assertTrue(shown() instanceof BookkeepingFragment);
    }

    @Test
    public void homepageHidesTopBarAndHeadTabsShowHeads() {
        // The id-0 entry has no name yet its tab is expected to read "首页" (checked at the end),
        // and while it is current the top bar is GONE.
        start("{\"appInfo\":{\"tabList\":[{\"id\":0},{\"id\":57,\"name\":\"计算器\"},{\"id\":51,\"name\":\"记账本\"}]}}");
        assertEquals(View.GONE, topBar());
        assertEquals("计算器", tab(1));
        assertTrue(shown() instanceof CalculatorFragment);
        assertEquals("计算器", title(shown()));
        assertNotNull(shown().getView().findViewById(R.id.tvLoanAmout));
        // The top bar comes back as soon as a non-home tab is selected, and tab(0) hides it again,
        // so visibility follows every tab switch.
        assertEquals(View.VISIBLE, topBar());
        assertEquals("记账本", tab(2));
        View v = shown().getView();
        // A freshly shown cash-book page starts with "00.00", "+∞" and a visible sample view
        // before any data is loaded.
        assertEquals("00.00", ((TextView) v.findViewById(R.id.tvAmountForLastServenDays)).getText().toString());
        assertEquals("+∞", ((TextView) v.findViewById(R.id.tvLastRecentRepaymentDay)).getText().toString());
        assertEquals(View.VISIBLE, v.findViewById(R.id.rlSampleView).getVisibility());
        assertEquals("首页", tab(0));
        assertEquals(View.GONE, topBar());
    }

    @Test
    public void unknownOrBlankTabsKeepLaterTitlesInPlace() {
        // Of the four entries, tab 0 is expected to have an empty title, and tabs 1 and 2 carry
        // the names of ids 25 and 26 with matching page titles. The later names stay paired with
        // their own pages even though the entries before them are unknown or lack a name.
        start("{\"appInfo\":{\"tabList\":[{\"id\":99,\"name\":\"未知\"},{\"id\":58},{\"id\":25,\"name\":\"工资\"},{\"id\":26,\"name\":\"加班\"}]}}");
        assertEquals("", tab(0));
        assertEquals("工资", tab(1));
        assertEquals("工资", title(shown()));
        assertEquals("加班", tab(2));
        assertEquals("加班", title(shown()));
    }

    @Test
    public void configWithoutAppInfoShowsBuiltInTabs() {
        start("{}");
        assertEquals("工资计算", title(shown()));
    }

    @Test
    public void secondBackWithinTwoSecondsFinishes() {
        start("");
        // No looper time passes between the two presses, so the second one falls inside the exit
        // window and finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
