/*
 * Stateless singleton OnError callback that hands each error straight to PointListActivity's
 * static onPointError, letting one shared instance serve every request.
 */
package com.fenrofen.becheery.ui.point;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class PointListErrorHandler implements OnError {

    public static final PointListErrorHandler INSTANCE = new PointListErrorHandler();

    private PointListErrorHandler() {}

    @Override
    public void onError(ErrorInfo error) throws Exception {
        PointListActivity.onPointError(error);
    }
}
