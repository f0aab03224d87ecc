package com.miverio.tools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter over a list of T. Subclasses make holders in createViewHolder2 and fill them in
 * showViewHolder. The data methods change the list only; callers send the notify calls. Clicks are
 * wired by the subclasses, which report them to mOnItemClickListener.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public Context mContext;
    public OnItemClickListener<T> mOnItemClickListener;
    private final List<T> mDatas = new ArrayList<>();

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    protected abstract BaseViewHolder createViewHolder2(ViewGroup parent, int viewType);

    protected abstract void showViewHolder(BaseViewHolder holder, int position);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewHolder2(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        showViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * Replaces the items with a copy of the list; null leaves the adapter empty.
     */
    public void setItem(List<T> list) {
        mDatas.clear();
        addItemLast(list);
    }

    /**
     * Appends the items of the list; null adds nothing.
     */
    public void addItemLast(List<T> list) {
        if (list != null) {
            mDatas.addAll(list);
        }
    }

    public void addItem(int position, T item) {
        mDatas.add(position, item);
    }

    public void remove(int position) {
        mDatas.remove(position);
    }

    public void removeAll() {
        mDatas.clear();
    }

    public T getItem(int position) {
        return mDatas.get(position);
    }

    /**
     * The live list: changes made to it show after the next notify call.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        mOnItemClickListener = listener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T item);

        void onItemLongClick(View view, int position, T item);
    }
}
