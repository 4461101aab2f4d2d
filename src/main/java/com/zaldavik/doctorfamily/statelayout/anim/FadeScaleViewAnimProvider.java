/*
 * Builds the fade-plus-scale animations that AnimationHelper falls back to when no provider is
 * given. Each call returns a fresh AnimationSet that combines an alpha change with a scale around
 * the view's centre, both running for 200 ms on a decelerating curve.
 */
package com.zaldavik.doctorfamily.statelayout.anim;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

public class FadeScaleViewAnimProvider implements ViewAnimProvider {

    @Override
    public Animation showAnimation() {
        // Passing true makes the set's interpolator apply to both children, so the
        // DecelerateInterpolator set below governs the alpha and the scale alike.
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation animation1 = new AlphaAnimation(0, 1);
        // Scales from 10% to full size on both axes, pivoting at 0.5 relative to the view itself,
        // which is its centre.
        ScaleAnimation animation2 = new ScaleAnimation(.1f, 1, .1f, 1, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        return set;
    }

    @Override
    public Animation hideAnimation() {
        AnimationSet set = new AnimationSet(true);
        AlphaAnimation animation1 = new AlphaAnimation(1, 0);
        ScaleAnimation animation2 = new ScaleAnimation(1, .1f, 1, .1f, Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        set.setDuration(200);
        set.setInterpolator(new DecelerateInterpolator());
        set.addAnimation(animation1);
        set.addAnimation(animation2);
        return set;
    }
}
