/*
 * Lists a product's attribute options and its SKU variants, with defaultSkuId naming one variant.
 * Each variant carries its attribute values, stock, prices and an nnum/nprice pair that
 * getNnumOfNprice turns into display text. goodsId is the only value with a setter, so it can be
 * filled in on a variant after the variant has been built.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.miverio.tools.utils.StringUtils;

import java.util.List;

public class SkuDTO extends BaseEntry {

    private int defaultSkuId;
    private List<AttributeDtoListBean> attributeDtoList;
    private List<CartSkuDtoListBean> cartSkuDtoList;

    public List<AttributeDtoListBean> getAttributeDtoList() {
        return attributeDtoList;
    }

    public List<CartSkuDtoListBean> getCartSkuDtoList() {
        return cartSkuDtoList;
    }

    public int getDefaultSkuId() {
        return defaultSkuId;
    }

    /**
     * One attribute with its possible values, held separately from each variant's own
     * attributeValues list.
     */
    public static class AttributeDtoListBean {

        private String attributeName;
        private List<String> attributeValues;

        public String getAttributeName() {
            return attributeName;
        }

        public List<String> getAttributeValues() {
            return attributeValues;
        }
    }

    public static class CartSkuDtoListBean {

        private int goodsId;
        private int goodsType;
        private int skuId;
        private int skuStockNumber;
        private int nnum;
        private int nprice;
        private double marketPrice;
        private double shopPrice;
        private String specImg;
        private List<String> attributeValues;

        public List<String> getAttributeValues() {
            return attributeValues;
        }

        /**
         * Passes attributeValues to StringUtils.joinIterable with a comma as the separator. What
         * happens for a null list depends on that helper.
         */
        public String getAttributeValuesStr() {
            return StringUtils.joinIterable(attributeValues, ",");
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public double getMarketPrice() {
            return marketPrice;
        }

        /**
         * Price comes first despite the method name: nprice 99 and nnum 3 give 99元3件. Both fields
         * are ints, so no decimal part can appear.
         */
        public String getNnumOfNprice() {
            return nprice + "元" + nnum + "件";
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getSkuId() {
            return skuId;
        }

        public int getSkuStockNumber() {
            return skuStockNumber;
        }

        public String getSpecImg() {
            return specImg;
        }

        public void setGoodsId(int goodsId) {
            this.goodsId = goodsId;
        }
    }
}
