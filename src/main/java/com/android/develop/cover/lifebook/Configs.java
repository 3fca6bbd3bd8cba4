/*
 * Static fields hold budget and monthly state that the lifebook screens read and write directly;
 * the month label loads from resources at class load.
 */
package com.android.develop.cover.lifebook;

import com.android.develop.R;
import com.android.develop.LoanApplication;

public class Configs {
    public static float monthIncome=0.00f;
    public static boolean budgetEnabled = false; // 设置预算
    public static String selectedMonth = LoanApplication.getContext().getResources().getString(R.string._the_month1);
    public static boolean budgetChecked = true;
    public static String budgetMoney = "0.00"; // 预算
    public static float monthCost = 0.00f;
}
