package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsCategoryFragment.showErrorToast.
 */
public final class GoodsCategoryTabErrorHandler implements OnError {
    public static final GoodsCategoryTabErrorHandler INSTANCE = new GoodsCategoryTabErrorHandler();

    private GoodsCategoryTabErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsCategoryFragment.showErrorToast(errorInfo);
    }
}
