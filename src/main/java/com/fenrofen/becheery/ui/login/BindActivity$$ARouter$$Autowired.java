/*
 * Fills BindActivity's routed fields from the string extras of the Intent that launched it, one
 * extra per field; the "id" extra goes to openId and the "from" extra goes to fromUrl.
 */
package com.fenrofen.becheery.ui.login;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class BindActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    BindActivity substitute = (BindActivity)target;
    // getStringExtra returns null for an absent key, so any missing extra leaves its field null.
    substitute.avatar = substitute.getIntent().getStringExtra("avatar");
    substitute.nick = substitute.getIntent().getStringExtra("nick");
    substitute.openId = substitute.getIntent().getStringExtra("id");
    substitute.unionId = substitute.getIntent().getStringExtra("unionId");
    substitute.fromUrl = substitute.getIntent().getStringExtra("from");
  }
}
