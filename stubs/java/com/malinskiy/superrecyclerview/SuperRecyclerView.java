package com.malinskiy.superrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Stands in for SuperRecyclerView (com.malinskiy:superrecyclerview; the served 1.1.4 is built on
 * the pre-AndroidX support library, which the app does not have): a RecyclerView inside a
 * SwipeRefreshLayout, with a progress view, an empty view (the layout named by app:layout_empty)
 * shown while the adapter is empty, and a listener asked for more items near the end of the list.
 */
public class SuperRecyclerView extends FrameLayout {

    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private final ProgressBar progressView;
    private final View emptyView;

    private OnMoreListener onMoreListener;
    private int itemsLeftToLoadMore;
    private boolean loadingMore;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        recyclerView = new RecyclerView(context);
        swipeToRefresh = new SwipeRefreshLayout(context);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int emptyLayout = attrs == null ? 0
                : attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "layout_empty", 0);
        emptyView = emptyLayout != 0 ? LayoutInflater.from(context).inflate(emptyLayout, this, false) : new FrameLayout(context);
        emptyView.setVisibility(GONE);
        addView(emptyView);

        progressView = new ProgressBar(context);
        progressView.setVisibility(GONE);
        addView(progressView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                askForMoreIfNearEnd();
            }
        });
    }

    private void askForMoreIfNearEnd() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (onMoreListener == null || loadingMore || adapter == null
                || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int lastVisible = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int total = adapter.getItemCount();
        if (total - lastVisible <= itemsLeftToLoadMore) {
            loadingMore = true;
            onMoreListener.onMoreAsked(total, itemsLeftToLoadMore, lastVisible);
        }
    }

    private void updateEmptyView() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        emptyView.setVisibility(adapter != null && adapter.getItemCount() == 0 ? VISIBLE : GONE);
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void setRefreshingColorResources(int color1, int color2, int color3, int color4) {
        swipeToRefresh.setColorSchemeResources(color1, color2, color3, color4);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeToRefresh.setEnabled(true);
        swipeToRefresh.setOnRefreshListener(listener);
    }

    /**
     * Shows the list as soon as the adapter's content changes, and the empty view while it has
     * no items.
     */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
        progressView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        swipeToRefresh.setRefreshing(false);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                loadingMore = false;
                progressView.setVisibility(GONE);
                swipeToRefresh.setRefreshing(false);
                updateEmptyView();
            }
        });
        updateEmptyView();
    }

    public void setupMoreListener(OnMoreListener listener, int max) {
        onMoreListener = listener;
        itemsLeftToLoadMore = max;
    }

    public void removeMoreListener() {
        onMoreListener = null;
    }

    public void hideMoreProgress() {
        loadingMore = false;
    }

    public void showProgress() {
        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(INVISIBLE);
        progressView.setVisibility(VISIBLE);
    }

    public void showRecycler() {
        progressView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        swipeToRefresh.setRefreshing(false);
        updateEmptyView();
    }
}
