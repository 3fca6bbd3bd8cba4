/*
 * Answers at once when every permission is held; otherwise it asks the system through a headless
 * fragment, added once under the tag, whose result callback folds all answers into one Permission
 * and completes its subject.
 */
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions, not served): asks the system
 * through a headless fragment, which receives the result.
 */
public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private final FragmentActivity activity;
    private boolean logging;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public boolean isGranted(String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * One Permission for all: granted only when every one is granted.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        String name = TextUtils.join(", ", permissions);
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return Observable.just(new Permission(name, true, false));
        }
        if (logging) {
            Log.d(TAG, "requesting " + missing);
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = (RequestFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RequestFragment();
            fm.beginTransaction().add(fragment, TAG).commitNow();
        }
        fragment.name = name;
        fragment.subject = PublishSubject.create();
        // The request is sent when this method runs, unlike RxPermissions, which sends it on
        // subscription.
        fragment.requestPermissions(missing.toArray(new String[0]), 42);
        return fragment.subject;
    }

    public static class RequestFragment extends Fragment {
        String name;
        PublishSubject<Permission> subject;

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            boolean rationale = false;
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= getActivity().shouldShowRequestPermissionRationale(permissions[i]);
                }
            }
            subject.onNext(new Permission(name, granted, rationale));
            subject.onComplete();
        }
    }
}
