package com.zalratec.astrology.fragment;

import android.view.View;

/**
 * Events a page gets from its host activity.
 */
public interface FragmentEvents {

    /**
     * A page with read-aloud buttons. The host (BaseActivity3) enables them once text to speech is
     * ready and resets the one that was speaking when the text has been read.
     */
    interface DetailsListener {

        /** Stops the speech and resets the given speaker button. */
        void onSpeakClick(View view);

        void disableView(View view);

        void enableView(View view);
    }
}
