package com.open.androidtvwidget.leanback.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Replacement for the TV widget library's linear layout manager (the library is not served): the
 * support library's LinearLayoutManager, whose focus search moves the D-pad focus from item to
 * item and lays out the next item when the focus leaves the screen. RecyclerViewTV does the rest.
 */
public class LinearLayoutManagerTV extends LinearLayoutManager {

    public LinearLayoutManagerTV(Context context) {
        super(context);
    }
}
