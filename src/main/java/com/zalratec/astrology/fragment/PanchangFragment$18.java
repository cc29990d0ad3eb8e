package com.zalratec.astrology.fragment;

import android.view.View;

final class PanchangFragment$18  implements View.OnClickListener {
    final PanchangFragment fragment;

    PanchangFragment$18(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        fragment.openCardDetail(1, "Day CardView");
    }
}
