/*
 * Passes each network error to the detail activity's onRefreshError, holding that activity while
 * the handler lives.
 */
package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class GoodsDetailRefreshErrorHandler implements OnError {
    public final GoodsDetailActivity activity;

    public GoodsDetailRefreshErrorHandler(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        // There is no throws clause, so onRefreshError cannot throw checked exceptions.
        activity.onRefreshError(errorInfo);
    }
}
