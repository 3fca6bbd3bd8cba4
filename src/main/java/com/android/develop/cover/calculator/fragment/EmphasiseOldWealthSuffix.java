package com.android.develop.cover.calculator.fragment;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 计算记录tab
 */
public class EmphasiseOldWealthSuffix extends BearSimpleTitleSuffix {
}
