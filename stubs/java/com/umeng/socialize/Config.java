// Stand-in for Umeng U-Share (com.umeng.socialize.Config): share settings; setMiniTest marks mini-program shares as
// going to the test version.
package com.umeng.socialize;

public class Config {
    public static boolean miniTest;

    public static void setMiniTest() {
        miniTest = true;
    }
}
