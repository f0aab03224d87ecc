/*
 * Holds the data for entering a shipment's express details: the list of company names, the chosen
 * company, the expressSn string and the order's goods rows. The chosen company and expressSn are
 * the only fields with setters, so a form writes them back here. getSelectedExpressCompanyIndex
 * maps the chosen name to its position in the company list.
 */
package com.fenrofen.becheery.dto;

import android.text.TextUtils;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class ExpressDTO extends BaseEntry {

    private List<String> expressCompanys;

    private String selectedExpressCompany;

    private String expressSn;


    private List<OrdergoodsListDto> ordergoodsList;

    public List<String> getExpressCompanys() {
        return expressCompanys;
    }

    public String getExpressSn() {
        return expressSn;
    }

    public List<OrdergoodsListDto> getOrdergoodsList() {
        return ordergoodsList;
    }

    public String getSelectedExpressCompany() {
        return selectedExpressCompany;
    }

    /**
     * Returns 0 when there is no list, the list is empty, or no name is selected, so a picker
     * falls back to the first entry. Otherwise indexOf returns the first equal match: companies
     * [A, B, B] with B selected give 1. A name absent from the list gives -1, which callers must
     * handle.
     */
    public int getSelectedExpressCompanyIndex() {
        if (expressCompanys == null || expressCompanys.isEmpty() || TextUtils.isEmpty(selectedExpressCompany)) {
            return 0;
        }
        return expressCompanys.indexOf(selectedExpressCompany);
    }

    public void setExpressSn(String expressSn) {
        this.expressSn = expressSn;
    }

    public void setSelectedExpressCompany(String selectedExpressCompany) {
        this.selectedExpressCompany = selectedExpressCompany;
    }

    /**
     * A read-only goods row; isRefund and isRefundAllow are raw ints that the class does not
     * interpret.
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
        private int shopPrice;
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

        public int getShopPrice() {
            return shopPrice;
        }

        public int getSkuId() {
            return skuId;
        }
    }
}
