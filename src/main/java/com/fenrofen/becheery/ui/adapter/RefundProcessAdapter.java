/*
 * Renders a refund's flow log as a timeline of item_return_process rows, each showing a status
 * description, creation time and flow description. The row position decides which indicator layout
 * is visible, so the final row gets a different marker than the rest.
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.RefundDTO;

public class RefundProcessAdapter extends BaseRecyclerAdapter<RefundDTO.OrderRefundFlowLogDtoListDto> {

    public RefundProcessAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new LogisticsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_return_process, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        RefundDTO.OrderRefundFlowLogDtoListDto dto = getItem(position);
        if (viewHolder instanceof LogisticsViewHolder) {
            LogisticsViewHolder holder = (LogisticsViewHolder) viewHolder;
            // Only the last row shows llIndicatorBottom; with 3 entries, positions 0 and 1 show
            // llIndicatorOther, and position 2, where 2 == 3 - 1, shows llIndicatorBottom.
            if (position == getItemCount() - 1) {
                holder.llIndicatorBottom.setVisibility(View.VISIBLE);
                holder.llIndicatorOther.setVisibility(View.GONE);
            } else {
                // Both visibilities are set in each branch because a recycled holder may still
                // carry the last-row state.
                holder.llIndicatorBottom.setVisibility(View.GONE);
                holder.llIndicatorOther.setVisibility(View.VISIBLE);
            }
            // All three texts are set on every bind, so no text from an earlier row survives
            // recycling.
            holder.tvState.setText(dto.getRefundStatusDesc());
            holder.tvDate.setText(dto.getCreateTime());
            holder.tvDescription.setText(dto.getRefundFlowDesc());
        }
    }


    static class LogisticsViewHolder extends BaseViewHolder {
        @BindView(R.id.ll_indicator_bottom)
        LinearLayout llIndicatorBottom;
        @BindView(R.id.ll_indicator_other)
        LinearLayout llIndicatorOther;
        @BindView(R.id.tv_state)
        TextView tvState;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_description)
        TextView tvDescription;

        LogisticsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
