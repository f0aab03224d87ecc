/*
 * Shows a list of GoodsDTO as rows inflated from item_goods_view1 and held by
 * ModelHolderGoodsItem. showViewHolder loads the image center-cropped with rounded top corners and
 * fills the name. It shows a promotion tag chosen by goods type and an optional market label. It
 * shows the shop price together with either the VIP price or the market price. The cart icon
 * reports to the OnCartListener given through setOnCartListener, and a row tap reports to the base
 * class's item listener. Both callbacks receive the position and item captured at bind time.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.ui.adapter.holder.ModelHolderGoodsItem;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class GoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {
    /**
     * Null until setOnCartListener is called, and cart taps are ignored while it is null.
     */
    private OnCartListener onCartListener;

    public GoodsAdapter(Context context) {
        super(context);
    }

    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ModelHolderGoodsItem(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view1, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        final GoodsDTO item = getItem(position);
        if (holder instanceof ModelHolderGoodsItem) {
            final ModelHolderGoodsItem viewHolder = (ModelHolderGoodsItem) holder;
            // The 10dp corner radius is converted to pixels for the screen density of the current
            // device.
            int spaceWidth = DensityUtils.dp2px(mContext, 10.0F);
            // Top-left and top-right each get their own transformation. Both are chained after
            // CenterCrop below.
            RoundedCornersTransformation leftTransformation = new RoundedCornersTransformation(spaceWidth, 0, RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation rightTransformation = new RoundedCornersTransformation(spaceWidth, 0, RoundedCornersTransformation.CornerType.TOP_RIGHT);
            // MultiTransformation applies its entries in list order, so the corners are cut on the
            // bitmap that CenterCrop returns.
            MultiTransformation<Bitmap> transformation = new MultiTransformation<>(new CenterCrop(),leftTransformation,rightTransformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), viewHolder.imgGoods,RequestOptions.bitmapTransform(transformation));
            viewHolder.tvTitle.setText(item.getGoodsName());
            // Type 3 shows the getNnumOfNprice text and type 4 shows the full-reduce title. Any
            // other type hides the tag with GONE, so it takes no space. Each branch sets the
            // visibility, so a recycled holder never keeps the tag of its previous item.
            if(item.getGoodsType()==3){
                viewHolder.tvGoodsType.setVisibility(View.VISIBLE);
                viewHolder.tvGoodsType.setText(item.getNnumOfNprice());
            } else if(item.getGoodsType()==4){
                viewHolder.tvGoodsType.setVisibility(View.VISIBLE);
                viewHolder.tvGoodsType.setText(item.getFullReduceTitle());
            }else{
                viewHolder.tvGoodsType.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the label's space, so the row layout does not shift when the market
            // title is null or empty.
            viewHolder.tvLabel.setVisibility(TextUtils.isEmpty(item.getMarketTitle()) ? View.INVISIBLE : View.VISIBLE);
            viewHolder.tvLabel.setText(item.getMarketTitle());
            viewHolder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            // The VIP price replaces the market price only when it is non-negative and strictly
            // below the shop price. For example, shop 99 and VIP 89 shows 89. VIP 99 or -1 shows
            // the market price instead. A VIP price of 0 passes this test and is shown.
            if (item.getVipPrice() >= 0 && item.getVipPrice() < item.getShopPrice()) {
                viewHolder.tvOriginPrice.setVisibility(View.GONE);
                viewHolder.tvVipPrice.setVisibility(View.VISIBLE);
                viewHolder.tvVipPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getVipPrice())));
            } else {
                viewHolder.tvOriginPrice.setVisibility(View.VISIBLE);
                viewHolder.tvVipPrice.setVisibility(View.GONE);
                viewHolder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getMarketPrice())));
            }
            // Both listeners are set again on each bind so that a recycled holder reports its
            // current item.
            viewHolder.imgCart.setOnClickListener(v -> dispatchCartClick(viewHolder, position, item, v));
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(viewHolder, position, item, v));
        }
    }

    /**
     * Passes the cart ImageView, not v, and does nothing when no cart listener is set.
     */
    private void dispatchCartClick(ModelHolderGoodsItem viewHolder, int position, GoodsDTO item, View v) {
        if (onCartListener != null) {
            onCartListener.onCart(viewHolder.imgCart, position, item);
        }
    }

    private void dispatchItemClick(ModelHolderGoodsItem viewHolder, int position, GoodsDTO item, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, item);
        }
    }

    /**
     * Called when the cart icon of a row is tapped. It receives the icon, the position captured at
     * bind time and that row's item.
     */
    public interface OnCartListener {
        void onCart(ImageView cartView, int position, GoodsDTO goodsDTO);
    }
}
