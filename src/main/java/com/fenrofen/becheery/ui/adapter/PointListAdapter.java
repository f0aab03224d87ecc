/*
 * Shows a list of PointDTO records, one item_point row each. A row holds the record's source
 * description, its creation time and a signed point amount. The record's type picks the sign and
 * the colour of the amount: type 0 gets a plus sign and the _red colour resource, and every other
 * type gets a minus sign and a fixed colour parsed from a hex string.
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
import com.fenrofen.becheery.dto.PointDTO;

public class PointListAdapter extends BaseRecyclerAdapter<PointDTO> {


    public PointListAdapter(Context mContext) {
        super(mContext);

    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_point, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        // Only holders of this adapter's ViewHolder type are filled; others are left as they are.
        if (holder instanceof ViewHolder) {
            ViewHolder viewHolder = (ViewHolder) holder;
            PointDTO info = getItem(position);
            viewHolder.tvDate.setText(info.getCreateTime());
            viewHolder.tvName.setText(info.getSourceDesc());
            // For example, type 0 with 20 points shows "+20", and type 1 with 20 points shows
            // "-20". Both the text and the colour are set on every bind, since recycled rows would
            // otherwise keep the previous record's colour.
            if (info.getType() == 0) {
                viewHolder.tvMoney.setTextColor(mContext.getResources().getColor(R.color._red));
                viewHolder.tvMoney.setText("+" + info.getPoint());
            } else {
                viewHolder.tvMoney.setTextColor(Color.parseColor("#5CB238"));
                viewHolder.tvMoney.setText("-" + info.getPoint());
            }
        }
    }

    /**
     * Row views that ButterKnife.bind fills in the constructor before showViewHolder uses them.
     */
    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_date)
        TextView tvDate;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
