/*
 * Adapter that shows a list of TabDTO entries as tab indicators, each with a title, a subtitle and
 * a divider. selectedIndex is set by select, read back by getSelectedIndex, and consulted in
 * showViewHolder to choose between selected and unselected styling. select only stores the index,
 * so rows change style only when they are bound again. With at most five tabs, each row's width is
 * set to an equal share of the screen width.
 */
package com.fenrofen.becheery.ui.adapter.goods;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseRecyclerAdapter;
import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.utils.DensityUtils;
import com.miverio.tools.utils.ScreenUtils;
import com.noober.background.drawable.DrawableCreator;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.IndexDTO;

public class ModelTypeTabIndicatorAdapter extends BaseRecyclerAdapter<IndexDTO.PageModuleDtoListBean.TabDTO> {

    /**
     * Starts at 0, so the first tab is styled as selected; it is not range-checked, and a value
     * outside the list styles no row as selected.
     */
    private int selectedIndex = 0;
    public ModelTypeTabIndicatorAdapter(Context context){
        super(context);

    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ModelHolderTabIndicatorItem(LayoutInflater.from(mContext).inflate(R.layout.item_tab_indicator,
                parent, false));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Stores the index without refreshing; the adapter must be notified before the highlight
     * moves.
     */
    public void select(int position) {
        selectedIndex = position;
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {

        IndexDTO.PageModuleDtoListBean.TabDTO data = getItem(position);
        if(holder instanceof ModelHolderTabIndicatorItem) {
            final ModelHolderTabIndicatorItem viewHolder = (ModelHolderTabIndicatorItem)holder;
            // With five or fewer tabs, each item's layout width becomes screen width divided by
            // the item count; for example, 1080px / 4 = 270px. With six or more, the width comes
            // from the layout instead.
            if(getItemCount() <= 5) {
                viewHolder.itemView.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext) / getItemCount();
            }
            // Selected styling: _red title, and a subtitle with 5dp side padding, a solid
            // background with 8dp corner radius and white text.
            if(selectedIndex == position){
                viewHolder.tvMainTitle.setTextColor(mContext.getResources().getColor(R.color._red));
                viewHolder.tvSubTitle.setPadding(DensityUtils.dp2px(mContext,5f),0,DensityUtils.dp2px(mContext,5f),0);
                Drawable drawable = new DrawableCreator.Builder()
                        .setCornersRadius(DensityUtils.dp2px(mContext,8f))
                        .setSolidColor(Color.parseColor("#EB0028"))
                        .build();
                viewHolder.tvSubTitle.setBackground(drawable);
                viewHolder.tvSubTitle.setTextColor(mContext.getResources().getColor(R.color.white));
            }
            else{
                // Unselected styling resets the padding and sets a transparent background. Each
                // branch sets all three subtitle properties so a recycled row never keeps the
                // other branch's look.
                viewHolder.tvMainTitle.setTextColor(mContext.getResources().getColor(R.color._black3));
                viewHolder.tvSubTitle.setPadding(0,0,0,0);
                Drawable drawable = new DrawableCreator.Builder()
                        .setSolidColor(Color.parseColor("#00000000"))
                        .build();
                viewHolder.tvSubTitle.setBackground(drawable);
                viewHolder.tvSubTitle.setTextColor(mContext.getResources().getColor(R.color._black9));
            }
            viewHolder.tvMainTitle.setText(data.getGoodsTabTitle());
            viewHolder.tvSubTitle.setText(data.getGoodsTabSubtitle());
            // The divider is hidden only after the last tab, so dividers appear only between tabs.
            if(position == getItemCount() - 1) {
                viewHolder.dividerVm.setVisibility(View.GONE);
            }
            else {
                viewHolder.dividerVm.setVisibility(View.VISIBLE);
            }
            viewHolder.itemView.setOnClickListener(v -> handleItemClick(viewHolder, position, data, v));
        }
    }


    /**
     * Does nothing when no listener is registered; otherwise it reports the holder's itemView with
     * the tab's position and data.
     */
    private void handleItemClick(ModelHolderTabIndicatorItem viewHolder, int position, IndexDTO.PageModuleDtoListBean.TabDTO item, View v) {
        if(mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, item);
        }
    }

    /**
     * Fields are filled by ButterKnife.bind in the constructor through the generated
     * ModelHolderTabIndicatorItem_ViewBinding.
     */
    static class ModelHolderTabIndicatorItem extends BaseViewHolder{

        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.tv_sub_title)
        TextView tvSubTitle;
        @BindView(R.id.divider_vm)
        View dividerVm;

        ModelHolderTabIndicatorItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
