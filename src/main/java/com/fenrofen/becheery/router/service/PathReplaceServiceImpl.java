/*
 * ARouter path-replace service that puts string routes under the /becheery/ group while returning
 * URI routes unchanged.
 */
package com.fenrofen.becheery.router.service;

import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.service.PathReplaceService;

/**
 * 路由地址统一前缀
 */
@Route(path = "/becheery/service/pathReplace")
public class PathReplaceServiceImpl implements PathReplaceService {
    @Override
    public String forString(String path) {
        // Paths already under /becheery/ or /arouter/ pass through. For example, "/main" becomes
        // "/becheery/main" after its leading slash is dropped, and "main" becomes "/becheery/main"
        // as well.
        if (!path.startsWith("/becheery/") && !path.startsWith("/arouter/")) {
            if (path.startsWith("/")) {
                return "/becheery/" + path.substring(1);
            }
            return "/becheery/" + path;
        }
        return path;
    }

    @Override
    public Uri forUri(Uri uri) {
        return uri;
    }

    @Override
    public void init(Context context) {
    }
}
