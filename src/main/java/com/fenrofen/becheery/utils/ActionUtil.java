/*
 * Turns a link string into in-app navigation. go trims the link and tests it against a fixed
 * sequence of regular expressions using find, so each pattern may match anywhere in the string and
 * the first match in that order wins. Matched links open an ARouter route, sometimes with an id
 * parsed from the link or a PageSwitchEvent posted on EventBus. Unmatched links either return
 * false, when the caller asks to skip interception, or are handed to ARouter as a route path with
 * the web page route as fallback. goWeb opens the web page route directly for a relative path.
 */
package com.fenrofen.becheery.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenrofen.becheery.common.Const;
import com.fenrofen.becheery.event.PageSwitchEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ActionUtil {


    /**
     * 统一处理跳转逻辑
     */
    public static boolean go(Context context, String toWebUrl) {
        // Equivalent to go with interception on, so it returns true for every input.
        return go(context, toWebUrl, false);
    }


    public static void goWeb(String url) {

        // Const.baseUrl is prepended here, whereas go's fallback passes its link to the web route
        // unchanged, so goWeb expects a path relative to that base.
        ARouter.getInstance().build("/becheery/appWeb").withString("url", Const.baseUrl + url).navigation();
    }

    /**
     * 统一处理跳转逻辑
     */
    public static boolean go(Context context, String url, boolean ignoreIntercept) {

        // Null or empty links return true without navigating. The check runs before trimming, so a
        // link of only spaces goes on as an empty string.
        if (TextUtils.isEmpty(url)) return true;
        final String toWebUrl = url.trim();

        /**
         * 商品详情
         */
        Pattern goodsDetail = Pattern.compile("goodsDetail\\?id=(\\d+)");
        // find searches anywhere in the link, so a query string or full URL around goodsDetail?id=
        // still matches; an id that is not digits fails the match and falls through to later
        // patterns.
        Matcher goodsDetailMatcher = goodsDetail.matcher(toWebUrl);
        if (goodsDetailMatcher.find()) {
            // A digit run too large for int makes parseInt throw NumberFormatException out of go;
            // an id of 0 matches, skips navigation and still returns true, so later patterns are
            // never tried.
            int goodsId = Integer.parseInt(goodsDetailMatcher.group(1));
            if (goodsId > 0)
                ARouter.getInstance().build("/becheery/goodsDetail")
                        .withInt("goodsId", goodsId)
                        .navigation();
            return true;
        }

        Pattern g2c = Pattern.compile("appNyuan\\?id=(\\d+)");
        Matcher g2cMatcher = g2c.matcher(toWebUrl);
        if (g2cMatcher.find()) {
            // The number from appNyuan?id= is forwarded under the key id; an id of 0 again returns
            // true without navigating.
            int status = Integer.parseInt(g2cMatcher.group(1));
            if (status > 0)
                ARouter.getInstance().build("/becheery/appNyuan")
                        .withInt("id", status)
                        .navigation();
            return true;
        }

        /**
         * 优惠券
         */
        Pattern cg2c = Pattern.compile("goodsList2Coupon\\?couponId=(\\d+)");
        Matcher cg2cMatcher = cg2c.matcher(toWebUrl);
        if (cg2cMatcher.find()) {
            int couponId = Integer.parseInt(cg2cMatcher.group(1));
            if (couponId > 0)
                ARouter.getInstance().build("/becheery/goodsList2Coupon")
                        .withInt("couponId", couponId)
                        .navigation();
            return true;
        }

        /**
         * 选款
         * 车如: orderConfirm?orderType=2&bagIdList=101
         */
        Pattern selectGoods = Pattern.compile("orderConfirm\\?orderType=2&bagIdList=(\\d+)");
        // Must stay ahead of the plain "orderConfirm?orderType=2" check, which also matches these
        // links. Group 1 takes the leading digits after "bagIdList=", e.g.
        // "orderConfirm?orderType=2&bagIdList=101" gives 101.
        Matcher selectGoodsMatcher = selectGoods.matcher(toWebUrl);
        if (selectGoodsMatcher.find()) {
            // For orderConfirm?orderType=2&bagIdList=0 this branch matches but navigates nowhere
            // and returns true, so the plain orderConfirm check below never sees it.
            int bagId = Integer.parseInt(selectGoodsMatcher.group(1));
            if (bagId > 0)
                ARouter.getInstance().build("/becheery/orderConfirm")
                        .withInt("orderType", 2)
                        .withInt("bagId", bagId)
                        .navigation();
            return true;
        }

        /**
         * 结算
         */
        Pattern goodsList2Cart = Pattern.compile("orderConfirm\\?orderType=2");
        Matcher goodsList2CartMatcher = goodsList2Cart.matcher(toWebUrl);
        // Reached only when bagIdList digits do not follow, e.g.
        // orderConfirm?orderType=2&from=cart opens order confirmation with orderType 2 and no bag
        // id.
        if (goodsList2CartMatcher.find()) {

            ARouter.getInstance().build("/becheery/orderConfirm")
                    .withInt("orderType", 2)
                    .navigation();
            return true;
        }

        /**
         * 会员中心
         */
        Pattern appMember = Pattern.compile("appMember");
        Matcher appMemberMatcher = appMember.matcher(toWebUrl);
        if (appMemberMatcher.find()) {

            ARouter.getInstance().build("/becheery/appMember")
                    .navigation();
            return true;
        }

        /**
         * 登录
         */
        Pattern login = Pattern.compile("login/index");
        Matcher loginMatcher = login.matcher(toWebUrl);
        if (loginMatcher.find()) {
            // greenChannel makes ARouter skip its interceptors for the login route.
            ARouter.getInstance().build("/becheery/appLogin").greenChannel().navigation();
            return true;
        }

        /**
         * 首页
         */
        Pattern homepage = Pattern.compile("home/index");
        Matcher homeMatcher = homepage.matcher(toWebUrl);
        if (homeMatcher.find()) {
            // The event is posted right after navigation is requested, without waiting for
            // arrival; cart/index and profile/index below do the same with their own values.
            ARouter.getInstance().build("/becheery/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            EventBus.getDefault().post(new PageSwitchEvent(0));
            return true;
        }


        /**
         * 订单列表
         */
        Pattern orderList = Pattern.compile("orderList");
        Matcher orderListMatcher = orderList.matcher(toWebUrl);
        if (orderListMatcher.find()) {
            ARouter.getInstance().build("/becheery/orderList")
                    .navigation();
            return true;
        }

        /**
         * 首页 分类
         */
        Pattern categoryGoodsList = Pattern.compile("category/index\\?id=(\\d+)");
        // This pattern must run before the bare category/index check below, which would also match
        // these links and send -1 instead of the id.
        Matcher categoryGoodsListMatcher = categoryGoodsList.matcher(toWebUrl);
        if (categoryGoodsListMatcher.find()) {
            final int id = Integer.parseInt(categoryGoodsListMatcher.group(1));
            // Unlike the home branch, the event is posted from onArrival, so it is sent only once
            // the main route has been reached; an id of 0 posts nothing and still returns true.
            if (id > 0)
                ARouter.getInstance()
                        .build("/becheery/main")
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .navigation(context, new NavigationCallback() {
                            @Override
                            public void onFound(Postcard postcard) {

                            }

                            @Override
                            public void onLost(Postcard postcard) {

                            }

                            @Override
                            public void onArrival(Postcard postcard) {
                                EventBus.getDefault().post(new PageSwitchEvent(-1, id));
                            }

                            @Override
                            public void onInterrupt(Postcard postcard) {

                            }
                        });
            return true;
        }

        /**
         * 首页 分类全部
         */
        Pattern categoryALL = Pattern.compile("category/index");
        Matcher categoryALLMatcher = categoryALL.matcher(toWebUrl);
        // Links to category/index without ?id= and digits land here and post -1 where the other
        // branch puts the category id.
        if (categoryALLMatcher.find()) {

            ARouter.getInstance()
                    .build("/becheery/main")
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation(context, new NavigationCallback() {
                        @Override
                        public void onFound(Postcard postcard) {

                        }

                        @Override
                        public void onLost(Postcard postcard) {

                        }

                        @Override
                        public void onArrival(Postcard postcard) {
                            EventBus.getDefault().post(new PageSwitchEvent(-1, -1));
                        }

                        @Override
                        public void onInterrupt(Postcard postcard) {

                        }
                    });

            return true;
        }

        /**
         * 购物车
         */
        Pattern cartIndex = Pattern.compile("cart/index");
        Matcher cartIndexMatcher = cartIndex.matcher(toWebUrl);
        if (cartIndexMatcher.find()) {
            ARouter.getInstance().build("/becheery/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            EventBus.getDefault().post(new PageSwitchEvent(2));
            return true;
        }

        /**
         * 我的
         */
        Pattern my = Pattern.compile("profile/index");
        Matcher myMatcher = my.matcher(toWebUrl);
        if (myMatcher.find()) {
            ARouter.getInstance().build("/becheery/main").addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).navigation();
            EventBus.getDefault().post(new PageSwitchEvent(3));
            return true;
        }

        /**
         * 我的试用
         */
        Pattern freeTastMine = Pattern.compile("freeTastMine");
        Matcher freeTastMineMatcher = freeTastMine.matcher(toWebUrl);
        if (freeTastMineMatcher.find()) {

            // Logged-out users go to login with from set to profile/index instead of the trial
            // page; logged-in users open freeTastManager at position 1, while freeTastHome below
            // opens it at 0.
            if (!UserInfoUtil.isLogin()) {
                ARouter.getInstance().build("/becheery/appLogin").
                        withString("from", "profile/index").
                        greenChannel().navigation();

            } else {
                ARouter.getInstance().build("/becheery/freeTastManager")
                        .withInt("position", 1)
                        .navigation();

            }

            return true;
        }


        /**
         * 免费试/freeTastHome
         */
        Pattern freeTastHome = Pattern.compile("freeTastHome");
        Matcher freeTastHomeMatcher = freeTastHome.matcher(toWebUrl);
        if (freeTastHomeMatcher.find()) {

            ARouter.getInstance().build("/becheery/freeTastManager")
                    .withInt("position", 0)
                    .navigation();

            return true;
        }

        /**
         * 签到
         */
        Pattern appSign = Pattern.compile("appSign$");
        Matcher appSignMatcher = appSign.matcher(toWebUrl);
        // The $ anchor means the link must end with appSign: appSign?day=1 does not match here and
        // goes on to the checks below.
        if (appSignMatcher.find()) {

            ARouter.getInstance().build("/becheery/appSign")
                    .navigation();

            return true;
        }


        // With interception skipped, an unmatched link is left for the caller and false is
        // returned, with no navigation attempted.
        if (ignoreIntercept) return false;

        /**
         * 不拦截 剩余跳转处理
         */
        ARouter.getInstance()
                .build(toWebUrl)
                .navigation(context, new NavCallback() {

                    @Override
                    public void onArrival(Postcard postcard) {
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        // onLost fires when ARouter has no route for the link; the trimmed link
                        // then goes to the web route as is, without goWeb's base URL.
                        ARouter.getInstance().build("/becheery/appWeb").withString("url", toWebUrl).navigation();
                    }

                    @Override
                    public void onFound(Postcard postcard) {
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                    }
                });
        // Returns true as soon as navigation is started, whether or not a route is later found.
        return true;
    }
}
