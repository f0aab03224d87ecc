/*
 * Holds the nested RecyclerView of an icon row, which the bind call in the constructor fills
 * before the holder is returned.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;

public class ModelHolderIcon extends BaseViewHolder {

    @BindView(R.id.rc_list)
    public RecyclerView rcList;

    public ModelHolderIcon(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
