/*
 * Helpers for request signing: an MD5 hex digest and a key=value query string. The query string is
 * built from a sorted map, and because TreeMap iterates keys in order, the same entries always
 * give the same string.
 */
package com.fenrofen.becheery.utils;

import java.security.MessageDigest;
import java.util.TreeMap;

public class SignUtil {

    public static String md5(String text) {
        try {
            //获取摘要器 MessageDigest
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            //通过摘要器对字符串的二进制字节数组进行hash计算
            byte[] digest = messageDigest.digest(text.getBytes());

            StringBuffer hexString = new StringBuffer();
            //循环每个字符 将计算结果转化为正整数;
            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF turns a negative byte like -1 into 255 ("ff"), and
                // single-digit results get a leading zero, so the digest is 32 hex characters.
                String shaHex = Integer.toHexString(digest[i] & 0xFF);
                if (shaHex.length() < 2) {
                    hexString.append(0);
                }
                hexString.append(shaHex);
            }
            //将字符数组转换成字符串返回
            return hexString.toString().toLowerCase();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static String buildParams(TreeMap<String, String> params) {
        int earliness = 0;
        StringBuilder paramsBuilder = new StringBuilder();
        for (String key : params.keySet()) {
            earliness++;
            // The counter leaves "&" off the last pair; e.g. {a=1, b=2} gives "a=1&b=2". Values
            // are appended as given, without URL encoding.
            if (earliness == params.size()) {
                paramsBuilder.append(key).append("=").append(params.get(key));
            } else {
                paramsBuilder.append(key).append("=").append(params.get(key)).append("&");
            }
        }
        return paramsBuilder.toString();
    }

}
