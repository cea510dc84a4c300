/*
 * Contract for a user's home page. The presenter loads profile data, topics and VIP status and
 * performs like and delete actions. The view shows the results and also takes the gift callbacks
 * of UserGiftContact.View.
 */
package com.velterex.goo.ui.home.contract;

import com.velterex.goo.model.DynamicBean;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.model.UserInfoBean;
import com.velterex.goo.ui.mine.contract.UserGiftContact;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;

import java.util.List;

public interface UserHomeContract {
    /**
     * Because this extends the gift view contract, any implementation must also handle gift
     * callbacks. Like and delete results come back as a message with a code.
     */
    interface View extends UserGiftContact.View {
        /** 展示用户基本信息 */
        void showOtherInfo(OtherUserBean result);
        /** 异常 */
        void failedShowTopic(Throwable e);
        /** 展示动态 */
        void showTopicDynamics(int code, String dynoicId, List<DynamicBean> beans);

        /** 展示点赞 */
        void showDianZanTopicRes(String msg, int code);

        /** 展示删除 */
        void showDeleteDynamicRes(String msg, int code);

        /** 展示信息 */
        void showUserInfoBean(UserInfoBean userInfoBean);

        /** 展示vip状态 */
        void showAccountVipStatus(String res);
    }

    /**
     * Like, delete and detail requests take a single account id string; getTopicDynamicData also
     * takes a topic id.
     */
    interface Presenter extends BasePresenter {
        /**
         * 获取自己的信息
         */
        void getPersonalUserHomeData(UserInfoBean userInfoBean);

        /**
         * 获取用户动态
         *
         * @param accountId 用户id
         */
        void getUserHomeData(String accountId);

        /**
         * 点赞
         */
        void addDianZanTopic(String accountId);

        /**
         * 删除动态
         */
        void deleteTopicDto(String accountId);

        /**
         * 查看别人的详情
         */
        void getOtherInfo(String accountId);

        /**
         * 请求vip状态
         */
        void getAccountVipStatus();

        /**
         * 获取动态信息
         */
        void getTopicDynamicData(String accountId, String topicId);
    }
}
