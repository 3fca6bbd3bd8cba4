package com.android.business.module.main.homepage;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 首页tab
 */
public class HomepageFragment extends SimpleTitleFragment {
}
