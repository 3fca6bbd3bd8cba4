/*
 * Empty view and presenter pair that ties ReportFragment to ReportPresenter through the base
 * library's generic fragment types.
 */
package com.android.develop.cover.lifebook.fragment;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract; ReportPresenter extends its Presenter.
 */
public interface ReportContract {
    interface View extends BaseViewImp{

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
