package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends each request error to the home fragment's handleHistoryError, keeping the fragment
 * referenced meanwhile.
 */
public final class HomeFragmentDisplayErrorHandler implements OnError {
    public final FreeTastHomeFragment homeFragment;

    public HomeFragmentDisplayErrorHandler(FreeTastHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        homeFragment.handleHistoryError(error);
    }
}
