package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsDetailActivity.logCartNumError, whose exceptions propagate.
 */
public final class GoodsDetailCartNumErrorHandler implements OnError {
    public static final GoodsDetailCartNumErrorHandler INSTANCE = new GoodsDetailCartNumErrorHandler();

    private GoodsDetailCartNumErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsDetailActivity.logCartNumError(errorInfo);
    }
}
