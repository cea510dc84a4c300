package com.velterex.goo.widget;

import android.view.animation.Interpolator;

/**
 * 呼吸效果插值器：一个周期内先慢慢变大再慢慢回落（0 -> 1 -> 0），适合无限重复的动画。
 */
public class BreatheInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0, 0.25 gives 0.5, 0.5 gives 1 and 1 gives 0 again, so a repeating
        // animation has no jump between cycles.
        return (float) ((1 - Math.cos(2 * Math.PI * input)) / 2);
    }
}
