/*
 * Builds the login request that startLogin queues. Volley sends it as a form-encoded POST and gets
 * the body from getParams, which combines the API key, the encoded email, the password and the
 * device id.
 */
package com.zalratec.astrology.fragment;

import com.zalratec.astrology.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

// POST request carrying the login form parameters
final class LoginRequest extends com.android.volley.toolbox.StringRequest {

        final String email;
        final String password;
        final EmailLoginFragment emailFragment;

        LoginRequest(EmailLoginFragment emailLoginFragment, String url, com.android.volley.Response.Listener listener,
                                    com.android.volley.Response.ErrorListener errorListener, String emailText, String passwordText) {
            // Volley's method code 1 is POST.
            super(1, url, listener, errorListener);
            emailFragment = emailLoginFragment;
            email = emailText;
            password = passwordText;
        }

        /**
         * Volley calls this when it builds the body, so the key and device id come from the
         * fragment's activity at send time, not at construction.
         */
        @Override
        public Map<String, String> getParams() {
            HashMap<String, String> table = new HashMap<>();
            table.put("Key", AppUtils.getApiKey(emailFragment.getActivity()));
            table.put("ma", AppUtils.encode(email));
            table.put("pw", password);
            table.put("deviceid", AppUtils.getDeviceId(emailFragment.getActivity()));
            return table;
        }

        @Override
        public String getBodyContentType() {
            // This content type matches the URL-encoded form Volley builds from getParams.
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }
    }
