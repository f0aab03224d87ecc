/*
 * Shows a list of GoodsDTO as rows inflated from item_goods_view8, each with an image, a name, a
 * subtitle and the coupon price. createViewHolder2 inflates a row and wraps it in ViewHolder,
 * whose constructor fills the view fields through ButterKnife. showViewHolder then copies one item
 * into those views. A tap on the row is forwarded to the base class's item listener, if one is
 * set.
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
import com.miverio.tools.utils.NumberFormatUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.GoodsDTO;
import com.fenrofen.becheery.utils.ImageUtil;

public class FishGoodsAdapter extends BaseRecyclerAdapter<GoodsDTO> {

    public FishGoodsAdapter(Context context){
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // The row is inflated with the parent so it gets the parent's layout params, but it is not
        // attached (false), because the RecyclerView attaches it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_goods_view8, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        final GoodsDTO item = getItem(position);
        // Holders of any other type are left untouched.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            ImageUtil.getInstance().loadNormalImage(mContext,item.getGoodsImg(),viewHolder.imgGoods);
            viewHolder.tvMainTitle.setText(item.getGoodsName());
            viewHolder.tvSubTitle.setText(item.getGoodsSubtitle());
            // The coupon price is formatted and passed as the argument of the RMB_yuan string
            // resource.
            viewHolder.tvMinPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getCouponPrice())));
            // The listener is set again on every bind, so a recycled holder reports the position
            // and item captured at this bind.
            viewHolder.itemView.setOnClickListener(v -> dispatchItemClick(viewHolder, position, item, v));
        }
    }

    /**
     * Does nothing when no item listener is set. The row's itemView is passed on, not the clicked
     * view v.
     */
    private void dispatchItemClick(ViewHolder holder, int position, GoodsDTO dto, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }

    /**
     * Its fields are package-private so that the binding class can assign them.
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
        ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields through FishGoodsAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
