/*
 * Defines ARouter page and service paths, each formed by appending a name to the shared SCHEME
 * prefix, so each has the form /becheery/<name>. Routes are matched by exact string, so the route
 * declared on a target must carry the same value as the constant used to navigate to it. Changing
 * a value here without changing that declaration breaks the navigation.
 */
package com.fenrofen.becheery.router;

/**
 * Every field is a static final String built only from literals, so each is a compile-time
 * constant and can be used as an annotation value, such as a route path.
 */
public class RouterUrl {
    /**
     * The leading and trailing slashes matter: SCHEME + "main" gives "/becheery/main". ARouter
     * takes the first segment as the default group, so every path built from SCHEME falls in group
     * becheery; without the trailing slash the result would be "/becheerymain", with no group
     * segment.
     */
    public static final String SCHEME = "/becheery/";

    /**
     * 首页---------------------------------------------------
     */
    public static final String MAIN = SCHEME + "main";

    /**
     * 个人中心---------------------------------------------------
     */

    /**
     * 个人资料
     */
    public static final String ACCOUNT = SCHEME + "accountInfo";
    /**
     * 修改个人资料
     */
    public static final String MODIFY_CONTENT = SCHEME + "modifyContent";
    /**
     * 收货地址
     */
    public static final String ADDRESSES = SCHEME + "addresseList";
    /**
     * 地址编辑
     */
    public static final String ADDRESS_EDIT = SCHEME + "addressEdit";
    /**
     * 我的收藏
     */
    public static final String COLLECT = SCHEME + "collectList";
    /**
     * 我的积分
     */
    public static final String POINT = SCHEME + "pointList";
    /**
     * 我的余额
     */
    public static final String BALANCE = SCHEME + "balanceList";
    /**
     * 优惠券列表
     */
    public static final String COUPON = SCHEME + "couponList";
    /**
     * 可参与商品列表
     */
    public static final String GOODS_LIST2COUPON = SCHEME + "goodsList2Coupon";
    /**
     * 历史优惠券
     */
    public static final String HISTORY_COUPON = SCHEME + "historyCouponList";
    /**
     * 我的会员
     */
    public static final String VIP = SCHEME + "appMember";
    /**
     * 申请会员
     */
    public static final String VIP_PURCHASE = SCHEME + "openVip";
    /**
     * 帮助中心
     */
    public static final String HELP = SCHEME + "appHelp";
    /**
     * 设置页面
     */
    public static final String SETTINGS = SCHEME + "appSettings";

    /**
     * 入口页面---------------------------------------------------
     */

    /**
     * 引导页
     */
    public static final String GUIDE = SCHEME + "appGuide";
    /**
     * 登陆
     */
    public static final String LOGIN = SCHEME + "appLogin";
    /**
     * 手机号注册
     */
    public static final String BIND = SCHEME + "bindPhone";
    /**
     * 新人注册
     */
    public static final String NEW_PEOPLE = SCHEME + "newPeople";
    /**
     * 邀请好友
     */
    public static final String INVITE_PEOPLE = SCHEME + "invitePeople";
    /**
     * 广告页
     */
    public static final String ADVERTISE = SCHEME + "appAdvertise";
    /**
     * 签到页
     */
    public static final String SIGN = SCHEME + "appSign";
    /**
     * 退出账号
     */
    public static final String SIGN_OUT = SCHEME + "appSignout";
    /**
     * 内置搜索页面
     */
    public static final String SEARCH = SCHEME + "appSearch";
    /**
     * 内置搜索结果页面
     */
    public static final String GOODS_LIST = SCHEME + "goodsList";
    /**
     * 内置WEB页面
     */
    public static final String WEB = SCHEME + "appWeb";

    /**
     * 红包页面
     */
    public static final String NYUAN = SCHEME + "appNyuan";

    /**
     * 商品品页面
     */
    public static final String GOODS_DETAIL = SCHEME + "goodsDetail";

    /**
     * 订单页面
     */
    public static final String ORDER = SCHEME + "orderList";

    /**
     * 物流详情页面
     */
    public static final String LOGISTIC = SCHEME + "logistic";

    /**
     * 订单确认页面
     */
    public static final String ORDER_CONFIRM = SCHEME + "orderConfirm";

    /**
     * 订单支付结果页面
     */
    public static final String ORDER_SUCCESS = SCHEME + "orderSuccess";

    /**
     * 订单详情页面
     */
    public static final String ORDER_DETAIL = SCHEME + "orderDetail";

    /**
     * 免费试用首页
     */
    public static final String FREE_TAST_MANAGER = SCHEME + "freeTastManager";

    /**
     * 免费试用详情
     */
    public static final String FREE_TAST_DETAIL = SCHEME + "freeTastDetail";

    /**
     * 免费试用，领取成功页面
     */
    public static final String FREE_TAST_SUCCESS = SCHEME + "freeTastSuccess";

    /**
     * 抽样试吃领奖流程页面
     */
    public static final String FREE_TAST_PRIZE = SCHEME + "freeTastPrize";

    /**
     * 用户的试用列表
     */
    public static final String FREE_TAST_ACCOUNT = SCHEME + "freeTastAccount";

    /**
     * 用户的试用列表--去评价
     */
    public static final String FREE_TAST_COMMENT = SCHEME + "freeTastComment";


    //售后界面


    /**
     * 售后列表
     */
    public static final String REFUND_LIST = SCHEME + "refundList";;
    /**
     * 售后申请
     */
    public static final String REFUND_APPLY = SCHEME + "refundApply";;
    /**
     * 售后详情
     */
    public static final String REFUND_DETAIL = SCHEME + "refundDetail";;
    /**
     * 填写退货物流信息
     */
    public static final String REFUND_EXPRESS = SCHEME + "refundExpress";;



    /**
     * 服务------------------------------------------------------------------------------
     */
    public static final String SERVICE_DEGRADE = SCHEME + "service/degrade";
    /**
     * Service paths add a further segment: SCHEME + "service/json" gives "/becheery/service/json",
     * which stays in group becheery because the group is only the first segment.
     */
    public static final String SERVICE_JSON = SCHEME + "service/json";
    /**
     * This has the same form as the other two service paths and ends in pathReplace; the value is
     * case-sensitive.
     */
    public static final String SERVICE_PATH_REPLACE = SCHEME + "service/pathReplace";

    /**
     * This is not built from SCHEME, so "/arouter/" is a separate root rather than a path under
     * "/becheery/"; it ends in a slash and has no page name of its own.
     */
    public static final String SYSTEM = "/arouter/";
}
