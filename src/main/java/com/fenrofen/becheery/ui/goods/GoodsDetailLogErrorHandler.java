package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsDetailActivity.logCartNumError, whose exceptions propagate.
 */
public final class GoodsDetailLogErrorHandler implements OnError {
    public static final GoodsDetailLogErrorHandler INSTANCE = new GoodsDetailLogErrorHandler();

    private GoodsDetailLogErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsDetailActivity.logCartNumError(errorInfo);
    }
}
