/*
 * Stateless singleton OnError that hands each error straight to the static
 * GuideActivity.onStartDownloadError; callers share INSTANCE because the constructor is private.
 */
package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class GuideErrorHandler implements OnError {

    public static final GuideErrorHandler INSTANCE = new GuideErrorHandler();

    private GuideErrorHandler() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        GuideActivity.onStartDownloadError(error);
    }
}
