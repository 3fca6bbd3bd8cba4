package com.android.develop.cover.homepage;

import android.content.Context;

/**
 * Presenter for Loan_MainActivity; it only holds the context it was built with.
 */
public class Loan_MainPresenter extends Loan_MainContract.Presenter {

    private Context context;

    public Loan_MainPresenter(Context context) {
        this.context = context;
    }
}
