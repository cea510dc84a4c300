// Stands in for CardStackView (com.yuyakaido.android.cardstackview.Direction): the way a card leaves
// the stack.
package com.yuyakaido.android.cardstackview;

import java.util.Arrays;
import java.util.List;

public enum Direction {
    Left,
    Right,
    Top,
    Bottom;

    /**
     * Unlike the library, VERTICAL and FREEDOM are absent.
     */
    public static final List<Direction> HORIZONTAL = Arrays.asList(Left, Right);
}
