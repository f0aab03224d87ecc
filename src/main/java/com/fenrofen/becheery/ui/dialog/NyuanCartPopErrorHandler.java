/*
 * Hands every network error it receives, unchanged, to the NyuanCartPop given at construction by
 * calling that dialog's onRequestFailed with the same ErrorInfo.
 */
package com.fenrofen.becheery.ui.dialog;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

public final class NyuanCartPopErrorHandler implements OnError {
    public final NyuanCartPop pop;

    @Override // com.fenrofen.becheery.net.OnError
    public final void onError(ErrorInfo errorInfo) {
        this.pop.onRequestFailed(errorInfo);
    }

    public NyuanCartPopErrorHandler(NyuanCartPop nyuanCartPop) {
        this.pop = nyuanCartPop;
    }
}
