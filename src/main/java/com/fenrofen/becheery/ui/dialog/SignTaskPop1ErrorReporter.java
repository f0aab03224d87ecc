/*
 * A stateless OnError used through its single INSTANCE; the private constructor prevents other
 * instances, and every ErrorInfo goes straight to the static SignTaskPop.showRequestError.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SignTaskPop1ErrorReporter implements OnError {
    public static final SignTaskPop1ErrorReporter INSTANCE = new SignTaskPop1ErrorReporter();

    private SignTaskPop1ErrorReporter() {
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        SignTaskPop.showRequestError(errorInfo);
    }
}
