/*
 * Copies launch extras from WebActivity's intent into its routed fields: url goes into htmlUrl,
 * and the three integer extras go into time, xiaoyuganCount and pageId.
 */
package com.fenrofen.becheery.ui.other;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    substitute.htmlUrl = substitute.getIntent().getStringExtra("url");
    // Each int extra falls back to the field's current value, so a missing extra leaves the field
    // unchanged.
    substitute.time = substitute.getIntent().getIntExtra("time", substitute.time);
    substitute.xiaoyuganCount = substitute.getIntent().getIntExtra("xiaoyuganCount", substitute.xiaoyuganCount);
    substitute.pageId = substitute.getIntent().getIntExtra("pageId", substitute.pageId);
  }
}
