package com.zenralin.app.ui.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Area for a stack of cards that are swiped away one by one. Its only caller (the old home page)
 * keeps a CardSwitchListener but never hands the panel cards or the listener, so the panel is a
 * plain frame holding whatever its layout puts in it.
 */
public class CardSlidePanel extends FrameLayout {

    public CardSlidePanel(Context context) {
        super(context);
    }

    public CardSlidePanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardSlidePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * What happens to the cards: the card at index is shown, swiped away (type tells the
     * direction), or tapped.
     */
    public interface CardSwitchListener {
        void onShow(int index);

        void onCardVanish(int index, int type);

        void onItemClick(View cardView, int index);
    }
}
