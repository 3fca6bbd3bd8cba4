package com.library.base.base;

/**
 * Holds the view between attach and detach.
 */
public abstract class BasePresenter<V extends BaseViewImp> {
    private V mView;

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
    }

    public V getView() {
        return mView;
    }
}
