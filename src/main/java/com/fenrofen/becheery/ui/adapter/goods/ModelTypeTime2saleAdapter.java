/*
 * Adapter that binds GoodsDTO items to rows inflated from item_main_model_time2sale_item. Each row
 * gets a rounded, center-cropped image, two prices, a remaining-stock text and a progress bar.
 * Clicks are forwarded to mOnItemClickListener. A width passed to the constructor is applied to
 * each row's container on every bind when it is positive.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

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

public class ModelTypeTime2saleAdapter extends BaseRecyclerAdapter<GoodsDTO> {

    /**
     * Row container width in pixels, since it is written straight into LayoutParams.width; zero or
     * a negative value leaves the layout's own width unchanged.
     */
    private int itemWidth = 0;
    public ModelTypeTime2saleAdapter(Context context, int itemWidth){
        super(context);
        this.itemWidth = itemWidth;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_time2sale_item,
                parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {

        if(holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder)holder;
            // The width is reapplied on every bind, so recycled rows keep the same fixed width.
            if(itemWidth>0){
                viewHolder.clContainer.getLayoutParams().width = itemWidth;
            }
            GoodsDTO data = getItem(position);
            //加载圆角图片
            int radius = DensityUtils.dp2px(mContext,5f);
            RoundedCornersTransformation transformation = new RoundedCornersTransformation(radius, 0,
                    RoundedCornersTransformation.CornerType.ALL);
            //圆角图片
            MultiTransformation<Bitmap> multiTransform = new MultiTransformation(
                    new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, data.getGoodsImg(), viewHolder.imgGoods, RequestOptions.bitmapTransform(multiTransform));
            // The act price goes into tvShopPrice and the shop price into tvOriginPrice, so the
            // two price views show different fields than in ModelTypeTabGoodsAdapter.
            viewHolder.tvShopPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getActPrice())));
            viewHolder.tvOriginPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(data.getShopPrice())));
            viewHolder.tvRemainStockNumber.setText(mContext.getString(R.string.remain_stock_number, data.getRemainStockNumber()));
            // The progress value is scaled by 100 and truncated by the int cast; for example,
            // 0.375 becomes 37.5 and then a progress of 37.
            double progressValue = data.getProgressBarValue() * 100.0;
            viewHolder.pbBuyed.setProgress((int)progressValue);
            // Unlike the other adapters, this reports the clicked view v itself rather than the
            // holder's itemView.
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(position, data, v));
        }
    }


    private void handleItemClick(int position, GoodsDTO item, View v) {
        if(mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position, item);
        }
    }

    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.cl_container)
        ConstraintLayout clContainer;
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_shop_price)
        TextView tvShopPrice;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.tv_remain_stock_number)
        TextView tvRemainStockNumber;
        @BindView(R.id.pb_buyed)
        ProgressBar pbBuyed;

        /**
         * Binding here guarantees every field is set before showViewHolder runs; a missing id
         * throws at construction time.
         */
        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
