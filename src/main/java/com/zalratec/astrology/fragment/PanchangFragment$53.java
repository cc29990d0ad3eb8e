package com.zalratec.astrology.fragment;

import android.view.View;

final class PanchangFragment$53  implements View.OnClickListener {
    final PanchangFragment fragment;

    PanchangFragment$53(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 3, unlike the many cards here that pass 1.
        fragment.openCardDetail(3, "Hora CardView");
    }
}
