package com.fenrofen.becheery.net;

/**
 * OnError's default accept, for the handlers that override accept and still want it.
 */
public final class OnErrorDefaults {
    private OnErrorDefaults() {
    }

    public static void acceptDefault(OnError onError, Throwable throwable) throws Exception {
        onError.onError(new ErrorInfo(throwable));
    }

    public static void $default$accept(OnError onError, Throwable throwable) throws Exception {
        acceptDefault(onError, throwable);
    }
}
