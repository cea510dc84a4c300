/*
 * Callback with five change events, and each one passes a single integer count of unread or recent
 * items.
 */
package com.velterex.goo.listener;

public interface RecentChatsCallback {
  void onRecentContactChange(int unreadCount);
  void onUnreadMsgCountChange(int unreadCount);
  void onUnreadSeemeChange(int unreadSee);
  void onUnreadSystemNotifyCountChange(int unreadSystemCount);
  void onRecentRedChange(int msgUnread);

}
