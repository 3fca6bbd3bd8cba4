package com.android.develop.cover.workbook.fragment;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 记加班tab
 */
public class OvertimeFragment extends SimpleTitleFragment {
}
