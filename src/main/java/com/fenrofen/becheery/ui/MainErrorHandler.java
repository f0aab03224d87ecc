/*
 * Error callback for the version check that passes any failure to the activity, which continues
 * with the merged data request.
 */
package com.fenrofen.becheery.ui;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class MainErrorHandler implements OnError {
    public final MainActivity activity;

    public MainErrorHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo info) {
        activity.onVersionCheckError(info);
    }
}
