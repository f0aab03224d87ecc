/*
 * Routes request errors to the shared MainModelRequestErrorNotifier through one reusable OnError
 * object, so callers need no handler of their own.
 */
package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to MainModelRequestErrorNotifier.
 */
public final class DefaultErrorHandler implements OnError {
    public static final DefaultErrorHandler INSTANCE = new DefaultErrorHandler();

    /**
     * Being private, this constructor leaves INSTANCE as the only object.
     */
    private DefaultErrorHandler() {
    }
    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        MainModelRequestErrorNotifier.handleError(errorInfo);
    }
}
