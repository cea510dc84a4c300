/*
 * Declares the profile-editing MVP pair on top of the upload contract, so its View gets the upload
 * callbacks plus edit results, detail data and their failures.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;
import com.velterex.goo.model.EditDetailBean;
import com.velterex.goo.model.UserInfoBean;

import java.util.HashMap;

public class EditInfoContract extends UploadFileContract {
    public interface View extends UploadFileContract.View {
        void showEditUserInfoResult(int type, String message);

        void failedEditUserInfo(Throwable throwable);

        void showUserDetail(EditDetailBean resultsBean);

        void failedGetUserDetail(String message);

        void showUserDetailInfo(UserInfoBean userInfoData);
    }

    /**
     * The constructor hands only the wider UploadFileContract.View to UploadPresenter, so a
     * subclass that calls the edit-specific callbacks needs an EditInfoContract.View reference of
     * its own or a cast.
     */
    public static abstract class Presenter extends UploadPresenter {
        public Presenter(UploadFileContract.View view) {
            super(view);
        }

        public abstract void updateUserInfo(HashMap<String,String> map);

        public abstract void getUserDetail();

        public abstract void getUserDetailInfo();


    }
}
