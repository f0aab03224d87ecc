/*
 * Shows a list of GoodsDTO items as product cards. createViewHolder2 inflates item_goods_view into
 * a GoodsListHolder, and showViewHolder fills its image, titles, prices and promotion tag from the
 * item at that position. A tap on the whole card goes to the inherited mOnItemClickListener, and a
 * tap on the cart icon goes to the OnCartListener given to setOnCartListener. Both listeners are
 * read only when a tap happens, so one set after binding still works, and while either is null its
 * taps do nothing.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class CategoryGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {

    public CategoryGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Reports holder.itemView as the clicked view, with the position and item captured when the
     * row was bound.
     */
    private void dispatchItemClick(GoodsListHolder holder, int position, GoodsDTO item, View view) {
        if (null != mOnItemClickListener) {
            mOnItemClickListener.onItemClick(holder.itemView, position, item);
        }
    }

    /**
     * The cart callback receives only position and item, never a view.
     */
    private void dispatchCartClick(int position, GoodsDTO item, View view) {
        if (null != onCartListener) {
            onCartListener.cart(position, item);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new GoodsListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view, parent, false));
    }

    private OnCartListener onCartListener;

    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        if (viewHolder instanceof GoodsListHolder) {
            GoodsListHolder holder = (GoodsListHolder) viewHolder;
            GoodsDTO item = getItem(position);
            // The 2dp corner radius is converted to pixels by DensityUtils for this context.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    DensityUtils.dpToPx(getContext(), 2.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            // Glide runs the parts of a MultiTransformation in order, so new CenterCrop() is applied before
            // the rounded corners.
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), holder.imgProduct, RequestOptions.bitmapTransform(multi));
            holder.tvMainTitle.setText(item.getGoodsName());
            holder.tvSubTitle.setText(item.getGoodsSubtitle());
            // The VIP price replaces the original price only when it is non-negative and strictly
            // below the shop price. For example, shop 99 with VIP 89 shows 89 in tvVipPrice, while
            // VIP 99 or a negative VIP price shows the market price in tvOriginPrice. Both
            // branches leave exactly one of the two views visible, which a recycled holder needs.
            if (item.getVipPrice() >= 0 && item.getVipPrice() < item.getShopPrice()) {
                holder.tvOriginPrice.setVisibility(View.GONE);
                holder.tvVipPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getVipPrice())));
            } else {
                holder.tvOriginPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setVisibility(View.GONE);
                holder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getMarketPrice())));
            }

            // Every branch sets the tag's visibility, so a recycled holder never keeps its
            // previous item's tag. Type 3 shows the item's own text, and any type other than 1, 3
            // or 4 hides the tag.
            if (item.getGoodsType() == 1) {//限时秒杀
                holder.tvGoodsType.setVisibility(View.VISIBLE);
                holder.tvGoodsType.setText("限时秒杀");
            } else if (item.getGoodsType() == 3) {//N件N折
                holder.tvGoodsType.setVisibility(View.VISIBLE);
                holder.tvGoodsType.setText(item.getNnumOfNprice());
            } else if (item.getGoodsType() == 4) {//满减
                holder.tvGoodsType.setVisibility(View.VISIBLE);
                holder.tvGoodsType.setText("满减");
            } else {
                holder.tvGoodsType.setVisibility(View.GONE);
            }
            holder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            // Both listeners are replaced on each bind, so a recycled view reports the item it was
            // last bound to.
            holder.itemView.setOnClickListener(view1 -> dispatchItemClick(holder, position, item, view1));
            holder.imgCart.setOnClickListener(view1 -> dispatchCartClick(position, item, view1));
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these fields by id, so they are non-null once
     * construction returns.
     */
    static class GoodsListHolder extends BaseViewHolder {
        @BindView(R.id.img_product)
        ImageView imgProduct;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_origin_price)
        TextView tvOriginPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;
        @BindView(R.id.img_cart)
        ImageView imgCart;
        @BindView(R.id.tv_goods_type)
        BLTextView tvGoodsType;

        GoodsListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 加入购物车
     */
    public interface OnCartListener {
        void cart(int position, GoodsDTO item);
    }
}
