// Stand-in for ByRecyclerView 1.1.x (me.jingbin.library.ByRecyclerView): a RecyclerView that shows, around the adapter's
// rows, a pull-to-refresh header row, header rows and a load-more footer row (a ConcatAdapter), asks for more when the list
// is scrolled to its end and reports taps on the adapter's rows.
package me.jingbin.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ByRecyclerView extends RecyclerView {
    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private static final float DRAG_RATE = 2f;
    private final Rows top = new Rows(), bottom = new Rows();
    private Adapter<?> inner;
    /**
     * No refresh header or load-more footer exists until one is set. The library creates its own
     * default refresh header and load-more view.
     */
    private BaseRefreshHeader refreshHeader;
    private BaseLoadMore loadMore;
    private boolean loadMoreEnabled, loading, noMore, refreshing;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnItemClickListener itemClickListener;
    private float lastY = -1;

    public ByRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnChildAttachStateChangeListener(new OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                ViewHolder holder = getChildViewHolder(view);
                if (itemClickListener == null || holder.getBindingAdapter() != inner) return;
                view.setOnClickListener(v -> {
                    int position = holder.getBindingAdapterPosition();
                    if (position != NO_POSITION) itemClickListener.onClick(v, position);
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    @Override
    public void setAdapter(Adapter adapter) {
        inner = adapter;
        super.setAdapter(new ConcatAdapter(top, adapter, bottom));
    }

    public void addHeaderView(int layoutResId) {
        top.views.add(LayoutInflater.from(getContext()).inflate(layoutResId, new FrameLayout(getContext()), false));
        top.notifyDataSetChanged();
    }

    public void setRefreshHeaderView(BaseRefreshHeader header) {
        if (refreshHeader != null) top.views.remove(refreshHeader.getHeaderView());
        refreshHeader = header;
        top.views.add(0, header.getHeaderView());
        top.notifyDataSetChanged();
    }

    public void setLoadingMoreView(BaseLoadMore view) {
        loadMore = view;
        updateFooter();
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        updateFooter();
    }

    private void updateFooter() {
        bottom.views.clear();
        if (loadMoreEnabled && loadMore != null) bottom.views.add(loadMore.getLoadingMoreView());
        bottom.notifyDataSetChanged();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** Ends a refresh; only ending is supported (the callers pass false). */
    public void setRefreshing(boolean refreshing) {
        if (refreshing || !this.refreshing) return;
        this.refreshing = false;
        refreshHeader.refreshComplete();
    }

    /** The page loaded and more may follow. */
    public void loadMoreComplete() {
        setLoadState(false);
    }

    /** The last page is loaded. */
    public void loadMoreEnd() {
        setLoadState(true);
    }

    private void setLoadState(boolean end) {
        loading = false;
        noMore = end;
        if (loadMore != null) loadMore.setState(end ? BaseLoadMore.STATE_NO_MORE : BaseLoadMore.STATE_COMPLETE);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        if (loadMoreEnabled && loadMoreListener != null && !loading && !noMore && !refreshing
                && inner != null && inner.getItemCount() > 0 && !canScrollVertically(1)) {
            loading = true;
            if (loadMore != null) loadMore.setState(BaseLoadMore.STATE_LOADING);
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (refreshHeader != null && refreshListener != null && !refreshing) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    float dy = lastY == -1 ? 0 : e.getRawY() - lastY;
                    lastY = e.getRawY();
                    // At the top the header row is laid out (a row of height 0 there still counts as scrollable).
                    if (refreshHeader.getHeaderView().getParent() == this && (dy > 0 || refreshHeader.getVisibleHeight() > 0)) {
                        refreshHeader.onMove(dy / DRAG_RATE);
                        if (refreshHeader.getVisibleHeight() > 0) return false;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    lastY = -1;
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.releaseAction()) {
                        refreshing = true;
                        refreshListener.onRefresh();
                    }
                    break;
            }
        }
        return super.onTouchEvent(e);
    }

    /** Fixed rows (the headers or the footer): each view is its own row type. */
    private static class Rows extends Adapter<ViewHolder> {
        final List<View> views = new ArrayList<>();

        @Override
        public int getItemCount() {
            return views.size();
        }

        @Override
        public int getItemViewType(int position) {
            return position;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = views.get(viewType);
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (!(lp instanceof LayoutParams)) {
                view.setLayoutParams(lp == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                        : lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp));
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
        }
    }
}
