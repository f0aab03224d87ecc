/*
 * Shows CouponDTO items in a RecyclerView. createViewHolder2 inflates one item_coupon_new_people
 * row and wraps it in ViewHolder, whose views ButterKnife binds. showViewHolder then fills that
 * row from the coupon at the same position. The discount money goes into the RMB_yuan string and
 * the use limit into the coupon_manjian string, and NumberFormatUtils formats both first.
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
import com.miverio.tools.utils.NumberFormatUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;

public class NewPeopleCouponAdapter extends BaseRecyclerAdapter<CouponDTO> {

    public NewPeopleCouponAdapter(Context mContext) {
        super(mContext);
    }


    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; parent is passed
        // only so the row's layout params are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_new_people, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        CouponDTO couponDTO = getItem(position);
        // Only holders made by createViewHolder2 get text; any other holder is left untouched,
        // though getItem has already run for the position.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            viewHolder.tvMoney.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(couponDTO.getDiscountMoney())));
            viewHolder.tvDesc.setText(mContext.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(couponDTO.getUseLimit())));
        }
    }


    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.img_coupon)
        ImageView imgCoupon;

        @BindView(R.id.tv_money)
        TextView tvMoney;

        @BindView(R.id.tv_desc)
        TextView tvDesc;

        /**
         * ButterKnife.bind fills all three fields here, so showViewHolder can use them without
         * null checks.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
