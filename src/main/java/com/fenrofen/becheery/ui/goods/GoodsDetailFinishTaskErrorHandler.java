package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsDetailActivity.logFinishTaskError, whose exceptions propagate.
 */
public final class GoodsDetailFinishTaskErrorHandler implements OnError {
    public static final GoodsDetailFinishTaskErrorHandler INSTANCE = new GoodsDetailFinishTaskErrorHandler();

    private GoodsDetailFinishTaskErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsDetailActivity.logFinishTaskError(errorInfo);
    }
}
