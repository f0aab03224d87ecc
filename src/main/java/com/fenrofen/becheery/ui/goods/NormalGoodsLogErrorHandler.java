package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * NormalGoodsListActivity.onSearchNumError, whose exceptions propagate.
 */
public final class NormalGoodsLogErrorHandler implements OnError {
    public static final NormalGoodsLogErrorHandler INSTANCE = new NormalGoodsLogErrorHandler();

    private NormalGoodsLogErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        NormalGoodsListActivity.onSearchNumError(errorInfo);
    }
}
