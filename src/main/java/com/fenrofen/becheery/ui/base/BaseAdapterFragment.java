/*
 * Base fragment that inflates a layout chosen by the subclass and binds its views with
 * ButterKnife. onViewCreated runs initViews at once. initListener and initData wait in lazyLoad
 * until the view exists and the fragment is visible. Both onViewCreated and setUserVisibleHint
 * call lazyLoad, so whichever condition is met last triggers them, once per instance.
 */
package com.fenrofen.becheery.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseAdapterFragment extends Fragment {
    public View convertView;
    protected Unbinder unbinder;
    private boolean isVisible = false;
    private boolean isInitView = false;
    private boolean isFirstLoad = true;
    public Activity mActivity;
    /**
     * 懒加载
     */
    private void lazyLoad() {
        // Example: a visible hint of true arrives before the view is built, so this check fails.
        // onViewCreated later sets isInitView, and its call runs the setup. isFirstLoad is never
        // reset here, so a rebuilt view does not rerun it.
        if (isFirstLoad && isVisible && isInitView) {
            initListener();
            initData();
            isFirstLoad = false;
        }
    }
    protected abstract int onCreateFragmentView();
    public abstract void initData();
    public abstract void initListener();
    public abstract void initViews();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        convertView = View.inflate(getActivity(), onCreateFragmentView(), null);
        this.unbinder = ButterKnife.bind(this, convertView);
        return convertView;
    }
    @Override
    public void onDestroy() {
        // The unbinder is null if onCreateView never ran.
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
        super.onDestroy();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initViews();
        isInitView = true;
        lazyLoad();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isVisible = true;
            lazyLoad();
        } else {
            isVisible = false;
        }
    }
}
