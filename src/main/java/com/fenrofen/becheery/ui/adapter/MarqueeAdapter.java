/*
 * Feeds a list of strings to an XMarqueeView, inflating one message row for each entry and writing
 * the string at that position into the row's text view.
 */
package com.fenrofen.becheery.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.stx.xmarqueeview.XMarqueeView;
import com.stx.xmarqueeview.XMarqueeViewAdapter;
import com.fenrofen.becheery.R;

import java.util.List;

public class MarqueeAdapter extends XMarqueeViewAdapter<String> {

    public MarqueeAdapter(List<String> datas, Context context) {
        super(datas);
    }

    @Override
    public void onBindView(View parent, View view, int position) {
        TextView tvMessage = view.findViewById(R.id.tv_message);
        // position indexes mDatas, so it must be below that list's size.
        tvMessage.setText(mDatas.get(position));
    }

    @Override
    public View onCreateView(XMarqueeView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_barrage_view, parent, false);
    }
}
