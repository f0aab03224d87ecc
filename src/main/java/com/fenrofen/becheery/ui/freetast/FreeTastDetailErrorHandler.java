/*
 * Passes a network error for the FreeTastDetailActivity screen straight on to that activity's
 * onDetailFailed method, keeping no state of its own.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class FreeTastDetailErrorHandler implements OnError {
    public final FreeTastDetailActivity activity;

    public FreeTastDetailErrorHandler(FreeTastDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        activity.onDetailFailed(error);
    }
}
