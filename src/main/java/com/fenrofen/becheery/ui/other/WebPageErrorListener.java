/*
 * Per-activity OnError that routes each error to that WebActivity's handleDrawOrderError, holding
 * the activity reference for as long as the listener lives.
 */
package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class WebPageErrorListener implements OnError {

    public final WebActivity activity;

    public WebPageErrorListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        activity.handleDrawOrderError(error);
    }
}
