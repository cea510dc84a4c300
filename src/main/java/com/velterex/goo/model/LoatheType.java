/*
 * Empty serializable base type; LoatheUserBean extends it and adds the fields.
 */
package com.velterex.goo.model;

import java.io.Serializable;

/**
 * 不感兴趣列表条目类型
 */
public class LoatheType implements Serializable {

    public LoatheType() {
    }

}
