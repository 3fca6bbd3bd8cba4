/*
 * Builds an ObservableTransformer for compose() that subscribes on the io scheduler and delivers
 * on the Android main thread.
 */
package com.library.base.utils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class RxUtils {

    /**
     * Subscribes on io, delivers on the Android main thread.
     */
    public static <T> ObservableTransformer<T, T> getSchedulerTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                // Schedulers.io() goes through RxJavaPlugins, so a test's io handler replaces it
                // here.
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
