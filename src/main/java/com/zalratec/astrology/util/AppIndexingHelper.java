package com.zalratec.astrology.util;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.Indexable;
import com.zalratec.astrology.R;

/**
 * Puts the app's home page in the on-device index, under the app's name and the address that the
 * app's deep links start with (HomeActivity indexes each opened deep link under it).
 */
public final class AppIndexingHelper {

    public static final String INDEX_BASE_URL = "https://www.dailyzodiac.example/";

    /** The update of the index; the task ends when the index has it. */
    public static Task<Void> submitAction(Context context, FirebaseAppIndex appIndex) {
        Indexable home = new Indexable.Builder()
                .setName(context.getString(R.string.app_name))
                .setUrl(INDEX_BASE_URL)
                .build();
        return appIndex.update(home);
    }
}
