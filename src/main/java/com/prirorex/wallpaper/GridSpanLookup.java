package com.prirorex.wallpaper;

import androidx.recyclerview.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final SearchActivity activity;
    final GridLayoutManager manager;

    GridSpanLookup(SearchActivity searchActivity, GridLayoutManager gridLayoutManager) {
        this.activity = searchActivity;
        this.manager = gridLayoutManager;
    }

    /**
     * View type 1 takes one of the three columns. Type 2 takes manager.getSpanCount(), and any
     * other type gets -1.
     */
    @Override
    public int getSpanSize(int position) {
        int viewType = activity.resultAdapter.getItemViewType(position);
        if (viewType != 1) {
            return viewType != 2 ? -1 : this.manager.getSpanCount();
        }
        return 1;
    }
}
