/*
 * Stand-in for Firebase Instance ID's FirebaseInstanceId (firebase-iid). The served SDK cannot run here: its token
 * is issued by Google's FCM servers, and its 20.0.1 needs a newer firebase-common than the build resolves. The
 * token is the host's part: this one issues the app's token once, keeps it in the app's preferences and hands it
 * out, as the SDK hands out the token it got.
 */
package com.google.firebase.iid;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final SharedPreferences store;

    private FirebaseInstanceId(Context context) {
        store = context.getSharedPreferences("com.google.firebase.iid", Context.MODE_PRIVATE);
    }

    /** The instance of the default FirebaseApp, which must have been initialized. */
    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    /** The app's token: issued on the first call, the same one after. */
    public synchronized String getToken() {
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}
