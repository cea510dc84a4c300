// Stand-in for NetEase NIM UIKit (common.ui.imageview.HeadImageView): a round avatar loaded from the account's user information.
package com.netease.nim.uikit.common.ui.imageview;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

import androidx.appcompat.widget.AppCompatImageView;

public class HeadImageView extends AppCompatImageView {
    public HeadImageView(Context context) {
        super(context);
    }

    public HeadImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void loadBuddyAvatar(String account) {
        UserInfo userInfo = NimUIKit.getUserInfoProvider().getUserInfo(account);
        String url = userInfo == null ? null : userInfo.getAvatar();
        if (url == null || url.length() == 0) {
            setImageResource(R.drawable.nim_uikit_avatar_def);
            return;
        }
        Glide.with(getContext().getApplicationContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.nim_uikit_avatar_def))
                .into(this);
    }
}
