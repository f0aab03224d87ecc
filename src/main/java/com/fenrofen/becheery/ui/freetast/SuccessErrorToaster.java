package com.fenrofen.becheery.ui.freetast;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;
import common.widget.toast.ToastUtils;

public final class SuccessErrorToaster implements OnError {
    /**
     * One stateless shared instance. Only the error message text is passed on to ToastUtils.show.
     */
    public static final SuccessErrorToaster INSTANCE = new SuccessErrorToaster();

    private SuccessErrorToaster() {
    }

    @Override
    public final void onError(ErrorInfo error) throws Exception {
        ToastUtils.show(error.getErrorMsg());
    }
}
