/*
 * Shared singleton OnError that passes every error to the static WebActivity.onMarketHostError,
 * holding no state of its own.
 */
package com.fenrofen.becheery.ui.other;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class WebErrorHandler implements OnError {

    public static final WebErrorHandler INSTANCE = new WebErrorHandler();

    private WebErrorHandler() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        WebActivity.onMarketHostError(error);
    }
}
