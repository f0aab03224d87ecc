/*
 * Routes every network error to the static SignTaskPop.showRequestError through one shared
 * INSTANCE; it holds no state, so the same object can serve any number of requests.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SignTaskPop1ErrorToast implements OnError {
    public static final SignTaskPop1ErrorToast INSTANCE = new SignTaskPop1ErrorToast();

    private SignTaskPop1ErrorToast() {
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        SignTaskPop.showRequestError(errorInfo);
    }
}
