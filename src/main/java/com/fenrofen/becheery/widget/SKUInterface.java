/*
 * Two callbacks with the same signature, each given parallel arrays of value ids and names.
 */
package com.fenrofen.becheery.widget;

/**
 * 描述：规格选择回调，参数为当前各规格的值id和值名称（未选的位置为空）
 */
public interface SKUInterface {
    void selectedAttribute(String[] selectedValue, String[] selectedCnValue);

    void uncheckAttribute(String[] selectedValue, String[] selectedCnValue);
}
