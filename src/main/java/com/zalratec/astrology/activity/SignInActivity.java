/*
 * Checks the e-mail and password fields and sends a login request through AppUtils.submitLogin,
 * with this activity as the Volley callback, then reads the answer's msgcode. Code "1" stores the
 * login and returns the credentials to the caller, and "40" and "30" choose specific messages. Any
 * other code, an unreadable answer or a network error shows the generic failure.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;

/**
 * Signs in with e-mail and password for a screen that waits for it (the chart screen's save): on
 * success the login is kept and the screen ends with RESULT_OK, the id and password in LOGIN_NAME
 * and LOGIN_PWD.
 */
public class SignInActivity extends BaseActivity implements VolleyCallback {

    private EditText emailInput, passwordInput;
    private Button signInButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
    }

    @Override
    protected void initViews() {
        emailInput = findViewById(R.id.etSignInEmail);
        passwordInput = findViewById(R.id.etSignInPassword);
        signInButton = findViewById(R.id.btnSignIn);
    }

    @Override
    protected void setListeners() {
        signInButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View view) {
        // The e-mail is trimmed before the check and before the request, but the password is used
        // as typed, so spaces in it count.
        if (emailInput.getText().toString().trim().isEmpty()) {
            emailInput.setError(getString(R.string.email_login));
        } else if (passwordInput.getText().toString().isEmpty()) {
            passwordInput.setError(getString(R.string.enter_password));
        } else {
            // The dialog is hidden again in both onResponse and onError.
            showProgressDialog();
            AppUtils.submitLogin(this, emailInput.getText().toString().trim(), passwordInput.getText().toString(),
                    "", "login", "android", 0);
        }
    }

    @Override
    public void onResponse(String response, int tag) {
        hideProgressDialog();
        String message = getString(R.string.sign_in_failed);
        try {
            JSONObject answer = new JSONObject(response);
            String msgCode = answer.getString("msgcode");
            if (msgCode.equals("1")) {
                // The credentials are read again from the fields, so the result holds what is on
                // screen when the answer arrives.
                String userId = emailInput.getText().toString().trim();
                String password = passwordInput.getText().toString();
                AppUtils.saveLoginInfo(this, userId, password, answer.optString("userfirstname"), true, false);
                Intent data = new Intent();
                data.putExtra("LOGIN_NAME", userId);
                data.putExtra("LOGIN_PWD", password);
                setResult(RESULT_OK, data);
                finish();
                return;
            } else if (msgCode.equals("40")) {
                message = getString(R.string.email_doesnot_exist);
            } else if (msgCode.equals("30")) {
                message = getString(R.string.password_not_match);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached for every code other than "1" and on a parse failure, with the message chosen
        // above, or the generic one by default.
        showSnackbar(signInButton, message);
    }

    @Override
    public void onError(VolleyError error) {
        hideProgressDialog();
        showSnackbar(signInButton, getString(R.string.sign_in_failed));
    }
}
