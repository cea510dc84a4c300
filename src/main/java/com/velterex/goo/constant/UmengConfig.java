/*
 * Holds a single app key string as a public constant.
 */
package com.velterex.goo.constant;

public class UmengConfig {

    public static final String APP_KEY = "YOUR_UMENG_APP_KEY";
}
