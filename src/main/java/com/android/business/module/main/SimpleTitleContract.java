package com.android.business.module.main;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract for the main screen's tabs; each tab is its own View and uses SimpleTitlePresenter.
 */
public interface SimpleTitleContract {
    interface View extends BaseViewImp {

    }

    abstract class Presenter extends BasePresenter<View> {

    }
}
