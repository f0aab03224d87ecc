/*
 * Collects string constants used as key names, grouped by the existing comments into general
 * parameters and personal info; the class holds no logic.
 */
package com.fenrofen.becheery.router;

/**
 * Code that writes a value and code that reads it must use the same constant, because lookups by
 * these names are exact and case-sensitive.
 */
public class BundleKeys {

    /**
     * 通用参数------------------------------------------------------------------------------
     */
    public static final String ID = "id";                               //对象ID
    public static final String URL = "url";                             //原生跳转URL
    public static final String TITLE = "title";                         //标题
    public static final String ENTRY = "entry";                         //入口
    public static final String FROM = "from";                           //来源
    public static final String MODE = "mode";                           //模式
    public static final String ORDER_TYPE = "orderType";                //订单类型
    public static final String TIME = "time";                           //时间
    public static final String POSITION = "position";                   //位置下标
    public static final String PAGE_ID = "pageId";                      //页面ID
    public static final String GOODS_ID = "goodsId";                    //商品ID
    public static final String GOODS_NUM = "goodsNum";                  //商品数量
    public static final String ACT_ID = "actId";                        //活动ID
    public static final String REFUND_ID = "refundId";                  //售后ID
    /**
     * Only the key name is fixed here; the type of the stored amount is set by whoever writes it.
     */
    public static final String MONEY = "money";                         //金额
    public static final String SKU_ID = "skuId";                        //商品SKU
    public static final String COUPON_ID = "couponId";                  //优惠券ID
    public static final String UNION_ID = "unionId";                    //集采订单ID
    public static final String BAG_ID = "bagId";                        //礼包ID
    public static final String TRY_ID = "tryId";                        //试用ID
    /**
     * Every value is distinct; a new key must not reuse an existing string, or two values stored
     * under it in the same map would overwrite each other.
     */
    public static final String XIAOYUGAN_COUNT = "xiaoyuganCount";      //小鱼干

    /**
     * 个人信息------------------------------------------------------------------------------
     */
    public static final String AVATAR = "avatar";                       //头像
    public static final String NICK = "nick";                           //昵称
}
