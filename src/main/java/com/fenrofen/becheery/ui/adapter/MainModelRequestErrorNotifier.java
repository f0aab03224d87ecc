package com.fenrofen.becheery.ui.adapter;

import com.fenrofen.becheery.net.ErrorInfo;

import common.widget.toast.ToastUtils;

/**
 * Shows the message of a failed home-page request as a toast.
 */
final class MainModelRequestErrorNotifier {
    private MainModelRequestErrorNotifier() {
    }

    static void handleError(ErrorInfo errorInfo) {
        ToastUtils.show(errorInfo.getErrorMsg());
    }
}
