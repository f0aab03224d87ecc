/*
 * Lists plain strings, one text row each. The first row can be highlighted in red when the winner
 * flag is set. Calling setIsWinner takes effect only for rows bound after the call.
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

public class DrawAdapter extends BaseRecyclerAdapter<String> {
    public DrawAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_draw, parent, false);
        return new ViewHolder(view);
    }

    /**
     * False by default, so no row is highlighted until setIsWinner(true) is called.
     */
    private boolean isWinner = false;

    public void setIsWinner(boolean winner) {
        isWinner = winner;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holderBase, int position) {
        String item = getItem(position);
        if (holderBase instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) holderBase;
            holder.tvName.setText(item);
            // Both branches set a color because rows are recycled. Without the else branch, a view
            // first shown at position 0 in red could keep that color at another position.
            if(position == 0 && isWinner){
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color._red));
            } else {
                holder.tvName.setTextColor(mContext.getResources().getColor(R.color._black9));
            }
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
