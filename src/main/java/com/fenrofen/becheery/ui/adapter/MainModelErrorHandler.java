/*
 * Gives one shared OnError object that hands each request error to MainModelRequestErrorNotifier,
 * so callers can pass INSTANCE instead of building handlers.
 */
package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to MainModelRequestErrorNotifier.
 */
public final class MainModelErrorHandler implements OnError {
    public static final MainModelErrorHandler INSTANCE = new MainModelErrorHandler();

    /**
     * Private, so INSTANCE is the only object of this class.
     */
    private MainModelErrorHandler() {
    }
    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MainModelRequestErrorNotifier.handleError(errorInfo);
    }
}
