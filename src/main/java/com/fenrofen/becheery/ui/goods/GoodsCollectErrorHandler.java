/*
 * Routes each network error to the collect list activity's onRequestError, holding that activity
 * while the handler lives.
 */
package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class GoodsCollectErrorHandler implements OnError {
    public final GoodsCollectListActivity activity;

    public GoodsCollectErrorHandler(GoodsCollectListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        // Any exception from onRequestError propagates to the caller.
        activity.onRequestError(errorInfo);
    }
}
