/*
 * Input-panel action that starts video authentication through the hosting message fragment for
 * logged-in users, and otherwise launches the OnePassUtil login flow.
 */
package com.velterex.goo.nimkit.actions;

import androidx.fragment.app.Fragment;

import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.nimkit.fragment.NimMessageFragment;
import com.velterex.goo.ui.account.activity.OnePassUtil;

public class VideoAuthAction extends BaseAction {
    private Fragment fragment;

    public VideoAuthAction(Fragment fragment) {
        super(R.mipmap.message_plus_video_normal, R.string.video_authen);
        this.fragment = fragment;
    }

    @Override
    public void onClick() {
        if (MyApplication.isUserLoggedin()) {
            // Any fragment other than NimMessageFragment, including null, makes a logged-in click
            // do nothing.
            if (fragment instanceof NimMessageFragment) {
                ((NimMessageFragment) fragment).requestPermissionsForVerify();
            }
        } else {
            OnePassUtil onePassUtil = new OnePassUtil(getActivity());
            onePassUtil.onePass();
        }

    }
}
