/*
 * Holds the banner view of a banner row. ButterKnife.bind in the constructor fills bannerView
 * through the matching binding class, so it is set once construction returns.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.miverio.tools.adapter.BaseViewHolder;
import com.fenrofen.becheery.R;

public class ModelHolderBanner extends BaseViewHolder {

    @BindView(R.id.banner_view)
    public BGABanner bannerView;

    public ModelHolderBanner(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
