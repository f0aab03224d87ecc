/*
 * Lets network code that expects an OnError send failures to the guest VIP fragment's static
 * merged-request handler; callers share INSTANCE, and anything that handler throws propagates out
 * of onError.
 */
package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipGuestFragment.onMergedRequestError.
 */
public final class GuestErrorHandler implements OnError {
  public static final GuestErrorHandler INSTANCE = new GuestErrorHandler();

  private GuestErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipGuestFragment.onMergedRequestError(info);
  }
}
