package com.zaldavik.doctorfamily.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Folds pages like an accordion: a page leaving to the left shrinks horizontally towards its left
 * edge, a page coming in from the right grows out of its right edge.
 */
public class AccordionTransformer implements ViewPager.PageTransformer {

    @Override
    public void transformPage(View page, float position) {
        if (position < 0) {
            page.setPivotX(0);
            page.setScaleX(Math.max(0f, 1f + position));
        } else {
            page.setPivotX(page.getWidth());
            page.setScaleX(Math.max(0f, 1f - position));
        }
    }
}
