package com.malinskiy.superrecyclerview.swipe;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stands in for BaseSwipeAdapter of SuperRecyclerView (com.malinskiy:superrecyclerview; the served
 * 1.1.4 is built on the pre-AndroidX support library): an adapter whose rows are swipe layouts.
 */
public abstract class BaseSwipeAdapter<VH extends BaseSwipeAdapter.BaseSwipeableViewHolder> extends RecyclerView.Adapter<VH> {

    /**
     * A row holder; the subclass finds its swipe layout in the row.
     */
    public static class BaseSwipeableViewHolder extends RecyclerView.ViewHolder {
        public BaseSwipeableViewHolder(View itemView) {
            super(itemView);
        }
    }
}
