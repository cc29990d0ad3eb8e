package com.zalratec.astrology.activity;

import android.util.Log;

/**
 * Only logs, so the first-install flag stays set after a failed request.
 */
public final class FreeQuestionErrorListener implements com.android.volley.p.a_2 {
    final PrashnaActivity activity;

    public FreeQuestionErrorListener(PrashnaActivity a) {
        activity = a;
    }

    @Override
    public final void a(com.android.volley.u volleyerror) {
        Log.e("FreeQuestion", (new StringBuilder("Error Through")).append(volleyerror.getMessage()).toString());
    }

}
