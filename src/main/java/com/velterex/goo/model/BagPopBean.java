/*
 * Wraps one list of gift beans; the getter and setter pass the list reference through unchanged,
 * and it is null until set.
 */
package com.velterex.goo.model;

import java.io.Serializable;
import java.util.List;

public class BagPopBean implements Serializable {
    private List<GiftVoBean> gifts;

    public List<GiftVoBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftVoBean> gifts) {
        this.gifts = gifts;
    }
}
