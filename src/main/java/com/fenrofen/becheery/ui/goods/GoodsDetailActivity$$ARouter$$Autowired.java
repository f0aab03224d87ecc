/*
 * Copies the int extras goodsId, skuId, time, xiaoyuganCount and pageId from the launching intent
 * into the matching fields of the GoodsDetailActivity given to inject.
 */
package com.fenrofen.becheery.ui.goods;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class GoodsDetailActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a GoodsDetailActivity, or this cast throws ClassCastException.
    GoodsDetailActivity substitute = (GoodsDetailActivity)target;
    // The field's current value is the default, so an absent extra leaves that field unchanged.
    substitute.goodsId = substitute.getIntent().getIntExtra("goodsId", substitute.goodsId);
    substitute.skuId = substitute.getIntent().getIntExtra("skuId", substitute.skuId);
    substitute.time = substitute.getIntent().getIntExtra("time", substitute.time);
    substitute.xiaoyuganCount = substitute.getIntent().getIntExtra("xiaoyuganCount", substitute.xiaoyuganCount);
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
  }
}
