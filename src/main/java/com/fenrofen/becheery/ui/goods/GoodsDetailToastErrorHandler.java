package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsDetailActivity.toastRequestError, whose exceptions propagate.
 */
public final class GoodsDetailToastErrorHandler implements OnError {
    public static final GoodsDetailToastErrorHandler INSTANCE = new GoodsDetailToastErrorHandler();

    private GoodsDetailToastErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsDetailActivity.toastRequestError(errorInfo);
    }
}
