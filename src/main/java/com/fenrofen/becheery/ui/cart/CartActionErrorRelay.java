package com.fenrofen.becheery.ui.cart;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless shared instance. Errors go to the static CartFragment.showErrorToast, so no
 * fragment instance is held.
 */
public final class CartActionErrorRelay implements OnError {
    public static final CartActionErrorRelay INSTANCE = new CartActionErrorRelay();
    private CartActionErrorRelay() {
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }
    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        CartFragment.showErrorToast(errorInfo);
    }
}
