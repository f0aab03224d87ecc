package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards errors to onSendCodeFailed on the given activity, which it keeps referenced.
 */
public final class BindRequestErrorHandler implements OnError {
    public final BindActivity activity;

    public BindRequestErrorHandler(BindActivity bindActivity) {
        this.activity = bindActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.onSendCodeFailed(errorInfo);
    }
}
