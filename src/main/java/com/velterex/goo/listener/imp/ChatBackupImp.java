/*
 * Handles the back action from chat. When MyApplication.activities is empty, it first starts
 * MainActivity with default position 2 and then finishes the given activity.
 */
package com.velterex.goo.listener.imp;

import android.app.Activity;
import android.content.Intent;

import com.netease.nim.uikit.listener.ChatBackupListener;
import com.velterex.goo.base.app.MyApplication;
import com.velterex.goo.ui.main.activity.MainActivity;

public class ChatBackupImp implements ChatBackupListener {
  @Override
  public void onFinishBack(Activity sActivity) {
    if (MyApplication.activities.size() == 0){
      Intent intent = new Intent(sActivity, MainActivity.class);
      intent.putExtra("MainActivity.Tag.Default.Position", 2);
      sActivity.startActivity(intent);
    }
    // Runs on both paths, after any startActivity, so the chat activity closes either way.
    sActivity.finish();
  }
}
