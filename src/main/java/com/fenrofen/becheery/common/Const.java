package com.fenrofen.becheery.common;

/**
 * baseUrl is the backend root (ending in "/"): RxHttp resolves every relative path against it and web pages are
 * built on it. ProfileFragment's host picker switches it and stores it under "mHost", which is read back at start.
 */
public class Const {
    public static String baseUrl = "https://api8.mall.example/";
}
