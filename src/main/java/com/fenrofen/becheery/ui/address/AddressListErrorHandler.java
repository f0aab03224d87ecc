/*
 * Error callback bound to one AddressListActivity. It forwards each list-loading error to that
 * activity's handleError, which switches to the empty state and toasts the message.
 */
package com.fenrofen.becheery.ui.address;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AddressListErrorHandler implements OnError {
    /**
     * Held strongly for as long as the pending request keeps this handler.
     */
    private final AddressListActivity activity;

    public AddressListErrorHandler(AddressListActivity addressListActivity) {
        this.activity = addressListActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.activity.handleError(errorInfo);
    }
}
