/*
 * Holds one shared OnError that forwards each request error to FreeTastMeFragment.showErrorToast,
 * the same target MeAltErrorToaster uses. The private constructor blocks any other instance.
 */
package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class MeErrorToaster implements OnError {
    /**
     * A stateless singleton that hands errors to FreeTastMeFragment.showErrorToast.
     */
    public static final MeErrorToaster INSTANCE = new MeErrorToaster();
    private MeErrorToaster() {}

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        FreeTastMeFragment.showErrorToast(error);
    }
}
