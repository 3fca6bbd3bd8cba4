/*
 * Shared instance that turns a request failure into a short toast.
 */
package com.library.base.net.callback;

import com.android.develop.R;
import com.android.develop.LoanApplication;
import com.library.base.utils.ToastUtil;

import java.io.IOException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a message and toasts it.
 */
public class RxErrorHandler {
    private static final RxErrorHandler INSTANCE = new RxErrorHandler();

    public static RxErrorHandler getInstance() {
        return INSTANCE;
    }

    public void handleError(Throwable e) {
        // A non-2xx HTTP reply: its status code, e.g. 404, fills base_http_error.
        if (e instanceof HttpException) {
            ToastUtil.showShortSafe(LoanApplication.getContext()
                    .getString(R.string.base_http_error, ((HttpException) e).code()));
        } else if (e instanceof IOException) {
            // Other I/O failures, such as no connection or a timeout, get the generic network
            // message.
            ToastUtil.showShortSafe(R.string.base_network_error);
        } else {
            // Anything else shows the throwable's own message.
            ToastUtil.showShortSafe(e.getMessage());
        }
    }
}
