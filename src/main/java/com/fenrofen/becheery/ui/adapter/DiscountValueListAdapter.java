/*
 * Lists key/value pairs, one row per KeyValueItemDTO. createViewHolder2 inflates the row layout
 * and binds its two text views. showViewHolder copies the key and value into those views and picks
 * the value's color from the key.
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
import com.noober.background.view.BLTextView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.KeyValueItemDTO;

public class DiscountValueListAdapter extends BaseRecyclerAdapter<KeyValueItemDTO> {

    public DiscountValueListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_discount_value, parent, false);
        return new KeyValueHolder(inflate);
    }

    @Override
    protected void showViewHolder(BaseViewHolder holderBase, int position) {
        KeyValueItemDTO item = getItem(position);
        if(holderBase instanceof KeyValueHolder){
            KeyValueHolder holder = (KeyValueHolder) holderBase;
            holder.tvKey.setText(item.getKey());
            // The color is chosen on every bind, not just once, because recycled rows would
            // otherwise keep the color of an earlier item. Only a key exactly equal to the literal
            // compared here gets the red color, and all other keys get _black3.
            holder.tvValue.setTextColor(mContext.getResources().getColor(item.getKey().equals("领券") ? R.color._red : R.color._black3));
            holder.tvValue.setText(item.getValue());
        }
    }

    static class KeyValueHolder extends BaseViewHolder {
        @BindView(R.id.tv_key)
        BLTextView tvKey;
        @BindView(R.id.tv_value)
        TextView tvValue;

        KeyValueHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
