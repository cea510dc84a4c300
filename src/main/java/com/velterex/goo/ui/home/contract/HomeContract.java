/*
 * Declares how the home screen and its presenter talk. Presenter methods return nothing, so
 * results arrive only through View callbacks. Most requests have a matching callback, often
 * carrying a code and message. Failures of the home info and club member requests come as a
 * Throwable.
 */
package com.velterex.goo.ui.home.contract;

import com.velterex.goo.model.CheckLockResBean;
import com.velterex.goo.model.HomeDataBean;
import com.velterex.goo.model.NoticeBean;
import com.velterex.goo.model.SemBean;
import com.velterex.goo.model.VideoMatchInfoVo;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

public interface HomeContract {
    /**
     * Callbacks the presenter calls with results. Only home info and club member have separate
     * failure methods; the other results carry their status in a code, message or bean.
     */
    interface View extends BaseView {

        /**
         * 展示首页信息异常
         */
        void failedShowHomeInfo(Throwable e);

        /**
         * 展示首页信息
         */
        void showHomeInfo(int core, String msg, HomeDataBean dataResult);

        /**
         * 展示SEM信息
         */
        void showSemInfoVo(SemBean semBean);

        /**
         * 展示播报信息
         */
        void showBarrageInfo(List<NoticeBean> semBean);

        /**
         * 展示是否是会员 - 异常
         */
        void failedShowClubMember(Throwable e);

        /**
         * 展示是否是会员 - 成功
         */
        void showClubMemberRes(int score, String msg);

        /**
         * 展示VIP状态
         */
        void showOneStepVipStatus(boolean open);

        /**
         * 展示VIP状态
         */
        void showVipStatusRes(int code, String msg);

        /**
         * 展示用户锁屏状态
         */
        void showLockRes(CheckLockResBean bean, String msg);

        /**
         * 展示视频匹配信息
         */
        void showVideoMatchInfoVo(VideoMatchInfoVo result);
    }

    /**
     * Requests take their inputs as a string map, a single string or nothing. getIsClubMember is
     * marked deprecated.
     */
    interface Presenter extends BasePresenter{
        /**
         *  获取用户锁屏状态
         */
        void getLockStatus(String isAdmin);

        /***
         * 获取一步三往会员的Vip状态
         */
        void getOneStepVipStatus();

        /**
         * 获取用户VIP状态
         */
        void getVipStatus();

        /***
         * 获取首页信息
         */
        void getHomeInfo(HashMap<String, String> hashMap);

        /***
         * 获取SEM信息
         */
        void getSemInfoVo(HashMap<String, String> hashMap);

        /***
         * 加载本地文件
         */
        void loadFiles();

        /**
         * 获取弹幕信息
         */
        void getBarrageInfo();

        /**
         * 是否是会员
         */
        @Deprecated
        void getIsClubMember();

        /**
         * 获取视频匹配信息
         */
        void getVideoMatchInfoVo();
    }

}
