package com.android.develop.cover.lifebook.fragment;

import android.content.Context;

/**
 * Presenter for DetailsFragment; it only holds the context it was built with.
 */
public class DetailsPresenter extends DetailsContract.Presenter {

    private Context context;

    public DetailsPresenter(Context context) {
        this.context = context;
    }


}
