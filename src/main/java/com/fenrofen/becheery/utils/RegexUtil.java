/*
 * Accepts 11 digits starting with 1, then 3-9.
 */
package com.fenrofen.becheery.utils;

/**
 * 验证正则
 */
public class RegexUtil {
    public static boolean isMobile(String pMobile) {
        return pMobile.matches("^1[3456789]\\d{9}$");
    }
}
