package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Server data read by AlbumActivity, AlbumPresenter.
 */
public class AlbumBean implements Serializable {

    /**
     * May be null rather than empty when not set. The getter returns this same list, so changes
     * through it affect the bean.
     */
    private List<UserPhotoListBean> userPhotoList;

    public List<UserPhotoListBean> getUserPhotoList() {
        return userPhotoList;
    }

    public void setUserPhotoList(List<UserPhotoListBean> userPhotoList) {
        this.userPhotoList = userPhotoList;
    }

    public static class UserPhotoListBean implements Serializable {

        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
