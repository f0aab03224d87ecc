/*
 * A stateless OnError singleton that passes each request error to the static
 * FreeTastMeChildFragment.showToast; the private constructor keeps INSTANCE the only object.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class MeChildErrorToaster implements OnError {
    public static final MeChildErrorToaster INSTANCE = new MeChildErrorToaster();
    private MeChildErrorToaster() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        FreeTastMeChildFragment.showToast(error);
    }
}
