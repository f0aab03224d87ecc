/*
 * Renders a row of tabs from TabDTO items. The selected tab gets red text and an underline, and
 * the last tab has no divider after it. The selected index lives in this adapter: select stores a
 * new one, and rows show it only once they are bound again. Tab taps go to the base class item
 * listener through onTabClick.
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
import com.miverio.tools.utils.ScreenUtils;
import com.noober.background.view.BLView;
import com.fenrofen.becheery.R;
import com.fenrofen.becheery.dto.IndexDTO.PageModuleDtoListBean.TabDTO;

public class TabFloatAdapter extends BaseRecyclerAdapter<TabDTO> {

    static class ModelHolderTabIndicatorItem extends BaseViewHolder {

        @BindView(R.id.tv_main_title)
        TextView tvMainTitle;
        @BindView(R.id.divider_line)
        View dividerLine;
        @BindView(R.id.bottom_line)
        BLView bottomLine;

        ModelHolderTabIndicatorItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public TabFloatAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseViewHolder createViewHolder2(ViewGroup parent, int viewType) {
        return new ModelHolderTabIndicatorItem(LayoutInflater.from(mContext).inflate(R.layout.item_tab_float, parent, false));
    }

    @Override
    protected void showViewHolder(BaseViewHolder holder, int position) {
        TabDTO mainData = getItem(position);

        if (holder instanceof ModelHolderTabIndicatorItem) {
            ModelHolderTabIndicatorItem viewHolder = (ModelHolderTabIndicatorItem) holder;

            // With five or fewer tabs, each row's width is set to an equal integer share of the
            // screen width. For example, 1080 px over 4 tabs gives 270 px each. With more tabs,
            // the width is not changed here.
            if (getItemCount()<=5){
                viewHolder.itemView.getLayoutParams().width = ScreenUtils.getScreenWidth(mContext)/getItemCount();
            }
            // Only the row at selectedIndex gets red text and a visible underline. Every other row
            // is reset to the other colour with no underline, which clears styling left over from
            // recycling.
            if (selectedIndex==position){
                viewHolder.tvMainTitle.setTextColor(mContext.getResources().getColor(R.color._red));
                viewHolder.bottomLine.setVisibility(View.VISIBLE);
            }else {
                viewHolder.tvMainTitle.setTextColor(mContext.getResources().getColor(R.color._black3));
                viewHolder.bottomLine.setVisibility(View.GONE);
            }

            viewHolder.tvMainTitle.setText(mainData.getGoodsTabTitle());
            // The last tab has no divider after it.
            if (position == getItemCount() - 1) {
                viewHolder.dividerLine.setVisibility(View.GONE);
            } else {
                viewHolder.dividerLine.setVisibility(View.VISIBLE);
            }

            viewHolder.itemView.setOnClickListener(v -> {
                onTabClick(viewHolder, position, mainData, v);
            });
        }
    }

    private void onTabClick(ModelHolderTabIndicatorItem viewHolder, int position, TabDTO mainData, View v){
        if (mOnItemClickListener != null){
            mOnItemClickListener.onItemClick(viewHolder.itemView, position, mainData);
        }
    }

    /**
     * Index of the highlighted tab, starting at the first one. It is not checked against the item
     * count, so an out-of-range value highlights no tab.
     */
    private int selectedIndex = 0;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Only stores the index. Nothing here refreshes the list, so the rows must be bound again
     * before the new highlight appears.
     */
    public void select(int selectedIndex){
        this.selectedIndex = selectedIndex;
    }
}
