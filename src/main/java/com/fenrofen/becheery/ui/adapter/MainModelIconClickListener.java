/*
 * Handles taps on home icon grid items. An icon marked needLogin sends a guest to the login route;
 * every other tap opens the icon's appUrl through ActionUtil. Long presses do nothing.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.fenrofen.becheery.dto.IndexDTO;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;

//ICon点击
class MainModelIconClickListener implements BaseRecyclerAdapter.OnItemClickListener<IndexDTO.PageModuleDtoListBean.IconDTO> {
    final MainModelAdapter adapter;

    MainModelIconClickListener(MainModelAdapter adapter) {
        this.adapter = adapter;
    }

    @SingleClick
    @Override
    public void onItemClick(View view, int position, IndexDTO.PageModuleDtoListBean.IconDTO model) {
        // Both conditions must hold to redirect, so an icon not marked needLogin opens even for a
        // guest.
        if (model.isNeedLogin() && !UserInfoUtil.isLogin()) {
            ARouter.getInstance().build("/becheery/appLogin").withString("from", "home/index").greenChannel().navigation();
            return;
        }
        ActionUtil.go(adapter.mContext, model.getAppUrl());
    }

    @Override
    public void onItemLongClick(View view, int position, IndexDTO.PageModuleDtoListBean.IconDTO model) {

    }
}
