/*
 * Takes the SKU popup's choice from the home page's add-to-cart flow and sends it to the add-cart
 * endpoint as an encrypted JSON post. On success it posts a CartChangeEvent and shows a success
 * toast; on failure it shows the error message. Only confirm acts: buy, cart and disappear are
 * empty.
 */
package com.fenrofen.becheery.ui.adapter;

import androidx.appcompat.app.AppCompatActivity;

import com.rxjava.rxlife.RxLife;
import com.fenrofen.becheery.event.CartChangeEvent;
import com.fenrofen.becheery.net.OnError;
import com.fenrofen.becheery.ui.dialog.SkuPop;

import common.widget.toast.ToastUtils;

import org.greenrobot.eventbus.EventBus;

import rxhttp.wrapper.param.RxHttp;

//加入购物车回调
class MainModelAddCartCallback implements SkuPop.CallBack {
    final MainModelAdapter adapter;

    MainModelAddCartCallback(MainModelAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Posts goodsId, buyNum as goodsNum, skuId, and goodsType. The
     * adapter context must be an AppCompatActivity for the cast.
     */
    @Override
    public void confirm(int buyNum, int goodsId, int skuId, int goodsType) {

        // RxLife.toMain binds the request to the activity's lifecycle and delivers the result on
        // the main thread.
        RxHttp.postEncryptJson("n2/marketCart/addCart")
                .add("goodsId", goodsId)
                .add("goodsNum", buyNum)
                .add("skuId", skuId)
                .add("goodsType", goodsType)
                .asResponse(Object.class)
                .to(RxLife.toMain((AppCompatActivity) adapter.getContext()))
                .subscribe(o -> {
                    // The CartChangeEvent tells subscribers that the cart contents changed.
                    EventBus.getDefault().post(new CartChangeEvent());
                    ToastUtils.show("加购成功");
                }, (OnError) error -> ToastUtils.show(error.getErrorMsg()));
    }

    @Override
    public void buy(int buyNum, int goodsId, int skuId, int goodsType) {

    }

    @Override
    public void cart(int buyNum, int goodsId, int skuId, int goodsType) {

    }

    @Override
    public void disappear(int buyNum, int goodsId, int skuId, int goodsType) {

    }
}
