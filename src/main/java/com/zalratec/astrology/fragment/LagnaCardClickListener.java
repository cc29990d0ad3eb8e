/*
 * A tap on the Lagna card goes to the owning PanchangFragment's openCardDetail, together with a
 * label naming this card.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class LagnaCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    LagnaCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 10, unlike the many cards here that pass 1.
        fragment.openCardDetail(10, "Lagna CardView");
    }
}
