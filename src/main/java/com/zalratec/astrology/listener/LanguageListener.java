package com.zalratec.astrology.listener;

/**
 * Host of the settings screen, told when the app language was changed there.
 */
public interface LanguageListener {
    void onLanguageChanged(int language);
}
