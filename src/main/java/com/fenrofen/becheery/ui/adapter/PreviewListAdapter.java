/*
 * Rows are built in createViewHolder2 from item_preview, and ButterKnife fills each holder's
 * tvName. showViewHolder then writes the word of the item at that position and attaches a click
 * handler that hands the tap to dispatchItemClick, which calls the shared listener only if one is
 * set.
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
import com.fenrofen.becheery.dto.WordDTO;

/**
 * Shows one row per WordDTO with only its word text. Row clicks are passed to the listener held by
 * BaseRecyclerAdapter.
 */
public class PreviewListAdapter extends BaseRecyclerAdapter<WordDTO> {

    public PreviewListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        // Passing parent with attach set to false gives the row its layout params while leaving
        // RecyclerView to add the view itself.
        return new PreviewListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_preview, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        // Holders of any other type are left untouched.
        if (viewHolder instanceof PreviewListHolder) {
            PreviewListHolder holder = (PreviewListHolder) viewHolder;
            final WordDTO dto = getItem(position);
            holder.tvName.setText(dto.getWord());
            // Rebinding replaces the previous handler, so a reused holder reports the position and
            // dto from its latest bind.
            holder.itemView.setOnClickListener(v -> {
                dispatchItemClick(holder, position, dto, v);
            });
        }
    }

    /**
     * 主动分发item点击事件
     */
    private void dispatchItemClick(PreviewListHolder holder, int position, WordDTO dto, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }

    static class PreviewListHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        PreviewListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
