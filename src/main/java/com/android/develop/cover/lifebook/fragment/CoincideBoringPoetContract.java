package com.android.develop.cover.lifebook.fragment;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract for RepresentTechnicalMealSuffix; the fragment is its own View and uses
 * DisagreeEntireWorkerPresenter.
 */
public interface CoincideBoringPoetContract {
    interface View extends BaseViewImp{

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
