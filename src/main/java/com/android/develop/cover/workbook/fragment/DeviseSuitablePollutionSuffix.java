package com.android.develop.cover.workbook.fragment;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 工资计算tab
 */
public class DeviseSuitablePollutionSuffix extends BearSimpleTitleSuffix {
}
