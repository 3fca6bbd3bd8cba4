package com.android.business.module.main.homepage;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 首页tab
 */
public class PromoteHugeResolutionSuffix extends BearSimpleTitleSuffix {
}
