/*
 * Stateless singleton error callback that toasts the error message. The activity uses it when
 * setting a default address fails.
 */
package com.fenrofen.becheery.ui.address;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AddressListToastHandler implements OnError {
    public static final AddressListToastHandler INSTANCE = new AddressListToastHandler();

    private AddressListToastHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
    }
}
