/*
 * Extends the upload contract with report features: the view adds report result and account
 * display callbacks, and the abstract presenter, built on UploadPresenter, declares two report
 * requests and an account lookup.
 */
package com.velterex.goo.ui.chats.contract;

import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;
import com.velterex.goo.model.UserInfoBean;

import java.util.HashMap;

public class ReportContract {

    public interface View extends UploadFileContract.View {

        void showReportResult(String resultMsg);

        void showImpeachAccountInfo(UserInfoBean userInfo);
    }

    public static abstract class Presenter extends UploadPresenter {
        /**
         * The view is handed straight to the UploadPresenter constructor, so every subclass must
         * supply one.
         */
        public Presenter(UploadFileContract.View view) {
            super(view);
        }

        public abstract void impeachTopic(HashMap<String, String> params);

        public abstract void impeachAccount(HashMap<String, String> params);

        public abstract void getOtherAccountInfo(String targetId);
    }
}
