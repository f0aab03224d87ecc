/*
 * Shows a list of GoodsDTO as rows inflated from item_goods_view5. The image is center-cropped and
 * then rounded on all corners. The row shows the name, the subtitle, a list price chosen by the
 * user's VIP status, and the coupon price. The user info is read once, when the adapter is
 * created, and every bind uses that copy. A tap on the share view goes to the OnShareGoodsListener
 * set through setOnShareGoodsListener, and a tap on the row goes to the base class's item
 * listener. Each listener is skipped while it is null.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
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

public class HotestGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {
    private OnShareGoodsListener onShareGoodsListener;
    /**
     * Read once per adapter, so a later change of login or membership shows only in a new adapter.
     */
    private UserInfoDTO user = UserInfoUtil.getUserInfo();

    public HotestGoodsAdapter(Context context) {
        super(context);
    }

    public void setOnShareGoodsListener(OnShareGoodsListener onShareGoodsListener) {
        this.onShareGoodsListener = onShareGoodsListener;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view5, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        final GoodsDTO item = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            // 5dp radius on all four corners. CenterCrop runs first, then the rounding.
            int spaceWidth = DensityUtils.dp2px(mContext, 5.0f);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(spaceWidth, 0, RoundedCornersTransformation.CornerType.ALL);
            MultiTransformation<Bitmap> mTransformation = new MultiTransformation<>(new CenterCrop(),transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), viewHolder.imgGoods,RequestOptions.bitmapTransform(mTransformation));
            viewHolder.tvMainTitle.setText(item.getGoodsName());
            viewHolder.tvSubTitle.setText(item.getGoodsSubtitle());
            // The user counts as VIP only when user info exists and its vipId is above zero.
            if (user != null && user.getVipId() > 0) {
                // The VIP price is used only if it is positive and below the minimum price. For
                // example, min 50 and VIP 45 gives 45, while VIP 0 or 55 gives 50. Unlike
                // GoodsAdapter, a zero VIP price is excluded here.
                double minPrice = (item.getVipPrice() > 0 && item.getVipPrice()<item.getMinPrice()) ? item.getVipPrice() : item.getMinPrice();
                viewHolder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(minPrice)));
            } else {
                viewHolder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getMinPrice())));
            }
            // The coupon price is shown whatever the user's membership.
            viewHolder.tvMinPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getCouponPrice())));
            // The position and item are captured at this bind. Both listeners are set again on
            // every bind, so recycled holders stay current.
            viewHolder.tvShareGoods.setOnClickListener(v -> dispatchShareClick(viewHolder, position, item, v));
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(viewHolder, position, item, v));
        }
    }

    /**
     * Passes the share TextView rather than the clicked view v, and does nothing when no share
     * listener is set.
     */
    private void dispatchShareClick(ViewHolder holder, int position, GoodsDTO dto, View v) {
        if (onShareGoodsListener != null) {
            onShareGoodsListener.onShareGoods(holder.tvShareGoods, position, dto);
        }
    }

    private void dispatchItemClick(ViewHolder holder, int position, GoodsDTO dto, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }

    /**
     * Receives the tapped share view, the position captured at bind time and that row's item.
     */
    public interface OnShareGoodsListener {
        void onShareGoods(View shareView, int position, GoodsDTO goodsDTO);
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_share_goods)
        TextView tvShareGoods;
        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.tv_min_price)
        TextView tvMinPrice;
        /**
         * Declared as LineTextView to match the type that the binding class casts this view to.
         */
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        ViewHolder(View itemView) {
            super(itemView);
            // Assigns all six @BindView fields through HotestGoodsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
