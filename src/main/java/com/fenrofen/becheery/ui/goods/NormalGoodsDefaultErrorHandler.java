package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Add-to-cart errors are dropped, as in
 * NormalGoodsListActivity.add2Cart.
 */
public final class NormalGoodsDefaultErrorHandler implements OnError {
    public static final NormalGoodsDefaultErrorHandler INSTANCE = new NormalGoodsDefaultErrorHandler();

    private NormalGoodsDefaultErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Add-to-cart failures from the list are dropped, as the list itself does.
    }
}
