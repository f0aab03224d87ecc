/*
 * Forwards every ErrorInfo to the SkuPop passed in at construction by calling its handleError,
 * keeping a reference to that dialog.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SkuPopErrorHandler implements OnError {
    public final SkuPop pop;

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.pop.handleError(errorInfo);
    }

    public SkuPopErrorHandler(SkuPop skuPop) {
        this.pop = skuPop;
    }
}
