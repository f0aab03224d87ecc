package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

/**
 * The user's cart lines in one N-yuan activity, with their count and amount.
 */
public class BottomNyuanDTO extends BaseEntry {
    private int count;
    private double goodsAmount;
    private String actTitle;
    private List<CartDTO.CartDtoListBean> cartDtoList;

    public int getCount() {
        return count;
    }

    public double getGoodsAmount() {
        return goodsAmount;
    }

    public String getActTitle() {
        return actTitle;
    }

    public List<CartDTO.CartDtoListBean> getCartDtoList() {
        return cartDtoList;
    }
}
