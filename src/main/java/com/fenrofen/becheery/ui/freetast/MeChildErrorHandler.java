package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends each request error to the fragment's showDrawError, keeping that fragment referenced
 * meanwhile.
 */
public final class MeChildErrorHandler implements OnError {
    public final FreeTastMeChildFragment callback;

    public MeChildErrorHandler(FreeTastMeChildFragment callback) {
        this.callback = callback;
    }

    @Override
    public final void onError(ErrorInfo error) {
        callback.showDrawError(error);
    }
}
