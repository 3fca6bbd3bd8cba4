/*
 * Base Observer for requests; subclasses add onNext. When showLoading is set, onSubscribe posts
 * creation of a ProgressDialog to the main thread, and onError or onComplete posts its dismissal
 * there too. onError also passes the throwable to the error handler when showError is set. Both
 * posts go to the same main-looper handler, so a dismissal runs after the show posted before it,
 * even when the request ends synchronously.
 */
package com.library.base.net.callback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.android.develop.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer with an optional loading dialog (cancelable cancels the request) and optional error
 * toast. The dialog is handled on the main thread, so subscribing from a worker thread is safe.
 */
public abstract class RequestCallback<T> implements Observer<T> {
    private final Context context;
    private final RxErrorHandler errorHandler;
    private final boolean showLoading;
    private final boolean cancelable;
    private final boolean showError;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ProgressDialog dialog;

    public RequestCallback(Context context, RxErrorHandler errorHandler, boolean showLoading, boolean cancelable, boolean showError) {
        this.context = context;
        this.errorHandler = errorHandler;
        this.showLoading = showLoading;
        this.cancelable = cancelable;
        this.showError = showError;
    }

    @Override
    public void onSubscribe(final Disposable d) {
        if (!showLoading) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A dialog needs an activity window, so other contexts and finishing activities
                // get no dialog.
                if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
                    return;
                }
                dialog = new ProgressDialog(context);
                dialog.setMessage(context.getString(R.string.base_loading));
                dialog.setCancelable(cancelable);
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface di) {
                        // Cancelling the dialog disposes the subscription, after which neither
                        // onError nor onComplete arrives.
                        d.dispose();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    public void onError(Throwable e) {
        dismissLoading();
        if (showError) {
            // errorHandler is only used when showError is true.
            errorHandler.handleError(e);
        }
    }

    @Override
    public void onComplete() {
        dismissLoading();
    }

    private void dismissLoading() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is null when showLoading was off or when the show was skipped.
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }
}
