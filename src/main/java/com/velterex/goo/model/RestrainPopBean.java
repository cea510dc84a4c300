/*
 * Holds only a list of GiftVoBean gifts, stored and returned as the same reference, in a
 * Serializable wrapper.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class RestrainPopBean implements Serializable {
    private List<GiftVoBean> gifts;

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }
}
