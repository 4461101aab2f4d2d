/*
 * Contract for the show and hide animations that AnimationHelper.switchViewByAnim plays when it
 * swaps views.
 */
package com.zaldavik.doctorfamily.statelayout.anim;

import android.view.animation.Animation;

public interface ViewAnimProvider {

    /**
     * 显示一个View的默认动画
     */
    Animation showAnimation();

    /**
     * 隐藏一个View的默认动画
     */
    Animation hideAnimation();
}
