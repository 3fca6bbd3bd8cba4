/*
 * Checks that the calculator and cash-book header views put their inputs into the right text
 * fields. Each test inflates the real layout against a Robolectric activity, so the custom view
 * classes are built exactly as the app builds them. One test feeds a calculator record parsed from
 * JSON, and the other checks the cash-book header's default date, its two text setters and its
 * sample-view toggle.
 */
package com.android.develop.cover.calculator;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.calculator.model.CalculatorRecord;
import com.android.develop.cover.calculator.view.CoverCalculatorHeadView;
import com.android.develop.cover.cashbook.view.CoverCashBookHeadView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CoverHeadViewTest {
    /**
     * A set-up plain Activity is enough as the inflation context, because both header views are
     * inflated on their own with a null parent rather than attached to a screen.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private View inflate(int layout) {
        return LayoutInflater.from(activity).inflate(layout, null);
    }

    private String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void calculatorHeadShowsRecord() {
        CoverCalculatorHeadView head = (CoverCalculatorHeadView) inflate(R.layout.main_calculator_head);
        // The record is built by Gson from lenient JSON with unquoted keys, so these field names
        // must match the model's field names exactly as they are spelled.
        CalculatorRecord record = new Gson().fromJson("{businessLoanAmout:30,fundLoanAmout:20,loanTerm:20,loanType:3,repayMentType:2}", CalculatorRecord.class);
        head.setRecord(record, 1234.5, 0.5, 1235);
        // The amount shown is the sum of the two loan parts: 30 + 20 = 50.
        assertEquals("50", text(head, R.id.tvLoanAmout));
        // The term is shown in months: loanTerm 20 becomes 20 × 12 = 240.
        assertEquals("240", text(head, R.id.tvLoanTerms));
        assertEquals("组合贷款", text(head, R.id.tvLoanType));
        assertEquals("等额本息", text(head, R.id.tvRepayment));
        assertEquals("1234.50", text(head, R.id.tvEachMonthRepaymentAmount));
        // The interest 0.5 is expected as ".50" while 1234.5 is expected as "1234.50", so the
        // format these assertions pin forces two fraction digits but no integer digit.
        assertEquals(".50", text(head, R.id.tvInterestAmount));
        assertEquals("1235.00", text(head, R.id.tvTotalAmount));
    }

    @Test
    public void cashBookHeadShowsAmountAndSample() {
        CoverCashBookHeadView head = (CoverCashBookHeadView) inflate(R.layout.main_cash_book_head);
        // Before any setter runs, the date field already holds today's date as MM/dd, so this
        // assertion depends on the clock and the runtime's default locale.
        assertEquals(new SimpleDateFormat("MM/dd").format(new Date()), text(head, R.id.tvDate));
        head.setAmountAndRepayment("88.00", "05日");
        assertEquals("88.00", text(head, R.id.tvAmountForLastServenDays));
        assertEquals("05日", text(head, R.id.tvLastRecentRepaymentDay));
        View sample = head.findViewById(R.id.rlSampleView);
        head.setSampleViewVisible(true);
        assertEquals(View.VISIBLE, sample.getVisibility());
        head.setSampleViewVisible(false);
        assertEquals(View.GONE, sample.getVisibility());
    }
}
