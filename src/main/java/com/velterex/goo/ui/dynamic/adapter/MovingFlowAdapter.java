/*
 * Picks a row layout for each post in a multi-type feed list. getViewType maps each post to one of
 * nine view-type codes, and registerItemProvider registers one provider per code to render that
 * layout. The library matches the code returned for a post to the provider registered for it, so
 * the codes here must equal the view types those providers declare.
 */
package com.velterex.goo.ui.dynamic.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.velterex.goo.model.DynamicBean;

import java.util.List;

public class MovingFlowAdapter extends MultipleItemRvAdapter<DynamicBean, BaseViewHolder> {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_SIX = 6;
    public static final int TYPE_Video = 7;
    public static final int TYPE_User = 8;
    public static final int TYPE_Guide = 9;


    /**
     * finishInitialize must run after super(data). It is what triggers registerItemProvider, so
     * the providers exist before any row is bound.
     */
    public MovingFlowAdapter(List<DynamicBean> data) {
        super(data);
        finishInitialize();
    }

    @Override
    protected int getViewType(DynamicBean t) {
        // Posts without a type are content posts and are classified by how many media URLs they
        // have. This path calls getImgList().size() directly, so a null image list would throw
        // here.
        if (TextUtils.isEmpty(t.getType())) {
            switch (t.getImgList().size()) {
                // A single URL containing "mp4" is a video. Any other single URL is a one-picture
                // post.
                case 1:
                    if (t.getImgList().get(0).contains("mp4")) {
                        //视频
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
                // Counts with no matching case, such as 0 or 7 and more, fall back to the
                // one-picture layout.
                default:
                    return TYPE_ONE;
            }
        } else {
            // Any typed post other than "USER" falls through to the guide layout, so an unknown
            // type such as "AD" renders as a guide.
            if ("USER".equals(t.getType())) {
                return TYPE_User;
            } else if ("GUIDE".equals(t.getType())) {
                return TYPE_Guide;
            } else {
                return TYPE_Guide;
            }
        }

    }

    @Override
    public void registerItemProvider() {
        mProviderDelegate.registerProvider(new OnePicItem());
        mProviderDelegate.registerProvider(new TwoPicItem());
        mProviderDelegate.registerProvider(new ThreePicItem());
        mProviderDelegate.registerProvider(new FourPicItem());
        mProviderDelegate.registerProvider(new FivePicItem());
        mProviderDelegate.registerProvider(new SixPicItem());
        mProviderDelegate.registerProvider(new VideoItem());
        mProviderDelegate.registerProvider(new UserItem());
        mProviderDelegate.registerProvider(new GuideItem());
    }
}
