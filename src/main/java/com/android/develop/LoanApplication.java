package com.android.develop;

import android.app.Application;
import android.content.Context;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

/**
 * The application: keeps its context for code that has none at hand, and starts the database and the
 * logger that the screens use.
 */
public class LoanApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        LitePal.initialize(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
    }
}
