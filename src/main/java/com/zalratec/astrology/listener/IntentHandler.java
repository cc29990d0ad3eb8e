package com.zalratec.astrology.listener;

import android.content.Intent;

/**
 * A home screen that is handed the intents it is opened with (deep links, dynamic links).
 */
public interface IntentHandler {
    void handleIntent(Intent intent);
}
