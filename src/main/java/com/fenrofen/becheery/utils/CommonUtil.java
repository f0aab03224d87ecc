/*
 * Static helpers used across the app: reading a stream into text, saving a bitmap to the gallery,
 * scaling sizes against a 750-unit design width, checking color strings, building an Html image
 * getter for drawable resources, and checking whether WeChat is installed. The methods share no
 * state. readStreamToString is what LocalDataUtil uses to read its cached files back. The scaling
 * methods read the current screen width on every call.
 */
package com.fenrofen.becheery.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.DeviceUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import common.widget.toast.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CommonUtil {
    /**
     * Reads the whole stream and decodes it with the platform default charset.
     */
    public static String readStreamToString(InputStream is) {
        return new String(readStreamToByteArray(is));
    }

    /**
     * Reads the whole stream into a byte array and closes it.
     */
    private static byte[] readStreamToByteArray(InputStream is) {
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        try {
            int len;
            // read returns -1 at end of stream, and each pass copies only len bytes, so a short
            // final read adds no stale buffer bytes.
            while ((len = is.read(buf)) != -1) {
                bais.write(buf, 0, len);
            }
            bais.flush();
        } catch (IOException e) {
            // A read failure is only logged, and the bytes read so far are still returned, so
            // callers get partial content instead of an exception.
            e.printStackTrace();
        }
        byte[] bs = bais.toByteArray();
        try {
            // The caller's stream is closed here, so it cannot be read again after this call.
            is.close();
            bais.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bs;
    }

    /**
     * Saves the bitmap as a JPEG to the gallery: through MediaStore on newer systems,
     * otherwise into a folder on external storage followed by a media scan.
     */
    public static void save2Album(final Activity activity, final Bitmap bitmap, final String name) {

        // From Android Q on, the image goes through MediaStore rather than a raw file path on
        // external storage.
        if (DeviceUtils.isAtLeastAndroidQ()) {//高版本
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name);
            contentValues.put(MediaStore.Images.Media.DESCRIPTION, name);
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);

            try {
                try (OutputStream outputStream = activity.getContentResolver().openOutputStream(uri)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                }
                ToastUtils.show("保存成功，请在相册中查看");
            } catch (Exception exception) {
                if (uri != null) {
                    // If writing fails, the row inserted above is deleted so the gallery keeps no
                    // empty entry.
                    activity.getContentResolver().delete(uri, null, null);
                }
                ToastUtils.show("保存失败");
                exception.printStackTrace();
            }

        } else {
            // Older systems write into a "shopapp" folder at the external storage root; mkdir
            // creates only that single level.
            File appDir = new File(Environment.getExternalStorageDirectory(), "shopapp");
            if (!appDir.exists()) {
                appDir.mkdir();
            }

            // Here name gets ".jpg" appended, while the MediaStore branch stores it as the display
            // name unchanged.
            File file = new File(appDir, name + ".jpg");
            try {
                try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);

                    fileOutputStream.flush();
                }

                // The scan broadcast asks the media scanner to index the new file so it appears in
                // the gallery; it and the toast are posted to the UI thread.
                activity.runOnUiThread(() -> {
                    activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                    ToastUtils.show("保存成功，请在相册中查看");
                });

            } catch (IOException e) {
                ToastUtils.show("保存失败");
                e.printStackTrace();
            }

        }
    }

    /**
     * Maps size, measured on a design of the given width, onto a 375-unit design and truncates;
     * e.g. size 100 on width 750 gives 50. A zero width returns 0 instead of dividing by zero.
     */
    private static int get375Value(int size, int width) {
        if (width == 0)
            return 0;
        double result = (375.0 / width) * size;
        return (int) result;
    }

    public static int scaleFrom750(Context context, int desW, int srcW) {
        // Converts desW to the 375 scale, then multiplies by the screen width over 750; e.g. desW
        // 200, srcW 750, screen 1080 gives 100 * 1080 / 750 = 144.
        double result = get375Value(desW, srcW) * ScreenUtils.getScreenWidth(context) / 750.0;
        return (int) result;

    }
    public static int ratio750(Context context, int des) {
        // Scales a 750-wide design value to the screen; e.g. des 100 on a 1080-pixel screen gives
        // 144, truncated to int.
        double result = des * ScreenUtils.getScreenWidth(context) / 750.0;
        return (int) result;
    }

    public static boolean isColor(String color) {
        // Accepts "#RRGGBB" (7 chars) or "#AARRGGBB" (9 chars) by length only; the characters
        // after "#" are not checked as hex.
        return !TextUtils.isEmpty(color) && color.startsWith("#") && (color.length() == 7 || color.length() == 9);
    }

    public static Html.ImageGetter initImageGetter(Context context, int newW, int newH) {
        return s -> {
            Drawable drawable = null;
            // The img source from the HTML must be a numeric drawable resource id; any other text
            // throws NumberFormatException.
            int i = Integer.parseInt(s);// toInt
            drawable = context.getResources().getDrawable(i);// 获取drawable
            if (drawable != null) {
                drawable.setBounds(0, 0, DensityUtils.dp2px(context, newW), DensityUtils.dp2px(context, newH));// 设置
            }
            return drawable;
        };
    }

    public static boolean checkWechat(Context context) {
        // The app id is registered before asking the SDK whether WeChat is installed.
        IWXAPI wxApi = WXAPIFactory.createWXAPI(context, null);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        return wxApi.isWXAppInstalled();
    }
}
