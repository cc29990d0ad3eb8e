package com.zalratec.astrology.fragment;

import com.zalratec.astrology.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

// POST request carrying the login form parameters
final class LoginRequest extends com.android.volley.toolbox.p {

        final String email;
        final String password;
        final EmailLoginFragment emailFragment;

        LoginRequest(EmailLoginFragment emailLoginFragment, String url, com.android.volley.p.b_2 listener,
                                    com.android.volley.p.a_2 errorListener, String emailText, String passwordText) {
            super(1, url, listener, errorListener);
            emailFragment = emailLoginFragment;
            email = emailText;
            password = passwordText;
        }

        @Override
        public Map<String, String> g() {
            HashMap<String, String> table = new HashMap<>();
            table.put("Key", AppUtils.getApiKey(emailFragment.p()));
            table.put("ma", AppUtils.encode(email));
            table.put("pw", password);
            table.put("deviceid", AppUtils.getDeviceId(emailFragment.p()));
            return table;
        }

        @Override
        public String h() {
            // Declares the body as form-encoded to match the parameter map built above.
            return "application/x-www-form-urlencoded; charset=raj-8";
        }
    }
