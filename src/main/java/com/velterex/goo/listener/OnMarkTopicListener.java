/*
 * Callback that reports a topic id together with its integer praise count.
 */
package com.velterex.goo.listener;

public interface OnMarkTopicListener {
  void onDianZanTopic(String topicId, int praiseCount);
}
