/*
 * Opens the fragment's card detail with the arguments 1 and "Vikram Samvat CardView" on each
 * click, ignoring the view that was clicked.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class VikramSamvatCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    VikramSamvatCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        fragment.openCardDetail(1, "Vikram Samvat CardView");
    }
}
