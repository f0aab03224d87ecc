/*
 * Activity base that, after BaseActivity's creation steps, applies ImmersionBar styling: white
 * status and navigation bars, dark status text and icons, and content fitted to system windows.
 */
package com.fenrofen.becheery.ui.base;

import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.fenrofen.becheery.R;

public abstract class BaseIBarActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.initImmersionBar();
    }
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2F).navigationBarColor(R.color.white).navigationBarDarkIcon(true).fitsSystemWindows(true).init();
    }
}
