/*
 * Shows the coupon entries of an EquityDTO as rows. createViewHolder2 inflates the equity coupon
 * layout and binds its views. showViewHolder writes the discount amount, the use-limit text and
 * the use explanation of the item at the given position. The row's desc view is bound but is not
 * set in showViewHolder.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.NumberFormatUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.EquityDTO;

public class EquityCouponAdapter extends BaseRecyclerAdapter<EquityDTO.MarketCouponInfoListDto> {
    public EquityCouponAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_coupon_equity, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    protected void showViewHolder(BaseViewHolder holderBase, int position) {
        EquityDTO.MarketCouponInfoListDto item = getItem(position);
        // The type check skips rows whose holder is not this adapter's ViewHolder, so such rows
        // are left unchanged.
        if(holderBase instanceof ViewHolder){
            ViewHolder holder = (ViewHolder) holderBase;
            // The amount is passed through NumberFormatUtils before display, the same way
            // CouponListAdapter formats it.
            holder.tvMoney.setText(NumberFormatUtils.formatNumber(item.getDiscountMoney()));
            // The formatted use limit fills the format argument of the coupon_manjian resource,
            // the same string CouponListAdapter uses for its rows.
            holder.tvLimit.setText(mContext.getString(R.string.coupon_manjian, NumberFormatUtils.formatNumber(item.getUseLimit())));
            holder.tvName.setText(item.getUseExplain());
        }

    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_limit)
        TextView tvLimit;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
