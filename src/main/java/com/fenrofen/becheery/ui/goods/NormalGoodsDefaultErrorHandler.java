package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * NormalGoodsListActivity.onAddCartError, whose exceptions propagate.
 */
public final class NormalGoodsDefaultErrorHandler implements OnError {
    public static final NormalGoodsDefaultErrorHandler INSTANCE = new NormalGoodsDefaultErrorHandler();

    private NormalGoodsDefaultErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        NormalGoodsListActivity.onAddCartError(errorInfo);
    }
}
