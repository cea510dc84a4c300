/*
 * Pairs a NotificationBean with an unread count in a plain mutable holder whose setters store any
 * value without checks.
 */
package com.velterex.goo.mixpush;

import com.velterex.goo.generator.NotificationBean;

public class SystemNotifyType {
    private NotificationBean notificationBean;
    /**
     * Defaults to 0 until set.
     */
    private int unreadCount;

    public NotificationBean getNotificationBean() {
        return notificationBean;
    }

    public void setNotificationBean(NotificationBean notificationBean) {
        this.notificationBean = notificationBean;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }
}
