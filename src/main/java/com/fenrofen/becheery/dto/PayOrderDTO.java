/*
 * Read-only payment data for one order: pay type, order id, user balance, an aliPay string and a
 * WechatBean. The class does not check that the payload matching payType is present, so either
 * payload can be null.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class PayOrderDTO extends BaseEntry {

    private int payType;
    private int orderId;
    private WechatBean wechat;
    private double userMoney;
    private String aliPay;

    public String getAliPay() {
        return aliPay;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getPayType() {
        return payType;
    }

    public double getUserMoney() {
        return userMoney;
    }

    public WechatBean getWechat() {
        return wechat;
    }

    /**
     * Keeps the signing parameters as plain fields: app id, partner id, prepay id, nonce string, a
     * long timestamp and a signature. Only getters are provided.
     */
    public static class WechatBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private long timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public String getPartnerid() {
            return partnerid;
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
