package com.android.develop.cover.lifebook.fragment;

import android.content.Context;

/**
 * Holds the given context and adds nothing beyond the empty contract.
 */
public class SpeakVariousWarningPresenter extends SuitRemarkableAdContract.Presenter {

    private Context context;

    public SpeakVariousWarningPresenter(Context context) {
        this.context = context;
    }

}
