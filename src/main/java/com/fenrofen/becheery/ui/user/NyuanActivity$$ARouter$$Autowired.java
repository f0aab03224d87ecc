/*
 * Copies the int intent extras "id", "time", "xiaoyuganCount" and "pageId" into the matching
 * fields of a NyuanActivity target, looking up the SerializationService first on each call.
 */
package com.fenrofen.becheery.ui.user;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class NyuanActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NyuanActivity substitute = (NyuanActivity)target;
    // getIntExtra falls back to the field's current value, so a missing extra leaves the field as
    // it was (0 if never set).
    substitute.id = substitute.getIntent().getIntExtra("id", substitute.id);
    substitute.time = substitute.getIntent().getIntExtra("time", substitute.time);
    substitute.xiaoyuganCount = substitute.getIntent().getIntExtra("xiaoyuganCount", substitute.xiaoyuganCount);
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
  }
}
