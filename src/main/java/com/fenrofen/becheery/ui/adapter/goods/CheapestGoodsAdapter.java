/*
 * Shows GoodsDTO items as cards with an image, titles, a price chosen by the user's VIP status,
 * and a coupon price. The constructor reads the user once through UserInfoUtil, and showViewHolder
 * uses that stored reference for every row. Taps on the cart icon go to OnCartListener together
 * with the icon view. Taps on the card go to the inherited mOnItemClickListener. Each listener is
 * checked for null only when a tap happens.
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
import com.fenrofen.becheery.dto.UserInfoDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.utils.UserInfoUtil;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class CheapestGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {
    /**
     * Assigned only in the constructor and may be null. A null user, or a vip id of 0 or less, is
     * treated as not VIP.
     */
    private UserInfoDTO user;

    public CheapestGoodsAdapter(Context context) {
        super(context);
        this.user = UserInfoUtil.getUserInfo();
    }


    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view4, parent, false));
    }

    /**
     * Passes holder.imgCart as the view argument, which is the same icon this click listener is
     * attached to.
     */
    private void dispatchCartClick(ViewHolder viewHolder, int position, GoodsDTO item, View view) {
        if (onCartListener != null) {
            onCartListener.onCart(viewHolder.imgCart, position, item);
        }
    }

    private void dispatchItemClick(ViewHolder viewHolder, int position, GoodsDTO item, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, item);
        }
    }

    private OnCartListener onCartListener;

    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        GoodsDTO goodsDTO = getItem(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The 5dp radius is converted to pixels. Centre crop runs first, then the rounded
            // corners.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(
                    DensityUtils.dpToPx(mContext, 5.0F), 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, goodsDTO.getGoodsImg(), holder.imgGoods, RequestOptions.bitmapTransform(multi));
            holder.tvMainTitle.setText(goodsDTO.getGoodsName());
            holder.tvSubTitle.setText(goodsDTO.getGoodsSubtitle());
            // For a VIP user, tvOriginPrice shows the lower of a positive VIP price and the
            // minimum price. With a minimum of 69, VIP 59 shows 59, while VIP 0 or VIP 79 shows
            // 69. Users who are not VIP always see the minimum price.
            if (user != null && user.getVipId() > 0) {
                holder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(
                        goodsDTO.getVipPrice() > 0 && goodsDTO.getVipPrice() < goodsDTO.getMinPrice()
                                ? goodsDTO.getVipPrice()
                                : goodsDTO.getMinPrice()
                )));
            } else {
                holder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(goodsDTO.getMinPrice())));
            }
            // tvMinPrice shows the coupon price whatever the VIP status.
            holder.tvMinPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(goodsDTO.getCouponPrice())));
            // Both listeners are replaced on each bind, so a recycled holder reports the position
            // and item it was last bound to.
            holder.imgCart.setOnClickListener(view -> dispatchCartClick(holder, position, goodsDTO, view));
            holder.itemView.setOnClickListener(view -> dispatchItemClick(holder, position, goodsDTO, view));

        }
    }

    /**
     * ButterKnife.bind in the constructor fills these card views, so they are non-null after
     * construction.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_min_price)
        TextView tvMinPrice;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.img_cart)
        ImageView imgCart;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 加入购物车
     */
    public interface OnCartListener {
        /**
         * Receives the cart icon view, the adapter position and the bound item.
         */
        void onCart(ImageView imgCart, int position, GoodsDTO item);
    }
}
