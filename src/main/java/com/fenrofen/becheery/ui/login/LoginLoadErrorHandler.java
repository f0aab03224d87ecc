package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards errors to onAgreeRecordError on the given activity, which it keeps referenced.
 */
public final class LoginLoadErrorHandler implements OnError {
    public final LoginActivity activity;

    public LoginLoadErrorHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.onAgreeRecordError(errorInfo);
    }
}
