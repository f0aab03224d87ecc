/*
 * Copies the "tryId" int extra from the launch intent of the target FreeTastDetailActivity into
 * its tryId field. If the intent has no such extra, the field keeps its current value. Before
 * that, it fetches ARouter's serialization service into a field.
 */
package com.fenrofen.becheery.ui.freetast;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class FreeTastDetailActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        FreeTastDetailActivity substitute = (FreeTastDetailActivity) target;
        substitute.tryId = substitute.getIntent().getIntExtra("tryId", substitute.tryId);
    }
}
