package com.library.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.develop.RunDramaticRealityApplication;

/**
 * Short toasts from any thread.
 */
public class ToastUtil {

    public static void showShortSafe(int resId) {
        showShortSafe(RunDramaticRealityApplication.getContext().getString(resId));
    }

    public static void showShortSafe(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(RunDramaticRealityApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
