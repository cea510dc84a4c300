// Stand-in for NetEase NIM UIKit (model.recent.RecentCustomization): the default digest of a recent conversation.
package com.netease.nim.uikit.model.recent;

import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.io.Serializable;

public class RecentCustomization implements Serializable {
    public String getDefaultDigest(RecentContact recent) {
        return recent.getContent();
    }
}
