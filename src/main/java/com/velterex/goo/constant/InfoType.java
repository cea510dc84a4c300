/*
 * Int codes for profile info fields, with NONE as 0; the value 7 is not used, so PLAY_GOAL is 8.
 */
package com.velterex.goo.constant;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>Info type</p>
 */
public final class InfoType {

    public static final int NONE = 0;
    public static final int NICK = 1;
    public static final int SEX = 2;
    public static final int BIRTHDAY = 3;
    public static final int HEIGHT = 4;
    public static final int WEIGHT = 5;
    public static final int INCOME = 6;
    public static final int PLAY_GOAL = 8;

    @IntDef({NONE, NICK, SEX, BIRTHDAY, HEIGHT, WEIGHT, INCOME, PLAY_GOAL})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Code {

    }
}
