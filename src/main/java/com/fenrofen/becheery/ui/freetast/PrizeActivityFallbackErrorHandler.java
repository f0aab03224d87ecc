package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends each request error to the prize activity's showErrorToast, keeping the activity referenced
 * meanwhile.
 */
public final class PrizeActivityFallbackErrorHandler implements OnError {
    public final FreeTastPrizeActivity prizeActivity;

    public PrizeActivityFallbackErrorHandler(FreeTastPrizeActivity prizeActivity) {
        this.prizeActivity = prizeActivity;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        prizeActivity.showErrorToast(error);
    }
}
