package com.android.develop.cover.person_center;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 个人中心tab
 */
public class PersonCenterFragment extends SimpleTitleFragment {
}
