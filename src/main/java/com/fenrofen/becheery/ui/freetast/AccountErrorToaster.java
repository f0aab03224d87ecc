/*
 * A stateless OnError singleton that passes each request error to the static
 * FreeTastAccountActivity.toastRequestError; the private constructor keeps INSTANCE the only
 * object.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AccountErrorToaster implements OnError {
    public static final AccountErrorToaster INSTANCE = new AccountErrorToaster();
    private AccountErrorToaster() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        FreeTastAccountActivity.toastRequestError(error);
    }
}
