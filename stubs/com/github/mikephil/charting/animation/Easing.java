// Stand-in for MPAndroidChart 3.0.x (not served): com.github.mikephil.charting.animation.Easing.
// Only the easing option the project passes to animateX/animateY.
package com.github.mikephil.charting.animation;

public class Easing {

    /**
     * Linear: the animation phase grows evenly with time.
     */
    public enum EasingOption {
        Linear
    }
}
