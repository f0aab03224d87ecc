/*
 * Pairs each of provinceId/provincename, cityId/cityname and countryId/countryname, an id with a
 * display name, next to the receiver, phone, detail line and status. The id has a getter but no
 * setter.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

/**
 * Shipping address. status 1 marks the default address.
 */
public class AddressDTO extends BaseEntry {
    /**
     * Without a setter, an address built through the setters keeps id 0.
     */
    private int id;
    private String receiverUsername;
    private String telnumber;
    private int provinceId;
    private String provincename;
    private int cityId;
    private String cityname;
    private int countryId;
    private String countryname;
    private String detailInfo;
    private int status;

    public int getId() {
        return id;
    }

    public String getReceiverUsername() {
        return receiverUsername;
    }

    public void setReceiverUsername(String receiverUsername) {
        this.receiverUsername = receiverUsername;
    }

    public String getTelnumber() {
        return telnumber;
    }

    public void setTelnumber(String telnumber) {
        this.telnumber = telnumber;
    }

    public int getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(int provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public String getCityname() {
        return cityname;
    }

    public void setCityname(String cityname) {
        this.cityname = cityname;
    }

    public int getCountryId() {
        return countryId;
    }

    public void setCountryId(int countryId) {
        this.countryId = countryId;
    }

    public String getCountryname() {
        return countryname;
    }

    public void setCountryname(String countryname) {
        this.countryname = countryname;
    }

    public String getDetailInfo() {
        return detailInfo;
    }

    public void setDetailInfo(String detailInfo) {
        this.detailInfo = detailInfo;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Only status exactly 1 counts as default; 0 and any other value read as not default.
     */
    public boolean isDefaultAddress() {
        return status == 1;
    }
}
