/*
 * Gathers invitation data: registration and order counters, a coupon for each, barrage texts, a
 * goods list and nested avatar lists for orders and registrations. Getters return stored values,
 * and AvatarDto exposes avatar and nickname under the names getHead and getName.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

import java.util.List;

public class InvitePeopleDTO extends BaseEntry {

    private InvitationUserDtoDto invitationUserDto;
    private List<GoodsDTO> spuList;

    public InvitationUserDtoDto getInvitationUserDto() {
        return invitationUserDto;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public int getRegisterNum() {
        return registerNum;
    }

    public List<String> getBarrageList() {
        return barrageList;
    }

    public List<GoodsDTO> getSpuList() {
        return spuList;
    }

    /**
     * These fields belong to the same instance as those declared above the getters; declaration
     * order has no effect.
     */
    private int registerNum;
    private int orderNum;
    private CouponDTO registerCoupon;
    private CouponDTO orderCoupon;
    private List<String> barrageList;

    public CouponDTO getOrderCoupon() {
        return orderCoupon;
    }

    public CouponDTO getRegisterCoupon() {
        return registerCoupon;
    }

    public static class InvitationUserDtoDto extends BaseEntry{
        private List<AvatarDto> orderList;
        private List<AvatarDto> registerList;

        public List<AvatarDto> getOrderList() {
            return orderList;
        }

        public List<AvatarDto> getRegisterList() {
            return registerList;
        }

        /**
         * Pairs an avatar string with a nickname and returns both unchanged.
         */
        public static class AvatarDto {

            private String avatar;
            private String nickname;

            public String getHead() {
                return avatar;
            }

            public String getName() {
                return nickname;
            }
        }
    }

}
