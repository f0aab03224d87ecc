/*
 * A shared, stateless OnError that shows the ErrorInfo's message as a toast; VersionPop passes its
 * INSTANCE to handle download failures.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

import common.widget.toast.ToastUtils;

public final class VersionPopErrorToast implements OnError {
    public static final VersionPopErrorToast INSTANCE = new VersionPopErrorToast();

    private VersionPopErrorToast() {
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        ToastUtils.show(errorInfo.getErrorMsg());
    }
}
