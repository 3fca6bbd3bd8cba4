/*
 * with(activity).init() colours the status bar with base_colorPrimary, and the static method
 * switches its icons between dark and light. Below API 21 and API 23 respectively, each does
 * nothing.
 */
package com.library.base.utils;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.android.develop.R;

/**
 * Status bar colour and icon tint.
 */
public class StatusBarUtils {
    private final Activity activity;

    private StatusBarUtils(Activity activity) {
        this.activity = activity;
    }

    public static StatusBarUtils with(Activity activity) {
        return new StatusBarUtils(activity);
    }

    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.base_colorPrimary));
        }
    }

    /**
     * isBlack: dark icons for a light bar, else light icons.
     */
    public static void changeStatusBarTextColor(Activity activity, boolean isBlack) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Only the light-status-bar bit is flipped, so other system UI flags already set stay
            // as they are. isBlack true sets the bit for dark icons.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(isBlack ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
