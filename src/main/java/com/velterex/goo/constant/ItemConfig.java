/*
 * Two int type codes, MEADL_BEAN and MEADL_TYPE, for ItemConfig instances.
 */
package com.velterex.goo.constant;

public class ItemConfig {

    /**
     * ItemConfig 实例类型
     */
    public static final int MEADL_BEAN = 1;
    public static final int MEADL_TYPE = 2;
}
