/*
 * Forwards each network error to the OrderCouponPop passed to the constructor, calling its
 * handleError with the same ErrorInfo and adding no handling of its own.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class OrderCouponPopErrorHandler implements OnError {
    public final OrderCouponPop pop;

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.pop.handleError(errorInfo);
    }

    public OrderCouponPopErrorHandler(OrderCouponPop orderCouponPop) {
        this.pop = orderCouponPop;
    }
}
