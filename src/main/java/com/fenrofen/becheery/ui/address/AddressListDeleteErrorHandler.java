/*
 * Stateless singleton error callback that shows the error's message in a toast. The activity uses
 * it for failed address deletions.
 */
package com.fenrofen.becheery.ui.address;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class AddressListDeleteErrorHandler implements OnError {
    public static final AddressListDeleteErrorHandler INSTANCE = new AddressListDeleteErrorHandler();

    private AddressListDeleteErrorHandler() {
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        common.widget.toast.ToastUtils.show(errorInfo.getErrorMsg());
    }
}
