package com.fenrofen.becheery.ui.goods;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless, so one shared INSTANCE serves all callers. Errors go to
 * GoodsCategoryFragment$3.access$2900, whose exceptions propagate.
 */
public final class GoodsCategoryTabErrorHandler implements OnError {
    public static final GoodsCategoryTabErrorHandler INSTANCE = new GoodsCategoryTabErrorHandler();

    private GoodsCategoryTabErrorHandler() {}

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        GoodsCategoryFragment$3.access$2900(errorInfo);
    }
}
