package com.fenrofen.becheery.ui.user;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Holds the activity so a failed coupon claim can leave the loading state and show the message.
 */
public final class NewPeopleActivityFailureHandler implements OnError {
    private final NewPeopleActivity activity;

    public NewPeopleActivityFailureHandler(NewPeopleActivity newPeopleActivity) {
        this.activity = newPeopleActivity;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        this.activity.onRequestError(errorInfo);
    }
}
