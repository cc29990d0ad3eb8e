/*
 * Reads out the Shaka samvat text given at construction through the shared engine. It records
 * shakaSamvatSpeaker as the active button so a repeat click can be matched.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class ShakaSamvatSpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    ShakaSamvatSpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final String text;

    public final void onClick(View v) {
        // When there is no engine or it is speaking, only a click on the button that owns the
        // current speech reaches onSpeakClick. Any other click is dropped.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.shakaSamvatSpeaker) {
                fragment.onSpeakClick(fragment.shakaSamvatSpeaker);
                return;
            }
            return;
        }
        fragment.speak(fragment.shakaSamvatSpeaker, text, "ShakaSamvatSpeakButton");
        // Recording the button after speak lets the next click on it take the branch above.
        fragment.activeSpeakButton = fragment.shakaSamvatSpeaker;
    }
}
