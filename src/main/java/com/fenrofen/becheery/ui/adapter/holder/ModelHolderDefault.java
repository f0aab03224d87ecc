/*
 * Holder for a row with no bound views; the bind call in the constructor has no annotated fields
 * to fill.
 */
package com.fenrofen.becheery.ui.adapter.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.miverio.tools.adapter.BaseViewHolder;

public class ModelHolderDefault extends BaseViewHolder {

    public ModelHolderDefault(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
