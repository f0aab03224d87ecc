/*
 * OnError bound to one WebActivity, routing each error to that activity's handleOrderError and
 * keeping the activity reference while it lives.
 */
package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class WebErrorListener implements OnError {

    public final WebActivity activity;

    public WebErrorListener(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        activity.handleOrderError(error);
    }
}
