/*
 * BaseRecyclerAdapter asks createViewHolder2 for an ImageListHolder, whose views ButterKnife binds
 * through ImageListHolder_ViewBinding, and then calls showViewHolder for each position. Binding
 * loads the icon's image URL into imgIcon through the ImageUtil singleton, sets the icon name, and
 * routes taps through dispatchItemClick to the shared item listener.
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
import com.fenrofen.becheery.dto.ProfileIconDTO;
import com.fenrofen.becheery.utils.ImageUtil;

/**
 * Shows profile icons, each as an image loaded from its URL plus a name. Clicks go to the listener
 * held by BaseRecyclerAdapter.
 */
public class ProfileIconAdapter extends BaseRecyclerAdapter<ProfileIconDTO.IconDTO> {

    public ProfileIconAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ImageListHolder(LayoutInflater.from(mContext).inflate(R.layout.item_profile_icon, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder viewHolder, int position) {
        // Only ImageListHolder instances are filled; any other holder is skipped.
        if (viewHolder instanceof ImageListHolder) {
            ImageListHolder holder = (ImageListHolder) viewHolder;
            final ProfileIconDTO.IconDTO dto = getItem(position);
            ImageUtil.getInstance().loadNormalImage(mContext, dto.getImageUrl(), holder.imgIcon);
            holder.tvName.setText(dto.getIconName());
            // Each bind sets a fresh handler, so a recycled row reports the position and dto of
            // its latest bind.
            holder.itemView.setOnClickListener(v -> {
                dispatchItemClick(holder, position, dto, v);
            });
        }
    }

    /**
     * 主动分发item点击事件
     */
    private void dispatchItemClick(ImageListHolder holder, int position, ProfileIconDTO.IconDTO dto, View v) {
        // With no listener registered, taps do nothing.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(holder.itemView, position, dto);
        }
    }

    static class ImageListHolder extends BaseViewHolder {
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_name)
        TextView tvName;

        ImageListHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before showViewHolder reads imgIcon or tvName, which stay
            // null until then.
            ButterKnife.bind(this, itemView);
        }
    }
}
