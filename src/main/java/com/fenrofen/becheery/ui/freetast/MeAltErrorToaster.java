/*
 * A stateless OnError singleton that passes each request error to the static
 * FreeTastMeFragment.showErrorToast; the private constructor keeps INSTANCE the only object.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class MeAltErrorToaster implements OnError {
    public static final MeAltErrorToaster INSTANCE = new MeAltErrorToaster();
    private MeAltErrorToaster() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        FreeTastMeFragment.showErrorToast(error);
    }
}
