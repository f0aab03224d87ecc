package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Keeps no state, so one shared INSTANCE serves every request. Errors reach
 * NyuanCartPop.showErrorToast without a pop instance.
 */
public final class NyuanCartPopErrorToast implements OnError {
    public static final NyuanCartPopErrorToast INSTANCE = new NyuanCartPopErrorToast();

    private NyuanCartPopErrorToast() {
    }

    /**
     * accept defers to OnError's default.
     */
    @Override
    public void accept(Throwable throwable) throws Exception {
        OnError.super.accept(throwable);
    }

    @Override
    public final void onError(ErrorInfo it) throws Exception {
        NyuanCartPop.showErrorToast(it);
    }
}
