/*
 * Passes each network ErrorInfo to the handleError method of the GoodsDiscountPop it was built
 * with, so errors reach that one pop instance, while accept defers to OnError's default.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class GoodsDiscountPopErrorHandler implements OnError {
    public final GoodsDiscountPop pop;

    public GoodsDiscountPopErrorHandler(GoodsDiscountPop pop) {
        this.pop = pop;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo it) {
        this.pop.handleError(it);
    }
}
