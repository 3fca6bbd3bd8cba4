/*
 * Base MVP activity. onCreate sets the layout, creates the presenter and attaches createView() to
 * it, registers with AppManager, then calls initView() and initData(). onDestroy detaches the
 * presenter and removes the registration.
 */
package com.library.base.base;

import android.os.Bundle;
import android.view.View;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * Sets the layout, attaches the presenter, registers with AppManager, then initView() and initData().
 */
public abstract class BaseActivity<V extends BaseViewImp, P extends BasePresenter<V>> extends RxAppCompatActivity implements View.OnClickListener {
    private P mPresenter;

    public abstract P createPresenter();

    public abstract V createView();

    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // The presenter exists before initView and initData run, so both may call getPresenter().
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        // Registered activities are what AppManager's currentActivity returns, and
        // ViewSwitchManager starts screens from that activity.
        AppManager.getAppManager().addActivity(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
        AppManager.getAppManager().removeActivity(this);
    }

    public P getPresenter() {
        return mPresenter;
    }
}
