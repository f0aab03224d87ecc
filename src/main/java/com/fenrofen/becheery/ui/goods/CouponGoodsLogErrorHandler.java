package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * CouponGoodsListActivity.showErrorToast.
 */
public final class CouponGoodsLogErrorHandler implements OnError {
    public static final CouponGoodsLogErrorHandler INSTANCE = new CouponGoodsLogErrorHandler();

    private CouponGoodsLogErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        CouponGoodsListActivity.showErrorToast(errorInfo);
    }
}
