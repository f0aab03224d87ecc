package com.fenrofen.becheery.ui.cart;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Holds the given fragment for its lifetime and passes each ErrorInfo to its
 * onCheckOrderError. accept goes through OnError's default.
 */
public final class OrderRequestErrorHandler implements OnError {

    public final CartFragment fragment;

    public OrderRequestErrorHandler(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        fragment.onCheckOrderError(errorInfo);
    }
}
