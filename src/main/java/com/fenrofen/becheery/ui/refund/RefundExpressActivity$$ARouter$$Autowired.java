/*
 * Copies the int intent extra "refundId" into RefundExpressActivity.refundId, keeping the field's
 * current value (0 unless set earlier) when the extra is absent. target must be a
 * RefundExpressActivity, or the cast throws.
 */
package com.fenrofen.becheery.ui.refund;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RefundExpressActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RefundExpressActivity substitute = (RefundExpressActivity)target;
    substitute.refundId = substitute.getIntent().getIntExtra("refundId", substitute.refundId);
  }
}
