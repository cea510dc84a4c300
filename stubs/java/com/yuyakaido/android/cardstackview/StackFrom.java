// Stands in for CardStackView (com.yuyakaido.android.cardstackview.StackFrom): the edge the cards
// behind the top one peek out from; None stacks them in place.
package com.yuyakaido.android.cardstackview;

/**
 * Only three of the library's stack edges exist here.
 */
public enum StackFrom {
    None,
    Top,
    Bottom
}
