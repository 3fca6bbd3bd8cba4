package com.android.develop.cover.person_center;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 个人中心tab
 */
public class OutlineAdditionalSessionSuffix extends BearSimpleTitleSuffix {
}
