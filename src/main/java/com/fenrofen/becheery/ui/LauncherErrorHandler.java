/*
 * Error callback for the splash ad request that forwards every failure to the activity, which then
 * routes to the main page.
 */
package com.fenrofen.becheery.ui;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class LauncherErrorHandler implements OnError {
    public final LauncherActivity activity;

    public LauncherErrorHandler(LauncherActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        activity.onRequestError(info);
    }
}
