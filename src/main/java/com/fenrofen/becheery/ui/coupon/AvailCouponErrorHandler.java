/*
 * Forwards each network error reported through the OnError callback to the held
 * AvailCouponListActivity's showExchangeError, which decides how to present it.
 */
package com.fenrofen.becheery.ui.coupon;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AvailCouponErrorHandler implements OnError {
    public final AvailCouponListActivity activity;

    public AvailCouponErrorHandler(AvailCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        this.activity.showExchangeError(error);
    }
}
