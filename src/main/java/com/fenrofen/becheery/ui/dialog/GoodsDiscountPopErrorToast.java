package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Keeps no state, so the single INSTANCE can serve every request. Errors go to
 * GoodsDiscountPop.showErrorToast, which needs no pop instance.
 */
public final class GoodsDiscountPopErrorToast implements OnError {
    public static final GoodsDiscountPopErrorToast INSTANCE = new GoodsDiscountPopErrorToast();

    private GoodsDiscountPopErrorToast() {
    }

    /**
     * accept defers to OnError's default.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo it) throws Exception {
        GoodsDiscountPop.showErrorToast(it);
    }
}
