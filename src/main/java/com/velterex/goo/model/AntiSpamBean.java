package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

/**
 * Data read by BaseCustomActivity, NimMessageFragment, RecentChatsFragment.
 */
public class AntiSpamBean implements Serializable {

    /**
     * May be null, not empty, when never set; check before iterating.
     */
    private List<String> remind;

    public List<String> getRemind() {
        return remind;
    }

    public void setRemind(List<String> remind) {
        this.remind = remind;
    }
}
