/*
 * Groups content for one page: a status, a numeric amount, head and floor banners, a coupon list
 * and two goods lists. Getters return the stored values and lists as they are.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.fenrofen.becheery.dto.bannerdto.BannerDTO;

import java.util.List;

public class NewPeopleDTO extends BaseEntry {

    private int status;
    private double number;
    private List<BannerDTO> headBanner;
    private List<CouponDTO> newUserCouponDtoList;
    private List<GoodsDTO> newUserSpuBargainList;
    private List<GoodsDTO> newUserSpuRecommendList;
    private List<BannerDTO> floorBanner;

    public int getStatus() {
        return status;
    }

    public double getNumber() {
        return number;
    }

    public List<BannerDTO> getFloorBanner() {
        return floorBanner;
    }

    public List<BannerDTO> getHeadBanner() {
        return headBanner;
    }

    public List<CouponDTO> getNewUserCouponDtoList() {
        return newUserCouponDtoList;
    }

    public List<GoodsDTO> getNewUserSpuBargainList() {
        return newUserSpuBargainList;
    }

    public List<GoodsDTO> getNewUserSpuRecommendList() {
        return newUserSpuRecommendList;
    }

}
