package com.android.develop.cover.workbook.fragment;

import com.android.business.module.main.SimpleTitleFragment;

/**
 * 工资计算tab
 */
public class SalaryFragment extends SimpleTitleFragment {
}
