/*
 * Holds the payment data for a VIP order: an Alipay order string and, in WechatBean, the fields a
 * WeChat Pay request is built from. Only getters exist, so the values are passed on as they are.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Payment data of a VIP order: the Alipay order string or the WeChat Pay request fields.
 */
public class VipPurchaseDTO extends BaseEntry {
    private String aliPay;
    private WechatBean wechat;

    public String getAliPay() {
        return aliPay;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    public static class WechatBean {
        private String appid;
        private String partnerid;
        private String noncestr;
        private String prepayid;
        private String sign;
        /**
         * Unlike the other WeChat fields it is a long, so callers that need it as text must
         * convert it.
         */
        private long timestamp;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getSign() {
            return sign;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }
}
