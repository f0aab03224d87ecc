package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * CouponGoodsListActivity.onSearchNumError, whose exceptions propagate.
 */
public final class CouponGoodsDefaultErrorHandler implements OnError {
    public static final CouponGoodsDefaultErrorHandler INSTANCE = new CouponGoodsDefaultErrorHandler();

    private CouponGoodsDefaultErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        CouponGoodsListActivity.onSearchNumError(errorInfo);
    }
}
