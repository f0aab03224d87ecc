/*
 * Shows goods as recommendation cards in a RecyclerView through the BaseRecyclerAdapter hooks.
 * createViewHolder2 inflates item_goods_view2 into a RecommendGoodsHolder. showViewHolder sizes
 * the card from the screen width, loads the image, sets the name and prices, and wires the image
 * click. Image taps go through dispatchItemClick to the listener held by the base class. Each card
 * shows either the VIP price or the market price, never both.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class RecommendGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {


    public RecommendGoodsAdapter(Context context) {
        super(context);
    }

    /**
     * Reports the click with the holder's item view rather than the tapped view, so the listener
     * gets the whole card even though only the image is clickable. Nothing happens when no
     * listener is set.
     */
    private void dispatchItemClick(RecommendGoodsHolder holder, int position, GoodsDTO goods, View view) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, goods);
        }
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int position) {
        return new RecommendGoodsHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view2, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        GoodsDTO goods = getItem(position);
        if (viewHolder instanceof RecommendGoodsHolder) {

            RecommendGoodsHolder holder = (RecommendGoodsHolder) viewHolder;
            // Card width is 40% of the screen width less 35dp, cast to int. For example, on a
            // 1080px screen where 35dp converts to 105px, (1080 - 105) * 4 / 10 = 390px.
            int imgWidth = (int) ((ScreenUtils.getScreenWidth(getContext()) - DensityUtils.dpToPx(getContext(), 35F)) *
                    4D / 10);
            // The width goes to the container and the same value to the image height, so the image
            // is square at the card's width. Both LayoutParams objects are changed in place, not
            // reassigned.
            ViewGroup.LayoutParams layoutParams = holder.llContainer.getLayoutParams();
            layoutParams.width = imgWidth;
            layoutParams = holder.imgGoods.getLayoutParams();
            layoutParams.height = imgWidth;

            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dpToPx(getContext(),10F),0, RoundedCornersTransformation.CornerType.ALL);
            // Glide applies these in sequence: new CenterCrop() first, then 10dp rounded corners on all
            // four sides.
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(),transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, goods.getGoodsImg(), holder.imgGoods,
                    RequestOptions.bitmapTransform(multiTransformation));
            holder.tvGoodsName.setText(goods.getGoodsName());
            holder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan,
                    NumberFormatUtils.formatNumber(goods.getShopPrice())));
            // The VIP price replaces the market price only when it is non-negative and strictly
            // lower than the shop price. With shop 99 and VIP 89, 89 is shown. With VIP -1 or VIP
            // 99, the VIP view is hidden and the market price is shown instead. Both views are set
            // in each branch because holders are reused.
            if (goods.getVipPrice() >= 0 && goods.getVipPrice() < goods.getShopPrice()) {
                holder.tvOriginPrice.setVisibility(View.GONE);
                holder.tvVipPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setText(mContext.getString(R.string.RMB_yuan,
                        NumberFormatUtils.formatNumber(goods.getVipPrice())));
            } else {
                holder.tvOriginPrice.setVisibility(View.VISIBLE);
                holder.tvVipPrice.setVisibility(View.GONE);
                holder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan,
                        NumberFormatUtils.formatNumber(goods.getMarketPrice())));
            }

            holder.imgGoods.setOnClickListener(v -> dispatchItemClick(holder, position, goods, v));

        }
    }

    static class RecommendGoodsHolder extends BaseViewHolder {

        @BindView(R.id.ll_container)
        LinearLayout llContainer;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_goods_name)
        TextView tvGoodsName;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_vip_price)
        TextView tvVipPrice;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;

        RecommendGoodsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
