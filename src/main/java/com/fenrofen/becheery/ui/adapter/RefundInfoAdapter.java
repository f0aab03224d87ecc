/*
 * Shows each KeyValueItemDTO as a key label and a value label in an item_refund_info row, with no
 * click handling. The value text is coloured per row from the key alone.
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.KeyValueItemDTO;

public class RefundInfoAdapter extends BaseRecyclerAdapter<KeyValueItemDTO> {

    public RefundInfoAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new RefundInfoHolder(LayoutInflater.from(mContext).inflate(R.layout.item_refund_info, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        KeyValueItemDTO dto = getItem(position);
        if (viewHolder instanceof RefundInfoHolder) {
            RefundInfoHolder holder = (RefundInfoHolder) viewHolder;
            holder.tvKey.setText(dto.getKey());
            holder.tvValue.setText(dto.getValue());
            // Any key containing "退款金额" anywhere, not only as an exact match, gets red value text;
            // a null key throws NullPointerException here.
            if (dto.getKey().contains("退款金额")) {
                holder.tvValue.setTextColor(mContext.getResources().getColor(R.color._red));
            } else {
                // The colour is set in both branches because a recycled holder keeps the colour
                // from the row it showed before.
                holder.tvValue.setTextColor(mContext.getResources().getColor(R.color._black3));
            }
        }
    }

    static class RefundInfoHolder extends BaseViewHolder {
        @BindView(R.id.tv_key)
        TextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        RefundInfoHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
