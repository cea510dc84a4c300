// Stands in for CardStackView (com.yuyakaido.android.cardstackview.CardStackLayoutManager): lays the
// items out as a stack from getTopPosition(), moves the top card with the finger, and on release
// either swipes it away (past the swipe threshold, in an allowed direction) or puts it back; a swipe
// advances the top position and is reported to the CardStackListener.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CardStackLayoutManager extends RecyclerView.LayoutManager {

    private enum Status {
        Idle, Dragging, SwipeAnimating, CancelAnimating, RewindAnimating
    }

    private final Context context;
    private final CardStackListener listener;

    private StackFrom stackFrom = StackFrom.None;
    private int visibleCount = 3;
    private float translationInterval = 8.0f;
    private float scaleInterval = 0.95f;
    private float swipeThreshold = 0.3f;
    private float maxDegree = 20.0f;
    private List<Direction> directions = Direction.HORIZONTAL;
    private boolean canScrollHorizontal = true;
    private boolean canScrollVertical = true;
    private SwipeableMethod swipeableMethod = SwipeableMethod.AutomaticAndManual;
    private Interpolator overlayInterpolator = new LinearInterpolator();
    private RewindAnimationSetting rewindAnimationSetting = new RewindAnimationSetting.Builder().build();

    private RecyclerView recyclerView;
    private Status status = Status.Idle;
    private int topPosition;
    private int lastAppearedPosition = RecyclerView.NO_POSITION;
    private float dragX;
    private float dragY;
    private Direction swipingDirection;

    /**
     * The library also has a constructor taking only a context; here a listener is required.
     */
    public CardStackLayoutManager(Context context, CardStackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    // ---------------------------------------------------------------- settings

    public void setStackFrom(StackFrom stackFrom) {
        this.stackFrom = stackFrom;
    }

    public void setVisibleCount(int visibleCount) {
        if (visibleCount < 1) {
            throw new IllegalArgumentException("VisibleCount must be greater than 0.");
        }
        this.visibleCount = visibleCount;
    }

    /** In dp: how far each card behind peeks out towards the stackFrom edge. */
    public void setTranslationInterval(float translationInterval) {
        // The library rejects a negative interval; this stub takes any value.
        this.translationInterval = translationInterval;
    }

    public void setScaleInterval(float scaleInterval) {
        // The library rejects a negative scale interval; this stub takes any value.
        this.scaleInterval = scaleInterval;
    }

    /** The share of the card's width (or height) a drag must reach to swipe it. */
    public void setSwipeThreshold(float swipeThreshold) {
        // The library rejects a threshold outside 0 to 1; this stub checks nothing.
        this.swipeThreshold = swipeThreshold;
    }

    public void setMaxDegree(float maxDegree) {
        // The library rejects degrees outside -90 to 90; this stub checks nothing.
        this.maxDegree = maxDegree;
    }

    public void setDirections(List<Direction> directions) {
        this.directions = directions;
    }

    public void setCanScrollHorizontal(boolean canScrollHorizontal) {
        this.canScrollHorizontal = canScrollHorizontal;
    }

    public void setCanScrollVertical(boolean canScrollVertical) {
        this.canScrollVertical = canScrollVertical;
    }

    public void setSwipeableMethod(SwipeableMethod swipeableMethod) {
        this.swipeableMethod = swipeableMethod;
    }

    public void setOverlayInterpolator(Interpolator overlayInterpolator) {
        this.overlayInterpolator = overlayInterpolator;
    }

    public void setRewindAnimationSetting(RewindAnimationSetting rewindAnimationSetting) {
        this.rewindAnimationSetting = rewindAnimationSetting;
    }

    public int getTopPosition() {
        return topPosition;
    }

    // ---------------------------------------------------------------- layout

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        recyclerView = view;
    }

    @Override
    public boolean canScrollHorizontally() {
        return topPosition < getItemCount()
                && (status != Status.Idle && status != Status.Dragging || canScrollHorizontal && swipeableMethod.canSwipeManually());
    }

    @Override
    public boolean canScrollVertically() {
        return topPosition < getItemCount()
                && (status != Status.Idle && status != Status.Dragging || canScrollVertical && swipeableMethod.canSwipeManually());
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int itemCount = state.getItemCount();
        if (topPosition > itemCount) {
            topPosition = itemCount;
        }
        int end = Math.min(topPosition + visibleCount, itemCount);
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int right = getWidth() - getPaddingRight();
        int bottom = getHeight() - getPaddingBottom();
        // The cards behind first, so the top card is drawn last.
        for (int position = end - 1; position >= topPosition; position--) {
            View child = recycler.getViewForPosition(position);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, right, bottom);
            applyTransform(child, position - topPosition);
        }
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        if (status == Status.Idle && topPosition < state.getItemCount() && topPosition != lastAppearedPosition) {
            View top = findViewByPosition(topPosition);
            if (top != null) {
                lastAppearedPosition = topPosition;
                listener.onCardAppeared(top, topPosition);
            }
        }
    }

    private float ratio() {
        float rx = getWidth() == 0 ? 0 : Math.abs(dragX) / getWidth();
        float ry = getHeight() == 0 ? 0 : Math.abs(dragY) / getHeight();
        return Math.min(1f, Math.max(rx, ry));
    }

    private Direction direction() {
        if (Math.abs(dragX) >= Math.abs(dragY)) {
            return dragX < 0 ? Direction.Left : Direction.Right;
        }
        return dragY < 0 ? Direction.Top : Direction.Bottom;
    }

    private void applyTransform(View child, int index) {
        float density = context.getResources().getDisplayMetrics().density;
        if (index == 0) {
            child.setTranslationX(dragX);
            child.setTranslationY(dragY);
            child.setScaleX(1f);
            child.setScaleY(1f);
            child.setRotation(getWidth() == 0 ? 0 : maxDegree * dragX / getWidth());
            return;
        }
        // A card behind moves towards the place of the one in front as the top card leaves.
        float progress = overlayInterpolator.getInterpolation(status == Status.RewindAnimating ? 0 : ratio());
        // Cards behind shrink by powers of the interval, so the third card gets 0.95² = 0.9025,
        // where the library shrinks linearly to 1 - 2 × 0.05 = 0.90.
        float scale = (float) Math.pow(scaleInterval, index) + ((float) Math.pow(scaleInterval, index - 1) - (float) Math.pow(scaleInterval, index)) * progress;
        float offset = (index - progress) * translationInterval * density;
        child.setRotation(0);
        child.setTranslationX(0);
        child.setScaleX(scale);
        child.setScaleY(scale);
        switch (stackFrom) {
            case Top:
                child.setTranslationY(-offset);
                break;
            case Bottom:
                child.setTranslationY(offset);
                break;
            // Every other stack side gets no offset here, while the library also shifts cards for
            // Left, Right and the corner values.
            default:
                child.setTranslationY(0);
                break;
        }
    }

    private void applyTransforms() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int position = getPosition(child);
            applyTransform(child, position - topPosition);
        }
    }

    // ---------------------------------------------------------------- moving

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (topPosition >= getItemCount()) {
            return 0;
        }
        dragX -= dx;
        onMoved();
        return dx;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (topPosition >= getItemCount()) {
            return 0;
        }
        dragY -= dy;
        onMoved();
        return dy;
    }

    private void onMoved() {
        applyTransforms();
        if (status == Status.Dragging) {
            listener.onCardDragging(direction(), ratio());
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        switch (state) {
            case RecyclerView.SCROLL_STATE_DRAGGING:
                if (status == Status.Idle) {
                    status = Status.Dragging;
                }
                break;
            case RecyclerView.SCROLL_STATE_IDLE:
                if (status == Status.Dragging) {
                    // The settling scroll may not start inside this state callback.
                    if (recyclerView != null) {
                        recyclerView.post(this::release);
                    }
                } else if (status == Status.SwipeAnimating) {
                    finishSwipe();
                } else if (status == Status.CancelAnimating) {
                    // The library reports a put-back card through onCardCanceled; this stub's
                    // listener has no such call.
                    dragX = 0;
                    dragY = 0;
                    status = Status.Idle;
                    applyTransforms();
                } else if (status == Status.RewindAnimating) {
                    dragX = 0;
                    dragY = 0;
                    status = Status.Idle;
                    applyTransforms();
                    listener.onCardRewound();
                    View top = findViewByPosition(topPosition);
                    if (top != null) {
                        lastAppearedPosition = topPosition;
                        listener.onCardAppeared(top, topPosition);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void release() {
        Direction direction = direction();
        if (directions.contains(direction) && ratio() >= swipeThreshold) {
            status = Status.SwipeAnimating;
            swipingDirection = direction;
            float targetX = 0;
            float targetY = dragY;
            switch (direction) {
                case Left:
                    targetX = -getWidth() * 1.5f;
                    break;
                case Right:
                    targetX = getWidth() * 1.5f;
                    break;
                case Top:
                    targetX = dragX;
                    targetY = -getHeight() * 1.5f;
                    break;
                default:
                    targetX = dragX;
                    targetY = getHeight() * 1.5f;
                    break;
            }
            settle(targetX, targetY, new AccelerateInterpolator(), Duration.Normal.duration);
        } else {
            status = Status.CancelAnimating;
            settle(0, 0, new DecelerateInterpolator(), Duration.Normal.duration);
        }
    }

    private void settle(float targetX, float targetY, Interpolator interpolator, int duration) {
        int dx = Math.round(dragX - targetX);
        int dy = Math.round(dragY - targetY);
        if (recyclerView == null || (dx == 0 && dy == 0)) {
            onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
            return;
        }
        recyclerView.smoothScrollBy(dx, dy, interpolator, duration);
    }

    private void finishSwipe() {
        View gone = findViewByPosition(topPosition);
        int gonePosition = topPosition;
        if (gone != null) {
            listener.onCardDisappeared(gone, gonePosition);
        }
        topPosition++;
        dragX = 0;
        dragY = 0;
        status = Status.Idle;
        listener.onCardSwiped(swipingDirection);
        requestLayout();
    }

    /** Brings the last swiped card back onto the stack from the rewind setting's side. */
    void rewind(RecyclerView view) {
        if (topPosition == 0 || status != Status.Idle) {
            return;
        }
        topPosition--;
        status = Status.RewindAnimating;
        switch (rewindAnimationSetting.getDirection()) {
            case Left:
                dragX = -getWidth() * 1.5f;
                break;
            case Right:
                dragX = getWidth() * 1.5f;
                break;
            case Top:
                dragY = -getHeight() * 1.5f;
                break;
            default:
                dragY = getHeight() * 1.5f;
                break;
        }
        requestLayout();
        view.post(() -> settle(0, 0, rewindAnimationSetting.getInterpolator(), rewindAnimationSetting.getDuration()));
    }
}
