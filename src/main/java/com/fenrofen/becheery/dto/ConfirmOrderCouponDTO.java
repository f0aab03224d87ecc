package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

/**
 * The user's coupons for an order, split into usable and unusable ones.
 */
public class ConfirmOrderCouponDTO extends BaseEntry {
    private List<CouponDTO> usableCouponList;
    private List<CouponDTO> invalidCouponList;

    public List<CouponDTO> getUsableCouponList() {
        return usableCouponList;
    }

    public List<CouponDTO> getInvalidCouponList() {
        return invalidCouponList;
    }
}
