package com.miverio.tools.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder type of BaseRecyclerAdapter; subclasses find their views in itemView.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }
}
