/*
 * Shows each goods line of a refund as a read-only row. createViewHolder2 inflates
 * item_order_list_goods, and showViewHolder fills the image, name, property value, shop price and
 * quantity from a RefundDTO.OrdergoodsListDto. No click listeners are set, so rows do not report
 * clicks.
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
import com.fenrofen.becheery.dto.RefundDTO;
import com.fenrofen.becheery.utils.ImageUtil;
import com.fenrofen.becheery.widget.RoundedCornersTransformation;

public class RefundListGoodsAdapter extends BaseRecyclerAdapter<RefundDTO.OrdergoodsListDto> {
    public RefundListGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int type) {
        // Reuses the order-list row layout, which must hold all five ids bound below or binding
        // fails when the holder is built.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_order_list_goods,
                parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        RefundDTO.OrdergoodsListDto list = getItem(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // A new transformation pair is built on each bind. The radius is 5dp converted to
            // pixels for the current context.
            RoundedCornersTransformation transformation =
                    new RoundedCornersTransformation(DensityUtils.dpToPx(mContext, 5F), 0,
                            RoundedCornersTransformation.CornerType.ALL);
            // Glide applies new CenterCrop() first, then 5dp rounded corners on all four sides.
            MultiTransformation multiTransformation = new MultiTransformation(new CenterCrop(), transformation);
            ImageUtil.getInstance().loadNormalImage(mContext, list.getGoodsImg(), holder.imgPic,
                    RequestOptions.bitmapTransform(multiTransformation));
            holder.tvTitle.setText(list.getGoodsName());
            holder.tvSku.setText(list.getPropertyValue());
            // The shop price is formatted by NumberFormatUtils and placed into the RMB_yuan
            // string. getResources().getString and mContext.getString give the same result here.
            holder.tvPrice.setText(mContext.getResources().getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(list.getShopPrice())));
            // The quantity goes into goods_count_x as a format argument, so that resource must
            // take an argument matching the type getNumber returns.
            holder.tvCount.setText(mContext.getString(R.string.goods_count_x, list.getNumber()));
        }
    }


    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_pic)
        ImageView imgPic;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_count)
        TextView tvCount;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
