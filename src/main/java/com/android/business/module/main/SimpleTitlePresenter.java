package com.android.business.module.main;

/**
 * Presenter for the main screen's tabs; it holds nothing.
 */
public class SimpleTitlePresenter extends SimpleTitleContract.Presenter {
}
