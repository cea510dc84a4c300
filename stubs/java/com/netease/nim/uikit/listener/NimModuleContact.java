// Stand-in for NetEase NIM UIKit (listener.NimModuleContact): the app's listener classes, named by class name and made on first use.
package com.netease.nim.uikit.listener;

public class NimModuleContact {
    private static final NimModuleContact INSTANCE = new NimModuleContact();

    private String reportListenerClassName;
    private String weChatContactListenerClassName;
    private String chatBackListenerClassName;

    public static NimModuleContact getInstance() {
        return INSTANCE;
    }

    public void setReportListenerClassName(String className) {
        reportListenerClassName = className;
    }

    public void setWeChatContactListenerClassName(String className) {
        weChatContactListenerClassName = className;
    }

    public void setChatBackListenerClassName(String className) {
        chatBackListenerClassName = className;
    }

    public ReportListener getReportListener() {
        return create(reportListenerClassName);
    }

    public OnWeChatContactListener getWeChatContactListener() {
        return create(weChatContactListenerClassName);
    }

    public ChatBackupListener getChatBackListener() {
        return create(chatBackListenerClassName);
    }

    @SuppressWarnings("unchecked")
    private static <T> T create(String className) {
        if (className == null) {
            return null;
        }
        try {
            return (T) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
