package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.zalratec.astrology.fragment.FragmentEvents;
import com.zalratec.astrology.fragment.details.DetailsListener;

import java.util.Locale;

/**
 * Base of the screens whose pages read their text aloud. One text-to-speech engine serves the
 * screen's pages; the page the user sees registers itself, gets its read-aloud button enabled
 * once the engine is ready, and reset when the text has been read.
 */
public abstract class BaseActivity3 extends BaseActivity2 implements TextToSpeech.OnInitListener {
    public static boolean isSpeechReady;
    private static DetailsListener speechListener;
    /** The panchang page shown, whose speaker button playedView is reset when the text has been read. */
    private static FragmentEvents.DetailsListener currentFragment;
    /** The screen whose engine the shared state above belongs to. */
    private static BaseActivity3 speechOwner;

    public BaseActivity3() {
    }

    public BaseActivity3(int titleResId) {
        super(titleResId);
    }

    public static void setSpeechListener(DetailsListener listener) {
        speechListener = listener;
    }

    public static void setCurrentFragment(FragmentEvents.DetailsListener fragment) {
        currentFragment = fragment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isSpeechReady = false;
        speechOwner = this;
        textToSpeech = new TextToSpeech(this, this);
    }

    @Override
    public void onInit(int status) {
        if (status != TextToSpeech.SUCCESS || textToSpeech == null) {
            return;
        }
        textToSpeech.setLanguage(languageCode == 1 ? new Locale("hi", "IN") : Locale.US);
        textToSpeech.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (speechListener != null) {
                            speechListener.stopSpeech(null);
                        }
                        if (currentFragment != null) {
                            currentFragment.onSpeakClick(playedView);
                        }
                    }
                });
            }

            @Override
            public void onError(String utteranceId) {
                onDone(utteranceId);
            }
        });
        isSpeechReady = true;
        if (speechListener != null) {
            speechListener.enableSpeakButton(null);
        }
    }

    /** Shares the shown page's text; whatsApp names the app to share with, or null for any. */
    protected void shareContent(String whatsApp) {
    }

    @Override
    protected void onDestroy() {
        if (textToSpeech != null) {
            textToSpeech.shutdown();
            textToSpeech = null;
        }
        if (speechOwner == this) {
            speechOwner = null;
            isSpeechReady = false;
            speechListener = null;
            currentFragment = null;
        }
        super.onDestroy();
    }
}
