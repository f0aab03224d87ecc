package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

import d.b.a.m;

public final class VersionPopErrorToast implements OnError {
    public static final VersionPopErrorToast INSTANCE = new VersionPopErrorToast();

    private VersionPopErrorToast() {
    }

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) throws Exception {
        m.t(errorInfo.getErrorMsg());
    }
}
