/*
 * Lists member coupons with their amount, spending threshold and description, plus a button that
 * shows whether each coupon is used. Taps on that button go through handleUseClick, which passes
 * only unused coupons' ids on to the OnCouponClickListener set by setOnCouponClickListener. This
 * adapter does not wire up the base adapter's item click listener.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.NumberFormatUtils;
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.EquityDTO;

public class VipCouponAdapter extends BaseRecyclerAdapter<EquityDTO.MarketCouponInfoListDto> {
    /**
     * Stays null until setOnCouponClickListener is called, and button taps before then are
     * dropped.
     */
    private OnCouponClickListener onCouponClickListener;

    public VipCouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_vip, viewGroup,false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseViewHolder, int position) {
        EquityDTO.MarketCouponInfoListDto item = getItem(position);
        if(baseViewHolder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            viewHolder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getDiscountMoney()));
            viewHolder.tvLimit.setText(mContext.getString(R.string.coupon_manjian,NumberFormatUtils.formatNumber(item.getUseLimit())));
            viewHolder.tvName.setText(item.getUseExplain());

            // The listener is attached on every bind, before the used check. Taps on a used coupon
            // therefore still reach handleUseClick and are filtered out there.
            viewHolder.tvUse.setOnClickListener((v) -> {
                handleUseClick(item,v);
            });

            // Any positive isUsed value counts as used. Zero and negative values get the #EB0028
            // fill and the other label.
            if(item.getIsUsed() > 0){
                viewHolder.tvUse.setBackground(new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(mContext,10f))
                        .setSolidColor(Color.parseColor("#cccccc")).build());
                viewHolder.tvUse.setText("已使用");
            }else{
                viewHolder.tvUse.setBackground(new DrawableCreator.Builder().setCornersRadius(DensityUtils.dp2px(mContext,10f))
                        .setSolidColor(Color.parseColor("#EB0028")).build());
                viewHolder.tvUse.setText("去使用");
            }
        }
    }

    /**
     * Both checks must pass: a listener must be set, and getIsUsed must be below 1. That is the
     * exact complement of the used test in showViewHolder, so a button drawn as used never fires
     * use. The view argument is not read.
     */
    private void handleUseClick(EquityDTO.MarketCouponInfoListDto value,View v){
        if(onCouponClickListener != null)
            if(value.getIsUsed() < 1)
                onCouponClickListener.use(value.getCouponId());
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    /**
     * Receives getCouponId of the unused coupon whose button was tapped.
     */
    public interface OnCouponClickListener{
        void use(int couponId);
    }

    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_limit)
        TextView tvLimit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_use)
        BLTextView tvUse;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
