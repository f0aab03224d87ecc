/*
 * Lists member benefits as rows showing name, introduction and value. The value is formatted into
 * the RMB_yuan string resource. This adapter sets no click listener of its own.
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

public class VipGuestSaveAdapter extends BaseRecyclerAdapter<EquityDTO.VipEquityListDto> {

    public VipGuestSaveAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_total_save, viewGroup, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseViewHolder, int position) {
        // Holders of any other type are left as they are.
        if (baseViewHolder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            EquityDTO.VipEquityListDto item = getItem(position);
            viewHolder.tvName.setText(item.getName());
            viewHolder.tvDesc.setText(item.getIntroduction());
            // getValue goes through NumberFormatUtils and is then passed as the argument of
            // RMB_yuan, the same resource VipPayAdapter uses for its prices.
            viewHolder.tvPrice.setText(mContext.getString(R.string.RMB_yuan,NumberFormatUtils.formatNumber(item.getValue())));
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
            ButterKnife.bind(this, view);
        }
    }
}
