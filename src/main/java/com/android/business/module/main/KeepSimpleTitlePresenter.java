package com.android.business.module.main;

/**
 * Presenter for the main screen's tabs; it holds nothing.
 */
public class KeepSimpleTitlePresenter extends HoldSimpleTitleContract.Presenter {
}
