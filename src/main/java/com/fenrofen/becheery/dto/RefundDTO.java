/*
 * Carries one refund record: the request's type, reason and status codes with their description
 * texts, the return address and contact, the express waybill number, the money amount, and two
 * nested lists, one of goods lines and one of status-flow log entries. Besides plain getters,
 * getRefundInfoList turns three of these values into a fixed four-row key-value list for display.
 * The nested types expose only getters, and their values are read exactly as stored.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.NumberFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RefundDTO extends BaseEntry {
    private int applyType;
    /**
     * Shown as the value of the first row built by getRefundInfoList.
     */
    private String applyTypeDesc;
    private String expressSn;
    private List<OrderRefundFlowLogDtoListDto> orderRefundFlowLogDtoList;
    private List<OrdergoodsListDto> ordergoodsList;
    private int reasonType;
    /**
     * Shown as the value of the second row built by getRefundInfoList.
     */
    private String reasonTypeDesc;
    private String refundAddress;
    private int refundId;
    private String refundName;
    private String refundPhone;
    private int refundStatus;
    private String refundStatusDesc;
    /**
     * Formatted by NumberFormatUtils.formatNumber and prefixed with ¥ to form the third row of
     * getRefundInfoList.
     */
    private double refundMoney;
    private String selectedExpressCompany;

    public int getApplyType() {
        return applyType;
    }

    public String getApplyTypeDesc() {
        return applyTypeDesc;
    }

    public String getExpressSn() {
        return expressSn;
    }

    public List<OrderRefundFlowLogDtoListDto> getOrderRefundFlowLogDtoList() {
        return orderRefundFlowLogDtoList;
    }

    public List<OrdergoodsListDto> getOrdergoodsList() {
        return ordergoodsList;
    }

    public int getReasonType() {
        return reasonType;
    }

    public String getReasonTypeDesc() {
        return reasonTypeDesc;
    }

    public String getRefundAddress() {
        return refundAddress;
    }

    public int getRefundId() {
        return refundId;
    }

    /**
     * Builds a new list on each call, so changing the returned list does not touch this object.
     * Rows come in a fixed order: requested service (applyTypeDesc), refund reason
     * (reasonTypeDesc), refund amount, and refund account, whose value is constant text saying the
     * money goes back to the original payment account. A null description is passed to
     * KeyValueItemDTO unchanged. For a refundMoney of 12.5, the amount row's value is ¥ followed
     * by whatever formatNumber returns for 12.5.
     */
    public ArrayList<KeyValueItemDTO> getRefundInfoList() {
        ArrayList<KeyValueItemDTO> refundInfoList = new ArrayList<>();
        refundInfoList.add(new KeyValueItemDTO("申请服务", getApplyTypeDesc()));
        refundInfoList.add(new KeyValueItemDTO("退款原因", getReasonTypeDesc()));
        refundInfoList.add(new KeyValueItemDTO("退款金额", "¥" + NumberFormatUtils.formatNumber(getRefundMoney())));
        refundInfoList.add(new KeyValueItemDTO("退款账户", "原路返回付款账户"));
        return refundInfoList;
    }

    public double getRefundMoney() {
        return refundMoney;
    }

    public String getRefundName() {
        return refundName;
    }

    public String getRefundPhone() {
        return refundPhone;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public String getRefundStatusDesc() {
        return refundStatusDesc;
    }

    public String getSelectedExpressCompany() {
        return selectedExpressCompany;
    }

    /**
     * One goods line of the refund. Its own refundId and refundStatusDesc sit beside the parent's,
     * and nothing here checks that they match.
     */
    public static class OrdergoodsListDto {
        private int goodsId;
        private String goodsImg;
        private String goodsName;
        private int isRefund;
        private int isRefundAllow;
        private int number;
        private String propertyValue;
        private int refundId;
        private String refundStatusDesc;
        private double shopPrice;
        private int skuId;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getIsRefund() {
            return isRefund;
        }

        public int getIsRefundAllow() {
            return isRefundAllow;
        }

        public int getNumber() {
            return number;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public int getRefundId() {
            return refundId;
        }

        public String getRefundStatusDesc() {
            return refundStatusDesc;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getSkuId() {
            return skuId;
        }
    }

    /**
     * One entry of the refund's status history. createTime is kept as a String and is not parsed
     * here.
     */
    public static class OrderRefundFlowLogDtoListDto {
        private String createTime;
        private String refundFlowDesc;
        private String refundStatusDesc;

        public String getCreateTime() {
            return createTime;
        }

        public String getRefundFlowDesc() {
            return refundFlowDesc;
        }

        public String getRefundStatusDesc() {
            return refundStatusDesc;
        }
    }
}
