/*
 * Speaks the day text fixed at construction through the shared text-to-speech engine. It then
 * records daySpeaker as the active speak button.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class DaySpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    DaySpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final String text;

    public final void onClick(View v) {
        // With no engine or speech already running, only a click on the button that owns the
        // current speech reaches onSpeakClick. Clicks from other buttons do nothing.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.daySpeaker) {
                fragment.onSpeakClick(fragment.daySpeaker);
                return;
            }
            return;
        }
        fragment.speak(fragment.daySpeaker, text, "DaySpeakButton");
        // Setting the active button after speak lets the next click on daySpeaker take the branch
        // above.
        fragment.activeSpeakButton = fragment.daySpeaker;
    }
}
