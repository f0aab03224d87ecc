package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsDetailActivity.logFinishTaskError, whose exceptions propagate.
 */
public final class GoodsDetailDefaultErrorHandler implements OnError {
    public static final GoodsDetailDefaultErrorHandler INSTANCE = new GoodsDetailDefaultErrorHandler();

    private GoodsDetailDefaultErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsDetailActivity.logFinishTaskError(errorInfo);
    }
}
