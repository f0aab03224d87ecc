/*
 * Checks each ARouter navigation. A route whose extra equals EXTRA_LOGIN continues only when
 * UserInfoUtil reports a login; otherwise the navigation is stopped and the login page opens
 * instead. Every other route passes straight through.
 */
package com.fenrofen.becheery.router.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Interceptor;
import com.alibaba.android.arouter.facade.callback.InterceptorCallback;
import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.router.RouterExtras;
import com.fenrofen.becheery.router.RouterUrl;
import com.fenrofen.becheery.utils.UserInfoUtil;

/**
 * 登录拦截器
 */
@Interceptor(name = "登录拦截器", priority = 1)
public class LoginInterceptor implements IInterceptor {
    @Override
    public void init(Context context) {
    }

    @Override
    public void process(Postcard postcard, InterceptorCallback callback) {
        if (RouterExtras.EXTRA_LOGIN == postcard.getExtra()) {
            if (UserInfoUtil.isLogin()) {
                callback.onContinue(postcard);
            } else {
                // onInterrupt with a null reason ends the original navigation; each branch calls
                // exactly one callback method.
                callback.onInterrupt(null);
                // greenChannel skips interceptors, so opening the login page does not run this
                // check again.
                ARouter.getInstance().build(RouterUrl.LOGIN).greenChannel().navigation();
            }
        } else {
            callback.onContinue(postcard);
        }
    }
}
