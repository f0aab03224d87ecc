/*
 * Singleton error callback with the same body as AddressEditErrorHandler: it passes each ErrorInfo
 * to AddressEditActivity.showErrorToast and keeps no state.
 */
package com.fenrofen.becheery.ui.address;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AddressEditToastHandler implements OnError {
    public static final AddressEditToastHandler INSTANCE = new AddressEditToastHandler();

    private AddressEditToastHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        AddressEditActivity.showErrorToast(errorInfo);
    }
}
