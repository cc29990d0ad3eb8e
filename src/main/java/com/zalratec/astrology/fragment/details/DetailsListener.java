package com.zalratec.astrology.fragment.details;

import android.view.View;

/**
 * A page with a read-aloud button. The host (BaseActivity3) enables the button once text to
 * speech is ready and stops it when the text has been read.
 */
public interface DetailsListener {

    void enableSpeakButton(View view);

    void disableSpeakButton(View view);

    void stopSpeech(View view);
}
