/*
 * Loads images into views and targets through Glide, with one overload per host type (Activity,
 * Context, Fragment) and per option style. Every URL overload passes the URL through formatUrl
 * first. That step turns null into an empty string and adds compression and WebP parameters to
 * unprocessed images on the shop OSS host. The only state is a lazily created shared instance.
 */
package com.fenrofen.becheery.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageUtil {

    /**
     * Shared instance created by the first getInstance call.
     */
    private static ImageUtil instance;

    public static ImageUtil getInstance() {
        if (instance == null) {
            synchronized (ImageUtil.class) {
                // Checked again inside the lock so two threads racing on first use still create
                // only one instance.
                if (instance == null) {
                    instance = new ImageUtil();
                }
            }
        }
        return instance;
    }

    public void loadTargetImage(Context context, String url, Target<Bitmap> target) {
        Glide.with(context).asBitmap().load(formatUrl(url)).into(target);
    }

    public void loadGifImage(Context context, int res, ImageView iv) {
        Glide.with(context).asGif()
                .load(res)
                .into(iv);
    }

    public void loadNormalImage(Activity activity, String url, ImageView iv) {
        Glide.with(activity).load(formatUrl(url)).into(iv);
    }

    public void loadNormalImage(Context context, String url, ImageView iv) {
        Glide.with(context).load(formatUrl(url))
                .into(iv);
    }

    public void loadNormalImage(Fragment fragment, String url, ImageView iv) {
        Glide.with(fragment).load(formatUrl(url))
                .into(iv);
    }

    public void loadNormalImage(Context context, String url, ImageView iv, RequestOptions options) {
        Glide.with(context).load(formatUrl(url))
                .apply(options)
                .into(iv);
    }

    public void loadNormalImage(Context context, String url, ImageView iv, int holderImg) {
        // The same resource is shown while loading and when the load fails.
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(holderImg);
        Glide.with(context).load(formatUrl(url))
                .apply(options)
                .into(iv);
    }

    public void loadNormalImage(Fragment fragment, String url, ImageView iv, int holderImg) {
        RequestOptions options = new RequestOptions()
                .placeholder(holderImg)
                .error(holderImg);
        Glide.with(fragment).load(formatUrl(url))
                .apply(options)
                .into(iv);
    }

    public void loadAdImage(Context context, File imageFile, ImageView iv) {
        // Loads a local file and skips only the memory cache; Glide's disk cache still applies.
        Glide.with(context).load(imageFile)
                .skipMemoryCache(true)
                .into(iv);
    }

    /**
     * 如果是OSS上的图片且未带处理参数，则追加压缩和webp格式转换参数
     *
     * @param url 图片地址
     * @return 处理后的地址，url为null时返回空串
     */
    private String formatUrl(String url) {
        if (url == null)
            return "";
        if (url.startsWith("https://shop.oss.example") && !url.contains("x-oss-process")) {
            // Uses "&" when a query already exists, otherwise "?"; e.g. ".../a.png?v=1" becomes
            // ".../a.png?v=1&x-oss-process=image/quality,q_70/format,webp", and URLs already
            // carrying x-oss-process stay as they are.
            return url + (url.contains("?") ? "&" : "?") + "x-oss-process=image/quality,q_70/format,webp";
        }
        return url;

    }

}
