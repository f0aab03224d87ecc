package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * CouponGoodsListActivity.showErrorToast.
 */
public final class CouponGoodsAltErrorHandler implements OnError {
    public static final CouponGoodsAltErrorHandler INSTANCE = new CouponGoodsAltErrorHandler();

    private CouponGoodsAltErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        CouponGoodsListActivity.showErrorToast(errorInfo);
    }
}
