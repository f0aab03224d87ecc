/*
 * Shows member benefits as a grid of cells, each with an icon and a name. Icons are loaded through
 * ImageUtil, and cell taps go to the base adapter's item click listener with the cell's position
 * and benefit.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.EquityDTO;
import com.fenrofen.becheery.utils.ImageUtil;

public class VipGridAdapter extends BaseRecyclerAdapter<EquityDTO.VipEquityListDto> {

    public VipGridAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vip_grid, viewGroup, false));
    }

    private void dispatchItemClick(ViewHolder viewHolder, int position, EquityDTO.VipEquityListDto data, View v) {
        if (mOnItemClickListener != null)
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, data);
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseViewHolder, int position) {
        if(baseViewHolder instanceof ViewHolder){
            ViewHolder viewHolder = (ViewHolder) baseViewHolder;
            EquityDTO.VipEquityListDto item = getItem(position);
            ImageUtil.getInstance().loadNormalImage(mContext,item.getIcon(),viewHolder.imgIcon);
            viewHolder.tvName.setText(item.getName());
            // getName must be non-null here, because contains is called on it directly. The extra
            // image shows only when the name includes the given text.
            if(item.getName().contains("每月专享券")){
                viewHolder.imgWumenkan.setVisibility(View.VISIBLE);
            }else{
                viewHolder.imgWumenkan.setVisibility(View.GONE);
            }

            // The listener is set again on every bind so the captured position and item match what
            // this holder currently shows.
            viewHolder.itemView.setOnClickListener(v -> {
                dispatchItemClick(viewHolder, position, item, v);
            });
        }
    }

    static class ViewHolder extends BaseViewHolder{
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.img_wumenkan)
        ImageView imgWumenkan;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
