/*
 * Swaps which of two views is shown, either at once by toggling visibility or with the hide and
 * show animations of a ViewAnimProvider. When animating, the outgoing view is set GONE only after
 * its hide animation ends. The incoming view is made VISIBLE at once and animated in, so both
 * views are on screen during the transition.
 */
package com.zaldavik.doctorfamily.statelayout.helper;

import android.view.View;
import android.view.animation.Animation;

import com.zaldavik.doctorfamily.statelayout.anim.FadeScaleViewAnimProvider;
import com.zaldavik.doctorfamily.statelayout.anim.ViewAnimProvider;

public class AnimationHelper {

    public static void switchViewByAnim(boolean useAnim, ViewAnimProvider animProvider, final View fromView, View toView) {
        // Identical views, including both being null, leave nothing to swap, so the method returns
        // early.
        if (fromView == toView) return;
        if (!useAnim) {
            if (fromView != null) {
                fromView.setVisibility(View.GONE);
            }

            if (toView != null) {
                toView.setVisibility(View.VISIBLE);
            }
            return;
        }

        // A null provider falls back to the fade-and-scale animations.
        if (animProvider == null) {
            animProvider = new FadeScaleViewAnimProvider();
        }

        Animation hideAnim = animProvider.hideAnimation();
        Animation showAnim = animProvider.showAnimation();

        if (fromView != null) {
            if (hideAnim != null) {
                hideAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        fromView.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                // setFillAfter(false) drops the animated end state, so after the animation the
                // view's real visibility decides what is drawn, not the last frame.
                hideAnim.setFillAfter(false);
                fromView.startAnimation(hideAnim);
            } else {
                fromView.setVisibility(View.GONE);
            }
        }

        if (toView != null) {
            if (toView.getVisibility() != View.VISIBLE) {
                toView.setVisibility(View.VISIBLE);
            }
            if (showAnim != null) {
                showAnim.setFillAfter(false);
                toView.startAnimation(showAnim);
            }
        }
    }
}
