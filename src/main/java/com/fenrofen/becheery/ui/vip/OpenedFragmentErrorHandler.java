/*
 * Passes each OnError report to VipOpenedFragment's toast method rather than the merged-request
 * handler that OpenedErrorHandler calls; INSTANCE is the sole object, and thrown exceptions
 * propagate.
 */
package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipOpenedFragment.showErrorToast.
 */
public final class OpenedFragmentErrorHandler implements OnError {
  public static final OpenedFragmentErrorHandler INSTANCE = new OpenedFragmentErrorHandler();

  private OpenedFragmentErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipOpenedFragment.showErrorToast(info);
  }
}
