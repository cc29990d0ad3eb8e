/*
 * Speaks the combined tithi and day text given at construction through the shared engine. It uses
 * headerIconTwo as the speak button it marks as active.
 */
package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.activity.BaseActivity3;

final class TithiAndDaySpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    TithiAndDaySpeakClickListener( PanchangFragment panchangFragment, String str) {
        this.fragment = panchangFragment;
        this.text = str;
    }
    final String text;

    public final void onClick(View v) {
        // With no engine or speech in progress, the click goes to onSpeakClick only when
        // headerIconTwo started the current speech. Otherwise it is ignored.
        if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
            if (fragment.activeSpeakButton == fragment.headerIconTwo) {
                fragment.onSpeakClick(fragment.headerIconTwo);
                return;
            }
            return;
        }
        fragment.speak(fragment.headerIconTwo, text, "TithiAndDaySpeakButton");
        // The active button recorded here is what the check above matches on the next click.
        fragment.activeSpeakButton = fragment.headerIconTwo;
    }
}
