/*
 * Speaks the karan text given at construction through the shared engine. It marks karanSpeaker as
 * the fragment's active speak button.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class KaranSpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    KaranSpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final  String text;

    public final void onClick(View v) {
        // No engine or speech already running: onSpeakClick is called only when karanSpeaker is
        // the active button. Otherwise the click has no effect.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.karanSpeaker) {
                fragment.onSpeakClick(fragment.karanSpeaker);
                return;
            }
            return;
        }
        fragment.speak(fragment.karanSpeaker, text, "KaranSpeakButton");
        // Recording the button lets the next click on it take the branch above.
        fragment.activeSpeakButton = fragment.karanSpeaker;
    }
}
