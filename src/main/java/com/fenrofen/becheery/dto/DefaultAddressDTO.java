/*
 * Carries one address entry: the address text, its id, consignee, mobile and an int status, all
 * read-only with no derived values. The status is a raw code the class never interprets.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class DefaultAddressDTO extends BaseEntry {
    private String address;
    private int addressId;
    private String consignee;
    private String mobile;
    private int status;

    public String getAddress() {
        return address;
    }

    public int getAddressId() {
        return addressId;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    public int getStatus() {
        return status;
    }
}
