/*
 * Shows membership plans as cards, with one plan selected at a time by position. Each card shows
 * the plan's name, price and days, and optionally a discounted price. showViewHolder chooses the
 * price layout by comparing act and market prices, and gives the card at selectedPosition a
 * different stroke colour. Selection is stored only as an index and moves through
 * setSelectPositionAndRefresh. Taps are only forwarded to the base adapter's item click listener
 * and do not change the selection by themselves.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.noober.background.drawable.DrawableCreator;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.PairDTO;
import com.fenrofen.becheery.widget.LineTextView;

public class VipPayAdapter extends BaseRecyclerAdapter<PairDTO> {
    /**
     * This is an index into the data list, not an id, and nothing here adjusts it when the data
     * list changes.
     */
    private int selectedPosition = 0;

    public VipPayAdapter(Context context,int defaultSelectedPosition) {
        super(context);
        // The default index is stored without any range check.
        selectedPosition = defaultSelectedPosition;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_pay, viewGroup, false));
    }

    private void dispatchItemClick(ViewHolder viewHolder, int position, PairDTO item, View v) {
        if (this.mOnItemClickListener != null) {
            this.mOnItemClickListener.onItemClick(viewHolder.itemView, position, item);
        }
    }

    /**
     * Passes selectedPosition straight to getItem, so the result is the highlighted plan only
     * while that index is within the data list.
     */
    public PairDTO getSelectedPairDTO() {
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The full refresh redraws both the previously highlighted card and the new one.
     */
    public void setSelectPositionAndRefresh(int position){
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseViewHolder, int position) {
        if(baseViewHolder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            PairDTO item = getItem(position);
            viewHolder.tvCardName.setText(item.getName());
            // The discount branch needs actPrice strictly between 0 and marketPrice. With act 199
            // and market 299, the card shows 199 as the sale price, 299 in the origin_price text,
            // and imgXianshi. With act 0, or act equal to 299, it falls to the else branch and
            // shows 299 alone.
            if(item.getActPrice() > 0 && item.getActPrice() < item.getMarketPrice()){
                viewHolder.imgXianshi.setVisibility(View.VISIBLE);
                viewHolder.tvSalePrice.setText(mContext.getString(R.string.RMB_yuan,NumberFormatUtils.formatNumber(item.getActPrice())));
                viewHolder.tvOriginPrice.setVisibility(View.VISIBLE);
                viewHolder.tvOriginPrice.setText(mContext.getString(R.string.origin_price,NumberFormatUtils.formatNumber(item.getMarketPrice())));
            }else{
                viewHolder.imgXianshi.setVisibility(View.GONE);
                viewHolder.tvSalePrice.setText(mContext.getString(R.string.RMB_yuan,NumberFormatUtils.formatNumber(item.getMarketPrice())));
                viewHolder.tvOriginPrice.setVisibility(View.GONE);
            }

            // getDays is passed as the argument of the vip_days format string.
            viewHolder.tvDays.setText(mContext.getString(R.string.vip_days,item.getDays()));

            // Both branches use the same 10dp radius, white fill and 1dp stroke. Only the stroke
            // colour differs: #FBBD94 for the selected card and #CCCCCC for the others.
            if(position == selectedPosition){
                viewHolder.rlContainer.setBackground(new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(mContext, 10f))
                        .setSolidColor(Color.parseColor("#FFFFFF")).setStrokeColor(Color.parseColor("#FBBD94"))
                        .setStrokeWidth(DensityUtils.dp2px(mContext, 1f)).build());
            }else{
                viewHolder.rlContainer.setBackground(new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(mContext, 10f))
                        .setSolidColor(Color.parseColor("#FFFFFF")).setStrokeColor(Color.parseColor("#CCCCCC"))
                        .setStrokeWidth(DensityUtils.dp2px(mContext, 1f)).build());
            }

            // Position and item are captured on each bind. A click reports them, but the highlight
            // moves only when setSelectPositionAndRefresh is called.
            viewHolder.itemView.setOnClickListener((v) -> {
                dispatchItemClick(viewHolder, position, item, v);
            });
        }
    }

    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.rl_container)
        RelativeLayout rlContainer;
        @BindView(R.id.tv_card_name)
        TextView tvCardName;
        @BindView(R.id.tv_sale_price)
        TextView tvSalePrice;
        @BindView(R.id.tv_days)
        TextView tvDays;
        @BindView(R.id.tv_origin_price)
        LineTextView tvOriginPrice;
        @BindView(R.id.img_xianshi)
        ImageView imgXianshi;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
