/*
 * Lists the coupons on offer for a goods item in item_coupon_goods rows, showing the discount,
 * usage limit, explanation, claim period and an app-only badge, with the card height tied to
 * screen width. The claim button's look depends on whether the coupon was received, and a tap
 * passes the row's CouponDTO to the registered OnCouponClickListener.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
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
import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;

/**
 * 商品可领取优惠券适配器
 */

public class GoodsCouponAdapter extends BaseRecyclerAdapter<CouponDTO> {

    public GoodsCouponAdapter(Context context) {
        super(context);
    }

    /**
     * Optional; while it is null, taps on the claim button do nothing.
     */
    private OnCouponClickListener onCouponClickListener;

    /**
     * Receives the coupon of the tapped row; the button listener is set whether or not the coupon
     * is already received, so both states call it.
     */
    public interface OnCouponClickListener {
        void get(CouponDTO item);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_goods, parent, false));
    }

    public void setOnCouponClickListener(OnCouponClickListener onCouponClickListener) {
        this.onCouponClickListener = onCouponClickListener;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        CouponDTO item = getItem(position);
        if (holder instanceof ViewHolder) {
            ViewHolder vHolder = (ViewHolder) holder;
            // 设置高度
            double cardHeight = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30)) * 90.0 / 345.0;
            // The card keeps a 345:90 width-to-height ratio on the screen width minus 30dp;
            // example: width 1080 and dp2px(30) = 90 give (1080 - 90) * 90 / 345 ≈ 258.26, cut to
            // 258 by the cast.
            vHolder.llCard.getLayoutParams().height = (int) cardHeight;
            vHolder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getDiscountMoney()));
            vHolder.tvDesc.setText(mContext.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(item.getUseLimit())));
            vHolder.tvName.setText(item.getUseExplain());
            // The claim period is the start and end values joined by a hyphen, unformatted.
            vHolder.tvDate.setText(item.getGetStartTime() + "-" + item.getGetEndTime());
            // Any isOnlyApp above zero shows the badge; zero or less hides it, which also resets a
            // recycled row.
            vHolder.tvOnlyApp.setVisibility(item.getIsOnlyApp() > 0 ? View.VISIBLE : View.GONE);
            // 是否领取
            if (item.getIsReceive() > 0){
                // Both branches set background, text color and text, so a recycled row is fully
                // restyled: a received coupon gets a transparent outlined button, any other a
                // solid one.
                vHolder.tvGet.setBackground(new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#00000000"))
                        .setCornersRadius(DensityUtils.dp2px(mContext, 12))
                        .setStrokeWidth(DensityUtils.dp2px(mContext, 1))
                        .setStrokeColor(Color.parseColor("#cccccc"))
                        .build());
                vHolder.tvGet.setTextColor(mContext.getResources().getColor(R.color._blackc));
                vHolder.tvGet.setText("已领取");
            }else {
                vHolder.tvGet.setBackground(new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#EB0028"))
                        .setCornersRadius(DensityUtils.dp2px(mContext, 12))
                        .build());
                vHolder.tvGet.setTextColor(mContext.getResources().getColor(R.color.white));
                vHolder.tvGet.setText("立即领取");
            }

            // Set on every bind so a recycled button reports the coupon its row shows now.
            vHolder.tvGet.setOnClickListener(v -> onGetClick(item, v));
        }
    }

    private void onGetClick(CouponDTO item, View v) {
        if (onCouponClickListener != null) {
            onCouponClickListener.get(item);
        }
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
        @BindView(R.id.tv_get)
        BLTextView tvGet;
        @BindView(R.id.ll_card)
        LinearLayout llCard;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
