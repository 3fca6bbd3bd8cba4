/*
 * Holds the inputs of one mortgage calculation as plain ints: two loan amounts, term, loan type
 * and repayment method.
 */
package com.android.develop.cover.calculator.model;

/**
 * 一次房贷计算：贷款金额、年限（年）、贷款类型（1公积金 2商业 3组合）、还款方式（1等额本金 2等额本息）
 */
public class CalculatorRecord {
    /**
     * Only getters are declared, so a record made with new reads 0 for every field, which matches
     * none of the documented type codes.
     */
    private int businessLoanAmout;
    private int fundLoanAmout;
    private int loanTerm;
    private int loanType;
    private int repayMentType;

    public int getBusinessLoanAmout() {
        return businessLoanAmout;
    }

    public int getFundLoanAmout() {
        return fundLoanAmout;
    }

    public int getLoanTerm() {
        return loanTerm;
    }

    public int getLoanType() {
        return loanType;
    }

    public int getRepayMentType() {
        return repayMentType;
    }
}
