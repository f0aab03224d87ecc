/*
 * Copies three launch extras from the target activity's intent into its injectable fields when
 * inject is called.
 */
package com.fenrofen.becheery.ui.freetast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreeTastCommentActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FreeTastCommentActivity substitute = (FreeTastCommentActivity)target;
    // If an int extra is absent, the field's own value is passed back as the default, so the field
    // stays unchanged.
    substitute.tryId = substitute.getIntent().getIntExtra("tryId", substitute.tryId);
    substitute.orderId = substitute.getIntent().getIntExtra("id", substitute.orderId);
    substitute.orderSn = substitute.getIntent().getStringExtra("entry");
  }
}
