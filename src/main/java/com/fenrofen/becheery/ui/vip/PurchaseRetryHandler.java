/*
 * Sends OnError reports to VipPurchaseActivity's user-reload error handler instead of its toast
 * method, using the single INSTANCE; any exception that handler throws propagates to whoever
 * invoked onError.
 */
package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipPurchaseActivity.onUserReloadError.
 */
public final class PurchaseRetryHandler implements OnError {
  public static final PurchaseRetryHandler INSTANCE = new PurchaseRetryHandler();

  private PurchaseRetryHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipPurchaseActivity.onUserReloadError(info);
  }
}
