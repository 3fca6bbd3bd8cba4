/*
 * Base MVP fragment. onCreateView inflates the layout, creates and attaches a presenter, runs
 * initView, applies any stored title to the hvHeader HeaderView, then calls initData.
 * onDestroyView detaches the presenter, and a recreated view gets a new presenter.
 */
package com.library.base.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.develop.R;
import com.develop.widget.view.HeaderView;

/**
 * Inflates the layout, attaches the presenter, then initView() and initData().
 */
public abstract class BaseFragment<V extends BaseViewImp, P extends BasePresenter<V>> extends Fragment {
    private P mPresenter;
    private String mTitle;

    public abstract P createPresenter();

    public abstract V createView();

    public abstract int getLayoutId();

    public abstract void initView(View view, ViewGroup container);

    public abstract void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(getLayoutId(), container, false);
        mPresenter = createPresenter();
        mPresenter.attachView(createView());
        initView(view, container);
        // This runs after initView because getView() is still null during onCreateView, so a
        // setTitle call from initView only stores the title.
        showTitle(view);
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mPresenter.detachView();
    }

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Shows the title in the layout's HeaderView (id hvHeader); kept for a view created later.
     */
    public void setTitle(String title) {
        mTitle = title;
        if (getView() != null) {
            showTitle(getView());
        }
    }

    private void showTitle(View view) {
        View header = view.findViewById(R.id.hvHeader);
        // A layout without hvHeader, or with some other kind of view under that id, is left alone.
        if (mTitle != null && header instanceof HeaderView) {
            ((HeaderView) header).setTitle(mTitle);
        }
    }
}
