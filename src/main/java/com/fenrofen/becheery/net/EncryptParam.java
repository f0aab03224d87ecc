package com.fenrofen.becheery.net;

import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.utils.SignUtil;

import java.util.TreeMap;

import okhttp3.Request;

/**
 * What the "Encrypt" requests (getEncrypt, postEncryptJson, postEncryptForm) add: header "token" with the logged-in
 * token (pref "mToken", left out for guests) and header "sign" = md5 of the sorted parameters ("a=1&b=2", files left
 * out) followed by SIGN_KEY. A list or object parameter is signed as its JSON text.
 */
public final class EncryptParam {
    public static final String SIGN_KEY = "becheery-sign-key";

    private EncryptParam() {
    }

    public static void sign(Request.Builder request, TreeMap<String, String> params) {
        String token = (String) PreUtils.get("mToken", "");
        if (token != null && !token.isEmpty()) request.header("token", token);
        request.header("sign", SignUtil.md5(SignUtil.buildParams(params) + SIGN_KEY));
    }
}
