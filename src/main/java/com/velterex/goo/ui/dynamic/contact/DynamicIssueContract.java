/*
 * Defines the MVP contract for publishing a post. Post fields travel as a string map, photos are
 * uploaded as multipart parts, and medal choices are fetched as a list.
 */
package com.velterex.goo.ui.dynamic.contact;

import com.velterex.goo.model.MedalBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;

public interface DynamicIssueContract {

    interface Presenter extends BasePresenter{
        /**
         * 发布动态
         *
         * @param map
         */
        void publishDynamicData(HashMap<String, String> map);

        /**
         * 获取勋章列表数据
         */
        void getMedalListData();

        /**
         * 上传图片列表
         *
         * @param imgList
         */
        void uploadPhotoList(List<MultipartBody.Part> imgList);
    }

    interface View extends BaseView{
        void showPublishDynamicInfo();

        void showMedalListInfo(List<MedalBean> medalList);

        /**
         * Uploading a list of photo parts reports back through this method with a single URL
         * string.
         */
        void showPhotoUrlInfo(String photoUrl);
    }
}
