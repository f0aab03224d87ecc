package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards network errors to NormalGoodsListActivity.showErrorState. It holds the activity for as
 * long as the handler lives.
 */
public final class NormalGoodsErrorHandler implements OnError {
    public final NormalGoodsListActivity activity;

    public NormalGoodsErrorHandler(NormalGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        activity.showErrorState(errorInfo);
    }
}
