/*
 * Handles a tap on one hotspot of an image module, using the HotDTO it was built with. Type 0
 * opens goods detail with the hotspot's SPU and SKU ids, type 1 claims a coupon, and type 2 opens
 * its appUrl through ActionUtil. Any other type does nothing.
 */
package com.fenrofen.becheery.ui.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.dto.CouponDTO;
import com.fenrofen.becheery.dto.IndexDTO.PageModuleDtoListBean;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.trace.SingleClick;
import com.fenrofen.becheery.utils.ActionUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;

import common.widget.toast.ToastUtils;

import rxhttp.wrapper.param.RxHttp;

//热区点击
class MainModelHotspotClickListener implements View.OnClickListener {
    final MainModelAdapter adapter;
    final PageModuleDtoListBean.HotDTO hotDTO;

    MainModelHotspotClickListener(MainModelAdapter adapter, PageModuleDtoListBean.HotDTO hotDTO) {
        this.adapter = adapter;
        this.hotDTO = hotDTO;
    }

    @SingleClick
    @Override
    public void onClick(View v) {
        if (hotDTO.getHotspotType() == 0) {
            //商品
            ARouter.getInstance()
                    .build("/becheery/goodsDetail")
                    .withInt("goodsId", hotDTO.getSpuId())
                    .withInt("skuId", hotDTO.getSkuId())
                    .navigation();
        } else if (hotDTO.getHotspotType() == 1) {
            //领取优惠券
            if (!UserInfoUtil.isLogin()) {
                // A guest is sent to login instead, and no claim is made.
                ARouter.getInstance().build("/becheery/appLogin").withString("from", "home/index").greenChannel().navigation();
            } else {
                // A logged-in user claims the coupon with an encrypted GET carrying couponId and a
                // getType of 0. Both toasts run on the main thread, bound to the activity, so the
                // adapter's context must be an AppCompatActivity.
                RxHttp.getEncrypt("n1/marketCoupon/receiveCoupon")
                        .add("getType", 0) //固定0
                        .add("couponId", hotDTO.getCouponId())
                        .asResponseList(CouponDTO.class)
                        .to(RxLife.toMain((AppCompatActivity) adapter.getContext()))
                        .subscribe(couponDTO -> ToastUtils.show("领取成功，将在1分钟内到账"),
                                (OnError) error -> ToastUtils.show(error.getErrorMsg()));
            }
        } else if (hotDTO.getHotspotType() == 2) {
            //url
            ActionUtil.go(adapter.mContext, hotDTO.getAppUrl());
        }
    }
}
