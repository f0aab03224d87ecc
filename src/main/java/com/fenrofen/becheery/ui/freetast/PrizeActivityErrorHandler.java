package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Forwards every request error to the prize activity's showEmptyState. Keeps the activity referenced
 * while the handler lives.
 */
public final class PrizeActivityErrorHandler implements OnError {
    public final FreeTastPrizeActivity prizeActivity;
    public PrizeActivityErrorHandler(FreeTastPrizeActivity prizeActivity) {
        this.prizeActivity = prizeActivity;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        prizeActivity.showEmptyState(error);
    }
}
