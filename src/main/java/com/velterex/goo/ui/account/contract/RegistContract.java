/*
 * Pairs a registration presenter, which takes request parameters as string maps for registering
 * and checking an invite code, with view callbacks for the returned user id and the invite-code
 * check result.
 */
package com.velterex.goo.ui.account.contract;

import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public interface RegistContract {

    interface View extends BaseView{

        void showRegistSuccessInfo(String userId);

        void checkInviteCodeInput(Boolean result);

    }

    interface Presenter extends BasePresenter{

        void getRegistInfo(HashMap<String,String> params);

        void checkInviteCodeInput(HashMap<String,String> params);

    }

}
