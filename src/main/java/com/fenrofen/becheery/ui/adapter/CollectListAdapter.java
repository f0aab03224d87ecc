/*
 * Lists collected goods. Each row shows the name, attribute text, shop and market price, and a
 * rounded image whose look depends on the item's status and stock. showViewHolder picks one of
 * three states: status 2, status 1 with no stock left, or anything else. Each state sets the two
 * badges, the text colours and the image transformations, and a row click goes through
 * notifyItemClicked to the base adapter's listener.
 */
package com.fenrofen.becheery.ui.adapter;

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
import com.fenrofen.becheery.dto.CollectDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.LineTextView;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class CollectListAdapter extends BaseRecyclerAdapter<CollectDTO> {

    public CollectListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new CollectListHolder(LayoutInflater
                .from(mContext).inflate(R.layout.item_collect_goods, parent, false));

    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {

        if (viewHolder instanceof CollectListHolder) {

            final CollectListHolder holder = (CollectListHolder) viewHolder;
            final CollectDTO item = getItem(position);

            holder.tvTitle.setText(item.getGoodsName());
            // Both prices are formatted by NumberFormatUtils and passed to the RMB_yuan string
            // resource as its format argument.
            holder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            holder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getMarketPrice())));

            holder.tvSku.setText(item.getSellAttribute());

            // One rounding transformation, with a 10dp radius and no margin, is shared by all
            // three branches below.
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(DensityUtils.dpToPx(getContext(), 10.0F), 0, RoundedCornersTransformation.CornerType.ALL);

            // Each branch sets both badges, both text colours and the image, because holders are
            // reused and would otherwise keep the previous row's state. Status 2 shows the
            // tv_unsale badge with normal colours. Because this check comes first, a status 2 item
            // with zero stock still lands here.
            if (item.getStatus() == 2) {
                holder.tvUnsale.setVisibility(View.VISIBLE);
                holder.imgShouqin.setVisibility(View.GONE);
                holder.tvShopPrice.setTextColor(mContext.getResources().getColor(R.color._red));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color._black3));

                MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);

                ImageUtil.getInstance().loadNormalImage(getContext(), item.getGoodsImg(), holder.imgPic, RequestOptions.bitmapTransform(multi));

            } else if (item.getStatus() == 1 && item.getSkuStockNumber() <= 0) {
                // Sold out: grey out the texts and fade the image
                holder.tvUnsale.setVisibility(View.GONE);
                holder.imgShouqin.setVisibility(View.VISIBLE);
                holder.tvShopPrice.setTextColor(mContext.getResources().getColor(R.color._blackc));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color._blackc));
                // The colour filter is listed after the rounding, so it is applied last, over the
                // already cropped and rounded bitmap.
                MultiTransformation multi = new MultiTransformation<>(new CenterCrop(),
                        transformation, new ColorFilterTransformation(mContext.getResources().getColor(R.color.trans_50_color_white)));

                ImageUtil.getInstance().loadNormalImage(mContext, item.getGoodsImg(), holder.imgPic, RequestOptions.bitmapTransform(multi));

            } else {
                // Covers status 1 with stock above 0 and every other status value, all shown in
                // the normal style.
                holder.tvUnsale.setVisibility(View.GONE);
                holder.imgShouqin.setVisibility(View.GONE);
                holder.tvShopPrice.setTextColor(mContext.getResources().getColor(R.color._red));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color._black3));
                MultiTransformation multi = new MultiTransformation<>(new CenterCrop(), transformation);

                ImageUtil.getInstance().loadNormalImage(getContext(), item.getGoodsImg(), holder.imgPic, RequestOptions.bitmapTransform(multi));
            }

            // Captures this bind's position and item, and the holder's next bind replaces the
            // listener.
            holder.itemView.setOnClickListener(v -> notifyItemClicked(holder, position, item, v));

        }

    }

    /**
     * Passes the row's itemView with the position and CollectDTO, and does nothing without a
     * registered listener.
     */
    private void notifyItemClicked(CollectListHolder holder, int position, CollectDTO dto, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }


    static class CollectListHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.tv_unsale)
        BLTextView tvUnsale;
        @BindView(R.id.img_shouqin)
        ImageView imgShouqin;


        CollectListHolder(View view) {
            super(view);
            // ButterKnife.bind fills the seven @BindView fields through
            // CollectListAdapter$CollectListHolder_ViewBinding, and a missing or mistyped view in
            // item_collect_goods makes it throw.
            ButterKnife.bind(this, view);
        }
    }


}
