/*
 * Renders unusable coupons from CouponDTO items: the amount, the usage threshold, the description,
 * the validity range and the reason the coupon cannot be used. It relies on BaseRecyclerAdapter
 * for items and context and on ButterKnife for the row views. The reason text is matched with a
 * regular expression so the amount still to be bought can go into a formatted string resource.
 * When it does not match, the raw explanation is shown instead.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.CouponDTO;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InvalidCouponAdapter extends BaseRecyclerAdapter<CouponDTO> {


    public InvalidCouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_coupon_invalid, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        CouponDTO couponDTO = getItem(position);
        if (viewHolder instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) viewHolder;
            // Keeps the card at a 345:115 ratio of the width left after 30 dp. Example: on a 1080
            // px screen where 30 dp is 90 px, (1080 - 90) * 115 / 345 = 330 px tall.
            holder.llCard.getLayoutParams().height = (int) ((ScreenUtils.getScreenWidth(mContext) - DensityUtils.dpToPx(mContext, 30.0F)) * 115.0 / 345.0);
            holder.tvMoney.setText(NumberFormatUtils.formatNumber(couponDTO.getDiscountMoney()));
            holder.tvDesc.setText(mContext.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(couponDTO.getUseLimit())));
            holder.tvName.setText(couponDTO.getUseExplain());
            // Shows the start and end values as the DTO gives them, joined by a hyphen.
            holder.tvDate.setText(couponDTO.getUseStartTime() + "-" + couponDTO.getUseEndTime());
            // 提取“再买”与“即可使用”之间的内容
            String regex = "再买(.*)即可使用";
            // The group is greedy, so when the closing phrase appears more than once, group 1 runs
            // up to the last occurrence.
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(couponDTO.getDisableExplain());
            if(matcher.find()){
                // The captured text is placed into the invalid_reason resource and the result is
                // parsed as HTML, so markup in that resource is rendered.
                holder.tvInvalidReason.setText(Html.fromHtml(mContext.getString(R.string.invalid_reason, matcher.group(1))));
            }else{
                holder.tvInvalidReason.setText(couponDTO.getDisableExplain());
            }
        }
    }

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
        @BindView(R.id.tv_invalid_reason)
        TextView tvInvalidReason;


        /**
         * ButterKnife.bind fills the six annotated fields through
         * InvalidCouponAdapter$ViewHolder_ViewBinding.
         */
        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
