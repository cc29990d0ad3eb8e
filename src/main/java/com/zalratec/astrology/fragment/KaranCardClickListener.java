/*
 * Opens the fragment's card detail with the fixed arguments 1 and "Karan CardView" on each click,
 * ignoring the view.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class KaranCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    KaranCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        fragment.openCardDetail(1, "Karan CardView");
    }
}
