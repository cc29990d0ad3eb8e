package com.zalratec.astrology.fragment;

import android.util.Log;

/**
 * Logs the failure by type and closes the progress dialog. The user sees no message and stays on
 * the login screen.
 */
final class LoginErrorListener implements com.android.volley.p.a_2 {

    final EmailLoginFragment emailFragment;

    LoginErrorListener(EmailLoginFragment emailLoginFragment) {
        emailFragment = emailLoginFragment;
    }

    @Override
    public void a(com.android.volley.u error) {

        Log.e("onResponse+", error.toString());
        com.android.volley.v.b("Error: " + error.getMessage());
        if (error instanceof com.android.volley.t) {
            com.android.volley.v.b("TimeoutError: " + error.getMessage());
        } else if (error instanceof com.android.volley.l) {
            com.android.volley.v.b("NoConnectionError: " + error.getMessage());
        } else if (error instanceof com.android.volley.a_2) {
            com.android.volley.v.b("AuthFailureError: " + error.getMessage());
        } else if (error instanceof com.android.volley.s) {
            com.android.volley.v.b("ServerError: " + error.getMessage());
        } else if (error instanceof com.android.volley.j) {
            com.android.volley.v.b("NetworkError: " + error.getMessage());
        } else if (error instanceof com.android.volley.m) {
            com.android.volley.v.b("ParseError: " + error.getMessage());
        }
        // The dialog cannot be cancelled, so on failure this dismiss is the only way it closes.
        emailFragment.progressDialog.dismiss();
    }
}
