package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import d.b.a.m;

public final class SuccessErrorToaster implements OnError {
    /**
     * One stateless shared instance. Only the error message text is passed on to m.t.
     */
    public static final SuccessErrorToaster INSTANCE = new SuccessErrorToaster();

    private SuccessErrorToaster() {
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        m.t(error.getErrorMsg());
    }
}
