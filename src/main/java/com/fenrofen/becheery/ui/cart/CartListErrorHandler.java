package com.fenrofen.becheery.ui.cart;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Keeps the fragment referenced for as long as this handler lives. Each ErrorInfo goes to
 * showNetError.
 */
public final class CartListErrorHandler implements OnError {

    public final CartFragment fragment;

    public CartListErrorHandler(CartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        fragment.showNetError(errorInfo);
    }
}
