/*
 * Shows one entry of the activity's messages array as a long toast, packaged as a Runnable.
 */
package com.zalratec.astrology.activity;

import android.widget.Toast;

final class ShowMessageToast implements Runnable {
    final ActAskQuestion question;
    /**
     * Index into question.messages, read only when run executes; it must be in range then.
     */
    final int i;

    ShowMessageToast(ActAskQuestion paramActAskQuestion, int paramInt) {
        this.question = paramActAskQuestion;
        this.i = paramInt;
    }

    public final void run() {
        // Duration 1 equals Toast.LENGTH_LONG.
        Toast.makeText(this.question, question.messages[this.i], 1).show();
    }
}
