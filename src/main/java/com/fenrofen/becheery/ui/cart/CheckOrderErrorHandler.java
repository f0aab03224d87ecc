package com.fenrofen.becheery.ui.cart;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Keeps the fragment referenced for as long as this handler lives. Each ErrorInfo goes to
 * onCheckOrderError.
 */
public final class CheckOrderErrorHandler implements OnError {

    public final CartFragment fragment;

    public CheckOrderErrorHandler(CartFragment fragment) {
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
