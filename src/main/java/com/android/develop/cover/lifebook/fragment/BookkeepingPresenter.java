package com.android.develop.cover.lifebook.fragment;

import android.content.Context;

/**
 * Presenter for BookkeepingFragment; it only holds the context it was built with.
 */
public class BookkeepingPresenter extends BookkeepingContract.Presenter {


    private Context context;

    public BookkeepingPresenter(Context context) {
        this.context = context;
    }

}
