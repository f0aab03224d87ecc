/*
 * Lists coupons the user can apply, filling each row from a CouponDTO and sizing the card to the
 * screen width. Rows are created in createViewHolder2 and filled in showViewHolder, which also
 * wires the use button. A tap hands the row's coupon to the listener set by
 * setOnCouponClickListener, and is ignored while none is set.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;

public class AvailCouponListAdapter extends BaseRecyclerAdapter<CouponDTO> {

    private OnCouponClickListener onCouponClickListener;

    public AvailCouponListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_avail, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        CouponDTO data = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;

            // Card height keeps a 331:90 width-to-height ratio over the screen width minus 44dp.
            // On a 1080px screen at density 3 that is (1080 - 132) * 90 / 331 = 257.76, truncated
            // to 257px.
            viewHolder.llCard.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 44)) * 90.0 / 331.0);
            viewHolder.tvMoney.setText(NumberFormatUtils.formatNumber(data.getDiscountMoney()));
            viewHolder.tvName.setText(data.getUseExplain());
            // The formatted use limit is passed as the argument of the coupon_manjian string
            // resource.
            viewHolder.tvDesc.setText(mContext.getString(R.string.coupon_manjian,NumberFormatUtils.formatNumber(data.getUseLimit())));
            // Start and end times are joined with a bare hyphen, exactly as the getters return
            // them.
            viewHolder.tvDate.setText(data.getUseStartTime() + "-" + data.getUseEndTime());
            // Any positive value shows the tag, and zero or below hides it. Both branches are
            // needed because a reused holder keeps the visibility set for its previous coupon.
            if (data.getIsOnlyApp() > 0) {
                viewHolder.tvOnlyApp.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvOnlyApp.setVisibility(View.GONE);
            }
            if (data.getIsOverTime() > 0) {
                viewHolder.tvWillAppear.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvWillAppear.setVisibility(View.GONE);
            }
            // The lambda keeps the coupon from this bind, so the listener gets the coupon shown in
            // the row.
            viewHolder.tvUse.setOnClickListener(view -> onUseClick(data, view));
        }
    }

    private void onUseClick(CouponDTO data, View view) {
        if (onCouponClickListener != null) {
            onCouponClickListener.use(data);
        }
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_only_app)
        BLTextView tvOnlyApp;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_use)
        BLTextView tvUse;
        @BindView(R.id.ll_card)
        LinearLayout llCard;
        @BindView(R.id.tv_will_appear)
        BLTextView tvWillAppear;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnCouponClickListener{
        void use(CouponDTO couponDTO);
    }
}
