/*
 * Speaks the nakshatra text fixed at construction through the shared text-to-speech engine. It
 * marks nakshatraSpeaker as the fragment's active button.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class NakshatraSpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    NakshatraSpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final String text;

    public final void onClick(View v) {
        // If there is no engine or speech is running, the click reaches onSpeakClick only when
        // nakshatraSpeaker is the active button. Otherwise it does nothing.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.nakshatraSpeaker) {
                fragment.onSpeakClick(fragment.nakshatraSpeaker);
                return;
            }
            return;
        }
        fragment.speak(fragment.nakshatraSpeaker, text, "NakshtraSpeakButton");
        // Recording this button is what lets a second click on it be recognised above.
        fragment.activeSpeakButton = fragment.nakshatraSpeaker;
    }
}
