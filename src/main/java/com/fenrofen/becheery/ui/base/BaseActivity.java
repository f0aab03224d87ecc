/*
 * Common base for the app's activities. It injects ARouter-routed fields on creation and again on
 * each new intent. It applies AutoSize's density adaptation whenever resources are requested, and
 * reports pause and resume to Umeng's MobclickAgent for session statistics.
 */
package com.fenrofen.becheery.ui.base;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;

import me.jessyan.autosize.AutoSizeCompat;

public abstract class BaseActivity extends AppCompatActivity {
    public Handler handler;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the activity, and
     * subclasses share it through the public field.
     */
    public BaseActivity(){
        this.handler = new Handler();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
    }
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ARouter.getInstance().inject(this);
    }
    @Override
    public Resources getResources() {
        // The conversion runs before the resources are returned, so every resource lookup,
        // including those made during layout inflation, sees AutoSize's adapted density.
        AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
        return super.getResources();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ARouter.getInstance().inject(this);
    }
    public void onOkButtonClick() {
    }
    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }
    @Override
    protected void onResume() {
        MobclickAgent.onResume(this);
        super.onResume();
    }


}
