/*
 * Copies AdvertiseActivity's launch extras into its fields, putting the "url" string into skipUrl
 * and the "entry" Serializable into file.
 */
package com.fenrofen.becheery.ui.other;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AdvertiseActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    AdvertiseActivity substitute = (AdvertiseActivity)target;
    substitute.skipUrl = substitute.getIntent().getStringExtra("url");
    // A missing extra leaves file null, and a Serializable of any other type makes this cast
    // throw.
    substitute.file = (java.io.File) substitute.getIntent().getSerializableExtra("entry");
  }
}
