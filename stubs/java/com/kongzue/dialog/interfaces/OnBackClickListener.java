// Stand-in for Kongzue DialogV3 (com.kongzue.dialog.interfaces): asked first when back is pressed on a dialog.
package com.kongzue.dialog.interfaces;

public interface OnBackClickListener {
    /** @return true if the back press was handled */
    boolean onBackClick();
}
