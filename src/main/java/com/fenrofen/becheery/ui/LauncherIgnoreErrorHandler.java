/*
 * Stateless shared error callback for the agreement-record request. An error code of 400 stores
 * false under mIsXieyi, and any other error is ignored.
 */
package com.fenrofen.becheery.ui;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.utils.PreUtils;

public final class LauncherIgnoreErrorHandler implements OnError {
    public static final LauncherIgnoreErrorHandler INSTANCE = new LauncherIgnoreErrorHandler();

    private LauncherIgnoreErrorHandler() {
    }

    @Override
    public void onError(ErrorInfo info) throws Exception {
        if (info.getErrorCode() == 400) {
            PreUtils.put("mIsXieyi", false);
        }
    }
}
