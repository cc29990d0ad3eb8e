package com.zalratec.astrology.activity;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import org.robolectric.util.ReflectionHelpers;

/**
 * The Application under Robolectric, which uses a class named Test + the manifest's application
 * class when the test class path has one: it first does what the platform's start of the
 * manifest's providers (FirebaseInitProvider, FacebookInitProvider) does on a device, which
 * Robolectric leaves out; and it forgets the snackbar queue of the test before.
 */
public class TestKundalisoftwareApplication extends KundalisoftwareApplication {
    @Override
    public void onCreate() {
        // A snackbar still shown when the last test ended would hold back every new one: its
        // timeout was on that test's looper.
        ReflectionHelpers.setStaticField(ReflectionHelpers.loadClass(getClassLoader(),
                "com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
        FirebaseApp.initializeApp(this);
        FacebookSdk.sdkInitialize(this);
        super.onCreate();
    }
}
