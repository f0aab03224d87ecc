package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Binds an OnError to one fragment instance, so each error reaches that fragment's
 * resetOnError.
 */
public final class BottomBarErrorListener implements OnError {

    public final BottomBarFragment fragment;

    public BottomBarErrorListener(BottomBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        fragment.resetOnError(error);
    }
}
