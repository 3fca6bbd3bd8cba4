/*
 * Presenter for the report contract that only keeps the Context it is given.
 */
package com.android.develop.cover.lifebook.fragment;

import android.content.Context;

public class ReportPresenter extends ReportContract.Presenter {

    private Context context;

    public ReportPresenter(Context context) {
        this.context = context;
    }

}
