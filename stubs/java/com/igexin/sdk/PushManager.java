// Stand-in for Getui push (com.igexin.sdk.PushManager): without Getui's SDK and servers no client id is registered.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** @return null: no client id was handed out */
    public String getClientid(Context context) {
        return null;
    }
}
