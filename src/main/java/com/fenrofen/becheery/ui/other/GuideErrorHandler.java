package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Shared stateless OnError that drops each error: the launch report of GuideActivity is
 * fire-and-forget.
 */
public final class GuideErrorHandler implements OnError {

    public static final GuideErrorHandler INSTANCE = new GuideErrorHandler();

    private GuideErrorHandler() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        // The outcome of the launch report never changes what the guide shows.
    }
}
