package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards network errors to CouponGoodsListActivity.hideFeeBottom. It holds the activity for
 * as long as the handler lives.
 */
public final class CouponGoodsFeeErrorHandler implements OnError {
    public final CouponGoodsListActivity activity;

    public CouponGoodsFeeErrorHandler(CouponGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        activity.hideFeeBottom(errorInfo);
    }
}
