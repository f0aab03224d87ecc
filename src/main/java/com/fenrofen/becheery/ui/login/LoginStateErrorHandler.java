/*
 * A stateless OnError kept as one shared INSTANCE. Each error it receives goes directly to the
 * static LoginActivity.reportLoginError.
 */
package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class LoginStateErrorHandler implements OnError {
    public static final LoginStateErrorHandler INSTANCE = new LoginStateErrorHandler();

    private LoginStateErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        LoginActivity.reportLoginError(errorInfo);
    }
}
