/*
 * Runs the life-book screens end to end: the details, report and bookkeeping tabs of the main
 * activity, and the editor, record, settings and budget activities they start. Records are written
 * straight to the LitePal database before the main activity starts, then the tests read what the
 * RecyclerView rows and summary fields show. Robolectric does not launch started activities
 * itself, so next() takes each started intent and builds that activity by hand. back() pauses and
 * resumes the kept controller so the current tab reloads, as it would when the user returns.
 * Budget state lives in static Configs fields, which setUp resets before every test.
 */
package com.android.develop.cover.lifebook;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentTabHost;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.homepage.Loan_MainActivity;
import com.android.develop.cover.lifebook.activity.BudgetActivity;
import com.android.develop.cover.lifebook.activity.RecordDetailsActivity;
import com.android.develop.cover.lifebook.activity.SettingActivity;
import com.android.develop.cover.lifebook.activity.EditRecordActivity;
import com.android.develop.cover.lifebook.bean.LifeBookRecord;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LifeBookTest {
    /**
     * Dates are stored and compared as yyyy-MM-dd strings, and the later substring calls rely on
     * that fixed layout: year at 0–4, month at 5–7, day at 8.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(Calendar.getInstance().getTime());
    // 本月另一天
    private static final String OTHER = TODAY.substring(0, 8) + (TODAY.endsWith("01") ? "02" : "01");
    private ActivityController<Loan_MainActivity> main;
    private FragmentTabHost host;

    @Before
    public void setUp() {
        // Configs holds static fields that outlive one test, so they are reset here or a budget
        // saved by one test would show in the next.
        Configs.budgetEnabled = false;
        Configs.budgetMoney = "0.00";
        // The three tab ids map to details (tag "0"), report ("1") and bookkeeping ("2"), which
        // tab() relies on.
        RuntimeEnvironment.getApplication().getSharedPreferences("cache", 0).edit().putString("configInfo",
                "{\"appInfo\":{\"tabList\":[{\"id\":60,\"name\":\"明细\"},{\"id\":61,\"name\":\"报表\"},{\"id\":62,\"name\":\"记账\"}]}}").commit();
    }

    private void start() {
        // The controller is kept, not just the activity, so back() can drive pause and resume on
        // the same instance later.
        main = Robolectric.buildActivity(Loan_MainActivity.class).setup();
        host = main.get().findViewById(android.R.id.tabhost);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private View tab(int i) {
        host.setCurrentTab(i);
        idle();
        // Fragments are tagged with their tab index as a string, so the index is turned into the
        // tag directly.
        return main.get().getSupportFragmentManager().findFragmentByTag("" + i).getView();
    }

    // 回到主界面（onResume 重新加载）
    private View back() {
        // The pages reload their data in onResume, so a pause/resume cycle is the way to show
        // changes saved in other activities.
        main.pause().resume();
        idle();
        return main.get().getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag()).getView();
    }

    /**
     * In these tests type 0 is an expense, shown with a minus sign, and type 1 is income. The
     * record is saved before start() so the first load already sees it.
     */
    private static void record(String kinds, int type, float money, String date) {
        LifeBookRecord r = new LifeBookRecord();
        r.setKinds(kinds);
        r.setType(type);
        r.setMoney(money);
        r.setDate(date);
        r.save();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Robolectric only records the intent, so this asserts the target class and then builds
        // and sets up that activity with the same intent and its extras.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // 明细列表中某天的行：日期行的收支，及各条账目 “种类 金额”
    private static List<String> day(View details, String date) {
        List<String> out = new ArrayList<>();
        RecyclerView list = details.findViewById(R.id.wrv_details);
        // Only rows that the RecyclerView has laid out are children, so this sees just the days on
        // screen. That is enough here because each test has at most two days.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.lb_tv_day).startsWith(date)) {
                // The first entry is the day header's income and expense text. Each entry after it
                // is one record as "kinds money", e.g. "交通 -3.0".
                out.add(text(row, R.id.lb_tv_day_income) + " " + text(row, R.id.lb_tv_day_cost));
                ViewGroup records = row.findViewById(R.id.lb_ll_records);
                for (int j = 0; j < records.getChildCount(); j++) {
                    out.add(text(records.getChildAt(j), R.id.lb_tv_kinds) + " " + text(records.getChildAt(j), R.id.lb_tv_money));
                }
            }
        }
        return out;
    }

    private static View recordRow(View details, String kinds) {
        // Only the first day group is searched. Callers keep the wanted kind in that group, and a
        // missing kind fails the test with the kind as the message.
        ViewGroup records = ((RecyclerView) details.findViewById(R.id.wrv_details)).getChildAt(0).findViewById(R.id.lb_ll_records);
        for (int j = 0; j < records.getChildCount(); j++) {
            if (text(records.getChildAt(j), R.id.lb_tv_kinds).equals(kinds)) {
                return records.getChildAt(j);
            }
        }
        throw new AssertionError(kinds);
    }

    private static NumberPicker wheel(Dialog dialog, int i) {
        // The wheels are read by position. The tests treat child 0 as the year and child 2 as the
        // day of month.
        return (NumberPicker) ((ViewGroup) dialog.findViewById(R.id.lb_wheels)).getChildAt(i);
    }

    @Test
    public void recordsFromKindsGridShowByDayWithDayAndMonthTotals() {
        record("交通", 0, 3f, TODAY);
        record("工资", 1, 100f, TODAY);
        record("购物", 0, 7.25f, OTHER);
        start();
        RecyclerView grid = tab(2).findViewById(R.id.wrv_inout);
        // The kinds grid opens on the expense kinds with "餐饮" first, so clicking child 0 starts an
        // expense editor for that kind.
        assertEquals("餐饮", text(grid.getChildAt(0), R.id.lb_tv_kind));
        grid.getChildAt(0).performClick();
        EditRecordActivity editor = next(main.get(), EditRecordActivity.class);
        assertEquals("支出", text(editor, R.id.tv_type));
        assertEquals(TODAY, text(editor, R.id.tv_date));

        editor.findViewById(R.id.tv_save).performClick();
        // Saving with an empty amount only shows a toast: the editor stays open and the database
        // still holds the 3 seeded records.
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertFalse(editor.isFinishing());
        assertEquals(3, DataSupport.findAll(LifeBookRecord.class).size());

        ((EditText) editor.findViewById(R.id.lb_et_money)).setText("12.50");
        editor.findViewById(R.id.tv_save).performClick();
        assertTrue(editor.isFinishing());

        View details = tab(0);
        assertEquals(View.GONE, details.findViewById(R.id.iv_empty).getVisibility());
        List<String> today = day(details, TODAY);
        // Today's totals: income 100.0, and expense 3 + 12.5 = 15.5 from the seeded traffic record
        // and the newly saved one.
        assertEquals("收入：100.0 支出：15.5", today.get(0));
        assertTrue(today.containsAll(Arrays.asList("交通 -3.0", "工资 100.0", "餐饮 -12.5")));
        assertEquals("[收入：0.0 支出：7.25, 购物 -7.25]", day(details, OTHER).toString());
        assertEquals("¥100.0", text(details, R.id.tv_income));
        // Month totals span both days because OTHER is in the same month: 3 + 12.5 + 7.25 = 22.75
        // expense.
        assertEquals("¥22.75", text(details, R.id.tv_cost));
    }

    @Test
    public void editorDatePickerSetsTheDateAndCancelKeepsIt() {
        record("奖金", 1, 5f, OTHER);
        start();
        View details = tab(0);
        // The record screen is reached from the details row, and the editor from its edit button,
        // so the editor is started with that record and its date.
        recordRow(details, "奖金").performClick();
        RecordDetailsActivity shown = next(main.get(), RecordDetailsActivity.class);
        shown.findViewById(R.id.tv_edit).performClick();
        EditRecordActivity editor = next(shown, EditRecordActivity.class);
        assertEquals(OTHER, text(editor, R.id.tv_date));

        editor.findViewById(R.id.tv_date).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The day wheel opens on the record's own day, e.g. 1 for a date ending in 01.
        assertEquals(Integer.parseInt(OTHER.substring(8)), wheel(picker, 2).getValue());
        wheel(picker, 2).setValue(Integer.parseInt(TODAY.substring(8)));
        picker.findViewById(R.id.tv_cancle).performClick();
        assertFalse(picker.isShowing());
        // Cancel closes the picker and leaves the editor's date as it was, even though the wheel
        // had been moved.
        assertEquals(OTHER, text(editor, R.id.tv_date));

        editor.findViewById(R.id.tv_date).performClick();
        picker = ShadowDialog.getLatestDialog();
        wheel(picker, 2).setValue(Integer.parseInt(TODAY.substring(8)));
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals(TODAY, text(editor, R.id.tv_date));
        editor.findViewById(R.id.tv_save).performClick();
        // After the date change the record appears under today, and the count check below shows
        // the save updated the record rather than adding a second one.
        assertEquals("[收入：5.0 支出：0.0, 奖金 5.0]", day(back(), TODAY).toString());
        assertEquals(1, DataSupport.findAll(LifeBookRecord.class).size());
    }

    @Test
    public void recordScreenShowsWeekdayEditsAndDeletes() throws Exception {
        record("餐饮", 0, 12.5f, TODAY);
        record("交通", 0, 3f, TODAY);
        start();
        recordRow(tab(0), "餐饮").performClick();
        RecordDetailsActivity shown = next(main.get(), RecordDetailsActivity.class);
        // The weekday is built in the Chinese locale, so the record screen's date text is expected
        // to end with the weekday name in that locale.
        String week = new SimpleDateFormat("EEEE", Locale.CHINA).format(new SimpleDateFormat("yyyy-MM-dd").parse(TODAY));
        assertTrue(text(shown, R.id.tv_date), text(shown, R.id.tv_date).endsWith(week));
        assertEquals("金额：12.5", text(shown, R.id.tv_money));

        shown.findViewById(R.id.tv_edit).performClick();
        EditRecordActivity editor = next(shown, EditRecordActivity.class);
        assertEquals("12.5", text(editor, R.id.lb_et_money));
        ((EditText) editor.findViewById(R.id.lb_et_money)).setText("20");
        editor.findViewById(R.id.tv_save).performClick();
        View details = back();
        // Three entries means one day header plus the two records, so the edit changed the
        // existing meal record instead of adding one.
        assertEquals(3, day(details, TODAY).size());
        assertTrue(day(details, TODAY).contains("餐饮 -20.0"));
        // The new expense total is 20 + 3 = 23.
        assertEquals("¥23.0", text(details, R.id.tv_cost));

        recordRow(details, "餐饮").performClick();
        shown = next(main.get(), RecordDetailsActivity.class);
        shown.findViewById(R.id.tv_delete).performClick();
        // Delete asks for confirmation first. Cancel leaves the screen open and both records in
        // place, and only the confirm button removes the record and finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvCancel).performClick();
        assertFalse(shown.isFinishing());
        assertEquals(2, DataSupport.findAll(LifeBookRecord.class).size());
        shown.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.mTvSure).performClick();
        assertTrue(shown.isFinishing());
        assertEquals("[收入：0.0 支出：3.0, 交通 -3.0]", day(back(), TODAY).toString());
    }

    @Test
    public void monthWithoutRecordsShowsEmptyImage() {
        record("餐饮", 0, 1f, TODAY);
        start();
        View details = tab(0);
        assertEquals(View.GONE, details.findViewById(R.id.iv_empty).getVisibility());
        details.findViewById(R.id.ll_yearMonth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        int year = wheel(picker, 0).getValue();
        // Moving the year wheel back one and confirming reloads the list for that month, which has
        // no records, so the empty image shows and income is ¥0.0.
        wheel(picker, 0).setValue(year - 1);
        picker.findViewById(R.id.tv_finish).performClick();
        assertEquals((year - 1) + "年", text(details, R.id.tv_year));
        assertEquals(View.VISIBLE, details.findViewById(R.id.iv_empty).getVisibility());
        assertEquals("¥0.0", text(details, R.id.tv_income));
    }

    @Test
    public void budgetSettingShowsOnSettingsAndDetailsTab() {
        start();
        View details = tab(0);
        // With the budget off, the details tab shows "未设置" in place of an amount.
        assertEquals("未设置", text(details, R.id.tv_setting));
        details.findViewById(R.id.tv_setting).performClick();
        SettingActivity settings = next(main.get(), SettingActivity.class);
        // The budget entry row stays GONE until the budget checkbox is ticked.
        assertEquals(View.GONE, settings.findViewById(R.id.rl_feedback).getVisibility());
        settings.findViewById(R.id.cb_set_budget).performClick();
        assertEquals(View.VISIBLE, settings.findViewById(R.id.rl_feedback).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_budget_setting_details).getVisibility());

        settings.findViewById(R.id.rl_feedback).performClick();
        BudgetActivity budget = next(settings, BudgetActivity.class);
        EditText money = budget.findViewById(R.id.et_budget_money);
        money.setText("12.345");
        // The input keeps at most two decimals: "12.345" is cut to "12.34". A lone "." becomes
        // "0.", and a leading zero followed by a digit keeps only "0".
        assertEquals("12.34", money.getText().toString());
        money.setText(".");
        assertEquals("0.", money.getText().toString());
        money.setText("05");
        assertEquals("0", money.getText().toString());
        money.setText("300");
        budget.findViewById(R.id.tv_save).performClick();
        assertTrue(budget.isFinishing());

        settings.finish();
        // A new SettingActivity is built to show that the checkbox state and the amount "300" are
        // read back when the screen is created, not just kept in the old instance.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(((CheckBox) settings.findViewById(R.id.cb_set_budget)).isChecked());
        assertEquals("300", text(settings, R.id.tv_budget_money));
        // back() reloads the details tab, which now shows the saved budget amount.
        assertEquals("300", text(back(), R.id.tv_setting));

        settings.findViewById(R.id.cb_set_budget).performClick();
        assertEquals(View.GONE, settings.findViewById(R.id.rl_feedback).getVisibility());
        // Unticking the checkbox turns the budget off, and the details tab goes back to "未设置"
        // after reloading.
        assertEquals("未设置", text(back(), R.id.tv_setting));
    }

    @Test
    public void reportTabRanksTheShownMonthsKinds() {
        record("餐饮", 0, 30f, TODAY);
        record("餐饮", 0, 10f, OTHER);
        record("交通", 0, 10f, TODAY);
        record("工资", 1, 25f, TODAY);
        record("奖金", 1, 75f, OTHER);
        // Same day and month one year earlier, so this expense is outside the shown month and must
        // not count.
        record("医疗", 0, 500f, (Integer.parseInt(TODAY.substring(0, 4)) - 1) + TODAY.substring(4));
        start();
        View report = tab(1);
        String month = TODAY.substring(5, 7) + "月";
        assertEquals(month + "收入：¥100.0", text(report, R.id.lb_tv_report_income));
        // Shown-month totals: income 25 + 75 = 100, and expense 30 + 10 + 10 = 50. The 500 from
        // last year is left out.
        assertEquals(month + "支出：¥50.0", text(report, R.id.lb_tv_report_cost));
        ViewGroup ranking = report.findViewById(R.id.lb_ll_ranking);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ranking.getChildCount(); i++) {
            rows.add(((TextView) ranking.getChildAt(i)).getText().toString());
        }
        // Each kind's percentage is taken from its own side's total, and the rows are sorted by
        // percentage, highest first. 餐饮 is 40 of 50 expense = 80%, 奖金 75 of 100 income = 75%, 工资
        // 25%, and 交通 10 of 50 = 20%.
        assertEquals("[餐饮  支出  80.00%, 奖金  收入  75.00%, 工资  收入  25.00%, 交通  支出  20.00%]", rows.toString());
    }
}
