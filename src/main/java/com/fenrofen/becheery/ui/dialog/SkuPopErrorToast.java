/*
 * Uses one shared, stateless INSTANCE to route each network error to the static
 * SkuPop.onAddFavoritesError, with no handling of its own.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class SkuPopErrorToast implements OnError {
    public static final SkuPopErrorToast INSTANCE = new SkuPopErrorToast();

    private SkuPopErrorToast() {
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        SkuPop.onAddFavoritesError(errorInfo);
    }
}
