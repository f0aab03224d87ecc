/*
 * Shows a list of coupons as cards, marks one of them as chosen, and reports taps on a card to the
 * base adapter's item click listener. The chosen coupon is tracked by its user coupon id in
 * currentCouponId, not by position. showViewHolder compares each item's id against that field,
 * setCouponIdToChange redraws every row after a change, and getSelectedModel finds the matching
 * item in the data list.
 */
package com.fenrofen.becheery.ui.adapter;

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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;

public class ValidCouponAdapter extends BaseRecyclerAdapter<CouponDTO> {
    /**
     * Starts at -1 and changes only through the constructor or setCouponIdToChange.
     */
    private int currentCouponId = -1;

    public ValidCouponAdapter(Context context, int currentCouponId) {
        super(context);
        this.currentCouponId = currentCouponId;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_valid, viewGroup, false));
    }

    private void dispatchItemClick(ViewHolder viewHolder, int position, CouponDTO item, View v) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, item);

    }

    @Override
    protected void showViewHolder(BaseViewHolder baseViewHolder, int position) {
        CouponDTO item = getItem(position);
        if (baseViewHolder instanceof ViewHolder) {
            // The card height is recomputed on every bind. On a 1080 px wide screen at density 3,
            // 30dp is 90 px, so the height becomes (1080 - 90) * 90 / 345 = 258.26, truncated to
            // 258 px.
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            // card keeps a 345:90 ratio of the screen width minus 30dp of margins
            viewHolder.llCard.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30f)) * 90.0 / 345.0);
            viewHolder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getDiscountMoney()));
            // The formatted use limit is passed as the argument of the coupon_manjian string
            // resource.
            viewHolder.tvDesc.setText(mContext.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(item.getUseLimit())));
            viewHolder.tvName.setText(item.getUseExplain());
            // The start and end times are joined with a hyphen exactly as the DTO returns them,
            // with no date formatting.
            viewHolder.tvDate.setText(item.getUseStartTime() + "-" + item.getUseEndTime());

            // This is plain int equality, so while currentCouponId is -1 only an item whose user
            // coupon id is -1 would show the checked icon.
            if (currentCouponId == item.getUserCouponId())
                viewHolder.imgCheck.setImageResource(R.drawable.ic_checked_v2);
            else
                viewHolder.imgCheck.setImageResource(R.drawable.ic_check_empty);

            // The listener is replaced on each bind so that a recycled row reports the position
            // and item it currently shows.
            viewHolder.itemView.setOnClickListener(v -> {
                dispatchItemClick(viewHolder, position, item, v);
            });
        }
    }

    public int getCurrentCouponId() {
        return currentCouponId;
    }

    /**
     * The argument is a user coupon id, not a position. The full refresh redraws both the
     * previously checked row and the newly checked one.
     */
    public void setCouponIdToChange(int currentCouponId) {
        this.currentCouponId = currentCouponId;
        notifyDataSetChanged();
    }

    /**
     * Scans the data linearly and returns the first item whose user coupon id equals
     * currentCouponId. It returns null when the list is null, empty, or has no match.
     */
    public CouponDTO getSelectedModel() {
        if (getDatas() != null && !getDatas().isEmpty())
            for (CouponDTO couponDTO : getDatas())
                if (couponDTO.getUserCouponId() == currentCouponId)
                    return couponDTO;
        return null;
    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * ValidCouponAdapter$ViewHolder_ViewBinding, so every id must exist in item_coupon_valid.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.ll_card)
        LinearLayout llCard;
        @BindView(R.id.img_check)
        ImageView imgCheck;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
