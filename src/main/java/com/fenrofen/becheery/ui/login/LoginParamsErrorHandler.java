/*
 * An error callback that, instead of only reporting the failure, sends the activity toward the
 * phone-binding step. It carries the profile values captured when the handler was built.
 */
package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Captures four strings at creation and passes them in the same order, together with the error, to
 * navigateToBindPhone.
 */
public final class LoginParamsErrorHandler implements OnError {
    public final LoginActivity activity;
    /**
     * The strings are stored exactly as given. Neither the constructor nor onError checks them, so
     * nulls reach navigateToBindPhone unchanged.
     */
    public final String headimgurl;
    public final String nickname;
    public final String openid;
    public final String unionid;

    public LoginParamsErrorHandler(LoginActivity loginActivity, String headimgurl, String nickname, String openid, String unionid) {
        this.activity = loginActivity;
        this.headimgurl = headimgurl;
        this.nickname = nickname;
        this.openid = openid;
        this.unionid = unionid;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.navigateToBindPhone(this.headimgurl, this.nickname, this.openid, this.unionid, errorInfo);
    }
}
