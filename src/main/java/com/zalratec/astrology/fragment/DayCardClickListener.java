/*
 * A tap on the Day card asks the owning PanchangFragment to open its detail, passing 1 and a
 * label.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

final class DayCardClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    DayCardClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        fragment.openCardDetail(1, "Day CardView");
    }
}
