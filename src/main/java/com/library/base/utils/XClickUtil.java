package com.library.base.utils;

import android.os.SystemClock;
import android.view.View;

import com.android.develop.R;

/**
 * Drops a second click on the same view within 500 ms.
 */
public class XClickUtil {
    private static final long INTERVAL = 500;

    public static boolean isFastDoubleClick(View v) {
        long now = SystemClock.elapsedRealtime();
        // last click time kept on the view itself
        Object last = v.getTag(R.id.base_click_time);
        v.setTag(R.id.base_click_time, now);
        return last != null && now - (Long) last < INTERVAL;
    }
}
