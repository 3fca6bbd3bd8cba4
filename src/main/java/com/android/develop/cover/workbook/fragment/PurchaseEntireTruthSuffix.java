package com.android.develop.cover.workbook.fragment;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 记加班tab
 */
public class PurchaseEntireTruthSuffix extends BearSimpleTitleSuffix {
}
