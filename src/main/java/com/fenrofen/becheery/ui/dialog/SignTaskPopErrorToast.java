/*
 * Keeps one stateless INSTANCE behind a private constructor and passes each ErrorInfo it receives
 * unchanged to the static SignTaskPop.showRequestError for display.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SignTaskPopErrorToast implements OnError {
    public static final SignTaskPopErrorToast INSTANCE = new SignTaskPopErrorToast();

    private SignTaskPopErrorToast() {
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        SignTaskPop.showRequestError(errorInfo);
    }
}
