/*
 * Copies launch-intent extras into an OrderDetailActivity: the int extra "id" goes to orderId and
 * "couponId" to userCouponId, and each field keeps its current value when its extra is absent.
 */
package com.fenrofen.becheery.ui.order;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class OrderDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    OrderDetailActivity substitute = (OrderDetailActivity)target;
    substitute.orderId = substitute.getIntent().getIntExtra("id", substitute.orderId);
    substitute.userCouponId = substitute.getIntent().getIntExtra("couponId", substitute.userCouponId);
  }
}
