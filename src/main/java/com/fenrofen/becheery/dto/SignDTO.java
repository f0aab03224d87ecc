/*
 * Holds a user's check-in state: whether today is signed, day counts, point figures for today and
 * tomorrow, a per-day sign status list, an exchange section of redeemable entries, and goods and
 * banner lists. The only derived value is getSigned, which reduces signStatusList to the day
 * numbers marked as signed. UserMarketExchangeDto wraps two counters and a list of
 * MarketExchangeDto entries, each holding per-day and per-user exchange counts, a point value and
 * display text.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;
import com.fenrofen.becheery.dto.bannerdto.BannerDTO;

import java.util.ArrayList;
import java.util.List;

public class SignDTO extends BaseEntry {

    /**
     * deductMoney : 0
     * extraDay : 0
     * invitationPoint : 0
     * isSign : 0
     * isSubscribe : 0
     * needSingDay : 0
     * point : 0
     * reward : 0
     * signStatusList : [{"day":1,"isSign":0}]
     * todayPoint : 0
     * tomorrowPoint : 0
     * totalSignDay : 0
     * userMarketExchangeDto : {"userPerDayNum":0,"exchangeNum":0,"list":[{"type":0,"name":"","img":"", "point":0,"id":0,"couponId":0,"num":0,"perDayNum":0,"dayNum":0,"dayExchangeNum":0, "useTerm":0,"exchangeNum":0,"userDayExchangeNum":0,"couponUseExplain":""}]}
     * userStatus : 0
     */

    private double deductMoney;
    private int extraDay;
    private int invitationPoint;
    private int isSign;
    private int isSubscribe;
    private int needSingDay;
    private int point;
    private int reward;
    private int todayPoint;
    private int tomorrowPoint;
    private int totalSignDay;
    private UserMarketExchangeDto userMarketExchangeDto;
    private int userStatus;
    /**
     * The goods and banner lists are returned as stored; no method here filters or copies them.
     */
    private List<GoodsDTO> baseGoodsDtoList;
    private List<BannerDTO> marketHomeBannerList;
    /**
     * Source for getSigned. It may be null, which getSigned treats as no days signed.
     */
    private List<SignStatusListDto> signStatusList;

    /**
     * Groups the exchange counters with the list of exchangeable entries. getList returns the
     * stored list reference itself.
     */
    public static class UserMarketExchangeDto {
        /**
         * userPerDayNum : 0
         * exchangeNum : 0
         * list : [{"type":0,"name":"","img":"","point":0,"id":0,"couponId":0,"num":0,"perDayNum":0, "dayNum":0,"dayExchangeNum":0,"useTerm":0,"exchangeNum":0,"userDayExchangeNum":0, "couponUseExplain":""}]
         */

        private int exchangeNum;
        private int userPerDayNum;
        private List<MarketExchangeDto> list;

        /**
         * One exchangeable entry. All of its counters are plain ints read as stored, and no method
         * here compares or bounds them.
         */
        public static class MarketExchangeDto {
            /**
             * type : 0
             * name :
             * img :
             * point : 0
             * id : 0
             * couponId : 0
             * num : 0
             * perDayNum : 0
             * dayNum : 0
             * dayExchangeNum : 0
             * useTerm : 0
             * exchangeNum : 0
             * userDayExchangeNum : 0
             * couponUseExplain :
             */

            private int couponId;
            private int dayExchangeNum;
            private int dayNum;
            private int exchangeNum;
            private int id;
            private int num;
            private int perDayNum;
            private int point;
            private int type;
            private int useTerm;
            private int userDayExchangeNum;
            private String couponUseExplain;
            private String img;
            private String name;

            public int getCouponId() {
                return couponId;
            }

            public String getCouponUseExplain() {
                return couponUseExplain;
            }

            public int getDayExchangeNum() {
                return dayExchangeNum;
            }

            public int getDayNum() {
                return dayNum;
            }

            public int getExchangeNum() {
                return exchangeNum;
            }

            public int getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getName() {
                return name;
            }

            public int getNum() {
                return num;
            }

            public int getPerDayNum() {
                return perDayNum;
            }

            public int getPoint() {
                return point;
            }

            public int getType() {
                return type;
            }

            public int getUseTerm() {
                return useTerm;
            }

            public int getUserDayExchangeNum() {
                return userDayExchangeNum;
            }
        }

        public int getExchangeNum() {
            return exchangeNum;
        }

        public List<MarketExchangeDto> getList() {
            return list;
        }

        public int getUserPerDayNum() {
            return userPerDayNum;
        }
    }

    /**
     * One day's cell. day is the number getSigned reports, and isSign counts as signed only when
     * it is above zero.
     */
    public static class SignStatusListDto {

        private int day;
        private int isSign;

        public int getDay() {
            return day;
        }

        public int getIsSign() {
            return isSign;
        }
    }

    public List<GoodsDTO> getBaseGoodsDtoList() {
        return baseGoodsDtoList;
    }

    public double getDeductMoney() {
        return deductMoney;
    }

    public int getExtraDay() {
        return extraDay;
    }

    public int getInvitationPoint() {
        return invitationPoint;
    }

    /**
     * Raw flag for today. getSigned reads the per-day isSign values instead, and nothing here
     * keeps the two consistent.
     */
    public int getIsSign() {
        return isSign;
    }

    public List<BannerDTO> getMarketHomeBannerList() {
        return marketHomeBannerList;
    }

    public int getNeedSingDay() {
        return needSingDay;
    }

    public int getPoint() {
        return point;
    }

    public int getReward() {
        return reward;
    }

    public List<SignStatusListDto> getSignStatusList() {
        return signStatusList;
    }

    /**
     * Collects, in list order, the day of every entry whose isSign is greater than zero. It
     * returns a fresh empty list when signStatusList is null or empty, so callers never receive
     * null. For entries (day 1, isSign 1), (day 2, isSign 0), (day 3, isSign 2) the result is [1,
     * 3]. Negative isSign values are skipped like zero, and duplicate day numbers are kept as they
     * appear.
     */
    public List<Integer> getSigned(){
        List<Integer> data = new ArrayList<>();
        // The null test must come first: the && below short-circuits, so isEmpty is never called
        // on a null list.
        boolean hasData = signStatusList != null;
        if (hasData && !signStatusList.isEmpty()) {
            for (SignStatusListDto signStatusListDto : signStatusList){
                if (signStatusListDto.getIsSign() > 0)
                    data.add(signStatusListDto.getDay());
            }
        }
        return data;
    }

    public int getTodayPoint() {
        return todayPoint;
    }

    public int getTomorrowPoint() {
        return tomorrowPoint;
    }

    public int getTotalSignDay() {
        return totalSignDay;
    }

    public UserMarketExchangeDto getUserMarketExchangeDto() {
        return userMarketExchangeDto;
    }

    public int getUserStatus() {
        return userStatus;
    }
}
