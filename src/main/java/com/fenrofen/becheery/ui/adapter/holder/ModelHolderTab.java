/*
 * Holds a tab row's two nested lists and its see-more container, all set by the bind call in the
 * constructor.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;
import com.noober.background.view.BLLinearLayout;
import com.fenrofen.becheery.R;

public class ModelHolderTab extends BaseViewHolder {

    @BindView(R.id.rc_top)
    public RecyclerView rcTop;
    @BindView(R.id.rc_bottom)
    public RecyclerView rcBottom;
    /**
     * Typed as BLLinearLayout, so the view with this id in the layout must be that class.
     */
    @BindView(R.id.ll_seemore)
    public BLLinearLayout llSeemore;

    public ModelHolderTab(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
