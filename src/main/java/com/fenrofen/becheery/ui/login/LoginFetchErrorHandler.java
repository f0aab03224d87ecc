package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards errors to the given activity's onUserInfoError. It holds that activity until the
 * handler is discarded.
 */
public final class LoginFetchErrorHandler implements OnError {
    public final LoginActivity activity;

    public LoginFetchErrorHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.onUserInfoError(errorInfo);
    }
}
