/*
 * Routes OnError callbacks to VipPurchaseActivity's static toast method, the same target
 * PurchaseErrorHandler calls, so both give the same result; INSTANCE is the only object and
 * exceptions pass through.
 */
package com.fenrofen.becheery.ui.vip;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Stateless singleton that forwards every error to VipPurchaseActivity.showErrorToast.
 */
public final class PurchaseAltErrorHandler implements OnError {
  public static final PurchaseAltErrorHandler INSTANCE = new PurchaseAltErrorHandler();

  private PurchaseAltErrorHandler() {
  }

  @Override
  public final void onError(ErrorInfo info) throws Exception {
    VipPurchaseActivity.showErrorToast(info);
  }
}
