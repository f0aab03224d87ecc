/*
 * Holds the full detail of one order and turns it into label/value rows for display. getAmountList
 * builds the money breakdown from the amount fields, and shows each deduction only when it is
 * positive. getStatusList builds the order-info rows and hides the payment time for the statuses
 * matching OrderType.NON_PAY, SYSTEM_CANCEL and USER_CANCEL. Nested beans carry the address, each
 * ordered item with its own refund fields, and the payment-name list. All fields are read-only,
 * and the end time is parsed from text on each read.
 */
package com.fenrofen.becheery.dto;

import android.text.TextUtils;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.DateUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.fenrofen.becheery.enums.OrderType;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailDTO extends BaseEntry {

    private int orderId;
    private String orderSn;
    private int orderType;
    private int orderStatus;
    private String orderStatusDesc;
    /**
     * Refund flags are kept as ints. isRefundAllow is exposed as a boolean that is true for any
     * value above zero, while isRefund is returned as the raw int.
     */
    private int isRefund;
    private int isRefundAllow;
    private int refundId;
    private String refundStatusDesc;
    private int memberPoint;
    private double totalDiscount;
    private int totalGoodsCount;
    private double goodsAmount;
    private double orderAmount;
    private DefaultAddressDtoBean defaultAddressDto;
    private String payTime;
    private String payName;
    private String createTime;
    private double shippingFee;
    private double deductMoney;
    private double discountMoney;
    private double tryDiscountMoney;
    private String endTime;

    private List<OrdergoodsListBean> ordergoodsList;

    private List<PayNameListBean> payNameList;
    private String title;
    private String titleContent;
    private int tryId;

    /**
     * 获取金额列表
     *
     * @return 金额列表
     */
    public ArrayList<KeyValueItemDTO> getAmountList() {
        // Rows come out in a fixed order: goods total, shipping, then tryDiscountMoney,
        // discountMoney, deductMoney and totalDiscount. Example: orderType 1, goodsAmount 100,
        // shippingFee 10, discountMoney 5 and the rest 0 gives three rows. They are the goods
        // total, shipping prefixed with +¥, and the coupon prefixed with -¥. Each number is passed
        // through NumberFormatUtils.formatNumber.
        ArrayList<KeyValueItemDTO> list = new ArrayList<>();
        // Order type 2 drops the goods-total row; every other type, including 0, shows it.
        if (orderType != 2){
            list.add(new KeyValueItemDTO("商品总价", "¥" + NumberFormatUtils.formatNumber(getGoodsAmount())));
        }
        // Shipping is always listed, even when it is zero, and always carries a plus-sign prefix.
        list.add(new KeyValueItemDTO("运费", "+¥" + NumberFormatUtils.formatNumber(getShippingFee())));
        // Each deduction row appears only for a strictly positive amount, so zero or negative
        // values are left out. The minus sign comes from the -¥ prefix, not from the value.
        if (getTryDiscountMoney() > 0)
            list.add(new KeyValueItemDTO("优惠金额", "-¥" + NumberFormatUtils.formatNumber(getTryDiscountMoney())));
        if (getDiscountMoney() > 0)
            list.add(new KeyValueItemDTO("优惠券", "-¥" + NumberFormatUtils.formatNumber(getDiscountMoney())));

        if (getDeductMoney() > 0)
            list.add(new KeyValueItemDTO("小鱼干抵扣", "-¥" + NumberFormatUtils.formatNumber(getDeductMoney())));

        if (getTotalDiscount() > 0)
            list.add(new KeyValueItemDTO("促销优惠", "-¥" + NumberFormatUtils.formatNumber(getTotalDiscount())));
        return list;
    }

    public String getCreateTime() {
        return createTime;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public DefaultAddressDtoBean getDefaultAddressDto() {
        return defaultAddressDto;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    /**
     * Parsed from endTime on each call with the pattern yyyy-MM-dd HH:mm:ss, the same way as in
     * OrderDTO.
     */
    public long getEndTime() {
        return DateUtils.parseDate(this.endTime, "yyyy-MM-dd HH:mm:ss");
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public int getIsRefund() {
        return isRefund;
    }

    /**
     * Any positive stored value counts as allowed; zero and negative values mean not allowed.
     */
    public boolean isRefundAllow() {
        return isRefundAllow > 0;
    }

    public int getMemberPoint() {
        return memberPoint;
    }

    public double getOrderAmount() {
        return orderAmount;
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

    public int getOrderType() {
        return orderType;
    }

    public List<OrdergoodsListBean> getOrdergoodsList() {
        return ordergoodsList;
    }

    public String getPayName() {
        return payName;
    }

    public List<PayNameListBean> getPayNameList() {
        return payNameList;
    }

    public String getPayTime() {
        return payTime;
    }

    public int getRefundId() {
        return refundId;
    }

    public String getRefundStatusDesc() {
        return refundStatusDesc;
    }

    public double getShippingFee() {
        return shippingFee;
    }

    /**
     * 获取状态列表
     *
     * @return 状态列表
     */
    public ArrayList<KeyValueItemDTO> getStatusList() {
        // Order number and status description always come first. They are followed by the optional
        // payment name and then the create time.
        ArrayList<KeyValueItemDTO> list = new ArrayList<>();
        list.add(new KeyValueItemDTO("订单编号", getOrderSn()));
        list.add(new KeyValueItemDTO("订单状态", getOrderStatusDesc()));
        // TextUtils.isEmpty treats both null and an empty string as absent, so the payment-method
        // row is skipped in either case.
        if (!TextUtils.isEmpty(getPayName())) {
            list.add(new KeyValueItemDTO("付款方式", getPayName()));
        }
        list.add(new KeyValueItemDTO("创建时间", getCreateTime()));
        // The pay-time row is added for every status except the three OrderType values checked
        // here. For those three statuses, getPayTime is never read.
        if (getOrderStatus() != OrderType.NON_PAY.value() &&
                getOrderStatus() != OrderType.SYSTEM_CANCEL.value() &&
                getOrderStatus() != OrderType.USER_CANCEL.value())
            list.add(new KeyValueItemDTO("支付时间", getPayTime()));

        // The points row appears only for a positive count. Its value wraps the number in fixed
        // text, so 20 becomes the prefix, then 20, then the suffix.
        if (getMemberPoint() > 0)
            list.add(new KeyValueItemDTO("小鱼干", "返" + getMemberPoint() + "小鱼干"));

        return list;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleContent() {
        return titleContent;
    }

    public double getTotalDiscount() {
        return totalDiscount;
    }

    public int getTotalGoodsCount() {
        return totalGoodsCount;
    }

    public double getTryDiscountMoney() {
        return tryDiscountMoney;
    }

    public int getTryId() {
        return tryId;
    }

    public static class DefaultAddressDtoBean {

        private int addressId;
        private String consignee;
        private String mobile;
        private String address;

        public String getAddress() {
            return address;
        }

        public int getAddressId() {
            return addressId;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getMobile() {
            return mobile;
        }
    }

    /**
     * Each ordered item carries its own refund id, refund status text and raw refund flags,
     * separate from the order-level ones.
     */
    public static class OrdergoodsListBean {

        private int goodsId;
        private String goodsName;
        private String goodsImg;
        private int goodsType;
        private int isRefund;
        private int refundId;
        private String refundStatusDesc;
        private int isRefundAllow;
        private double shopPrice;
        private int skuId;
        private int number;
        private String propertyValue;

        public int getGoodsId() {
            return goodsId;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public int getGoodsType() {
            return goodsType;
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
     * Unlike the other nested beans, this one extends BaseEntry. Each entry pairs a payment name
     * with a numeric value.
     */
    public static class PayNameListBean extends BaseEntry {
        /**
         * payName : 余额支付
         * payValue : 125
         */

        private String payName;
        private double payValue;

        public String getPayName() {
            return payName;
        }

        public double getPayValue() {
            return payValue;
        }
    }
}
