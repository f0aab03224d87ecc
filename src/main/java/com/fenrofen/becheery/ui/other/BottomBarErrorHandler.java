/*
 * Stateless singleton OnError that forwards every error to the static
 * BottomBarFragment.onRequestBarDataError, so no fragment instance is captured.
 */
package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class BottomBarErrorHandler implements OnError {

    public static final BottomBarErrorHandler INSTANCE = new BottomBarErrorHandler();

    private BottomBarErrorHandler() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        BottomBarFragment.onRequestBarDataError(error);
    }
}
