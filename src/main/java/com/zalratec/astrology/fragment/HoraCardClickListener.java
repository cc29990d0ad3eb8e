/*
 * A tap on the Hora card goes to the owning PanchangFragment's openCardDetail, with a label naming
 * this card.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class HoraCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    HoraCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 3, unlike the many cards here that pass 1.
        fragment.openCardDetail(3, "Hora CardView");
    }
}
