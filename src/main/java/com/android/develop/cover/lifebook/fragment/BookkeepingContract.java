package com.android.develop.cover.lifebook.fragment;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract for BookkeepingFragment, whose presenter is
 * BookkeepingPresenter.
 */
public interface BookkeepingContract {
    interface View extends BaseViewImp{

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
