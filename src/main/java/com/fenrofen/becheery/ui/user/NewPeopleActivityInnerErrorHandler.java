package com.fenrofen.becheery.ui.user;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless single shared instance for failed add-to-cart requests; the message goes through
 * NewPeopleActivity's static method, so no activity instance is held.
 */
public final class NewPeopleActivityInnerErrorHandler implements OnError {
    public static final NewPeopleActivityInnerErrorHandler INSTANCE = new NewPeopleActivityInnerErrorHandler();

    private NewPeopleActivityInnerErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        NewPeopleActivity.onAddCartError(errorInfo);
    }
}
