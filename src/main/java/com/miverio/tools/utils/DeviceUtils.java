/*
 * Static helpers about the device and the running app: ROM vendor detection, navigation-bar
 * measurement, process names, SDK-level checks, app version lookup and APK install intents. ROM
 * detection happens in isRomType. When nothing is cached yet, it probes system properties through
 * getSystemProperty, which runs getprop as a child process, in a fixed order. The vendor and
 * version it finds are cached in two static fields, which getRomType, getRomVersion and the vendor
 * checks then read. getNavigationBarHeight reports a height only when both private navigation-bar
 * checks agree, and getHeightWithoutNavBar subtracts that height from ScreenUtils' screen height.
 * System services come from the context returned by Utils.getContext().
 */
package com.miverio.tools.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

/**
 * <pre>
 * desc   : 设备相关工具类
 * </pre>
 */
public class DeviceUtils {

	/**
	 * Vendor tags compared with the cached romType. All but QIKU are set by a detection branch in
	 * isRomType; QIKU and any other value can only match through the uppercased Build.MANUFACTURER
	 * fallback.
	 */
	public final static String ROM_MIUI = "MIUI";
	public final static String ROM_EMUI = "EMUI";
	public final static String ROM_FLYME = "FLYME";
	public final static String ROM_OPPO = "OPPO";
	public final static String ROM_SMARTISAN = "SMARTISAN";
	public final static String ROM_VIVO = "VIVO";
	public final static String ROM_QIKU = "QIKU";

    /**
     * ROM 厂商名称
     */
    private static String romType;

    /**
     * ROM 版本号
     */
    private static String romVersion;


    /**
     * Property keys probed by isRomType. A non-empty value for one of them both identifies the
     * vendor and becomes romVersion.
     */
    private static final String PROP_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String PROP_EMUI_VERSION = "ro.build.version.emui";
    private static final String PROP_OPPO_VERSION = "ro.build.version.opporom";
    private static final String PROP_SMARTISAN_VERSION = "ro.smartisan.version";
    private static final String PROP_VIVO_VERSION = "ro.vivo.os.version";


    public static boolean isFlyme() {
		return isRomType(ROM_FLYME);
	}

	public static boolean isMiui() {
		return isRomType(ROM_MIUI);
	}

	/**
	 * Detect if Navigation Bar is shown
	 */
	private static boolean isNavigationBarShown(Activity activity) {
		// Compares the real display size with the space the window actually gets, and treats any
		// difference as a shown bar.
		Display display = activity.getWindow().getWindowManager().getDefaultDisplay();

		Point realSize = new Point();
		display.getRealSize(realSize);

		/*
		 * We have to consider either width or height to handle both portrait
		 * and landscape.
		 */
		View decorView = activity.getWindow().getDecorView();

		Configuration conf = activity.getResources().getConfiguration();
		// In landscape the content view's width is compared with the real width. Before layout
		// that width is 0, so the result is true. Example: realSize.x 2340 against content width
		// 2214 returns true.
		if(Configuration.ORIENTATION_LANDSCAPE == conf.orientation) {
			View contentView = decorView.findViewById(android.R.id.content);
			if(realSize.x != contentView.getWidth()) {
				return true;
			} else {
				return false;
			}
		} else {
			Rect rect = new Rect();
			decorView.getWindowVisibleDisplayFrame(rect);

			// In other orientations the visible frame's bottom is compared with the real height.
			// Example: real height 2340 against frame bottom 2214 returns true.
			if(rect.bottom != realSize.y) {
				return true;
			} else {
				return false;
			}
		}
	}

	public static boolean isOppo() {
		return isRomType(ROM_OPPO);
	}

	public static boolean isPortrait(Context context) {
		Configuration conf = context.getResources().getConfiguration();
		return (Configuration.ORIENTATION_PORTRAIT == conf.orientation);
	}

	public static boolean isSmartisan() {
		return isRomType(ROM_SMARTISAN);
	}

	public static boolean isVivo() {
		return isRomType(ROM_VIVO);
	}
	
	/**
	 * Answers from the cache once romType is set. Otherwise it probes the MIUI, EMUI, OPPO, VIVO
	 * and Smartisan properties in that order and takes the first non-empty value as romVersion.
	 * Next it looks for FLYME in the uppercased Build.DISPLAY, which then becomes the version.
	 * Finally it falls back to the uppercased manufacturer with version "unknown". Each condition
	 * assigns romVersion even when its branch fails, so only the winning branch's value remains.
	 */
	public static boolean isRomType(String type) {
		// The comparison uses case-sensitive equals, so callers must pass uppercase tags like the
		// constants; a null type gives false.
		if (null != romType) {
            return romType.equals(type);
        }
        if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_MIUI_VERSION_NAME))) {
            romType = ROM_MIUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_EMUI_VERSION))) {
            romType = ROM_EMUI;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_OPPO_VERSION))) {
            romType = ROM_OPPO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_VIVO_VERSION))) {
            romType = ROM_VIVO;
        } else if (!TextUtils.isEmpty(romVersion = getSystemProperty(PROP_SMARTISAN_VERSION))) {
            romType = ROM_SMARTISAN;
        } else if ((romVersion = Build.DISPLAY).toUpperCase().contains(ROM_FLYME)) {
            romType = ROM_FLYME;
        } else {
            romVersion = "unknown";
            romType = Build.MANUFACTURER.toUpperCase();
        }
        return romType.equals(type);
	}
	
	 /**
     * Detect if Navigation Bar is present
     */
    private static boolean isNavigationBarPresent(Activity activity) {
        // getRealMetrics includes system decorations while getMetrics gives the area the app can
        // use. A positive gap in either dimension returns true, e.g. real 1080x2340 against
        // 1080x2214.
        Display display = activity.getWindowManager().getDefaultDisplay();

        int realHeight, realWidth, displayHeight, displayWidth;
        realHeight = realWidth = displayHeight = displayWidth = 0;

        // Find physical display size (with screen decorations)
        DisplayMetrics realMetrics = new DisplayMetrics();
        display.getRealMetrics(realMetrics);
        realHeight = realMetrics.heightPixels;
        realWidth = realMetrics.widthPixels;

        // Find display size (without screen decorations)
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        displayHeight = metrics.heightPixels;
        displayWidth = metrics.widthPixels;

        return (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
    }
    
	public static int getHeightWithoutNavBar(Activity activity) {
		// When the bar is absent or hidden the subtracted height is 0, so this equals ScreenUtils'
		// height.
		return ScreenUtils.getScreenHeight(activity) - getNavigationBarHeight(activity);
	}
	
	public static int getNavigationBarHeight(Activity activity) {
		Resources rs = activity.getResources();  //获取资源
		// Any orientation other than portrait, including undefined, uses the landscape dimen name.
		String identifier = isPortrait(activity)?"navigation_bar_height":"navigation_bar_height_landscape";
		//获取底部NavigationBar高度的资源id
		int id = rs.getIdentifier(identifier, "dimen", "android");
		// getIdentifier returns 0 for an unknown name. The dimension is read only if the resource
		// exists and both checks agree, so a bar that is present but hidden yields 0.
		if(id > 0 && isNavigationBarPresent(activity) && isNavigationBarShown(activity)) {
			//根据资源ID获取响应的尺寸值
			return rs.getDimensionPixelSize(id);
		}
		return 0;
	}

    /**
     * 获取 ROM 厂商名称
     */
    public static String getRomType() {
        // Runs detection with an empty type only to fill the cache; the boolean result is
        // discarded.
        if (romType == null) {
            isRomType("");
        }
        return romType;
    }

    /**
     * 获取进程名
     */
    public static String getCurrentProcessName(){
        return getProcessName(android.os.Process.myPid());
    }

    /**
     * 根据pid获取进程名
     */
    public static String getProcessName(int pid){
        // Scans the running app processes for a matching pid. It returns null when the list is
        // null or has no match, and it needs Utils.getContext() to be set.
        ActivityManager manager =
                (ActivityManager) getSystemServiceByName(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = manager.getRunningAppProcesses();
        if (processList != null) {
            for (ActivityManager.RunningAppProcessInfo info : processList) {
                if (info.pid == pid)
                    return info.processName;
            }
        }
        return null;
    }

    /**
     * 获取 ROM 厂商属性
     */
    public static String getSystemProperty(String propName){
        String line = null;
        BufferedReader input = null;
        java.lang.Process p = null;
        try {
            // Reads only the first line that getprop prints. An IOException returns null, and
            // isRomType treats both null and empty results as an absent property.
            p = Runtime.getRuntime().exec("getprop " + propName);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            line = input.readLine();
            input.close();
        } catch (IOException e) {
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e){
                    e.printStackTrace();
                }
            }
            // The child process is destroyed whether or not reading succeeded.
            if (p != null) {
                p.destroy();
            }
        }
        return line;
    }

    /**
     * 获取 Android 版本号
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 获得系统服务
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static <T> T getSystemServiceByClass(Class<T> tClass) {
        // getSystemService(Class) exists only from API 23, hence the TargetApi annotation; on
        // older devices, use getSystemServiceByName instead.
        Context context = Utils.getContext();
        return context.getSystemService(tClass);
    }

    /**
     * 获得系统服务
     */
    @SuppressWarnings("unchecked")
    public static <T> T getSystemServiceByName(String name) {
        Context context = Utils.getContext();
        // Unchecked cast: a wrong T surfaces as a ClassCastException at the caller's assignment,
        // not here.
        return (T) context.getSystemService(name);
    }

    /**
     * 获取 ROM 版本号
     */
    public static String getRomVersion() {
        if (romVersion == null) {
            isRomType("");
        }
        return romVersion;
    }

    public static String getAppVersionName(Context context) {
        // A null context returns an empty string. A NameNotFoundException is printed and also
        // leaves the empty string.
        if (null == context) {
            return "";
        }
        PackageManager packageManager = context.getPackageManager();
        String versionName = "";
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    // 判断是否是某个版本等于或大于该版本
    public static boolean isSdkAtLeast(int platForm) {
        // Compares SDK_INT with the given API level, e.g. isSdkAtLeast(24) is true on API 24 and
        // above. The helpers below pass Build.VERSION_CODES constants.
        return Build.VERSION.SDK_INT >= platForm;
    }

    public static boolean isAtLeastLollipop() {
        return isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP);
    }

    public static boolean isAtLeastLollipopMr1() {
        return isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP_MR1);
    }

    public static boolean isAtLeastMarshmallow() {
        return isSdkAtLeast(Build.VERSION_CODES.M);
    }

    public static boolean isAtLeastNougat() {
		return isSdkAtLeast(Build.VERSION_CODES.N);
    }

    public static boolean isAtLeastAndroidQ() {
        return isSdkAtLeast(Build.VERSION_CODES.Q);
    }

    public static boolean isAtLeastNougatMr1() {
        return isSdkAtLeast(Build.VERSION_CODES.N_MR1);
    }

    public static boolean isAtLeastOreo() {
        return isSdkAtLeast(Build.VERSION_CODES.O);
    }

    public static boolean isAtLeastOreoMr1() {
        return isSdkAtLeast(Build.VERSION_CODES.O_MR1);
    }

    public static boolean isAtLeastPie() {
        return isSdkAtLeast(Build.VERSION_CODES.P);
    }

    /**
     * Throws FileNotFoundException before building any intent when the path does not exist. From
     * API 24 the file is exposed as a content URI; the authority string must match a FileProvider
     * declared in the manifest, or getUriForFile throws. Earlier versions pass a plain file URI.
     * Any failure to start the activity is only printed.
     */
    public static void installApk(Context context, String path) throws FileNotFoundException{
        File file = new File(path);
        if (!file.exists()) {
            throw new FileNotFoundException();
        }
        Intent intent = new Intent("android.intent.action.VIEW");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //Android 7.0 需要使用FileProvider才能得到uri
            Uri apkUri = FileProvider.getUriForFile(context, "com.fenrofen.becheery.fileProvider",file);
            // setFlags replaces all flags, so it has to come before addFlags or the read grant
            // would be lost. NEW_TASK lets a non-activity context start the installer.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //申请临时访问权限
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri,"application/vnd.android.package-archive");
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }

        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static boolean isQiku() {
        // No detection branch assigns QIKU, so this is true only when the uppercased manufacturer
        // is QIKU or 360.
        return isRomType(ROM_QIKU) || isRomType("360");
    }

    public static boolean isEmui() {
        return isRomType(ROM_EMUI);
    }
}
