/*
 * Shows goods as VIP-priced cards: each row gets a rounded, center-cropped image, its title, the
 * shop price, either the VIP price or the market price, and a VIP label whose text depends on the
 * monthly-coupon flag. createViewHolder2 inflates the row and showViewHolder fills it from the
 * item at that position. Row taps go to the inherited item listener and cart-icon taps go to the
 * cart listener, each with the position and item captured at bind time. Changing the coupon flag
 * rebinds every row.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

public class VipGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {

    /**
     * Callback for the cart icon; it receives the adapter position and item the row was bound
     * with.
     */
    public interface OnCartListener {
        void cart(int position, GoodsDTO module);
    }

    /**
     * Read during each bind to pick the VIP label text. Change it through
     * setHasMonthlyCouponAndRefresh so visible rows are redrawn.
     */
    private boolean hasMonthlyCoupon = false;
    private OnCartListener onCartListener;

    public VipGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * 商品项点击事件
     */
    private void dispatchItemClick(ViewHolder viewHolder, int position, GoodsDTO module, View v) {
        // With a null listener, taps on the row are ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, module);
        }
    }

    /**
     * 购物车点击事件
     */
    private void dispatchCartClick(int position, GoodsDTO module, View v) {
        if (onCartListener != null) {
            onCartListener.cart(position, module);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view3, parent, false));
    }

    /**
     * 设置是否有会员月度券并刷新列表
     */
    public void setHasMonthlyCouponAndRefresh(boolean hasMonthlyCoupon) {
        this.hasMonthlyCoupon = hasMonthlyCoupon;
        // Without a full rebind, rows already on screen would keep the label text chosen under the
        // old flag.
        notifyDataSetChanged();
    }

    public void setOnCartListener(OnCartListener onCartListener) {
        this.onCartListener = onCartListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, final int position) {
        if (viewHolder instanceof ViewHolder) {
            final ViewHolder holder = (ViewHolder) viewHolder;
            final GoodsDTO module = getItem(position);
            //图片
            RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(getContext(), 5), 0, RoundedCornersTransformation.CornerType.ALL);
            // The 5dp all-corner rounding runs after CenterCrop, in the order listed.
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), roundedCornersTransformation);
            ImageUtil.getInstance().loadNormalImage(mContext, module.getGoodsImg(), holder.imgGoods, RequestOptions.bitmapTransform(multiTransformation));
            //标题
            holder.tvMainTitle.setText(module.getGoodsName());
            //价格
            if (module.getVipPrice() >= 0 && module.getVipPrice() < module.getShopPrice()) {
                holder.tvOriginPrice.setVisibility(View.GONE);
                holder.tvVipPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(module.getVipPrice())));
            } else {
                holder.tvOriginPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setVisibility(View.GONE);
                holder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(module.getMarketPrice())));
            }
            //商城价格
            holder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(module.getShopPrice())));
            //会员标签
            if (module.getVipPrice() >= 0 && module.getVipPrice() <= module.getShopPrice()) {
                holder.flVipLabel.setVisibility(View.VISIBLE);
                //有月度券且会员价不低于6元时显示叠加券文案
                if (module.getVipPrice() >= 6 && hasMonthlyCoupon) {
                    holder.tvVipLabel.setText("叠加会员专享券再省6元");
                } else {
                    // The saving is shop price minus VIP price, so shop 20 with VIP 15 gives a
                    // saving of 5. A VIP price of 5 with the coupon flag set also lands here.
                    holder.tvVipLabel.setText("会员价省" + NumberFormatUtils.formatNumber(module.getShopPrice() - module.getVipPrice()) + "元");
                }
            } else {
                holder.flVipLabel.setVisibility(View.GONE);
            }
            //点击事件
            holder.itemView.setOnClickListener(v -> dispatchItemClick(holder, position, module, v));
            holder.imgCart.setOnClickListener(v -> dispatchCartClick(position, module, v));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_vip_label)
        TextView tvVipLabel;
        @BindView(R.id.fl_vip_label)
        FrameLayout flVipLabel;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;
        @BindView(R.id.img_cart)
        ImageView imgCart;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
