/*
 * Declares the invite MVP pair; AllInviteFragment implements its View, and it calls
 * queryInviteFriends with "0" and a time cursor taken from the last row.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.InviteFriendsBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

public class InviteContract {
    public interface View extends BaseView {
        void showFriends(Integer code, InviteFriendsBean data);
    }

    public interface Presenter extends BasePresenter {
        void queryInviteFriends(String fillStatus, String createTime);

    }
}
