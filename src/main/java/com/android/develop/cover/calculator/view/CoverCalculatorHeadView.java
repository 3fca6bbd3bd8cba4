/*
 * Shows a loan calculation summary in a LinearLayout header. After inflation it caches its child
 * TextViews and a two-decimal formatter. setRecord then writes the record's combined loan amount,
 * term in months, loan and repayment type labels, and three amounts supplied by the caller.
 */
package com.android.develop.cover.calculator.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.develop.R;
import com.android.develop.cover.calculator.model.CalculatorRecord;

import java.text.DecimalFormat;

public class CoverCalculatorHeadView extends LinearLayout {
    TextView loanAmountView;
    TextView loanTermsView;
    TextView loanTypeView;
    TextView repaymentView;
    TextView monthlyRepaymentView;
    TextView interestAmountView;
    TextView totalAmountView;
    private DecimalFormat decimalFormat;

    public CoverCalculatorHeadView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The views are looked up only here, after the layout's children exist, so calling
        // setRecord earlier would dereference null fields.
        super.onFinishInflate();
        loanAmountView = findViewById(R.id.tvLoanAmout);
        loanTermsView = findViewById(R.id.tvLoanTerms);
        loanTypeView = findViewById(R.id.tvLoanType);
        repaymentView = findViewById(R.id.tvRepayment);
        monthlyRepaymentView = findViewById(R.id.tvEachMonthRepaymentAmount);
        interestAmountView = findViewById(R.id.tvInterestAmount);
        totalAmountView = findViewById(R.id.tvTotalAmount);
        // The pattern "#.00" always prints two decimals but no forced leading zero, so 0.5 shows
        // ".50" and 1234.567 shows "1234.57".
        decimalFormat = new DecimalFormat("#.00");

    }

    // Fills the header with the record's loan details and the computed amounts
    public void setRecord(CalculatorRecord item, double monthlyRepayment, double totalInterest, double totalPayment) {
        // A null record leaves every view, including the three amount views, showing its previous
        // text.
        if (item == null) {
            return;
        }
        // Shows the sum of the business and fund parts, so a single-type loan shows its one
        // non-zero part.
        loanAmountView.setText(String.valueOf(item.getBusinessLoanAmout() + item.getFundLoanAmout()));
        // The stored term is multiplied by 12, so a term of 30 shows 360.
        loanTermsView.setText(String.valueOf(item.getLoanTerm() * 12));
        // Codes 1, 2 and 3 select fund, business and blended labels; any other code keeps the old
        // text.
        if (1 == item.getLoanType()) {
            loanTypeView.setText(R.string.fundLoan);
        } else if (2 == item.getLoanType()) {
            loanTypeView.setText(R.string.businessLoan);
        } else if (3 == item.getLoanType()) {
            loanTypeView.setText(R.string.blendLoan);
        }
        // Code 2 selects the equal-interest label and 1 equal-principal; other codes keep the old
        // text.
        if (2 == item.getRepayMentType()) {
            repaymentView.setText(R.string.equalAmountOfInterest);
        } else if (1 == item.getRepayMentType()) {
            repaymentView.setText(R.string.equalAmountOfPrincipal);
        }
        monthlyRepaymentView.setText(decimalFormat.format(monthlyRepayment));
        interestAmountView.setText(decimalFormat.format(totalInterest));
        totalAmountView.setText(decimalFormat.format(totalPayment));
    }
}
