/*
 * Starts activities by fully qualified class name from the top of AppManager's stack. The names
 * are only resolved when the intent is started.
 */
package com.library.base.manager;

import android.app.Activity;
import android.content.Intent;

import com.library.base.base.AppManager;

/**
 * Opens screens of other modules by class name from the current activity.
 */
public class ViewSwitchManager {

    public static void gotoCameraActivity() {
        start("com.android.business.module.authentication.camera.CameraActivity");
    }

    public static void gotoContactAuthActivity() {
        start("com.android.business.module.authentication.contact.ContactAuthActivity");
    }

    private static void start(String className) {
        // Stack.lastElement throws when no BaseActivity is registered.
        Activity activity = AppManager.getAppManager().currentActivity();
        activity.startActivity(new Intent().setClassName(activity, className));
    }
}
