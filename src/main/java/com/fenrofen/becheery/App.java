package com.fenrofen.becheery;

import android.app.Application;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.Consts;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.utils.PreUtils;
import com.fenrofen.becheery.widget.BecheeryClassicsHeader;
import com.miverio.tools.utils.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import common.widget.toast.ToastUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * Sets up, before the first screen, what the rest of the code expects to be ready: the preference
 * store, the server address chosen under "mHost", the toast and context holders, ARouter and the
 * refresh header.
 */
public class App extends Application {

    /** Route tables that ARouter's compiler writes for this module, and the ones arouter-api ships. */
    private static final String[] ROUTE_INDEXES = {"Root$$app", "Providers$$app", "Interceptors$$app",
            "Root$$arouterapi", "Providers$$arouterapi"};

    @Override
    public void onCreate() {
        super.onCreate();
        PreUtils.init(this);
        Utils.init(this);
        ToastUtils.init(this);
        // The server chosen in the profile's host menu outlives restarts.
        Const.baseUrl = (String) PreUtils.get("mHost", Const.baseUrl);
        initRouter();
        // Every pull-to-refresh list shows the app's own header.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new BecheeryClassicsHeader(context));
    }

    /**
     * ARouter finds its route tables by scanning the installed dex files, or from the list it
     * cached for the current version. The list is written here, so no scan is needed.
     */
    private void initRouter() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            Set<String> indexes = new HashSet<>();
            for (String index : ROUTE_INDEXES) {
                String name = Consts.ROUTE_ROOT_PAKCAGE + "." + Consts.SDK_NAME + Consts.SEPARATOR + index;
                try {
                    Class.forName(name);
                    indexes.add(name);
                } catch (ClassNotFoundException ignored) {
                }
            }
            SharedPreferences cache = getSharedPreferences(Consts.AROUTER_SP_CACHE_KEY, MODE_PRIVATE);
            cache.edit().putStringSet(Consts.AROUTER_SP_KEY_MAP, indexes)
                    .putString(Consts.LAST_VERSION_NAME, info.versionName)
                    .putInt(Consts.LAST_VERSION_CODE, info.versionCode).commit();
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ARouter.init(this);
    }
}
