package com.android.develop.cover.calculator.fragment;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 计算记录tab
 */
public class CalculatorRecordFragment extends SimpleTitleFragment {
}
