/*
 * Holds the picture and the content container of one row; the ButterKnife bind call in the
 * constructor fills both before any caller reads them.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;

public class ModelHolderFree extends BaseViewHolder {

    @BindView(R.id.img_pic)
    public ImageView imgPic;
    @BindView(R.id.rl_content)
    public RelativeLayout rlContent;

    public ModelHolderFree(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
