package com.daltedex.stepup.utlities;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Subclasses must set layoutManager before the first scroll, because onScrolled reads it without a
 * null check.
 */
public abstract class EndlessRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
    // The item count seen after the last load
    public int previousTotalItemCount;
    // True while waiting for a requested load to finish
    public boolean loading;
    // Number of loads requested since the last reset
    public int currentPage;

    public LinearLayoutManager layoutManager;

    public abstract void onLoadMore();

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        int firstVisibleItem = layoutManager.getItemCount();

        int visibleItemCount = layoutManager.findLastVisibleItemPosition();

        // A count below the previous one means the list was reset,
        // so start over from the initial state
        if (firstVisibleItem < previousTotalItemCount) {
            this.currentPage = 0;
            previousTotalItemCount = firstVisibleItem;
            // With a count of 0, loading stays true, so no load is requested until the count
            // grows.
            if (firstVisibleItem == 0) {
                this.loading = true;
            }
        }
        // While loading, a larger count means the load has finished
        if (loading && firstVisibleItem > previousTotalItemCount) {
            loading = false;
            previousTotalItemCount = firstVisibleItem;
        }

        // When not loading and within the threshold, request more data
        int visibleThreshold = 5;
        // With 16 and 20, 16 + 5 = 21 > 20, so a load is requested. currentPage is raised before
        // onLoadMore, so the callback sees the new value.
        if (!loading && (visibleItemCount + visibleThreshold) > firstVisibleItem) {
            currentPage++;
            onLoadMore();
            loading = true;
        }
    }
}
