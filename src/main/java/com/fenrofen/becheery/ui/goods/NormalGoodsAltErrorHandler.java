package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * NormalGoodsListActivity.showErrorToast.
 */
public final class NormalGoodsAltErrorHandler implements OnError {
    public static final NormalGoodsAltErrorHandler INSTANCE = new NormalGoodsAltErrorHandler();

    private NormalGoodsAltErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        NormalGoodsListActivity.showErrorToast(errorInfo);
    }
}
