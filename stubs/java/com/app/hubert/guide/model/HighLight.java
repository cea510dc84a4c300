// Stands in for NewbieGuide (com.app.hubert.guide.model.HighLight): a view left uncovered by the
// guide mask, in a shape, with an optional guide layout beside it.
package com.app.hubert.guide.model;

import android.graphics.RectF;
import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    public final View view;
    public final Shape shape;
    /** Extra space around the view (px); the corner radius for ROUND_RECTANGLE. */
    public final int round;
    public final RelativeGuide relativeGuide;

    HighLight(View view, Shape shape, int round, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    /** The view's bounds in the coordinates of the given parent location. */
    public RectF getRectF(int[] parentLocation) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        float left = location[0] - parentLocation[0];
        float top = location[1] - parentLocation[1];
        return new RectF(left, top, left + view.getWidth(), top + view.getHeight());
    }
}
