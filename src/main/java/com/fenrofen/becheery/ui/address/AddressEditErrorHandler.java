/*
 * Stateless singleton error callback that hands every network error it receives to
 * AddressEditActivity's static showErrorToast; it keeps no state of its own.
 */
package com.fenrofen.becheery.ui.address;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AddressEditErrorHandler implements OnError {
    public static final AddressEditErrorHandler INSTANCE = new AddressEditErrorHandler();

    private AddressEditErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        AddressEditActivity.showErrorToast(errorInfo);
    }
}
