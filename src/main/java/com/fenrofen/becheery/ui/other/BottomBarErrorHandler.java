package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless OnError shared through INSTANCE; it drops every error, as BottomBarFragment does for the
 * cart count.
 */
public final class BottomBarErrorHandler implements OnError {

    public static final BottomBarErrorHandler INSTANCE = new BottomBarErrorHandler();

    private BottomBarErrorHandler() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        // A missing cart count leaves the badge as it is.
    }
}
