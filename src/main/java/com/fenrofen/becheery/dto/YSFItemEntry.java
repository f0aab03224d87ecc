/*
 * Plain holder with public fields and no methods; callers read and write the fields directly.
 */
package com.fenrofen.becheery.dto;

public class YSFItemEntry {
    public String label;
    public int index;
    public String href;
    public String key;
    public String value;
    public boolean hidden;
}
