package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends each request error to the callback's dispatchDrawError, keeping that callback referenced
 * meanwhile.
 */
public final class MeChildErrorHandler implements OnError {
    public final FreeTastMeChildFragment$1 callback;

    public MeChildErrorHandler(FreeTastMeChildFragment$1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        callback.dispatchDrawError(error);
    }
}
