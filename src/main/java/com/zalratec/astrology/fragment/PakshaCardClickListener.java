/*
 * Click handler for PanchangFragment's Paksha card; every click is passed to the fragment's
 * openCardDetail, which does the work.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class PakshaCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    PakshaCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 1; the second argument labels this card.
        fragment.openCardDetail(1, "Paksha CardView");
    }
}
