/*
 * A stateless, shared OnError that passes every error straight to BindActivity.reportBindError. It
 * holds no state, so the single INSTANCE can serve every caller.
 */
package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class BindActivityErrorHandler implements OnError {
    public static final BindActivityErrorHandler INSTANCE = new BindActivityErrorHandler();

    private BindActivityErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        BindActivity.reportBindError(errorInfo);
    }
}
