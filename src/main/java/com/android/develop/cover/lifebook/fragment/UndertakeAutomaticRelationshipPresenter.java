package com.android.develop.cover.lifebook.fragment;

import android.content.Context;

/**
 * Presenter for RelateObviousConfusionSuffix; it only holds the context it was built with.
 */
public class UndertakeAutomaticRelationshipPresenter extends PrescribeHappyElevatorContract.Presenter {


    private Context context;

    public UndertakeAutomaticRelationshipPresenter(Context context) {
        this.context = context;
    }

}
