/*
 * Handles the result of a recent contacts query for a fragment. On code 200 with a non-null list
 * it stores the list, then sends it to deletLimitData when msgLimitTime is non-zero. Otherwise it
 * marks messages loaded and calls setSeeMatch. Other codes or a null list leave the fragment
 * unchanged, and an exception is only printed.
 */
package com.velterex.goo.ui.chats.fragment;

import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.List;

class RecentChatsFragment$7 extends RequestCallbackWrapper<List<RecentContact>> {
    final RecentChatsFragment fragment;

    RecentChatsFragment$7(RecentChatsFragment recentChatsFragment) {
        this.fragment = recentChatsFragment;
    }

    @Override
    public void onResult(int code, List<RecentContact> list, Throwable exception) {
        if (exception != null) {
            exception.printStackTrace();
        }
        // 200 is the success response code
        if (code == 200 && list != null) {
            this.fragment.loadedRecents = list;
            if (this.fragment.msgLimitTime != 0) {
                this.fragment.deletLimitData(list);
            } else {
                this.fragment.msgLoaded = true;
                // A detached fragment skips onRecentContactsLoaded but still reaches setSeeMatch
                // on the next line.
                if (this.fragment.isAdded()) {
                    this.fragment.onRecentContactsLoaded();
                }
                this.fragment.setSeeMatch(this.fragment.items);
            }
        }
    }
}
