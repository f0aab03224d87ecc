// Stand-in for Qiyu customer service (com.qiyukf.unicorn.api.Unicorn): the service needs Qiyu's SDK and servers, which this
// machine lacks; it records the user and opens nothing.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {
    private static YSFUserInfo userInfo;

    public static void setUserInfo(YSFUserInfo info) {
        userInfo = info;
    }

    /** The user set last, or null after logout. */
    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static void logout() {
        userInfo = null;
    }

    /** Nothing is cached. */
    public static void clearCache() {
    }

    /** Opens nothing: there is no service to talk to. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
