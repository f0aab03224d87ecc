/*
 * Holds cart totals read-only next to three lists: cartDtoList and invalidList share the line
 * type, while goodsDtoList holds GoodsDTO entries. Only a line's checked flag can change after
 * loading, so the totals keep the values they arrived with.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

/**
 * Shopping cart: valid and invalid lines, totals of the checked lines and recommended goods.
 */
public class CartDTO extends BaseEntry {
    /**
     * Getters hand out the lists themselves, not copies, so changes to a line through setIsChecked
     * show through this list.
     */
    private List<CartDtoListBean> cartDtoList;
    private List<CartDtoListBean> invalidList;
    private List<GoodsDTO> goodsDtoList;
    private String shippingFeeTitle;
    /**
     * selectedCount and selectedCountStr are stored separately, and neither is derived from the
     * other here.
     */
    private int selectedCount;
    private int count;
    private String selectedCountStr;
    /**
     * Both amounts are doubles and are only returned as stored.
     */
    private double totalGoodsMoney;
    private double discount;

    public List<CartDtoListBean> getCartDtoList() {
        return cartDtoList;
    }

    public List<CartDtoListBean> getInvalidList() {
        return invalidList;
    }

    public List<GoodsDTO> getGoodsDtoList() {
        return goodsDtoList;
    }

    public String getShippingFeeTitle() {
        return shippingFeeTitle;
    }

    public int getSelectedCount() {
        return selectedCount;
    }

    public int getCount() {
        return count;
    }

    public String getSelectedCountStr() {
        return selectedCountStr;
    }

    public double getTotalGoodsMoney() {
        return totalGoodsMoney;
    }

    public double getDiscount() {
        return discount;
    }

    /**
     * One cart line. goodsType 1 is a flash sale, 3 an N-yuan bundle (nyuanPosition is the line's
     * place in its group of nyuanchildOfGroupCount lines), 4 a full-reduction offer. isChecked is
     * 0 or 1.
     */
    public static class CartDtoListBean {
        private int cartId;
        private int goodsId;
        private int skuId;
        private int actId;
        private int goodsType;
        private int number;
        /**
         * Kept as a raw int; isChecked() turns it into a boolean.
         */
        private int isChecked;
        private String goodsName;
        private String goodsImg;
        private String propertyValue;
        private double shopPrice;
        private int skuStockNumber;
        private String actTitle;
        private String fullReduceTitle;
        /**
         * endTime and endTimeStr come as separate values, and neither is computed from the other.
         */
        private long endTime;
        private String endTimeStr;
        private int isAchieved;
        private int nyuanPosition;
        private int nyuanchildOfGroupCount;

        public int getCartId() {
            return cartId;
        }

        public int getGoodsId() {
            return goodsId;
        }

        public int getSkuId() {
            return skuId;
        }

        public int getActId() {
            return actId;
        }

        public int getGoodsType() {
            return goodsType;
        }

        public int getNumber() {
            return number;
        }

        /**
         * Only 1 reads as checked; 0 and any other value read as unchecked.
         */
        public boolean isChecked() {
            return isChecked == 1;
        }

        /**
         * Takes the raw int, so callers pass 1 or 0 to match what isChecked() expects.
         */
        public void setIsChecked(int isChecked) {
            this.isChecked = isChecked;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsImg() {
            return goodsImg;
        }

        public String getPropertyValue() {
            return propertyValue;
        }

        public double getShopPrice() {
            return shopPrice;
        }

        public int getSkuStockNumber() {
            return skuStockNumber;
        }

        public String getActTitle() {
            return actTitle;
        }

        public String getFullReduceTitle() {
            return fullReduceTitle;
        }

        public long getEndTime() {
            return endTime;
        }

        public String getEndTimeStr() {
            return endTimeStr;
        }

        /**
         * Returned as the raw int, unlike isChecked, which is turned into a boolean.
         */
        public int getIsAchieved() {
            return isAchieved;
        }

        /**
         * Read together with getNyuanchildOfGroupCount, which gives the size of the group this
         * position belongs to.
         */
        public int getNyuanPosition() {
            return nyuanPosition;
        }

        public int getNyuanchildOfGroupCount() {
            return nyuanchildOfGroupCount;
        }
    }
}
