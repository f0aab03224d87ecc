/*
 * Binds each collected goods entry into an item_collect_goods row: title, shop and market prices,
 * the sell attribute and an image loaded through ImageUtil with center crop and rounded corners.
 * Status and stock pick one of three looks, which differ in which badge is visible (tv_unsale or
 * img_shouqin), in the title and price colors, and in whether the image gets an extra color
 * filter.
 */
package com.fenrofen.becheery.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CollectDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

import jp.wasabeef.glide.transformations.ColorFilterTransformation;

import me.jingbin.library.adapter.BaseByViewHolder;
import me.jingbin.library.adapter.BaseRecyclerAdapter;

/**
 * 收藏商品
 */

public class GoodsCollectAdapter extends BaseRecyclerAdapter<CollectDTO> {

    public GoodsCollectAdapter(){
        super(R.layout.item_collect_goods);
    }

    @Override
    protected void bindView(BaseByViewHolder<CollectDTO> holder, CollectDTO item, int position) {
        TextView tvTitle = holder.getView(R.id.tv_title);
        TextView tvPrice = holder.getView(R.id.tv_shop_price);
        TextView tvMarketPrice = holder.getView(R.id.tv_origin_price);
        TextView tvSku = holder.getView(R.id.tv_sku);
        BLTextView tvUnsale = holder.getView(R.id.tv_unsale);
        ImageView imgShouqin = holder.getView(R.id.img_shouqin);
        ImageView imgPic = holder.getView(R.id.img_pic);
        tvTitle.setText(item.getGoodsName());
        // Prices pass through NumberFormatUtils into the RMB_yuan format string read from the
        // RecyclerView's context.
        tvPrice.setText(getRecyclerView().getContext().getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
        tvMarketPrice.setText(getRecyclerView().getContext().getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getMarketPrice())));
        tvSku.setText(item.getSellAttribute());
        // Built once per bind and shared by all three branches: a 10dp radius converted by dp2px,
        // zero margin, all corners.
        RoundedCornersTransformation rcTransformation = new RoundedCornersTransformation(DensityUtils.dp2px(getRecyclerView().getContext(), 10), 0, RoundedCornersTransformation.CornerType.ALL);
        // Each branch sets both badges, both text colors and the image, so a recycled row never
        // keeps the look of the item bound before it.
        if (item.getStatus() == 2){ // 下架显示
            tvUnsale.setVisibility(View.VISIBLE);
            imgShouqin.setVisibility(View.GONE);
            tvPrice.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color._red));
            tvTitle.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color._black3));
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), rcTransformation);
            ImageUtil.getInstance().loadNormalImage(getRecyclerView().getContext(), item.getGoodsImg(), imgPic, RequestOptions.bitmapTransform(multiTransformation));
        } else if (item.getStatus() == 1 && item.getSkuStockNumber() <= 0){ // 售罄
            tvUnsale.setVisibility(View.GONE);
            imgShouqin.setVisibility(View.VISIBLE);
            tvPrice.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color._blackc));
            tvTitle.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color._blackc));
            // Unlike the other branches, a ColorFilterTransformation with trans_50_color_white
            // runs after the crop and rounding, overlaying the image in this state.
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), rcTransformation, new ColorFilterTransformation(getRecyclerView().getContext().getResources().getColor(R.color.trans_50_color_white)));
            ImageUtil.getInstance().loadNormalImage(getRecyclerView().getContext(), item.getGoodsImg(), imgPic, RequestOptions.bitmapTransform(multiTransformation));

        }else {
            tvUnsale.setVisibility(View.GONE);
            imgShouqin.setVisibility(View.GONE);
            tvPrice.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color._red));
            tvTitle.setTextColor(getRecyclerView().getContext().getResources().getColor(R.color._black3));
            MultiTransformation<Bitmap> multiTransformation = new MultiTransformation<>(new CenterCrop(), rcTransformation);
            ImageUtil.getInstance().loadNormalImage(getRecyclerView().getContext(), item.getGoodsImg(), imgPic, RequestOptions.bitmapTransform(multiTransformation));
        }
    }
}
