/*
 * A LinearLayout header that looks up its child views once inflation ends, stamps today's date,
 * and then shows either a given amount and repayment day or fixed placeholders; it can also show
 * or hide a sample area.
 */
package com.android.develop.cover.cashbook.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.develop.R;
import com.develop.util.RxTimeTool;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CoverCashBookHeadView extends LinearLayout {
    TextView dateView;
    TextView amountView;
    TextView repaymentDayView;
    View sampleView;


    public CoverCashBookHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The children are looked up here, not in the constructor, because they only exist once XML
     * inflation has finished; calling the setters below before this dereferences null fields.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        amountView = findViewById(R.id.tvAmountForLastServenDays);
        repaymentDayView = findViewById(R.id.tvLastRecentRepaymentDay);
        dateView = findViewById(R.id.tvDate);

        sampleView = findViewById(R.id.rlSampleView);

        // This shows the current month and day, so the 5th of March gives "03/05".
        dateView.setText(RxTimeTool.date2String(new Date(),new SimpleDateFormat("MM/dd")));

    }

    /**
     * A null or empty amount takes the else branch, which ignores repaymentDay and shows "00.00"
     * and "+∞" at the larger 18 dip size; otherwise both strings are shown at 14 dip.
     */
    public void setAmountAndRepayment(String amount, String repaymentDay){
        if(!TextUtils.isEmpty(amount)){
            amountView.setText(amount);
            repaymentDayView.setText(repaymentDay);
            repaymentDayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        }else {
            amountView.setText("00.00");
            repaymentDayView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
            repaymentDayView.setText("+∞");
        }
    }

    /**
     * The view is set to GONE, not INVISIBLE, so a hidden sample area gives up its space in the
     * layout.
     */
    public void setSampleViewVisible(boolean visible) {
        if (visible) {
            sampleView.setVisibility(VISIBLE);
        } else {
            sampleView.setVisibility(GONE);
        }
    }
}
