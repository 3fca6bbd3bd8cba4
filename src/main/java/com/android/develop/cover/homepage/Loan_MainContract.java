package com.android.develop.cover.homepage;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract for Loan_MainActivity; the activity is its own View and uses Loan_MainPresenter.
 */
public interface Loan_MainContract {
    interface View extends BaseViewImp {

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
