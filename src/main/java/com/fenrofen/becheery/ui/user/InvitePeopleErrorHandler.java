/*
 * Shared stateless error callback: onError passes each ErrorInfo to
 * InvitePeopleActivity.showErrorToast, and accept keeps OnError's default handling.
 */
package com.fenrofen.becheery.ui.user;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class InvitePeopleErrorHandler implements OnError {
    public static final InvitePeopleErrorHandler INSTANCE = new InvitePeopleErrorHandler();

    /**
     * Private, so INSTANCE stays the only one.
     */
    private InvitePeopleErrorHandler() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        InvitePeopleActivity.showErrorToast(errorInfo);
    }
}
