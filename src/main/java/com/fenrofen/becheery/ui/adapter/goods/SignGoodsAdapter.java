/*
 * Shows sign-up goods cards in a RecyclerView with two click paths. A tap on the whole card goes
 * through dispatchItemClick to the base class's mOnItemClickListener. A tap on the cart icon goes
 * through dispatchCartClick to an OnCartListener set with setOnCartListener. showViewHolder fills
 * the image with only the top corners rounded, the name, the shop price, either the VIP or the
 * market price, and a return-point label. Each click reads its listener field at the moment it
 * happens, so listeners may be set or replaced at any time.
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class SignGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {
    /**
     * Null until setOnCartListener is called; cart clicks are dropped while it is null.
     */
    private OnCartListener onCartListener;

    public SignGoodsAdapter(Context context) {
        super(context);
    }

    private void dispatchItemClick(ViewHolder holder, int position, GoodsDTO goods, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, goods);
        }
    }

    /**
     * Hands the listener imgCart itself rather than the tapped view, along with the bound position
     * and goods.
     */
    private void dispatchCartClick(ViewHolder holder, int position, GoodsDTO goods, View view) {
        if (onCartListener != null) {
            onCartListener.cart(holder.imgCart, position, goods);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int position) {
        // The int argument is not used; every row uses item_goods_view7.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view7, parent,
                false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        GoodsDTO goods = getItem(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Only the two top corners are rounded, each by its own transformation applied after
            // new CenterCrop(). The bottom corners stay square.
            RoundedCornersTransformation transformationTopLeft =
                    new RoundedCornersTransformation(DensityUtils.dpToPx(mContext, 10F), 0,
                            RoundedCornersTransformation.CornerType.TOP_LEFT);
            RoundedCornersTransformation transformationTopRight =
                    new RoundedCornersTransformation(DensityUtils.dpToPx(mContext, 10F), 0,
                            RoundedCornersTransformation.CornerType.TOP_RIGHT);
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(),
                    transformationTopLeft, transformationTopRight);
            ImageUtil.getInstance()
                    .loadNormalImage(mContext, goods.getGoodsImg(), holder.imgGoods,
                            RequestOptions.bitmapTransform(multiTransformation));

            holder.tvTitle.setText(goods.getGoodsName());
            holder.tvShopPrice.setText(mContext.getResources().getString(R.string.RMB_yuan,
                    NumberFormatUtils.formatNumber(goods.getShopPrice())));

            // The VIP price shows only if it is 0 or more and below the shop price. With shop 50
            // and VIP 45, 45 is shown. With VIP 50 or a negative VIP, the market price is shown in
            // tvOriginPrice. Visibility is set in both branches because a recycled holder may
            // carry the other state.
            if (goods.getVipPrice() >= 0 && goods.getVipPrice() < goods.getShopPrice()) {
                holder.tvOriginPrice.setVisibility(View.GONE);
                holder.tvVipPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setText(mContext.getResources().getString(R.string.RMB_yuan,
                        NumberFormatUtils.formatNumber(goods.getVipPrice())));
            } else {
                holder.tvOriginPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setVisibility(View.GONE);
                holder.tvOriginPrice.setText(mContext.getResources().getString(R.string.RMB_yuan,
                        NumberFormatUtils.formatNumber(goods.getMarketPrice())));
            }

            // getReturnPoint is passed as a format argument to sign_fan, so its type must match
            // the placeholder in that resource.
            holder.tvZuigaofan.setText(mContext.getString(R.string.sign_fan, goods.getReturnPoint()));


            // These are two separate listeners. A tap on imgCart is consumed by its own click
            // listener and does not also fire the item listener.
            holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, position,
                            goods, view));
            holder.imgCart.setOnClickListener(view -> dispatchCartClick(holder, position, goods,
                            view));
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.img_cart)
        ImageView imgCart;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;
        @BindView(R.id.tv_zuigaofan)
        TextView tvZuigaofan;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off cart clicks.
     */
    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    /**
     * Callback for the cart icon. It receives imgCart, the adapter position at bind time and the
     * row's goods.
     */
    public interface OnCartListener {
        void cart(ImageView view, int position, GoodsDTO goods);
    }
}
