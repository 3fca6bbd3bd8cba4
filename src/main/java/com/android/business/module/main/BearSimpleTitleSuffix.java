package com.android.business.module.main;

import android.view.View;
import android.view.ViewGroup;

import com.android.business.R;
import com.library.base.base.BaseFragment;

/**
 * 主页tab的最简形式：只有标题栏（hvHeader），显示tab名
 */
public abstract class BearSimpleTitleSuffix extends BaseFragment<HoldSimpleTitleContract.View, HoldSimpleTitleContract.Presenter> implements HoldSimpleTitleContract.View {
    @Override
    public HoldSimpleTitleContract.Presenter createPresenter() {
        return new KeepSimpleTitlePresenter();
    }

    @Override
    public HoldSimpleTitleContract.View createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_fragment_plain;
    }

    @Override
    public void initView(View view, ViewGroup container) {
    }

    @Override
    public void initData() {
    }
}
