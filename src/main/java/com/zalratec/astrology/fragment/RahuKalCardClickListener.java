/*
 * Click handler for PanchangFragment's Rahu Kal card; each click calls the fragment's
 * openCardDetail with that card's code and label.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class RahuKalCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    RahuKalCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 6, unlike the many cards here that pass 1.
        fragment.openCardDetail(6, "Rahukal CardView");
    }
}
