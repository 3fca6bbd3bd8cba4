/*
 * Shared key strings for Intent extras, so that sender and receiver read an extra by the same
 * name.
 */
package com.android.develop.cover.constant;

public class IntentKeys {
    public static final String LOAN_TYPE_KEY = "loanType";
    public static final String CALCULATOR_RECORD_KEY = "calculatorRecord";
    public static final String IS_CREATE_KEY = "isCreate";
    public static final String CASH_BOOK_RECORD_KEY = "cashBookRecord";
}
