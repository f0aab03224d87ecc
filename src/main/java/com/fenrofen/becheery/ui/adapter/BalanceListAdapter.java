/*
 * Lists point records, showing each record's source description, creation time and a signed,
 * colored amount. Rows are inflated from item_point and filled in showViewHolder.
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
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.BalanceDTO;

public class BalanceListAdapter extends BaseRecyclerAdapter<BalanceDTO> {

    public BalanceListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_point,parent,false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if(holder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) holder;
            BalanceDTO data = getItem(position);
            viewHolder.tvDate.setText(data.getCreateTime());
            viewHolder.tvName.setText(data.getSourceDesc());
            // Type 0 counts as a gain, shown in red with a plus sign. Every other type counts as a
            // deduction, shown in green with a minus sign, so a point value of 20 reads "+20" or
            // "-20".
            if(data.getType() == 0) {
                // Color is set in both branches because a reused holder would otherwise keep the
                // previous row's color.
                viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color._red));
                viewHolder.tvMoney.setText("+"+data.getPoint());
            } else {
                viewHolder.tvMoney.setTextColor(Color.parseColor("#5CB238"));
                viewHolder.tvMoney.setText("-"+data.getPoint());
            }
        }
    }

    static class ViewHolder extends BaseViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view){
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
