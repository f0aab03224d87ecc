// Stand-in for XMarqueeView (com.stx.xmarqueeview.XMarqueeViewAdapter): makes and fills one marquee view per data item.
package com.stx.xmarqueeview;

import android.view.View;

import java.util.List;

public abstract class XMarqueeViewAdapter<T> {
    protected List<T> mDatas;
    XMarqueeView marqueeView;

    public XMarqueeViewAdapter(List<T> datas) {
        mDatas = datas;
    }

    /** Replaces the items; an attached marquee rebuilds its views. */
    public void setData(List<T> datas) {
        mDatas = datas;
        if (marqueeView != null) marqueeView.refresh();
    }

    int getItemCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View onCreateView(XMarqueeView parent);

    public abstract void onBindView(View parent, View view, int position);
}
