/*
 * Shows VIP saving entries in a RecyclerView, one row per VipDTO.TotalSaveDto. The base adapter
 * calls createViewHolder2 to inflate item_total_save rows and showViewHolder to fill them. It
 * fills name and description from the coupon remark and description and shows the formatted total
 * saving inside the RMB_yuan string.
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
import com.fenrofen.becheery.dto.VipDTO;

public class VipTotalSaveAdapter extends BaseRecyclerAdapter<VipDTO.TotalSaveDto> {

    public VipTotalSaveAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row its layout params and leaves
        // adding it to the RecyclerView.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_total_save, parent, false));

    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        // Holders of any other type are left untouched instead of failing on the cast.
        if (holder instanceof ViewHolder) {
            // Every field is set on each bind, so a recycled row never keeps text from an earlier
            // item; the price is NumberFormatUtils' text put into the RMB_yuan format resource.
            VipDTO.TotalSaveDto item = getItem(position);
            ((ViewHolder) holder).tvName.setText(item.getVipCouponRemark());
            ((ViewHolder) holder).tvDesc.setText(item.getVipCouponDesc());
            ((ViewHolder) holder).tvPrice.setText(mContext.getString(R.string.RMB_yuan, NumberFormatUtils.formatNumber(item.getTotalSave())));
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_desc)
        TextView tvDesc;

        ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields from the inflated row; showViewHolder needs them
            // non-null.
            ButterKnife.bind(this, view);
        }
    }
}
