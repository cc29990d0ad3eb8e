/*
 * On each click, opens the fragment's card detail with the fixed arguments 1 and "Tithi detail
 * CardView", without using the clicked view.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class TithiDetailCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    TithiDetailCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        fragment.openCardDetail(1, "Tithi detail CardView");
    }
}
