/*
 * Lays out a row of icons, each with an image and a title, and reports taps to the listener held
 * by the base adapter. A caller sets the icon count through computeIconWidth, which divides the
 * screen width among that many cells. showViewHolder then applies that width to each row's
 * container before loading the icon and title.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.IndexDTO;
import com.fenrofen.becheery.utils.ImageUtil;

/*一排X个的图标网格*/
public class ModelTypeIconAdapter extends BaseRecyclerAdapter<IndexDTO.PageModuleDtoListBean.IconDTO> {
    ModelTypeIconAdapter(Context context) {
        super(context);
    }

    /**
     * Zero means no width has been computed, and rows keep the width from their layout.
     */
    private int itemWidth = 0;

    public void computeIconWidth(int count) {
        // Example: a 1080 px screen at density 3 loses 90 px for 30 dp, leaving 990 px, so five
        // icons get 198 px each. Integer division drops any remainder, and a count of 0 throws
        // ArithmeticException.
        itemWidth = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 30.0F)) / count;
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ModelHolderIconItem(LayoutInflater.from(mContext).inflate(R.layout.item_main_model_icon_item, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder baseHolder, int position) {
        if (baseHolder instanceof ModelHolderIconItem) {
            ModelHolderIconItem holder = (ModelHolderIconItem) baseHolder;
            if (itemWidth > 0) {
                holder.llAreaLayout.getLayoutParams().width = itemWidth;
            }
            IndexDTO.PageModuleDtoListBean.IconDTO item = getItem(position);
            ImageUtil.getInstance().loadNormalImage(mContext, item.getIconUrl(), holder.imgIcon);//图标
            holder.tvTitle.setText(item.getIconTitle());//标题
            // Each bind replaces the click listener, so a tap reports the position and item last
            // bound to this holder.
            holder.itemView.setOnClickListener(v -> notifyItemClick(position, item, v));
        }
    }
    private void notifyItemClick(int position, IndexDTO.PageModuleDtoListBean.IconDTO Dto, View v) {
        // Taps are dropped while no listener is set.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, position, Dto);
        }
    }

    static class ModelHolderIconItem extends BaseViewHolder {
        @BindView(R.id.ll_area_layout)
        LinearLayout llAreaLayout;
        @BindView(R.id.img_icon)
        ImageView imgIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;

        ModelHolderIconItem(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
