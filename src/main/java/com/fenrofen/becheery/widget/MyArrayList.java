/*
 * An ArrayList whose toString joins the elements with commas, with no brackets or spaces; an empty
 * list gives "" and a null element gives "null".
 */
package com.fenrofen.becheery.widget;

import java.util.ArrayList;

/**
 * 描述：转成字符串时为逗号分隔的元素（如 1,2,3），供加密签名的参数使用
 */
public class MyArrayList<E> extends ArrayList<E> {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (E e : this) {
            // A comma goes before every element except the first.
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e);
        }
        return sb.toString();
    }
}
