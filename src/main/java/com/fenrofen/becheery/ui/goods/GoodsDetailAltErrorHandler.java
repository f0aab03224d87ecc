package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsDetailActivity.toastRequestError, whose exceptions propagate.
 */
public final class GoodsDetailAltErrorHandler implements OnError {
    public static final GoodsDetailAltErrorHandler INSTANCE = new GoodsDetailAltErrorHandler();

    private GoodsDetailAltErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsDetailActivity.toastRequestError(errorInfo);
    }
}
