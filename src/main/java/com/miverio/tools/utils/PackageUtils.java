/*
 * Reads facts about installed packages from the PackageManager of the context returned by
 * Utils.getContext(): the app list, package info, version code and name, signing certificates with
 * their SHA1 fingerprint, and the phone's device ID. The signature path runs getSha1Signature or
 * getSignatureHash through getSignatureHashOf, which fetches certificates with
 * getPackageSignatures and hashes them with digestSignature. Package lookups that fail print the
 * exception and return null.
 */
package com.miverio.tools.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.telephony.TelephonyManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

public final class PackageUtils {

    public static List<ApplicationInfo> getInstalledApplications() {
        PackageManager pm = getPackageManager();
        if (pm == null) return null;
        // GET_UNINSTALLED_PACKAGES also lists apps removed with their data kept; null is returned
        // when no PackageManager is available.
        return pm.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceId(Context context) {
        String deviceId = "";
        try {
            TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED)
                return "";
            deviceId = TelephonyMgr.getDeviceId();
        } catch (Exception e) {
        }
        return deviceId != null ? deviceId : "";
    }

    public static PackageInfo getCurrentPackageInfo() {
        return getPackageInfo(getPackageName());
    }

    public static PackageInfo getPackageInfo(String pkgName) {
        try {
            return getPackageManager().getPackageInfo(pkgName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static PackageManager getPackageManager() {
        return Utils.getContext().getPackageManager();
    }

    public static String getPackageName() {
        return Utils.getContext().getPackageName();
    }

    public static final String SHA1_ALGORITHM = "SHA1";

    public static String digestSignature(final Signature signature, final String algorithm) {
        byte[] rawCert = signature.toByteArray();
        String strResult = "error!";
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (md != null) {
                byte[] byResult = md.digest(rawCert);
                StringBuilder sb = new StringBuilder();
                for (byte b : byResult) {
                    // OR-ing with 0x100 forces three hex digits, so substring(1, 3) keeps a
                    // two-digit, zero-padded byte: 0x0a becomes 10a and then 0a. A 20-byte SHA1
                    // digest thus gives 40 lowercase hex characters; an unknown algorithm leaves
                    // the result at error!.
                    sb.append(Integer.toHexString((0x00000100) | (b & 0x000000ff)).substring(1, 3));
                }
                strResult = sb.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return strResult;
    }

    @Nullable
    public static String getSha1Signature() {
        return getSignatureHashOf(getPackageName(), SHA1_ALGORITHM);
    }

    @Nullable
    public static String getSignatureHash(final String algorithm) {
        return getSignatureHashOf(getPackageName(), algorithm);
    }

    @Nullable
    public static String getSignatureHashOf(final String packageName, final String algorithm) {
        final Signature[] signs = getPackageSignatures(packageName);
        if (signs == null) {
            return null;
        }
        // Only the SHA1 name produces a value, and the loop stops after hashing the first
        // certificate; any other algorithm name, or an empty signature array, returns null.
        String variation = null;
        for (Signature sign : signs) {
            if (SHA1_ALGORITHM.equals(algorithm)) {
                variation = digestSignature(sign, SHA1_ALGORITHM);
                break;
            }
        }
        return variation;
    }

    public static int getVersionCode() {
        PackageInfo pi = getCurrentPackageInfo();
        return pi.versionCode;
    }

    public static String getVersionName() {
        PackageInfo pi = getCurrentPackageInfo();
        return pi.versionName;
    }

    @Nullable
    public static Signature[] getAppSignatures() {
        return getPackageSignatures(getPackageName());
    }

    @Nullable
    public static Signature[] getPackageSignatures(final String packageName) {
        try {
            PackageManager pm = Utils.getContext().getPackageManager();
            // GET_SIGNATURES fills PackageInfo.signatures with the package's signing certificates;
            // an unknown package name is printed and gives null.
            final PackageInfo pis = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            return pis.signatures;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }
}
