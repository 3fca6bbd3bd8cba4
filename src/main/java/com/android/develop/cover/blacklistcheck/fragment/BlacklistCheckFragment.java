package com.android.develop.cover.blacklistcheck.fragment;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 黑名单查询tab
 */
public class BlacklistCheckFragment extends SimpleTitleFragment {
}
