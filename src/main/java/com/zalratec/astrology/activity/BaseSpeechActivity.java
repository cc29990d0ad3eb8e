package com.zalratec.astrology.activity;

/**
 * The read-aloud base under the name the panchang pages use for it: BaseSpeechActivity.textToSpeech
 * is BaseActivity3's one engine, so the pages of a screen all speak through the same one.
 */
public abstract class BaseSpeechActivity extends BaseActivity3 {
}
