/*
 * Adds the calculator result header below the title bar of this tab and shows no data yet.
 */
package com.android.develop.cover.calculator.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.business.module.main.SimpleTitleFragment;
import com.android.develop.R;

/**
 * 房贷计算器tab：标题栏下是计算结果头部
 */
public class CalculatorFragment extends SimpleTitleFragment {
    @Override
    public void initView(View view, ViewGroup container) {
        // The two-argument inflate attaches the header to the given root, so the view passed in
        // must be a ViewGroup or the cast throws.
        LayoutInflater.from(getContext()).inflate(R.layout.main_calculator_head, (ViewGroup) view);
    }
}
