package com.zalratec.astrology.fragment;

import android.view.View;

final class PanchangFragment$54  implements View.OnClickListener {
    final PanchangFragment fragment;

    PanchangFragment$54(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        // Passes 10, unlike the many cards here that pass 1.
        fragment.openCardDetail(10, "Lagna CardView");
    }
}
