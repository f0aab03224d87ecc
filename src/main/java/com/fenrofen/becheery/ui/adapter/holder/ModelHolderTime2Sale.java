/*
 * Holds the views of a timed-sale row: the module's main and sub titles, a countdown view and a
 * nested list. The bind call in the constructor fills them all.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;
import com.miverio.tools.countdown.CountDownView;
import com.fenrofen.becheery.R;

public class ModelHolderTime2Sale extends BaseViewHolder {

    @BindView(R.id.tv_module_main_title)
    public TextView tvModuleMainTitle;
    @BindView(R.id.tv_module_sub_title)
    public TextView tvModuleSubTitle;
    /**
     * CountDownView comes from the tools library, so the bound view must be that class.
     */
    @BindView(R.id.cdv_time)
    public CountDownView cdvTime;
    @BindView(R.id.rc_list)
    public RecyclerView rcList;

    public ModelHolderTime2Sale(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
