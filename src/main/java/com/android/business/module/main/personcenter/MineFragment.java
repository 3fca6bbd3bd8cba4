package com.android.business.module.main.personcenter;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 我的tab
 */
public class MineFragment extends SimpleTitleFragment {
}
