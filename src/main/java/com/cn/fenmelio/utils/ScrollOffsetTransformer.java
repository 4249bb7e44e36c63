/*
 * Shifts each ViewPager page vertically in proportion to its scroll position, by a pixel offset
 * chosen once from the screen density.
 */
package com.cn.fenmelio.utils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;

import com.cn.fenmelio.R;

public class ScrollOffsetTransformer implements ViewPager.PageTransformer {

    private int offset = 0;
    public ScrollOffsetTransformer(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int densityDPI = dm.densityDpi;
        // Densities of 320, 160 and 120 dpi each map to their own dimension resource; every other
        // density uses R.dimen.h_81.
        if (densityDPI == 320) {
            offset = context.getResources().getDimensionPixelSize(R.dimen.h_68);
        } else if (densityDPI == 160) {
            offset = context.getResources().getDimensionPixelSize(R.dimen.h_120);
        } else if (densityDPI == 120) {
            offset = context.getResources().getDimensionPixelSize(R.dimen.h_140);
        } else {
            offset = context.getResources().getDimensionPixelSize(R.dimen.h_81);
        }
    }

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and near ±1 for its neighbours, so with an offset of
        // 100 px a page at 1 moves up 100 px and one at -1 moves down 100 px.
        page.setTranslationY(-offset * position);
    }
}
