/*
 * Stateless singleton OnError callback that hands every error it receives to PointFragment's
 * static onPointError, so one shared instance serves all callers.
 */
package com.fenrofen.becheery.ui.point;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class PointFragmentErrorHandler implements OnError {
    public static final PointFragmentErrorHandler INSTANCE = new PointFragmentErrorHandler();

    private PointFragmentErrorHandler() {}

    @Override
    public void onError(ErrorInfo error) throws Exception {
        PointFragment.onPointError(error);
    }
}
