/*
 * Pairs a view and a presenter interface for album editing: the presenter fetches an album by code
 * and saves a params string, while the view displays the album and receives saveAlbum.
 */
package com.velterex.goo.ui.medal.contract;

import com.velterex.goo.model.AlbumBean;
import com.velterex.goo.widget.library.base.mvp.BasePresenter;
import com.velterex.goo.widget.library.base.mvp.BaseView;

/**
 * 说明：番号相册编辑
 */
public class EditIAlbumContract {

    public interface View extends BaseView {
        void showAlbum(AlbumBean model);

        void saveAlbum();
    }

    public interface Presenter extends BasePresenter {
        void getAlbum(String code);

        void saveAlbum(String params);
    }

}
