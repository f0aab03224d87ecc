/*
 * Shared stateless error callback for the merged request that drops every error, leaving each
 * source's empty fallback to finish it.
 */
package com.fenrofen.becheery.ui;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class MainIgnoreErrorHandler implements OnError {
    public static final MainIgnoreErrorHandler INSTANCE = new MainIgnoreErrorHandler();

    private MainIgnoreErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        // do nothing
    }
}
