/*
 * Holds one order summary: identifiers, status code and description, type, times, item count,
 * amount, postage and a list of OrderGoodsDtoListBean line items. Only the status code and its
 * description can be changed through this class; every other field is read-only. The end time is
 * stored as text and converted to a long on each read, while the create time is returned exactly
 * as stored.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;

import java.util.List;

public class OrderDTO extends BaseEntry {

    private int orderId;
    private String orderSn;
    private int orderStatus;
    private String orderStatusDesc;
    private int type;
    private String createTime;
    private String endTime;
    private int count;
    private double amount;
    private double totalPostage;
    private List<OrderGoodsDtoListBean> orderGoodsDtoList;

    public double getAmount() {
        return amount;
    }

    public int getCount() {
        return count;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Parses endTime on every call with DateUtils.parseDate and the pattern yyyy-MM-dd HH:mm:ss,
     * so the stored text must follow that layout. Nothing is cached between calls.
     */
    public long getEndTime() {
        return DateUtils.parseDate(this.endTime, "yyyy-MM-dd HH:mm:ss");
    }

    public List<OrderGoodsDtoListBean> getOrderGoodsDtoList() {
        return orderGoodsDtoList;
    }

    public int getOrderId() {
        return orderId;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusDesc() {
        return orderStatusDesc;
    }

    public double getTotalPostage() {
        return totalPostage;
    }

    public int getType() {
        return type;
    }

    /**
     * The status code and its description are set separately, so a caller that changes one should
     * change the other to keep them consistent.
     */
    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderStatusDesc(String orderStatusDesc) {
        this.orderStatusDesc = orderStatusDesc;
    }

    /**
     * Read-only line item of the order: SKU id, name, image, quantity, unit price, goods type and
     * property text.
     */
    public static class OrderGoodsDtoListBean {

        private int skuId;
        private String goodsName;
        private String goodsImg;
        private int number;
        private double shopPrice;
        private int goodsType;
        private String propertyValue;

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getNumber() {
            return number;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getSkuId() {
            return skuId;
        }
    }
}
