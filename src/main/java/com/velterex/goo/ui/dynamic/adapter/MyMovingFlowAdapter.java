/*
 * Feed adapter that picks one item provider per post from the number of images it carries, with a
 * single mp4 entry treated as video. The TYPE_ constants are the view types that each registered
 * provider must report.
 */
package com.velterex.goo.ui.dynamic.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.velterex.goo.model.DynamicBean;

import java.util.List;

public class MyMovingFlowAdapter extends MultipleItemRvAdapter<DynamicBean, BaseViewHolder> {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_Video = 7;

    public MyMovingFlowAdapter(@Nullable List<DynamicBean> data) {
        super(data);

        // Registers the providers through registerItemProvider; it runs after super so that
        // providers exist before any row binds.
        finishInitialize();
    }


    @Override
    protected int getViewType(DynamicBean data) {
        switch (data.getImgList().size()) {
            case 1:
                // Any URL containing mp4 anywhere, not only as an extension, counts as video.
                if (data.getImgList().get(0).contains("mp4")) {
                    return TYPE_Video;
                }
                return TYPE_ONE;
            case 2:
                return TYPE_TWO;
            case 3:
                return TYPE_THREE;
            case 4:
                return TYPE_FOUR;
            case 5:
                return TYPE_FIVE;
            case 6:
                return TYPE_SIX;
            // Zero images or more than six fall back to TYPE_ONE; the list itself must not be
            // null.
            default:
                return TYPE_ONE;
        }
    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new MyOnePicItem());
        mProviderDelegate.registerProvider(new MyTwoPicItem());
        mProviderDelegate.registerProvider(new MyThreePicItem());
        mProviderDelegate.registerProvider(new MyFourPicItem());
        mProviderDelegate.registerProvider(new MyFivePicItem());
        mProviderDelegate.registerProvider(new MySixPicItem());
        mProviderDelegate.registerProvider(new MyVideoItem());
    }
}
