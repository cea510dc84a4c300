/*
 * Draws a speech-bubble description (small triangle, background and wrapped text) under each
 * selected medal item of a RecyclerView backed by one of three medal adapters. getItemOffsets
 * reserves a bottom gap under every item, and onDrawOver walks the visible children and draws the
 * bubble for selected beans into that gap. Unless always-on mode is set, each adapter position
 * shows its bubble for one RxJava timer of duration milliseconds. When the timer completes, the
 * position is marked -1 in mCountDownMap and the item is rebound, which hides the bubble.
 * Deselecting the bean resets the mark and cancels the timer. onDraw keeps the RecyclerView that
 * the timer callback later uses.
 */
package com.velterex.goo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.DynamicLayout;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velterex.goo.R;
import com.velterex.goo.model.MedalBean;
import com.velterex.goo.ui.medal.adapter.MedalBeanAdapter;
import com.velterex.goo.ui.medal.adapter.MedalGroupAdapter;
import com.velterex.goo.ui.medal.adapter.MedalPagerPinAdapter;
import com.velterex.goo.widget.library.utils.SizeUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 描述：勋章的文字描述显示区域
 */
public class MedalItemDecoration extends RecyclerView.ItemDecoration {
    private int textColor = Color.BLACK;
    private TextPaint mTextPaint;
    /**
     * Milliseconds a bubble stays visible before its timer hides it; initHandler assigns the same
     * value again.
     */
    private int duration = 3 * 1000;

    private Drawable triangleDrawable;
    private Drawable textBackground;
    /**
     * Cache of text layouts keyed by description text plus wrap width, so onDrawOver does not
     * rebuild a layout every frame.
     */
    private Map<String, DynamicLayout> layoutMap;

    private RecyclerView mRecyclerView;
    /**
     * Per adapter position: -1 means the timer has finished and the bubble stays hidden; 0 or a
     * missing key means the bubble may be drawn.
     */
    private SparseIntArray mCountDownMap;
    /**
     * Running timers by adapter position; a non-null entry stops timerCountDown from starting a
     * second timer for that position.
     */
    private SparseArray<TimerDefaultObserver> observerMap;
    /**
     * When true, retrieveCountDownCondition always allows drawing and no timers are started.
     */
    private boolean isAllowAlwaysExisted;

    protected final int mMinItemOffsetHeight;
    /**
     * Bottom offset under every item where the bubble is drawn; getItemOffsets raises it to at
     * least mMinItemOffsetHeight.
     */
    protected int pinnedHeight;
    
    public MedalItemDecoration(Context context, int offsetHeight) {
        pinnedHeight = offsetHeight;
        mMinItemOffsetHeight = SizeUtil.dipTopx(context, 22);
        initPaints(context);
        initHandler();
    }

    private void initPaints(Context context) {
        mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setColor(textColor);
        // The default text size comes from a resource; setTextSize can later override it with a
        // pixel value.
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.sp_10));
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        triangleDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_triangle_yellow);
        textBackground = ContextCompat.getDrawable(context, R.drawable.yellow_corner_shape);
        layoutMap = new HashMap<>();
    }

    private void initHandler() {
        this.duration = 3 * 1000;
        this.mCountDownMap = new SparseIntArray();
        this.observerMap = new SparseArray<>();
    }

    public void setTextColor(int textColor) {
        mTextPaint.setColor(textColor);
    }

    public void setTextSize(int textSize) {
        mTextPaint.setTextSize(textSize);
    }

    /**
     * A null drawable is ignored, so the previous background stays in use.
     */
    public void setTextBackground(Drawable drawable) {
        if (null != drawable) {
            textBackground = drawable;
        }
    }

    public void setTriangleDrawable(Drawable drawable) {
        if (null != drawable) {
            triangleDrawable = drawable;
        }
    }

    public void setDecorationAlwaysExisted(boolean dep_Alway_Existed) {
        isAllowAlwaysExisted = dep_Alway_Existed;
    }

    /**
     * Clearing mRecyclerView makes requestUpdate a no-op for timers that finish later; the layout
     * cache is emptied as well.
     */
    public void detachFromRecyclerView() {
        mRecyclerView = null;
        layoutMap.clear();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The raised value is stored, so after the first call the gap is never smaller than 22dp.
        if (pinnedHeight < mMinItemOffsetHeight) {
            pinnedHeight = mMinItemOffsetHeight;
        }
        setItemOutRectSize(outRect, view, parent);
    }

    protected void setItemOutRectSize(Rect outRect, View view, RecyclerView parent) {
        int margin = parent.getContext().getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int position = parent.getChildAdapterPosition(view);
        // The first five adapter positions (0 to 4) also get a 4dp top margin; every item gets
        // side margins and the bubble gap at the bottom.
        if (position <= 4) {
            outRect.top = margin;
        } else {
            outRect.top = 0;
        }
        outRect.bottom = pinnedHeight;
        outRect.left = margin;
        outRect.right = margin;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // Remembered here because requestUpdate runs from a timer callback that has no parent
        // argument.
        mRecyclerView = parent;
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        int childCount = parent.getChildCount();
        if (childCount > 0) {
            RecyclerView.Adapter adapter = parent.getAdapter();
            if(adapter instanceof MedalGroupAdapter){
                // This adapter's data mixes entity types, and only MedalBean entries get a bubble.
                List<MultiItemEntity> data = ((MedalGroupAdapter)adapter).getData();
                for (int index = 0; index < childCount; index++) {
                    View childView = parent.getChildAt(index);
                    int adapterPos = parent.getChildAdapterPosition(childView);
                    // A child's adapter position can be NO_POSITION (-1) or outside the current
                    // data while changes are pending, so such children are skipped.
                    if(adapterPos >= 0 && adapterPos < data.size()){
                        MultiItemEntity itemEntity = data.get(adapterPos);
                        if (itemEntity instanceof MedalBean) {
                            MedalBean bean = (MedalBean) itemEntity;
                            if (bean.isSelected()) {
                                if (retrieveCountDownCondition(adapterPos)) {
                                    drawMedalDesc(parent, childView, adapterPos, c, bean.getMedalDesc());
                                }
                            } else {
                                // Resetting to 0 and cancelling the pending timer means that the
                                // next time this bean is selected, it shows its bubble for a full
                                // duration again.
                                mCountDownMap.put(adapterPos, 0);
                                if (observerMap.get(adapterPos) != null) {
                                    observerMap.get(adapterPos).cancelTimer();
                                    observerMap.put(adapterPos, null);
                                }
                            }
                        }
                    }
                }
            }else if (adapter instanceof MedalBeanAdapter || adapter instanceof MedalPagerPinAdapter){
                List<MedalBean> data = null;
                if (adapter instanceof MedalBeanAdapter){
                    data = ((MedalBeanAdapter)adapter).getData();
                }else{
                    data = ((MedalPagerPinAdapter)adapter).getData();
                }
                if(null != data && !data.isEmpty()) {
                    for (int i = 0; i < childCount; i++) {
                        View childView = parent.getChildAt(i);
                        int pos = parent.getChildAdapterPosition(childView);
                        if(pos >= 0 && pos < data.size()) {
                            MedalBean bean = data.get(pos);
                            // For the pin adapter, a bean also counts as selected when its id
                            // matches the adapter's selected bean.
                            if (bean.isSelected() || isPagerPinSelectBean(adapter,bean)) {
                                if (retrieveCountDownCondition(pos)) {
                                    drawMedalDesc(parent, childView, pos, c, bean.getMedalDesc());
                                }
                            } else {
                                mCountDownMap.put(pos, 0);
                                if (observerMap.get(pos) != null) {
                                    observerMap.get(pos).cancelTimer();
                                    observerMap.put(pos, null);
                                }
                            }
                        }
                    }

                }
            }
        }

    }

    /**
     * Compares ids with TextUtils.equals, so two null ids count as the same bean; other adapters
     * always give false.
     */
    private boolean isPagerPinSelectBean(RecyclerView.Adapter adapter,MedalBean bean){
        boolean isSameBean = false;
        if (adapter instanceof MedalPagerPinAdapter) {
            MedalBean adapterBean = ((MedalPagerPinAdapter) adapter).getSelectedMedalBean();
            if(null != adapterBean) {
                isSameBean = TextUtils.equals(adapterBean.getId(), bean.getId());
            }
        }
        return isSameBean;
    }

    private boolean retrieveCountDownCondition(int index) {
        boolean canBeDraw = false;
        if (isAllowAlwaysExisted) {
            //永久存在的
            canBeDraw = true;
        } else {
            // SparseIntArray.get returns 0 for a missing key, so a position never seen before
            // draws and starts its timer. Example: the first draw of position 3 reads 0, draws and
            // starts a timer. After completion it reads -1 and is skipped until deselection writes
            // 0.
            if (mCountDownMap.get(index) != -1) {
                //初始化状态
                canBeDraw = true;
                // Called on every frame that draws, but timerCountDown only subscribes when no
                // observer is recorded for the position.
                timerCountDown(index);
            } else {
                //倒计时状态
                canBeDraw = false;
            }
        }
        return canBeDraw;
    }

    /**
     * medalDesc must be non-null, since its length is read. The triangle and bubble are placed in
     * the gap below childView, and the bubble is clamped to the parent's padded width minus 8px on
     * each side.
     */
    private void drawMedalDesc(RecyclerView parent, View childView, int index, Canvas canvas, String medalDesc) {
        Context context = parent.getContext();
        Rect textRect = new Rect();
        // Bounds of the whole string on one line: the width sizes the bubble, and the height is
        // reused as the height of one wrapped line.
        mTextPaint.getTextBounds(medalDesc, 0, medalDesc.length(), textRect);
        Rect backgroundRect = new Rect();
        Rect triangleRect = new Rect();

        int textPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        int textVerticalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
        int triangleSize = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int triangleSizeDouble = triangleSize * 2;
        // The triangle starts 1dp below the child, inside the bottom gap from getItemOffsets, and
        // the bubble background starts right under it.
        triangleRect.top = childView.getBottom() + SizeUtil.dipTopx(context, 1);
        triangleRect.bottom = triangleRect.top + triangleSize;
        int textRectWidth = textRect.width() + 2 * textPadding;
        backgroundRect.top = triangleRect.bottom;
        int backgroundOffSet = SizeUtil.dipTopx(context, 16);
        // The position modulo 5 picks the anchoring: remainders 0 and 1 hang the bubble to the
        // right of the triangle, 2 centres it, and 3 and 4 hang it to the left. Example: index 7
        // gives 2, so the bubble is centred.
        int pos = index % 5;
        int maxTextRectWidth = parent.getWidth() - parent.getPaddingRight() - 8;
        int textRectWidthWithPadding = textRectWidth;
        int minTextBackgroundRectLeft = parent.getPaddingLeft() + 8;
        int maxTextRectWidthWithOutPadding = maxTextRectWidth;
        if (pos == 0 || pos == 1) {
            // Triangle centred at one third of the child width. Example: left 100, width 90,
            // triangle half-width 8 gives a triangle from 122 to 138. With a 32px offset the
            // bubble starts at 90 and may grow right up to maxTextRectWidth.
            triangleRect.left = childView.getLeft() + childView.getWidth() / 3 - triangleSize;
            triangleRect.right = triangleRect.left + triangleSizeDouble;

            backgroundRect.left = triangleRect.left - backgroundOffSet;
            maxTextRectWidthWithOutPadding = maxTextRectWidth - backgroundRect.left;
            if (textRectWidthWithPadding < maxTextRectWidthWithOutPadding) {
                backgroundRect.right = backgroundRect.left + textRectWidthWithPadding;
            } else {
                backgroundRect.right = backgroundRect.left + maxTextRectWidthWithOutPadding;
            }
        } else if (pos == 2) {
            // The bubble is centred on the child's midline, and its left edge is clamped to
            // paddingLeft + 8 before the remaining width caps its right edge.
            int midLineX = (childView.getLeft() + childView.getRight()) / 2;
            triangleRect.left = midLineX - triangleSize;
            triangleRect.right = triangleRect.left + triangleSizeDouble;

            backgroundRect.left = midLineX - textRectWidthWithPadding / 2;
            if (backgroundRect.left < minTextBackgroundRectLeft) {
                backgroundRect.left = minTextBackgroundRectLeft;
            }
            maxTextRectWidthWithOutPadding = parent.getWidth() - parent.getPaddingRight() - 8 - backgroundRect.left;
            if (textRectWidthWithPadding < maxTextRectWidthWithOutPadding) {
                backgroundRect.right = backgroundRect.left + textRectWidthWithPadding;
            } else {
                backgroundRect.right = backgroundRect.left + maxTextRectWidthWithOutPadding;
            }
        } else {
            // Triangle at two thirds of the child width. The bubble's right edge sits
            // backgroundOffSet past the triangle, and the bubble grows leftward at most to
            // paddingLeft + 8.
            triangleRect.left = childView.getLeft() + childView.getWidth() * 2 / 3 - triangleSize;
            triangleRect.right = triangleRect.left + triangleSizeDouble;

            backgroundRect.right = triangleRect.right + backgroundOffSet;
            maxTextRectWidthWithOutPadding = backgroundRect.right - parent.getPaddingLeft() - 8;
            if (textRectWidthWithPadding < maxTextRectWidthWithOutPadding) {
                backgroundRect.left = backgroundRect.right - textRectWidthWithPadding;
            } else {
                backgroundRect.left = backgroundRect.right - maxTextRectWidthWithOutPadding;
            }
        }
        //小三角
        triangleDrawable.setBounds(triangleRect);
        triangleDrawable.draw(canvas);

        int textRectMaxLineCount = 1;
        // The wrap width is the full space available to the bubble minus the horizontal padding,
        // not the measured text width, so text wraps only when it cannot fit that space.
        DynamicLayout dynamicLayout = getDynamicLayout(medalDesc, maxTextRectWidthWithOutPadding - 2 * textPadding);
        if (dynamicLayout.getLineCount() > 0) {
            textRectMaxLineCount = dynamicLayout.getLineCount();
        }
        // Height = 2 × vertical padding + one-line text height × line count + 4px. Example:
        // padding 4, line height 20 and 2 lines give 52.
        int textRectHeight = textVerticalPadding * 2 + (textRect.height() * textRectMaxLineCount) + 2 * 2;
        backgroundRect.bottom = backgroundRect.top + textRectHeight;
        textBackground.setBounds(backgroundRect);
        textBackground.draw(canvas);

        float x = (float) backgroundRect.left + textPadding;
        canvas.save();
        // The layout draws from its own origin, so the canvas is shifted to the bubble's text
        // start and restored afterwards to leave other drawing unaffected.
        canvas.translate(x, (float) backgroundRect.top);
        dynamicLayout.draw(canvas);
        canvas.restore();
    }

    /**
     * On API 28 (P) and later the layout is built with DynamicLayout.Builder, and earlier versions
     * use the older constructor. Both use normal alignment and unscaled line spacing. The result
     * is cached until detachFromRecyclerView.
     */
    private DynamicLayout getDynamicLayout(String medal, int width) {
        DynamicLayout dynamicLayout;
        String key = String.valueOf(medal + '.' + width);
        dynamicLayout = layoutMap.get(key);
        if (dynamicLayout == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                DynamicLayout.Builder builder = DynamicLayout.Builder.obtain(medal, mTextPaint, width);
                builder.setAlignment(Layout.Alignment.ALIGN_NORMAL);
                builder.setLineSpacing(0, 1);
                dynamicLayout = builder.build();
            } else {
                dynamicLayout = new DynamicLayout(medal, mTextPaint, width, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
            }
            layoutMap.put(key, dynamicLayout);
        }
        return dynamicLayout;
    }

    /**
     * The timer emits once after duration ms; the result is delivered on the main thread, where
     * onComplete touches the maps and the adapter.
     */
    private void timerCountDown(int position) {
        if (observerMap.get(position) == null) {
            Observable.timer(duration,
                    TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.computation())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TimerDefaultObserver(position));
        }
    }

    /**
     * Marks the position -1 and rebinds the item only if its bean is still selected. The rebind
     * triggers a redraw, in which retrieveCountDownCondition skips the bubble.
     */
    private void requestUpdate(int index) {
        if (null != mRecyclerView) {
            RecyclerView.Adapter adapter = mRecyclerView.getAdapter();
            if (adapter instanceof MedalBeanAdapter) {
                MedalBeanAdapter beanAdapter = (MedalBeanAdapter) adapter;
                MedalBean bean = beanAdapter.getItem(index);
                if (null != bean && bean.isSelected()) {
                    mCountDownMap.put(index, -1);
                    beanAdapter.notifyItemChanged(index);
                }
            } else if (adapter instanceof MedalPagerPinAdapter) {
                MedalPagerPinAdapter pinAdapter = (MedalPagerPinAdapter) adapter;
                MedalBean bean = pinAdapter.getItem(index);
                if (null != bean && (bean.isSelected() || isPagerPinSelectBean(pinAdapter, bean))) {
                    mCountDownMap.put(index, -1);
                    pinAdapter.notifyItemChanged(index);
                }
            } else if (adapter instanceof MedalGroupAdapter) {
                MedalGroupAdapter groupAdapter = (MedalGroupAdapter) adapter;
                MultiItemEntity itemEntity = groupAdapter.getItem(index);
                if (null != itemEntity && itemEntity instanceof MedalBean) {
                    MedalBean bean = (MedalBean) itemEntity;
                    if (bean.isSelected()) {
                        mCountDownMap.put(index, -1);
                        groupAdapter.notifyItemChanged(index);
                    }
                }
            }
        }
    }

    /**
     * One observer per timer, tied to an adapter position; it registers itself in observerMap when
     * subscribed and removes itself on error or completion.
     */
    class TimerDefaultObserver extends DefaultObserver<Long> {
        private int adapterPos;

        public TimerDefaultObserver(int adapterPos) {
            this.adapterPos = adapterPos;
        }

        public void cancelTimer() {
            // Disposing the subscription stops onComplete from running, so a cancelled position is
            // never marked -1.
            cancel();
        }

        @Override
        protected void onStart() {
            //当开始订阅时把观察者放到集合中，方便用户取消订阅
            observerMap.put(adapterPos, this);
        }

        @Override
        public void onNext(Long aLong) {

        }

        @Override
        public void onError(Throwable e) {
            // Clearing the entry lets a later draw start a new timer for this position.
            observerMap.put(adapterPos, null);
        }

        @Override
        public void onComplete() {
            // The entry is cleared before the update. The -1 mark set by requestUpdate then keeps
            // retrieveCountDownCondition from starting another timer.
            observerMap.put(adapterPos, null);
            requestUpdate(adapterPos);
        }
    }
}
