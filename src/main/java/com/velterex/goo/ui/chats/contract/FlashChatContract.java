/*
 * Declares the view and presenter pair for a video operation: the presenter sends a source type
 * with a string map, and the view receives both types and a boxed success flag.
 */
package com.velterex.goo.ui.chats.contract;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.Map;

public class FlashChatContract {

    public interface ContractView extends BaseView {
        void showVideoOperateResult(int fromType, int toType, Boolean success);
    }

    public interface Presenter extends BasePresenter {
        void getVideoOperateRes(int fromType, Map<String, String> toMap);
    }
}
