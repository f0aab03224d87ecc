/*
 * Holds a user's profile: location ids and names, mobile, avatar and QR code data, birthday,
 * counters, balance and credit, and membership id and end time. Sex is stored as an int code and
 * exposed twice, as display text and as the raw value. Nickname is the only field that can be
 * changed through this class.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class UserInfoDTO extends BaseEntry {

    private int cityId;
    private int collect;
    private int coupon;
    private int isMarry;
    private int sex;
    private int provinceId;
    private double credit;
    private double balance;
    private int userId;
    private int vipId;
    private String provinceName;
    private String mobile;
    private String cityName;
    private String endTime;
    private String avatar;
    private String birthday;
    private String nickname;
    private String qrcode;

    public String getAvatar() {
        return avatar;
    }

    public double getBalance() {
        return balance;
    }

    public String getBirthday() {
        return birthday;
    }

    public int getCityId() {
        return cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public int getCollect() {
        return collect;
    }

    public int getCoupon() {
        return coupon;
    }

    public double getCredit() {
        return credit;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getIsMarry() {
        return isMarry;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getQrcode() {
        return qrcode;
    }

    /**
     * Maps the code to display text: 2 gives 男, 1 gives 女, and any other value, including 0 or a
     * negative number, gives 保密, so an unknown code never fails.
     */
    public String getSex() {
        return sex == 2 ? "男" : sex == 1 ? "女" : "保密";
    }

    /**
     * Returns the raw code, for callers that need the number rather than getSex's text.
     */
    public int getSexIndex() {
        return sex;
    }

    public int getUserId() {
        return userId;
    }

    public int getVipId() {
        return vipId;
    }

    public void setNickname(String name) {
        this.nickname = name;
    }
}
