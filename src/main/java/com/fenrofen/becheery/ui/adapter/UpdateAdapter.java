/*
 * Shows plain strings as numbered rows. Each row pairs a badge carrying its one-based position
 * with the string's text.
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
import com.miverio.tools.badgeview.FillBadgeView;
import com.fenrofen.becheery.R;

public class UpdateAdapter extends BaseRecyclerAdapter<String> {

    static class UpdateHolder extends BaseViewHolder {

        @BindView(R.id.badge_number)
        FillBadgeView badgeNumber;
        @BindView(R.id.tv_content)
        TextView tvContent;

        UpdateHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public UpdateAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Each row is inflated from item_update_desc without being attached, so the parent only
        // supplies the layout parameters.
        return new UpdateHolder(LayoutInflater.from(mContext).inflate(R.layout.item_update_desc, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        if (holder instanceof UpdateHolder){
            UpdateHolder viewHolder = (UpdateHolder) holder;
            // Badge numbers count from one, so the first string shows 1 and the fifth shows 5.
            viewHolder.badgeNumber.setText(String.valueOf(position + 1));
            // The item string itself is the row's text, with no formatting added.
            viewHolder.tvContent.setText(getItem(position));
        }
    }

}
