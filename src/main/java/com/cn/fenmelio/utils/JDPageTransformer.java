package com.cn.fenmelio.utils;

import android.support.v4.view.ViewPager;
import android.view.View;

public class JDPageTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.75f;
    private static final float MIN_ALPHA = 0.75f;


    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        // Pages beyond one width are hidden with alpha 0 only. Their scale and translation keep
        // the last values set.
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0);
        } else if (position <= 1) { // [-1,1]
            // Modify the default slide transition to shrink the page as well
            float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));

            // scaleFactor never drops below MIN_SCALE. For example, position 0.1 gives 0.9, and
            // 0.5 gives max(0.75, 0.5) = 0.75.
            float vertMargin = pageHeight * (1 - scaleFactor) / 2;
            float horizMargin = pageWidth * (1 - scaleFactor) / 2;
            if (position < 0) {
                // The sign flips by side, so pages on the left and right shift vertically in
                // opposite directions.
                view.setTranslationY(vertMargin - horizMargin / 2);
            } else {
                view.setTranslationY(-vertMargin + horizMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            // Maps scale 0.75..1 onto alpha 0.75..1. For example, scale 0.9 gives 0.75 + 0.6 ×
            // 0.25 = 0.9. Because MIN_ALPHA equals MIN_SCALE, alpha equals scaleFactor.
            view.setAlpha(MIN_ALPHA + (((scaleFactor - MIN_SCALE) / (1 - MIN_SCALE)) * (1 - MIN_ALPHA)));
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0);
        }
    }
}
