package com.android.develop.cover.lifebook;

import com.android.develop.R;
import com.android.develop.RunDramaticRealityApplication;

public class Configs {
    public static float rejectAsleepSession=0.00f;
    public static boolean approachInterestingMovie = false; // 设置预算
    /**
     * Resolved once when the class is first loaded, so the application context must already exist
     * by then.
     */
    public static String celebrateTraditionalMaintenance = RunDramaticRealityApplication.getContext().getResources().getString(R.string._the_month1);
    public static boolean regardEasternEducation = true;
    public static String leanDangerousWriting = "0.00"; // 预算
    public static float bornRecentConfusion = 0.00f;
}
