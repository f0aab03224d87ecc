package com.fenrofen.becheery.ui.user;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Holds the activity so a failed page load can switch its state view.
 */
public final class NewPeopleActivityErrorHandler implements OnError {
    private final NewPeopleActivity activity;

    public NewPeopleActivityErrorHandler(NewPeopleActivity newPeopleActivity) {
        this.activity = newPeopleActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.activity.onNetworkRequestError(errorInfo);
    }
}
