/*
 * Adapts OnError for the detail activity: each request error goes unchanged to its onCheckFailed,
 * and the activity stays referenced while this handler lives.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class DetailActivityErrorHandler implements OnError {
    public final FreeTastDetailActivity detailActivity;

    public DetailActivityErrorHandler(FreeTastDetailActivity detailActivity) {
        this.detailActivity = detailActivity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        detailActivity.onCheckFailed(error);
    }
}
