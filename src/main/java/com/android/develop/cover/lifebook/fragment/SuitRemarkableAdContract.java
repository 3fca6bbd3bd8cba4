package com.android.develop.cover.lifebook.fragment;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract; SpeakVariousWarningPresenter extends its Presenter.
 */
public interface SuitRemarkableAdContract {
    interface View extends BaseViewImp{

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
