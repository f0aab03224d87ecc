/*
 * Holds a title row's text and its left and right icons; the ButterKnife bind call in the
 * constructor fills all three fields before construction returns.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;

public class ModelHolderTitle extends BaseViewHolder {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.img_icon_left)
    public ImageView imgIconLeft;
    @BindView(R.id.img_icon_right)
    public ImageView imgIconRight;

    public ModelHolderTitle(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
