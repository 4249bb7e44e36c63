package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * Replacement for the TV widget library's grid layout manager (the library is not served): the
 * support library's GridLayoutManager, whose focus search moves the D-pad focus between the cells.
 * RecyclerViewTV does the rest.
 */
public class GridLayoutManagerTV extends GridLayoutManager {

    public GridLayoutManagerTV(Context context, int spanCount) {
        super(context, spanCount);
    }
}
