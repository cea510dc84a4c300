// Stand-in for NetEase NIM UIKit (common.badger.Badger): the unread count on the launcher icon. Launchers differ; this keeps the
// count for whoever asks.
package com.netease.nim.uikit.common.badger;

public class Badger {
    private static int count;

    public static void updateBadgerCount(int unreadCount) {
        count = Math.max(0, Math.min(unreadCount, 99));
    }

}
