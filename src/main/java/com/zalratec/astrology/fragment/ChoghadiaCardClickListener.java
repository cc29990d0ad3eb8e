/*
 * Click handler for the choghadia card of a PanchangFragment; a click opens that fragment's card
 * detail with code 4 and the card's label.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class ChoghadiaCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    ChoghadiaCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 4, unlike the many cards here that pass 1.
        fragment.openCardDetail(4, "Chogdia CardView");
    }
}
