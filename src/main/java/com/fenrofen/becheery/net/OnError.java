package com.fenrofen.becheery.net;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Error consumer for request chains: the failure is turned into an ErrorInfo and handed to onError.
 */
public interface OnError extends Consumer<Throwable> {

    @Override
    default void accept(Throwable throwable) throws Exception {
        onError(new ErrorInfo(throwable));
    }

    void onError(ErrorInfo errorInfo) throws Exception;
}
