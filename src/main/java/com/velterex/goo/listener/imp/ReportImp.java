/*
 * Reports a chat account by passing the activity and account id to ReportActivity.launcherReport.
 */
package com.velterex.goo.listener.imp;

import android.app.Activity;

import com.netease.nim.uikit.listener.ReportListener;
import com.velterex.goo.ui.chats.activity.ReportActivity;

public class ReportImp implements ReportListener{
  @Override
  public void onReportUserInfo(Activity sActivity, String accountId) {
    ReportActivity.launcherReport(sActivity, accountId);
  }
}
