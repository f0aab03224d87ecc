// Stand-in for AndroidAutoSize (me.jessyan.autosize.AutoSizeCompat): screens keep the system density, so there is nothing
// to convert.
package me.jessyan.autosize;

import android.content.res.Resources;

public class AutoSizeCompat {
    public static void autoConvertDensityOfGlobal(Resources resources) {
    }
}
