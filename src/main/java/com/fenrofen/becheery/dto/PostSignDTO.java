/*
 * Mutable sign-in result: total signed days, points earned plus extra points, and the points and
 * extra points listed for the next day. Each field has a plain getter and setter with no
 * validation or derived values. Any int, including zero or a negative number, is stored and
 * returned unchanged.
 */
package com.fenrofen.becheery.dto;

import com.miverio.tools.entity.BaseEntry;

public class PostSignDTO extends BaseEntry {


    /**
     * totalSignDay : 0
     * point : 15
     * extraPoint : 5
     * tomorrowPoint : 20
     * tomorrowExtraPoint : 20
     */

    private int totalSignDay;
    private int point;
    private int extraPoint;
    private int tomorrowPoint;
    private int tomorrowExtraPoint;

    public int getExtraPoint() {
        return extraPoint;
    }

    public int getPoint() {
        return point;
    }

    public int getTomorrowExtraPoint() {
        return tomorrowExtraPoint;
    }

    public int getTomorrowPoint() {
        return tomorrowPoint;
    }

    public int getTotalSignDay() {
        return totalSignDay;
    }

    public void setExtraPoint(int extraPoint) {
        this.extraPoint = extraPoint;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setTomorrowExtraPoint(int tomorrowExtraPoint) {
        this.tomorrowExtraPoint = tomorrowExtraPoint;
    }

    public void setTomorrowPoint(int tomorrowPoint) {
        this.tomorrowPoint = tomorrowPoint;
    }

    public void setTotalSignDay(int totalSignDay) {
        this.totalSignDay = totalSignDay;
    }
}
