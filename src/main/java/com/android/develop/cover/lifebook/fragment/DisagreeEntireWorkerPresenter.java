package com.android.develop.cover.lifebook.fragment;

import android.content.Context;

/**
 * Presenter for RepresentTechnicalMealSuffix; it only holds the context it was built with.
 */
public class DisagreeEntireWorkerPresenter extends CoincideBoringPoetContract.Presenter {

    private Context context;

    public DisagreeEntireWorkerPresenter(Context context) {
        this.context = context;
    }


}
