package com.android.develop.cover.lifebook.fragment;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract for DetailsFragment; the fragment is its own View and uses
 * DetailsPresenter.
 */
public interface DetailsContract {
    interface View extends BaseViewImp{

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
