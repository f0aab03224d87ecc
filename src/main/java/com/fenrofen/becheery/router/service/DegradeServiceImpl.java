/*
 * ARouter degrade service, registered under the app's service path, that turns any route which
 * cannot be resolved into a toast instead of a failed navigation.
 */
package com.fenrofen.becheery.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.DegradeService;

import common.widget.toast.ToastUtils;

/**
 * 路由降级策略
 */

@Route(path = "/becheery/service/degrade")
public class DegradeServiceImpl implements DegradeService {
    @Override
    public void onLost(Context context, Postcard postcard) {
        // The postcard is ignored, so every lost route shows the same message whatever its path.
        ToastUtils.show("页面不存在，敬请期待！");
    }

    @Override
    public void init(Context context) {

    }
}
