/*
 * Int flags that a route's extra field carries to pick plain or login-checked navigation.
 */
package com.fenrofen.becheery.router;

public class RouterExtras {

    /**
     * EXTRA_COMMON 普通模式
     * EXTRA_LOGIN 登录模式，跳转前会校验登陆状态，若未登录则跳转登录
     */
    public static final int EXTRA_COMMON = 1;
    public static final int EXTRA_LOGIN = 2;

}
