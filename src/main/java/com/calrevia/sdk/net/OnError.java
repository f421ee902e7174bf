package com.calrevia.sdk.net;

import adapter.ErrorConsumerAdapter;
import io.reactivex.rxjava3.functions.Consumer;

/**
 * The error consumer of subscribe: RxJava hands it the Throwable, the implementor gets it as an
 * ErrorInfo. Consumer is raw, because implementors override both accept(Object) and
 * accept(Throwable).
 */
@FunctionalInterface
public interface OnError extends Consumer {

    @Override
    default void accept(Object o) throws Throwable {
        ErrorConsumerAdapter.acceptObject(this, o);
    }

    default void accept(Throwable throwable) throws Exception {
        ErrorConsumerAdapter.acceptThrowable(this, throwable);
    }

    void onError(ErrorInfo error) throws Exception;
}
