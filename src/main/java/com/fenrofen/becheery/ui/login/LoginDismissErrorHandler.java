/*
 * A stateless shared OnError that hands each error to LoginActivity.reportLoginError. Its
 * behaviour is the same as LoginErrorReporter and LoginStateErrorHandler.
 */
package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class LoginDismissErrorHandler implements OnError {
    public static final LoginDismissErrorHandler INSTANCE = new LoginDismissErrorHandler();

    private LoginDismissErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        LoginActivity.reportLoginError(errorInfo);
    }
}
