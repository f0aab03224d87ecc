/*
 * Fragment base that forwards its lifecycle to an ImmersionBar SimpleImmersionProxy and posts a
 * page-view trace event each time the fragment appears to the user. Appearance is reported from
 * two paths, onResume and onHiddenChanged, and the isOnHiddenChanged flag keeps both from firing
 * for one appearance. Subclasses supply initImmersionBar from SimpleImmersionOwner.
 */
package com.fenrofen.becheery.ui.base;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.fenrofen.becheery.utils.EventUtil;

public abstract class BaseSimpleFragment extends Fragment implements SimpleImmersionOwner {
    /**
     * True from any onHiddenChanged until the next onPause; while it is set, onResume does not
     * trace.
     */
    private boolean isOnHiddenChanged;
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    /**
     * Maps the fragment's simple class name to an event id and posts it. The host activity must be
     * an AppCompatActivity, or the cast throws.
     */
    private void addTrace(String traceName) {
        String eventId = "";
        switch (traceName) {
            case "HomeFragment":
                eventId = "bp0001";
                break;
            case "GoodsCategoryFragment":
                eventId = "bp0002";
                break;
            case "CartFragment":
                eventId = "bp0003";
                break;
            case "ProfileFragment":
                eventId = "bp0004";
                break;
            case "FreeTastHomeFragment":
                eventId = "bp0042";
                break;
            case "FreeTastMeFragment":
                eventId = "bp0045";
                break;
        }
        EventUtil.postViewTraceEvent((AppCompatActivity) getActivity(), eventId);
    }

    /**
     * Returning true lets the proxy apply this fragment's immersion bar setup.
     */
    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        this.mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.mSimpleImmersionProxy.onHiddenChanged(hidden);
        if (!hidden) {
            String className = getClass().getSimpleName();
            addTrace(className);
        }
        isOnHiddenChanged = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnHiddenChanged = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        String className;
        // Example: after the user leaves and returns, onPause has cleared the flag, so a visible
        // fragment traces here. A hidden fragment is skipped, and so is one already traced by
        // onHiddenChanged since the pause.
        if (!isOnHiddenChanged && !isHidden()) {
            className = getClass().getSimpleName();
            addTrace(className);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
    }
}
