// Stands in for NewbieGuide (com.app.hubert.guide.core.Controller): lays a mask with holes over the
// activity for each guide page in turn, a tap going to the next page; the number of showings per
// label is kept in SharedPreferences.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.RelativeGuide;

public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences sp;
    private FrameLayout guideLayout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.sp = builder.activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void show() {
        Activity activity = builder.activity;
        if (activity == null || activity.isFinishing() || builder.guidePages.isEmpty() || guideLayout != null) {
            return;
        }
        int shown = builder.label == null ? 0 : sp.getInt(builder.label, 0);
        if (shown >= builder.showCounts) {
            return;
        }
        if (builder.label != null) {
            sp.edit().putInt(builder.label, shown + 1).apply();
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        guideLayout = new FrameLayout(activity);
        guideLayout.setClickable(true);
        guideLayout.setOnClickListener(v -> showPage(current + 1));
        content.addView(guideLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        showPage(0);
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
    }

    private void showPage(int index) {
        if (index >= builder.guidePages.size()) {
            remove();
            return;
        }
        current = index;
        guideLayout.removeAllViews();
        GuidePage page = builder.guidePages.get(index);
        guideLayout.addView(new MaskView(guideLayout.getContext(), page), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The guide layouts are placed once the mask knows where it lies.
        guideLayout.post(() -> placeGuides(page));
    }

    private void placeGuides(GuidePage page) {
        int[] parentLocation = new int[2];
        guideLayout.getLocationOnScreen(parentLocation);
        for (HighLight highLight : page.getHighLights()) {
            RelativeGuide guide = highLight.relativeGuide;
            if (guide == null) {
                continue;
            }
            View view = LayoutInflater.from(guideLayout.getContext()).inflate(guide.layout, guideLayout, false);
            view.measure(View.MeasureSpec.makeMeasureSpec(guideLayout.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(guideLayout.getHeight(), View.MeasureSpec.AT_MOST));
            RectF rect = highLight.getRectF(parentLocation);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.TOP | Gravity.START;
            switch (guide.gravity) {
                case Gravity.LEFT:
                    params.leftMargin = (int) (rect.left - guide.padding - view.getMeasuredWidth());
                    params.topMargin = (int) rect.top;
                    break;
                case Gravity.TOP:
                    params.leftMargin = (int) rect.left;
                    params.topMargin = (int) (rect.top - guide.padding - view.getMeasuredHeight());
                    break;
                case Gravity.BOTTOM:
                    params.leftMargin = (int) rect.left;
                    params.topMargin = (int) (rect.bottom + guide.padding);
                    break;
                default:
                    params.leftMargin = (int) (rect.right + guide.padding);
                    params.topMargin = (int) rect.top;
                    break;
            }
            guideLayout.addView(view, params);
        }
    }

    public void remove() {
        if (guideLayout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) guideLayout.getParent();
        if (parent != null) {
            parent.removeView(guideLayout);
        }
        guideLayout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    /** The dimmed background with a hole over each highlighted view. */
    private static final class MaskView extends View {

        private final GuidePage page;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        MaskView(Context context, GuidePage page) {
            super(context);
            this.page = page;
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
            paint.setColor(page.getBackgroundColor());
            canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            int[] location = new int[2];
            getLocationOnScreen(location);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.getRectF(location);
                switch (highLight.shape) {
                    case CIRCLE:
                        float radius = Math.max(rect.width(), rect.height()) / 2f + highLight.round;
                        canvas.drawCircle(rect.centerX(), rect.centerY(), radius, clear);
                        break;
                    case OVAL:
                        rect.inset(-highLight.round, -highLight.round);
                        canvas.drawOval(rect, clear);
                        break;
                    case ROUND_RECTANGLE:
                        canvas.drawRoundRect(rect, highLight.round, highLight.round, clear);
                        break;
                    default:
                        rect.inset(-highLight.round, -highLight.round);
                        canvas.drawRect(rect, clear);
                        break;
                }
            }
            canvas.restoreToCount(layer);
        }
    }
}
