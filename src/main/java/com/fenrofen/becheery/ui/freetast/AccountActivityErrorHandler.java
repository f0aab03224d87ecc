/*
 * Adapts OnError for the account activity: each request error goes unchanged to its
 * onConfirmError, and the activity stays referenced while this handler lives.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AccountActivityErrorHandler implements OnError {
    public final FreeTastAccountActivity accountActivity;

    public AccountActivityErrorHandler(FreeTastAccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public final void onError(ErrorInfo error) {
        accountActivity.onConfirmError(error);
    }
}
