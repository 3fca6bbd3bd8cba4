package com.android.business.module.main.personcenter;

import com.android.business.module.main.BearSimpleTitleSuffix;

/**
 * 我的tab
 */
public class FileElectricalSteakSuffix extends BearSimpleTitleSuffix {
}
