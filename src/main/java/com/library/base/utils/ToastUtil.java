/*
 * Shows short toasts with the application context. A call on the main thread shows the toast at
 * once; a call from any other thread posts it to the main looper.
 */
package com.library.base.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.develop.LoanApplication;

/**
 * Short toasts from any thread.
 */
public class ToastUtil {

    public static void showShortSafe(int resId) {
        // The string is resolved on the calling thread.
        showShortSafe(LoanApplication.getContext().getString(resId));
    }

    public static void showShortSafe(final String text) {
        Runnable show = new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoanApplication.getContext(), text, Toast.LENGTH_SHORT).show();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            // From a worker thread the call returns before the toast appears.
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
