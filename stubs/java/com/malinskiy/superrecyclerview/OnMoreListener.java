package com.malinskiy.superrecyclerview;

/**
 * Stands in for OnMoreListener of SuperRecyclerView (com.malinskiy:superrecyclerview; the served
 * 1.1.4 is built on the pre-AndroidX support library, which the app does not have): told when the
 * list has scrolled close to its end.
 */
public interface OnMoreListener {
    void onMoreAsked(int overallItemsCount, int itemsBeforeMore, int maxLastVisiblePosition);
}
