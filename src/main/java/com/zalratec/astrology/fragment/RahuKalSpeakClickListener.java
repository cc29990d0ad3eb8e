/*
 * Speaks the Rahu Kal text fixed at construction through the shared engine. It marks
 * rahuKalSpeaker as the fragment's active speak button.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class RahuKalSpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    RahuKalSpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final String text;

    public final void onClick(View v) {
        // No engine, or speech already running: the click goes to onSpeakClick only when
        // rahuKalSpeaker owns the speech. Otherwise it has no effect.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.rahuKalSpeaker) {
                fragment.onSpeakClick(fragment.rahuKalSpeaker);
                return;
            }
            return;
        }
        fragment.speak(fragment.rahuKalSpeaker, text, "RahuKalSpeakButton");
        // The branch above compares against this value on the next click.
        fragment.activeSpeakButton = fragment.rahuKalSpeaker;
    }


}
