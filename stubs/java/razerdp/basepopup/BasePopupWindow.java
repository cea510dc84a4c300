// Stands in for BasePopup 2.x (razerdp.basepopup.BasePopupWindow): a popup whose content comes from
// onCreateContentView(), called from the constructor, shown over the activity in an
// android.widget.PopupWindow on a full-screen background, with show and dismiss animations,
// outside-tap and back-key dismissal and the listeners the app sets. A popup made with a context that
// is no activity (the application's) shows over the app's screen on top, as BasePopup does.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

import razerdp.blur.PopupBlurOption;

public abstract class BasePopupWindow {

    /** Popups now showing, for BasePopupUnsafe. */
    static final List<BasePopupWindow> SHOWING = new ArrayList<>();

    private static final int DEFAULT_BACKGROUND_COLOR = 0x8f000000;

    private final Context mContext;
    private final View mContentView;
    private final RootLayout mRootView;
    private final PopupWindow mPopupWindow;

    private boolean outSideDismiss = true;
    private boolean outSideTouchable;
    private boolean backPressEnable = true;
    private boolean alignBackground;
    private boolean dismissing;
    private Animation mShowAnimation;
    private Animation mDismissAnimation;
    private PopupBlurOption mBlurOption;
    private OnDismissListener mOnDismissListener;
    private OnBeforeShowCallback mOnBeforeShowCallback;
    private LifecycleOwner mLifecycleOwner;
    private final LifecycleEventObserver mLifecycleObserver = (source, event) -> {
        if (event == Lifecycle.Event.ON_DESTROY) {
            dismiss(false);
        }
    };

    public BasePopupWindow(Context context) {
        mContext = context;
        mRootView = new RootLayout(context);
        mRootView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        mContentView = onCreateContentView();
        if (mContentView != null) {
            ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
            FrameLayout.LayoutParams params = lp instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) lp
                    : lp != null ? new FrameLayout.LayoutParams(lp) : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (params.gravity == FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY) {
                params.gravity = Gravity.CENTER;
            }
            mRootView.addView(mContentView, params);
            // Taps on the content stay with the content; taps elsewhere reach the background.
            mContentView.setClickable(true);
        }
        mRootView.setOnClickListener(v -> {
            if (outSideDismiss) {
                dismiss();
            }
        });
        mPopupWindow = new PopupWindow(mRootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setClippingEnabled(false);
        mPopupWindow.setOnDismissListener(this::onPopupDismissed);
        if (context instanceof LifecycleOwner) {
            bindLifecycleOwner((LifecycleOwner) context);
        }
    }

    public abstract View onCreateContentView();

    /** Inflates a layout as the popup content, keeping the layout's own size and gravity. */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    public <T extends View> T findViewById(int id) {
        return mContentView == null ? null : mContentView.findViewById(id);
    }

    /** The activity the popup shows over. */
    public Activity getContext() {
        Activity activity = findActivity(mContext);
        return activity != null ? activity : topActivity();
    }

    public View getContentView() {
        return mContentView;
    }

    // ---------------------------------------------------------------- animations

    protected Animation onCreateShowAnimation() {
        return null;
    }

    protected Animation onCreateDismissAnimation() {
        return null;
    }

    public Animation getShowAnimation() {
        return mShowAnimation;
    }

    public Animation getDismissAnimation() {
        return mDismissAnimation;
    }

    // ---------------------------------------------------------------- settings

    public BasePopupWindow setBackgroundColor(int color) {
        mRootView.setBackgroundColor(color);
        return this;
    }

    public BasePopupWindow setSoftInputMode(int mode) {
        mPopupWindow.setSoftInputMode(mode);
        return this;
    }

    public BasePopupWindow setOutSideDismiss(boolean outSideDismiss) {
        this.outSideDismiss = outSideDismiss;
        return this;
    }

    /** When true, touches outside the content reach the screen below. */
    public BasePopupWindow setOutSideTouchable(boolean touchable) {
        this.outSideTouchable = touchable;
        return this;
    }

    public BasePopupWindow setBackPressEnable(boolean backPressEnable) {
        this.backPressEnable = backPressEnable;
        return this;
    }

    /**
     * Only stored and never read here, whereas BasePopup then starts the background mask at the
     * anchor instead of covering the whole screen.
     */
    public BasePopupWindow setAlignBackground(boolean alignBackground) {
        this.alignBackground = alignBackground;
        return this;
    }

    public BasePopupWindow setClipChildren(boolean clipChildren) {
        mRootView.setClipChildren(clipChildren);
        mRootView.setClipToPadding(clipChildren);
        return this;
    }

    /** Keeps the blur settings; the background is drawn dimmed, not blurred. */
    public BasePopupWindow setBlurBackgroundEnable(boolean blurBackgroundEnable, OnBlurOptionInitListener optionInitListener) {
        if (!blurBackgroundEnable) {
            mBlurOption = null;
            return this;
        }
        mBlurOption = new PopupBlurOption();
        if (optionInitListener != null) {
            optionInitListener.onCreateBlurOption(mBlurOption);
        }
        return this;
    }

    /** The popup is dismissed when the owner is destroyed. */
    public BasePopupWindow bindLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(mLifecycleObserver);
        }
        mLifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(mLifecycleObserver);
        }
        return this;
    }

    public BasePopupWindow setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
        return this;
    }

    public BasePopupWindow setOnBeforeShowCallback(OnBeforeShowCallback callback) {
        mOnBeforeShowCallback = callback;
        return this;
    }

    // ---------------------------------------------------------------- show / dismiss

    public void showPopupWindow() {
        show(null, 0, 0, false);
    }

    /** Shows the content just below the anchor, at its left edge. */
    public void showPopupWindow(View anchorView) {
        show(anchorView, 0, 0, true);
    }

    /** Shows the content at this gravity of the screen. */
    public void showPopupWindow(int gravity) {
        if (mContentView != null && !isShowing()) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            params.gravity = gravity;
            mContentView.setLayoutParams(params);
        }
        show(null, 0, 0, false);
    }

    /** Shows the content with its top left corner at (x, y) on the screen. */
    public void showPopupWindow(int x, int y) {
        show(null, x, y, true);
    }

    private void show(View anchorView, int x, int y, boolean positioned) {
        if (isShowing() || mContentView == null) {
            return;
        }
        // The third argument is whether an anchor was given, whereas BasePopup passes whether a
        // show animation will run.
        if (mOnBeforeShowCallback != null && !mOnBeforeShowCallback.onBeforeShow(mContentView, anchorView, anchorView != null)) {
            return;
        }
        Activity activity = getContext();
        View parent = anchorView != null ? anchorView : activity != null ? activity.getWindow().getDecorView() : null;
        if (parent == null || (activity != null && (activity.isFinishing() || activity.isDestroyed()))) {
            return;
        }
        if (positioned) {
            if (anchorView != null) {
                int[] location = new int[2];
                anchorView.getLocationOnScreen(location);
                x = location[0];
                y = location[1] + anchorView.getHeight();
            }
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mContentView.getLayoutParams();
            params.gravity = Gravity.TOP | Gravity.START;
            params.leftMargin = x;
            params.topMargin = y;
            mContentView.setLayoutParams(params);
        }
        if (outSideTouchable) {
            // Only the content takes touches; the rest of the screen stays live. A content as wide
            // (or as tall) as the screen keeps that size.
            ViewGroup.LayoutParams content = mContentView.getLayoutParams();
            mPopupWindow.setWidth(content.width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setHeight(content.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT);
            mPopupWindow.setFocusable(false);
            mPopupWindow.setOutsideTouchable(false);
        } else {
            mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            mPopupWindow.setFocusable(true);
        }
        int gravity = Gravity.NO_GRAVITY;
        if (outSideTouchable && !positioned) {
            gravity = ((FrameLayout.LayoutParams) mContentView.getLayoutParams()).gravity;
        }
        dismissing = false;
        mPopupWindow.showAtLocation(parent, gravity, outSideTouchable ? x : 0, outSideTouchable ? y : 0);
        SHOWING.add(this);
        if (mShowAnimation == null) {
            mShowAnimation = onCreateShowAnimation();
        }
        if (mShowAnimation != null) {
            mContentView.clearAnimation();
            mContentView.startAnimation(mShowAnimation);
        }
        onShowing();
    }

    /** Called once the popup is on screen. */
    public void onShowing() {
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        dismiss(true);
    }

    /** Dismisses after the dismiss animation when animate is true and there is one. */
    public void dismiss(boolean animate) {
        if (!isShowing() || dismissing) {
            return;
        }
        if (mDismissAnimation == null) {
            mDismissAnimation = onCreateDismissAnimation();
        }
        if (animate && mDismissAnimation != null && mContentView != null) {
            dismissing = true;
            mDismissAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mContentView.post(() -> mPopupWindow.dismiss());
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            mContentView.clearAnimation();
            mContentView.startAnimation(mDismissAnimation);
        } else {
            mPopupWindow.dismiss();
        }
    }

    private void onPopupDismissed() {
        dismissing = false;
        SHOWING.remove(this);
        onDismiss();
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss();
        }
    }

    /** Called after the popup has left the screen. */
    public void onDismiss() {
    }

    /** The back key, when back-press is enabled; dismisses by default. */
    public boolean onBackPressed() {
        dismiss();
        return true;
    }

    /** Sees every key event first; true consumes it. */
    public boolean onDispatchKeyEvent(KeyEvent event) {
        return false;
    }

    public void onWindowFocusChanged(View popupDecorViewProxy, boolean hasWindowFocus) {
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** The activity of the newest window still open (a screen, or a popup or dialog over one). */
    private static Activity topActivity() {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View root = roots.get(i);
            Activity activity = findActivity(root.getContext());
            // a screen's decor view has the application's context; its content has the activity's
            if (activity == null && root instanceof ViewGroup && ((ViewGroup) root).getChildCount() > 0) {
                activity = findActivity(((ViewGroup) root).getChildAt(0).getContext());
            }
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                return activity;
            }
        }
        return null;
    }

    private final class RootLayout extends FrameLayout {

        RootLayout(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchKeyEvent(KeyEvent event) {
            if (onDispatchKeyEvent(event)) {
                return true;
            }
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled() && backPressEnable) {
                    onBackPressed();
                }
                return true;
            }
            return super.dispatchKeyEvent(event);
        }

        @Override
        public void onWindowFocusChanged(boolean hasWindowFocus) {
            super.onWindowFocusChanged(hasWindowFocus);
            BasePopupWindow.this.onWindowFocusChanged(this, hasWindowFocus);
        }
    }

    /**
     * Unlike BasePopup's listener, there is no onBeforeDismiss() to stop a dismissal; onDismiss()
     * always runs once the window closes.
     */
    public static abstract class OnDismissListener {
        public abstract void onDismiss();
    }

    public interface OnBeforeShowCallback {
        boolean onBeforeShow(View contentView, View anchorView, boolean hasShowAnima);
    }

    public interface OnBlurOptionInitListener {
        void onCreateBlurOption(PopupBlurOption option);
    }
}
