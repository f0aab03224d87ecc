/*
 * Holds the fragment and passes each ErrorInfo straight through; any exception thrown by the
 * fragment's handler propagates out of onError to the caller.
 */
package com.fenrofen.becheery.ui.coupon;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends request errors to the fragment's showRequestError.
 */
public final class CouponsErrorHandler implements OnError {
    public final CouponsFragment fragment;

    public CouponsErrorHandler(CouponsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        this.fragment.showRequestError(error);
    }
}
