/*
 * Lists CartDTO.CartDtoListBean line items as rows that respond to no taps. Each row shows the
 * product image, a name that may start with an inline tag image, a price, the chosen property
 * value and the quantity. createViewHolder2 inflates item_confirm_order_good, and showViewHolder
 * picks the tag, the extra labels and the price visibility from the item's goods type. No click
 * listeners are set anywhere in the adapter.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.NumberFormatUtils;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CartDTO;
import com.fenrofen.becheery.utils.CommonUtil;
import com.fenrofen.becheery.utils.ImageUtil;

public class ConfirmOrderGoodsAdapter extends BaseRecyclerAdapter<CartDTO.CartDtoListBean> {
    public ConfirmOrderGoodsAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_confirm_order_good, parent, false));
    }


    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        CartDTO.CartDtoListBean item = getItem(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // The image is loaded with no crop or corner options.
            ImageUtil.getInstance().loadNormalImage(getContext(), item.getGoodsImg(), holder.imgGoods);
            Html.ImageGetter imageGetter;
            // Types 1, 2 and 6 put a drawable resource id into an img src, and Html.fromHtml hands
            // that src to the ImageGetter from CommonUtil.initImageGetter. Types 1 and 2 use size
            // arguments 45 by 15, and type 6 uses 35 by 15. Every branch sets the visibility of
            // both tvDisableReason and tvPresaleTime, so recycled rows keep no stale labels; only
            // type 1 shows the disable reason.
            if (item.getGoodsType() == 1) {
                imageGetter = CommonUtil.initImageGetter(mContext, 45, 15);
                holder.tvName.setText(Html.fromHtml("<img src='" + R.drawable.tag_flash_sale + "'/>  " + item.getGoodsName(), imageGetter, null));
                holder.tvDisableReason.setVisibility(View.VISIBLE);
                holder.tvPresaleTime.setVisibility(View.GONE);
            } else if (item.getGoodsType() == 2) {
                imageGetter = CommonUtil.initImageGetter(mContext, 45, 15);
                holder.tvName.setText(Html.fromHtml("<img src='" + R.drawable.tag_new_people + "'/>  " + item.getGoodsName(), imageGetter, null));
                holder.tvDisableReason.setVisibility(View.GONE);
                holder.tvPresaleTime.setVisibility(View.GONE);
            } else if (item.getGoodsType() == 6) {
                imageGetter = CommonUtil.initImageGetter(mContext, 35, 15);
                holder.tvName.setText(Html.fromHtml("<img src='" + R.drawable.tag_presale + "'/>  " + item.getGoodsName(), imageGetter, null));
                holder.tvDisableReason.setVisibility(View.GONE);
                holder.tvPresaleTime.setVisibility(View.VISIBLE);
                // Only type 6 shows the presale line, formatted with the item's end time string.
                holder.tvPresaleTime.setText(mContext.getString(R.string.presale_time, item.getEndTimeStr()));
            } else {
                holder.tvName.setText(item.getGoodsName());
                holder.tvDisableReason.setVisibility(View.GONE);
                holder.tvPresaleTime.setVisibility(View.GONE);
            }

            // Type 2 hides the price; every other type shows the shop price.
            if (item.getGoodsType() != 2) {
                holder.tvPrice.setVisibility(View.VISIBLE);
                holder.tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getShopPrice())));
            } else {
                holder.tvPrice.setVisibility(View.GONE);
            }
            holder.tvSku.setText(item.getPropertyValue());
            // The quantity is written through the goods_count_x format string with the item's
            // number.
            holder.tvNum.setText(mContext.getString(R.string.goods_count_x, item.getNumber()));
        }
    }

    /**
     * ButterKnife.bind in the constructor fills these row views by id, so they are non-null once
     * the holder exists.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.img_goods)
        ImageView imgGoods;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_disable_reason)
        BLTextView tvDisableReason;
        @BindView(R.id.tv_presale_time)
        TextView tvPresaleTime;
        @BindView(R.id.tv_sku)
        TextView tvSku;
        @BindView(R.id.tv_num)
        TextView tvNum;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
