package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards network errors to CouponGoodsListActivity.showErrorAndContent. It holds the
 * activity for as long as the handler lives.
 */
public final class CouponGoodsContentErrorHandler implements OnError {
    public final CouponGoodsListActivity activity;

    public CouponGoodsContentErrorHandler(CouponGoodsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        activity.showErrorAndContent(errorInfo);
    }
}
