/*
 * Forwards each network error reported through the OnError callback to the held
 * AvailCouponListActivity's showListError, which decides how to present it.
 */
package com.fenrofen.becheery.ui.coupon;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AvailCouponRetryErrorHandler implements OnError {
    public final AvailCouponListActivity activity;

    public AvailCouponRetryErrorHandler(AvailCouponListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        this.activity.showListError(error);
    }
}
