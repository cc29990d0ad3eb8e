package com.zalratec.astrology.activity;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

/**
 * The Application under Robolectric, which uses a class named Test + the manifest's application
 * class when the test class path has one: it first does what the platform's start of the
 * manifest's providers (FirebaseInitProvider, FacebookInitProvider) does on a device, which
 * Robolectric leaves out.
 */
public class TestKundalisoftwareApplication extends KundalisoftwareApplication {
    @Override
    public void onCreate() {
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
