/*
 * Handles a failed login request. It logs the Volley error and its subtype, then dismisses the
 * fragment's progress dialog so the login screen can be used again.
 */
package com.zalratec.astrology.fragment;

import android.util.Log;

final class LoginErrorListener implements com.android.volley.Response.ErrorListener {

    /**
     * The fragment whose progress dialog this listener closes.
     */
    final EmailLoginFragment emailFragment;

    LoginErrorListener(EmailLoginFragment emailLoginFragment) {
        emailFragment = emailLoginFragment;
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {

        Log.e("onResponse+", error.toString());
        com.android.volley.VolleyLog.d("Error: " + error.getMessage());
        // The subclass checks come before NetworkError because NoConnectionError is a NetworkError
        // subclass and would otherwise be logged under that branch.
        if (error instanceof com.android.volley.TimeoutError) {
            com.android.volley.VolleyLog.d("TimeoutError: " + error.getMessage());
        } else if (error instanceof com.android.volley.NoConnectionError) {
            com.android.volley.VolleyLog.d("NoConnectionError: " + error.getMessage());
        } else if (error instanceof com.android.volley.AuthFailureError) {
            com.android.volley.VolleyLog.d("AuthFailureError: " + error.getMessage());
        } else if (error instanceof com.android.volley.ServerError) {
            com.android.volley.VolleyLog.d("ServerError: " + error.getMessage());
        } else if (error instanceof com.android.volley.NetworkError) {
            com.android.volley.VolleyLog.d("NetworkError: " + error.getMessage());
        } else if (error instanceof com.android.volley.ParseError) {
            com.android.volley.VolleyLog.d("ParseError: " + error.getMessage());
        }
        // This relies on startLogin having set progressDialog before the request was queued.
        emailFragment.progressDialog.dismiss();
    }
}
