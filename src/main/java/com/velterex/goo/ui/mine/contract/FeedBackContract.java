/*
 * Declares the feedback MVP pair: the Presenter sends a string map of feedback fields and the View
 * gets one String result.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public class FeedBackContract {

    public interface View extends BaseView {
        void showFeedBackResult(String type);
    }

    public interface Presenter extends BasePresenter {
        void commitFeedBackInfo(HashMap<String, String> params);
    }
}
