package com.fenrofen.becheery.ui.login;

import com.fenrofen.becheery.net.ErrorInfo;
import com.fenrofen.becheery.net.OnError;

/**
 * Captures four strings at creation and passes them in the same order, together with the error, to
 * navigateToBindPhone.
 */
public final class LoginParamsErrorHandler implements OnError {
    public final LoginActivity activity;
    public final String firstParam;
    public final String secondParam;
    public final String thirdParam;
    public final String fourthParam;

    /**
     * The strings are fixed here, so a later failure reports the values from when the request was
     * made.
     */
    public LoginParamsErrorHandler(LoginActivity loginActivity, String str, String str2, String str3, String str4) {
        this.activity = loginActivity;
        this.firstParam = str;
        this.secondParam = str2;
        this.thirdParam = str3;
        this.fourthParam = str4;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) throws Exception {
        this.activity.navigateToBindPhone(this.firstParam, this.secondParam, this.thirdParam, this.fourthParam, errorInfo);
    }
}
