/*
 * Handles taps on home banners: the tapped item is cast to BannerDTO, and its appUrl is opened
 * through ActionUtil with the adapter's context.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.fenrofen.becheery.dto.IndexDTO.PageModuleDtoListBean;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.utils.ActionUtil;

class MainModelBannerClickListener implements BGABanner.Delegate {
    final MainModelAdapter adapter;

    MainModelBannerClickListener(MainModelAdapter adapter) {
        this.adapter = adapter;
    }

    @SingleClick
    @Override
    public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
        // The cast holds because loadTypeBanner gives the banner a list of BannerDTO.
        PageModuleDtoListBean.BannerDTO bannerDTO = (PageModuleDtoListBean.BannerDTO) model;
        ActionUtil.go(adapter.mContext, bannerDTO.getAppUrl());
    }
}
