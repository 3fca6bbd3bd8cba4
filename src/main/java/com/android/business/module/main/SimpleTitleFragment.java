/*
 * Base for main-screen tabs that need only a header. Each instance acts as its own view, pairs
 * with an empty presenter and inflates a plain layout. The view and data setup hooks are left
 * empty.
 */
package com.android.business.module.main;

import android.view.View;
import android.view.ViewGroup;

import com.android.business.R;
import com.library.base.base.BaseFragment;

/**
 * 主页tab的最简形式：只有标题栏（hvHeader），显示tab名
 */
public abstract class SimpleTitleFragment extends BaseFragment<SimpleTitleContract.View, SimpleTitleContract.Presenter> implements SimpleTitleContract.View {
    @Override
    public SimpleTitleContract.Presenter createPresenter() {
        // Each fragment instance gets a new presenter, which holds no state.
        return new SimpleTitlePresenter();
    }

    @Override
    public SimpleTitleContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_plain;
    }

    /**
     * Does nothing, so the header shows only what the layout defines unless a subclass overrides
     * this.
     */
    @Override
    public void initView(View view, ViewGroup container) {
    }

    @Override
    public void initData() {
    }
}
