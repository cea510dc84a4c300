/*
 * Declares the sharing MVP pair: the Presenter fetches a share config by type, reports a share to
 * a platform, sends a code map and fetches rank dates, and the View gets the matching results.
 */
package com.velterex.goo.ui.mine.contract;

import com.velterex.goo.model.RankDateBean;
import com.velterex.goo.model.ShareConfigBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;

public class ShareInfoContract {
    public interface View extends BaseView {
        void shareInfoSuccess(ShareConfigBean data);

        void shareSuccess(Boolean success);

        void showRankDate(RankDateBean resultsBean);
    }

    public interface Presenter extends BasePresenter {
        void getShareConfig(String type);

        void shareOut(String platform);

        void putCode(HashMap<String, String> params);

        void getRankDate(String type, String date);
    }
}
