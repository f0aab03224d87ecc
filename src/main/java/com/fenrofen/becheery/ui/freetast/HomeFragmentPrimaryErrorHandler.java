package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Sends each request error to the home fragment's hideFloatWindowOnError, keeping the
 * fragment referenced meanwhile.
 */
public final class HomeFragmentPrimaryErrorHandler implements OnError {
    public final FreeTastHomeFragment homeFragment;

    public HomeFragmentPrimaryErrorHandler(FreeTastHomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        homeFragment.hideFloatWindowOnError(error);
    }
}
