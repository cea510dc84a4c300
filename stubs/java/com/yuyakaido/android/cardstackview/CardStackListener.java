// Stands in for CardStackView (com.yuyakaido.android.cardstackview.CardStackListener): what the stack
// reports while cards are dragged, swiped, rewound, shown and hidden.
package com.yuyakaido.android.cardstackview;

import android.view.View;

/**
 * Lacks the library's onCardCanceled callback.
 */
public interface CardStackListener {

    void onCardDragging(Direction direction, float ratio);

    void onCardSwiped(Direction direction);

    void onCardRewound();

    void onCardAppeared(View view, int position);

    void onCardDisappeared(View view, int position);
}
