/*
 * Passes each network error to the SkuPop.SkuRequestCallback captured at construction by calling
 * its handleError, so the failure is handled by that callback's own logic.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SkuPop6ErrorHandler implements OnError {
    public final SkuPop.SkuRequestCallback callback;

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.callback.handleError(errorInfo);
    }

    public SkuPop6ErrorHandler(SkuPop.SkuRequestCallback callback) {
        this.callback = callback;
    }
}
