/*
 * Casts the target to VipPurchaseActivity and sets its position field from the intent's "position"
 * int extra; when the extra is absent, the field's current value is passed as the default and
 * stays unchanged.
 */
package com.fenrofen.becheery.ui.vip;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class VipPurchaseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    VipPurchaseActivity substitute = (VipPurchaseActivity)target;
    substitute.position = substitute.getIntent().getIntExtra("position", substitute.position);
  }
}
