// Stands in for CardStackView (com.yuyakaido.android.cardstackview.CardStackView): a RecyclerView
// showing its items as a stack of cards laid out by a CardStackLayoutManager; the top card is
// dragged by the finger and swiped away, and rewind() brings the last one back.
package com.yuyakaido.android.cardstackview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class CardStackView extends RecyclerView {

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Unlike the library, no CardStackSnapHelper is attached here to settle cards.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public void setLayoutManager(LayoutManager manager) {
        if (manager instanceof CardStackLayoutManager) {
            super.setLayoutManager(manager);
        } else {
            throw new IllegalArgumentException("CardStackView must be set CardStackLayoutManager.");
        }
    }

    /** A released card settles by the layout manager, never by a fling. */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return false;
    }

    public void rewind() {
        if (getLayoutManager() instanceof CardStackLayoutManager) {
            ((CardStackLayoutManager) getLayoutManager()).rewind(this);
        }
    }
}
