/*
 * Fills a CouponGoodsListActivity from its intent: "title" comes from getStringExtra and is null
 * when absent, and "couponId" comes from getIntExtra with the field's current value as the
 * default. The SerializationService lookup runs first on each inject call.
 */
package com.fenrofen.becheery.ui.goods;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

public class CouponGoodsListActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CouponGoodsListActivity substitute = (CouponGoodsListActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.couponId = substitute.getIntent().getIntExtra("couponId", substitute.couponId);
  }
}
