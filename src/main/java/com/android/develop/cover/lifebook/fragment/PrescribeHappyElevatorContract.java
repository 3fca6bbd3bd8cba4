package com.android.develop.cover.lifebook.fragment;

import com.library.base.base.BasePresenter;
import com.library.base.base.BaseViewImp;

/**
 * Empty contract for RelateObviousConfusionSuffix, whose presenter is
 * UndertakeAutomaticRelationshipPresenter.
 */
public interface PrescribeHappyElevatorContract {
    interface View extends BaseViewImp{

    }

    abstract class Presenter extends BasePresenter<View>{

    }
}
