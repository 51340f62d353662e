/*
 * Gives each RecyclerView item a margin of one spacing value, in a pattern that depends on the
 * layout manager. Left, right and bottom start at the full space and top starts at zero. Grids
 * then halve the inner side so columns meet with one full gap, and the first row of a grid, or the
 * first item of a list, also gets top space.
 */
package com.caldalia.live.base;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class BaseSpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public BaseSpacesItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The adapter position drives the first-row test for grids and lists.
        int position = parent.getChildAdapterPosition(view);
        outRect.left = mSpace;
        outRect.right = mSpace;
        outRect.top = 0;
        outRect.bottom = mSpace;
        if (parent.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            int index = lp.getSpanIndex();
            // Example with space 10: span 0 gets left 10 and right 5, and span 1 gets left 5 and
            // right 10, so two columns sit 10 apart with 10 at each outer edge. An odd space loses
            // a pixel to integer halving.
            if (index % 2 == 0) {
                outRect.right = mSpace / 2;
            } else {
                outRect.left = mSpace / 2;
            }
            // Positions below the span count form the first row, so with 2 spans items 0 and 1 get
            // top space.
            if (position < ((StaggeredGridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
                outRect.top = mSpace;
            }
        } else if (parent.getLayoutManager() instanceof GridLayoutManager) {
            // Plain grids use the parity of the adapter position instead of the span index. This
            // gives the same column as the span index when items fill two single-span columns in
            // order.
            if (position % 2 == 0) {
                outRect.right = mSpace / 2;
            } else {
                outRect.left = mSpace / 2;
            }
            if (position < ((GridLayoutManager) parent.getLayoutManager()).getSpanCount()) {
                outRect.top = mSpace;
            }
        } else if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            // Only the first list item gets top space; every later gap comes from the bottom
            // margins.
            if (position == 0) {
                outRect.top = mSpace;
            }
        }
    }
}
