/*
 * Small helpers for the lifebook screens: weekday text for a stored date, a drawable for a kind
 * name, and zero padding used to build two-digit month labels.
 */
package com.android.develop.cover.lifebook.utils;

import android.content.res.Resources;

import com.android.develop.R;
import com.android.develop.LoanApplication;

import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * 生活账本工具
 */
public class LifeBookUtil {
    // 依次对应 costKinds 和 incomeKinds 的各项
    private static final int[] ICONS = {R.drawable.lb_kind_0, R.drawable.lb_kind_1, R.drawable.lb_kind_2,
            R.drawable.lb_kind_3, R.drawable.lb_kind_4, R.drawable.lb_kind_5, R.drawable.lb_kind_6,
            R.drawable.lb_kind_7, R.drawable.lb_kind_8, R.drawable.lb_kind_9};

    /**
     * 星期几（"一".."日"），date 为 "yyyy-MM-dd" 或 "yyyy-M-d"
     */
    public static String getWeekday(String date) {
        Calendar calendar = Calendar.getInstance();
        // java.sql.Date.valueOf throws IllegalArgumentException for text that is not in
        // year-month-day form.
        calendar.setTime(Date.valueOf(date));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so Wednesday (4) takes the single
        // character at index 3.
        return "日一二三四五六".substring(calendar.get(Calendar.DAY_OF_WEEK) - 1, calendar.get(Calendar.DAY_OF_WEEK));
    }

    /**
     * 账目种类的图标，其他种类用默认图标
     */
    public static int getKindIcon(String kind) {
        Resources res = LoanApplication.getContext().getResources();
        List<String> kinds = new ArrayList<>(Arrays.asList(res.getStringArray(R.array.costKinds)));
        kinds.addAll(Arrays.asList(res.getStringArray(R.array.incomeKinds)));
        // Cost kinds come first and income kinds after, so the index follows ICONS order; a name
        // found in both arrays takes its cost position.
        int i = kinds.indexOf(kind);
        return i < 0 ? R.drawable.lb_kind_other : ICONS[i];
    }

    /**
     * 两位数，如 3 -> "03"
     */
    public static String toTwoDigits(int number) {
        // For example, 3 gives "03" and 12 gives "12".
        return number < 10 ? "0" + number : "" + number;
    }
}
