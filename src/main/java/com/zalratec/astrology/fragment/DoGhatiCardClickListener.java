/*
 * A tap on the Do Ghati card goes to the owning PanchangFragment's openCardDetail, together with a
 * label naming this card.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class DoGhatiCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    DoGhatiCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 5, unlike the many cards here that pass 1.
        fragment.openCardDetail(5, "Do Ghati CardView");
    }
}
