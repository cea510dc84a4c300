/*
 * Declares the voice-recording contract on top of the upload contract: the Presenter updates the
 * personal voice from a string, and the View gets the outcome.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.basecontract.UploadFileContract;
import com.velterex.goo.basecontract.UploadPresenter;

public class VoiceRecordContract extends UploadFileContract {
    public interface View extends UploadFileContract.View {
        /**
         * The same boolean type flag comes with both the success and the failure callback, so the
         * View can handle the two result cases apart.
         */
        void showUpdatePersonalVoiceRes(boolean type, int code, String msg);

        void failedUpdateVoice(boolean type, Throwable throwable);

    }

    public static abstract class Presenter extends UploadPresenter {
        public Presenter(UploadFileContract.View view) {
            super(view);
        }

        public abstract void updatePersonalVoice(String personalVoice);
    }
}
