package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards errors to the given activity's onSmsCodeError. It holds that activity until the
 * handler is discarded.
 */
public final class LoginRequestErrorHandler implements OnError {
    public final LoginActivity activity;

    public LoginRequestErrorHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.onSmsCodeError(errorInfo);
    }
}
