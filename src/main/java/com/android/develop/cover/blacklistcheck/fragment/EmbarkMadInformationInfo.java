package com.android.develop.cover.blacklistcheck.fragment;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 黑名单查询tab
 */
public class EmbarkMadInformationInfo extends BearSimpleTitleSuffix {
}
