/*
 * Used with retryWhen: each upstream error becomes a one-second timer that triggers a resubscribe,
 * until the retry budget is spent.
 */
package com.library.base.net;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For retryWhen: resubscribes up to 3 times, 1 s apart; then the error goes on downstream.
 */
public class RetryWithDelay implements Function<Observable<? extends Throwable>, ObservableSource<?>> {
    private static final int MAX_RETRIES = 3;
    private static final long DELAY_MILLIS = 1000;
    /**
     * The count is never reset, so every stream using the same instance shares the three retries.
     */
    private int retryCount;

    @Override
    public ObservableSource<?> apply(Observable<? extends Throwable> errors) {
        return errors.flatMap(new Function<Throwable, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Throwable throwable) {
                // Errors 1 to 3 each resubscribe after the timer fires, and error 4 passes on
                // downstream, so a request runs at most four times.
                if (++retryCount <= MAX_RETRIES) {
                    return Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS);
                }
                return Observable.error(throwable);
            }
        });
    }
}
