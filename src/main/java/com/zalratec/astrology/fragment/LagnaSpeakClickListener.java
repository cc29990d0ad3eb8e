package com.zalratec.astrology.fragment;

import android.view.View;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity3;

/**
 * Builds the lagna announcement at click time from the fragment's current lagna start and end
 * times and its visible name texts. It then speaks the result, using the same active-button rule
 * as the other speak listeners.
 */
final class LagnaSpeakClickListener  implements View.OnClickListener {
    final PanchangFragment fragment;

    LagnaSpeakClickListener(PanchangFragment panchangFragment) {
        this.fragment = panchangFragment;
    }

    public final void onClick(View v) {
        try {
            // Both times are expected as "hours:minutes". For example, "06:45" splits into "06"
            // and "45", and each part goes through formatTimeValue.
            String[] startTimeArray = fragment.lagnaStart.split(":");
            String[] endTimeArray = fragment.lagnaEnd.split(":");
            // The #lagna placeholder gets the name text followed by the placeholder text in
            // brackets. Name "A" and placeholder "B" therefore give "A(B)".
            String str = fragment.requireContext().getResources().getString(R.string.lagna_str)
                    .replace("#lagna", fragment.chogadiyaNameText.getText().toString() + "(" + fragment.cardPlaceholder.getText().toString() + ")")
                    .replace("#starthour", PanchangFragment.formatTimeValue(startTimeArray[0]))
                    .replace("#startminute", PanchangFragment.formatTimeValue(startTimeArray[1]))
                    .replace("#endhour", PanchangFragment.formatTimeValue(endTimeArray[0]))
                    .replace("#endminute", PanchangFragment.formatTimeValue(endTimeArray[1]));
            // The text is built before this check, so a bad time string is caught before any
            // speech state changes.
            if (BaseActivity3.textToSpeech == null || (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking())) {
                if (fragment.activeSpeakButton == fragment.lagnaSpeaker) {
                    fragment.onSpeakClick(fragment.lagnaSpeaker);
                    return;
                }
                return;
            }
            fragment.speak(fragment.lagnaSpeaker, str, "LagnaSpeakButton");
            // Recording the button lets the next click on lagnaSpeaker reach the branch above.
            fragment.activeSpeakButton = fragment.lagnaSpeaker;
        } catch (Exception e) {
        }
    }
}
