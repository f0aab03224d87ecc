package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsCategoryFragment.showErrorToast.
 */
public final class GoodsCategoryAltErrorHandler implements OnError {
    public static final GoodsCategoryAltErrorHandler INSTANCE = new GoodsCategoryAltErrorHandler();

    private GoodsCategoryAltErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsCategoryFragment.showErrorToast(errorInfo);
    }
}
