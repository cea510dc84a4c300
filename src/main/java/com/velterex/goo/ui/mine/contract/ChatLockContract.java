/*
 * Declares the chat-lock MVP pair: a View that receives the medal list, a load failure or a reset
 * outcome, and a Presenter with the two matching request methods.
 */
package com.velterex.goo.ui.mine.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.List;

/**
 * 类描述：聊天锁
 */
public class ChatLockContract {
    public interface View extends BaseView {
        void showAllMedals(List<MultiItemEntity> data);

        void failedShowMedals(Throwable throwable);

        /**
         * The medal id comes back here as an int, but resetLockMedals takes it as a String, so
         * matching a result to its request needs a conversion.
         */
        void showResetLockMedalResult(int lockMedalId, String message);
    }

    public interface Presenter extends BasePresenter {
        void getChatLockMedals(String address);

        void resetLockMedals(String lockedMedalId);
    }
}
