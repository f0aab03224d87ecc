/*
 * Shows WordDTO words, one TextView per row, on top of BaseRecyclerAdapter, which supplies the
 * items, the context and the item click listener. Rows are inflated from item_hot and their
 * TextView is bound by ButterKnife. A tap passes the row view, position and word to the base
 * class's listener when one is set.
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

public class HotListAdapter extends BaseRecyclerAdapter<WordDTO> {

    public HotListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new HotListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_hot,parent,false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        if(viewHolder instanceof HotListHolder){
            HotListHolder hotListHolder = (HotListHolder) viewHolder;
            WordDTO wordDTO=getItem(position);
            hotListHolder.tvName.setText(wordDTO.getWord());
            // position and wordDTO are captured here, so a tap reports the values from this row's
            // most recent bind.
            hotListHolder.itemView.setOnClickListener((View v)-> onItemClicked(hotListHolder,position,wordDTO,v));
        }
    }

    private void onItemClicked(HotListHolder holder, int position, WordDTO wordDTO, View v) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, wordDTO);
        }
    }

    static class HotListHolder extends BaseViewHolder{

        @BindView(R.id.tv_name)
        TextView tvName;
        HotListHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind fills tvName through HotListAdapter$HotListHolder_ViewBinding.
            ButterKnife.bind(this,itemView);
        }
    }
}
