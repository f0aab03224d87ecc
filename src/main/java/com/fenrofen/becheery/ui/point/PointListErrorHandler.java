package com.fenrofen.becheery.ui.point;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class PointListErrorHandler implements OnError {

    /**
     * Stateless singleton; every error is dropped, as PointListActivity does for its merged
     * requests.
     */
    public static final PointListErrorHandler INSTANCE = new PointListErrorHandler();

    private PointListErrorHandler() {}

    @Override
    public void onError(ErrorInfo error) throws Exception {
        // Each merged request already resumes empty on error.
    }
}
