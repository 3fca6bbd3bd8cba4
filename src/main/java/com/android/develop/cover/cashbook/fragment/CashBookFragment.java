/*
 * Adds the cash book header under the title bar and, with no entries yet, shows it with empty
 * amounts and the sample view.
 */
package com.android.develop.cover.cashbook.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.module.main.SimpleTitleFragment;
import com.android.develop.R;
import com.android.develop.cover.cashbook.view.CoverCashBookHeadView;

/**
 * 记账本tab：标题栏下是记账头部
 */
public class CashBookFragment extends SimpleTitleFragment {
    /**
     * Set only in initView; initData dereferences it, so initView must run before initData.
     */
    private CoverCashBookHeadView headView;

    @Override
    public void initView(View view, ViewGroup container) {
        // Inflating with attachToRoot false still takes layout params from the parent; the
        // explicit addView then attaches it exactly once.
        headView = (CoverCashBookHeadView) LayoutInflater.from(getContext()).inflate(R.layout.main_cash_book_head, (ViewGroup) view, false);
        ((ViewGroup) view).addView(headView);
    }

    @Override
    public void initData() {
        // 还没有记账数据：显示占位和示例
        headView.setAmountAndRepayment(null, null);
        headView.setSampleViewVisible(true);
    }
}
