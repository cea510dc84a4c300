package com.velterex.goo.widget;

import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

/**
 * 可取消的动画集合：setCancel(true) 后不再产生变换，动画停在原处并结束。
 */
public class CancelAbleAnimation extends AnimationSet {

    private boolean cancel;

    public CancelAbleAnimation(boolean shareInterpolator) {
        super(shareInterpolator);
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (cancel) {
            // Clearing resets the output to no transform, so the view is drawn untransformed.
            // Returning false tells the caller the animation is over.
            outTransformation.clear();
            return false;
        }
        return super.getTransformation(currentTime, outTransformation);
    }
}
