/*
 * Checks several helpers of the base library without a device. Retry timing runs on an RxJava
 * TestScheduler in virtual time, and the click throttle is checked against Robolectric's looper
 * clock. Image compression uses native graphics so real bitmaps are encoded and decoded. A request
 * callback is driven from a worker thread to check that its progress dialog is shown and dismissed
 * on the main looper.
 */
package com.library.base;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;

import com.library.base.net.RetryWithDelay;
import com.library.base.net.callback.RequestCallback;
import com.library.base.utils.ImageCompressUtil;
import com.library.base.utils.XClickUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposables;
import io.reactivex.functions.Function;
import io.reactivex.observers.TestObserver;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import top.zibin.luban.OnCompressListener;

@RunWith(RobolectricTestRunner.class)
public class BaseLibraryTest {

    @Test
    public void retryGivesUpAfter3() {
        final TestScheduler scheduler = new TestScheduler();
        // Routing the computation scheduler to the TestScheduler makes RetryWithDelay's delays run
        // on virtual time, so advanceTimeBy controls when each retry fires.
        RxJavaPlugins.setComputationSchedulerHandler(new Function<Scheduler, Scheduler>() {
            public Scheduler apply(Scheduler s) {
                return scheduler;
            }
        });
        TestObserver<?> o = Observable.error(new IllegalStateException()).retryWhen(new RetryWithDelay()).test();
        // Up to 2999 virtual ms the error is still being retried. At 3000 ms the retries are used
        // up and the original IllegalStateException reaches the observer.
        scheduler.advanceTimeBy(2999, TimeUnit.MILLISECONDS);
        o.assertNoErrors();
        scheduler.advanceTimeBy(1, TimeUnit.MILLISECONDS);
        // The plugins are reset before the final assertion so that, even if it fails, the
        // scheduler override does not carry into other tests.
        RxJavaPlugins.reset();
        o.assertError(IllegalStateException.class);
    }

    @Test
    public void fastSecondClick() {
        View v = new View(RuntimeEnvironment.getApplication());
        assertFalse(XClickUtil.isFastDoubleClick(v));
        // A second call for the same view with no time passed counts as a fast double click.
        assertTrue(XClickUtil.isFastDoubleClick(v));
        // Idling the paused main looper for 500 ms moves the emulated clock forward, so the next
        // call falls outside the throttle window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(XClickUtil.isFastDoubleClick(v));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void compress() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File big = new File(app.getCacheDir(), "b.png");
        try (FileOutputStream os = new FileOutputStream(big)) {
            Bitmap.createBitmap(3000, 1000, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // A one-element array lets the anonymous listener hand back either the file or the error.
        // Reading it right after each call relies on the listener having run by the time
        // compressImage returns.
        final Object[] r = new Object[1];
        OnCompressListener l = new OnCompressListener() {
            public void onStart() {
            }

            public void onSuccess(File file) {
                r[0] = file;
            }

            public void onError(Throwable e) {
                r[0] = e;
            }
        };
        ImageCompressUtil.compressImage(app, big, l);
        // The 3000 × 1000 source is expected to come back 750 pixels wide.
        assertEquals(750, BitmapFactory.decodeFile(((File) r[0]).getPath()).getWidth());
        ImageCompressUtil.compressImage(app, new File("/none.jpg"), l);
        // A path with no file is expected to reach onError rather than onSuccess.
        assertTrue(r[0] instanceof Exception);
    }

    @Test
    public void dialogFromWorker() throws Exception {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        final RequestCallback<Object> cb = new RequestCallback<Object>(a, null, true, true, false) {
            public void onNext(Object o) {
            }
        };
        Thread t = new Thread(new Runnable() {
            public void run() {
                // onSubscribe runs off the main thread here, so the dialog can only appear after
                // the work it posts to the main looper runs, at the idle below.
                cb.onSubscribe(Disposables.empty());
            }
        });
        t.start();
        t.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // onComplete dismisses the dialog through the same main-looper path, so another idle is
        // needed before checking.
        cb.onComplete();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }
}
