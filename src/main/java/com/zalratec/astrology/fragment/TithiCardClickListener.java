/*
 * Opens the Panchang fragment's card detail for card 1 when the Tithi card is clicked, with a
 * label naming the card; the clicked view is not used.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class TithiCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    TithiCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 1; the second argument labels this card.
        fragment.openCardDetail(1, "Tithi CardView");
    }
}
