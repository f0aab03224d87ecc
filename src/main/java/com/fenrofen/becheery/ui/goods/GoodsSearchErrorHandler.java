package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards network errors to GoodsSearchActivity.showSearchPage. It holds the activity for as long
 * as the handler lives.
 */
public final class GoodsSearchErrorHandler implements OnError {
    public final GoodsSearchActivity activity;

    public GoodsSearchErrorHandler(GoodsSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        activity.showSearchPage(errorInfo);
    }
}
