/*
 * Speaks the Vikram samvat text given at construction through the shared engine. It marks
 * vikramSamvatSpeaker as the active speak button so a repeat click can be matched.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class VikramSamvatSpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    VikramSamvatSpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final  String text;

    public final void onClick(View v) {
        // If no engine exists or speech is running, only a click on the button that owns the
        // speech reaches onSpeakClick. A click while any other button is active is dropped.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.vikramSamvatSpeaker) {
                fragment.onSpeakClick(fragment.vikramSamvatSpeaker);
                return;
            }
            return;
        }
        fragment.speak(fragment.vikramSamvatSpeaker, text, "VikramSamvatSpeakButton");
        // The active button is recorded only after speak has been asked to start.
        fragment.activeSpeakButton = fragment.vikramSamvatSpeaker;
    }
}
