package com.velterex.goo.widget.library.base.helper;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * 应用前后台切换监听：按已启动的Activity个数判断
 */
public class AppFrontBackHelper {

    public interface OnAppStatusListener {
        void onFront();

        void onBack();
    }

    private OnAppStatusListener mOnAppStatusListener;
    /**
     * The number of started but not yet stopped activities.
     */
    private int activityStartCount;

    /**
     * onFront comes when the first activity starts, onBack when the last one stops.
     */
    public void register(Application application, OnAppStatusListener listener) {
        // Only one listener is kept; a later call replaces it for the callbacks already
        // registered.
        mOnAppStatusListener = listener;
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
    }

    private final Application.ActivityLifecycleCallbacks activityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStartCount++;
            // Only the step from 0 to 1 fires onFront; later starts while another activity is
            // visible do not.
            if (activityStartCount == 1 && mOnAppStatusListener != null) {
                mOnAppStatusListener.onFront();
            }
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStartCount--;
            // Clamped at 0, so a stop with no counted start, such as an activity started before
            // register, never drives the count negative. Every stop that reaches 0 fires onBack.
            if (activityStartCount <= 0) {
                activityStartCount = 0;
                if (mOnAppStatusListener != null) {
                    mOnAppStatusListener.onBack();
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    };
}
