/*
 * Holds the views of one goods card, covering its image, title, cart icon, price texts and tag
 * texts. The bind call in the constructor fills them all, so callers can set them right after
 * construction.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.widget.LineTextView;

public class ModelHolderGoodsItem extends BaseViewHolder {

    @BindView(R.id.img_goods)
    public ImageView imgGoods;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_cart)
    public ImageView imgCart;
    @BindView(R.id.tv_origin_price)
    public LineTextView tvOriginPrice;
    @BindView(R.id.tv_shop_price)
    public TextView tvShopPrice;
    @BindView(R.id.tv_vip_price)
    public TextView tvVipPrice;
    /**
     * tvGoodsType, tvGoodsType2 and tvLabel are BLTextView, so the binding class looks them up
     * with that type.
     */
    @BindView(R.id.tv_goods_type)
    public BLTextView tvGoodsType;
    @BindView(R.id.tv_goods_type2)
    public BLTextView tvGoodsType2;
    @BindView(R.id.tv_label)
    public BLTextView tvLabel;

    public ModelHolderGoodsItem(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
