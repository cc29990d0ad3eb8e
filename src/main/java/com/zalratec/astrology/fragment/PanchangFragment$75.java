package com.zalratec.astrology.fragment;

import android.view.View;

final class PanchangFragment$75  implements View.OnClickListener {
    final PanchangFragment fragment;

    PanchangFragment$75(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 4, unlike the many cards here that pass 1.
        fragment.openCardDetail(4, "Chogdia CardView");
    }
}
