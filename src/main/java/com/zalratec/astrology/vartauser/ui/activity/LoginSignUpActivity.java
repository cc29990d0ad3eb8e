/*
 * Drives phone-number login in three server round trips after a country list loads: getting an OTP
 * registers the number, an optional request has the OTP delivered by call, and verifying submits
 * the OTP. Every request goes through send, which adds the key parameter and shows the loading
 * dialog. Every reply comes back to onResult, which branches on the request's tag. The phone
 * number and country code are captured only by a get-OTP tap that passes validation, so the call
 * and verify requests reuse those values. A successful verification ends in logIn, which stores
 * the session and replaces this screen.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.CountryCodeSpinnerAdapter;
import com.zalratec.astrology.vartauser.model.TextPair;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Login or sign-up of the consultation with a phone number: the server sends an OTP to the number
 * (or calls it with the OTP), the OTP entered here logs the user in and the server's password is
 * kept for the background login. Then the screen the user came for opens.
 */
public class LoginSignUpActivity extends AppCompatActivity implements View.OnClickListener, ResultCallback {
    /**
     * Request tags passed to VolleyRequestHelper and handed back to onResult, which uses them to
     * tell the four replies apart.
     */
    private static final int COUNTRY_REQUEST = 1, REGISTER_REQUEST = 2, OTP_CALL_REQUEST = 3,
            SUBMIT_OTP_REQUEST = 4;
    private Spinner countrySpinner;
    private EditText phoneInput, otpInput;
    private LinearLayout otpLayout, container;
    /**
     * Backs the spinner adapter; cleared and refilled from each country-list reply.
     */
    private final ArrayList<TextPair> countries = new ArrayList<>();
    private RequestQueue requestQueue;
    private LoadingDialog loadingDialog;
    /**
     * Set by a valid get-OTP tap and read by phoneParams and logIn; both stay empty strings until
     * then.
     */
    private String phoneNumber = "", countryCode = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A user already logged in goes on to the dashboard, as from AppIntroActivity.
        if (AppUtils.isLoggedIn(this)) {
            startActivity(new Intent(this, DashBoardActivity.class));
            finish();
            // Returning here keeps the code below from inflating the layout and sending the
            // country request for an activity that is already finishing.
            return;
        }
        setContentView(R.layout.activity_login_signup);
        container = findViewById(R.id.container);
        countrySpinner = findViewById(R.id.country_code_spinner);
        phoneInput = findViewById(R.id.phone_number_et);
        otpInput = findViewById(R.id.otp_et);
        otpLayout = findViewById(R.id.otp_layout);
        TextView headingText = findViewById(R.id.login_heading_txt);
        Button getOtpButton = findViewById(R.id.get_otp_btn);
        Button verifyButton = findViewById(R.id.verify_otp_btn);
        TextView otpOnCallText = findViewById(R.id.otp_on_call_txt);
        FontUtils.applyFont(this, headingText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(this, getOtpButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(this, verifyButton, "fonts/OpenSans-Bold.ttf");
        getOtpButton.setOnClickListener(this);
        verifyButton.setOnClickListener(this);
        otpOnCallText.setOnClickListener(this);
        // The OTP field stays hidden until a register or call request succeeds in onResult.
        otpLayout.setVisibility(View.GONE);
        requestQueue = RequestManager.getInstance(this).requestQueue;
        // The country list loads without the loading dialog, because send skips the dialog for
        // COUNTRY_REQUEST.
        send(AppConstants.COUNTRY_LIST_URL, new HashMap<String, String>(), COUNTRY_REQUEST);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_otp_btn:
                phoneNumber = phoneInput.getText().toString().trim();
                // 6 to 15 digits, without the country code
                if (!phoneNumber.matches("[0-9]{6,15}")) {
                    AppUtils.showSnackbar(container, getResources().getString(R.string.enter_valid_phone), this);
                    return;
                }
                TextPair country = (TextPair) countrySpinner.getSelectedItem();
                // The spinner has no items until the country reply arrives, so a tap before then
                // falls back to the stored country code.
                countryCode = country != null ? country.value : AppUtils.getStoredCountryCode(this);
                AppUtils.hideKeyboard(this);
                Map<String, String> params = phoneParams();
                params.put(AppConstants.DEVICE_ID_KEY, AppUtils.getAndroidId(this));
                params.put(AppConstants.REG_SOURCE_KEY, AppUtils.getPackageNameSafe(this));
                params.put("appversion", "5.3");
                send(AppConstants.REGISTER_URL, params, REGISTER_REQUEST);
                break;
            case R.id.otp_on_call_txt:
                // Sends the number and code captured by the last valid get-OTP tap, not whatever
                // the fields show now.
                send(AppConstants.SEND_OTP_VIA_CALL_URL, phoneParams(), OTP_CALL_REQUEST);
                break;
            case R.id.verify_otp_btn:
                String otp = otpInput.getText().toString().trim();
                // Only emptiness is checked here; whether the OTP is right is left to the server's
                // reply.
                if (otp.length() == 0) {
                    AppUtils.showSnackbar(container, getResources().getString(R.string.enter_otp), this);
                    return;
                }
                Map<String, String> otpParams = phoneParams();
                otpParams.put("otp", otp);
                otpParams.put(AppConstants.DEVICE_ID_KEY, AppUtils.getAndroidId(this));
                send(AppConstants.SUBMIT_OTP_URL, otpParams, SUBMIT_OTP_REQUEST);
                break;
        }
    }

    /**
     * Builds a fresh mutable map on each call so callers can add their own keys without affecting
     * other requests.
     */
    private Map<String, String> phoneParams() {
        Map<String, String> params = new HashMap<>();
        params.put(AppConstants.COUNTRY_CODE_KEY, countryCode);
        params.put("phoneno", phoneNumber);
        return params;
    }

    private void send(String url, Map<String, String> params, int tag) {
        // Offline, nothing is queued and no dialog is shown, so onResult never runs for that
        // attempt.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(container, getResources().getString(R.string.no_internet), this);
            return;
        }
        if (tag != COUNTRY_REQUEST) {
            // The dialog is created on first use and reused for every later request.
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this);
            }
            loadingDialog.show();
        }
        // Added here so every request, the country list included, carries it without each caller
        // adding it.
        params.put("key", AppUtils.getAppIdHash(this));
        VolleyRequestHelper helper = new VolleyRequestHelper(1, url, this, false, params, tag);
        requestQueue.add(helper.request);
    }

    @Override
    public void onResult(String response, int tag) {
        // Runs for every reply, including the country list that never showed the dialog; the
        // isShowing check covers that case.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        try {
            JSONObject json = new JSONObject(response);
            // The country reply has no status or msg fields, so it is handled before they are
            // read.
            if (tag == COUNTRY_REQUEST) {
                showCountries(json.getJSONArray("countries"));
                return;
            }
            String status = json.getString("status");
            String msg = json.getString("msg");
            // Any status other than STATUS_CODE_ONE_B shows the server's msg and leaves the screen
            // as it is.
            if (!status.equals(AppConstants.STATUS_CODE_ONE_B)) {
                AppUtils.showSnackbar(container, msg, this);
            } else if (tag == REGISTER_REQUEST || tag == OTP_CALL_REQUEST) {
                // Register and OTP-by-call share this branch: both reveal the OTP field and show
                // the server's message.
                otpLayout.setVisibility(View.VISIBLE);
                AppUtils.showSnackbar(container, msg, this);
            } else if (tag == SUBMIT_OTP_REQUEST) {
                logIn(json);
            }
        } catch (JSONException e) {
            // Reached for a non-JSON body or any missing field, including one read inside
            // showCountries or logIn.
            AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
        }
    }

    private void showCountries(JSONArray list) throws JSONException {
        countries.clear();
        // Index of the stored country code; stays 0 (the first entry) when none matches, and the
        // last match wins on duplicates.
        int selected = 0;
        for (int i = 0; i < list.length(); i++) {
            TextPair pair = new TextPair();
            pair.key = list.getJSONObject(i).getString("name");
            pair.value = list.getJSONObject(i).getString("code");
            if (pair.value.equals(AppUtils.getStoredCountryCode(this))) {
                selected = i;
            }
            countries.add(pair);
        }
        countrySpinner.setAdapter(new CountryCodeSpinnerAdapter(this, countries));
        countrySpinner.setSelection(selected);
    }

    /**
     * Keeps the session the server opened ({password, userbalancce, eligibleforsignupbonus}) and
     * opens the screen the user came for: the wallet for a recharge, else the dashboard.
     */
    private void logIn(JSONObject json) throws JSONException {
        AppUtils.saveCountryCode(this, countryCode);
        AppUtils.savePhoneNumber(this, phoneNumber);
        AppUtils.saveToken(this, json.getString("password"));
        AppUtils.saveLoginSession(this, phoneNumber, true, json.getString("userbalancce"),
                json.getString("eligibleforsignupbonus"));
        AppUtils.logFirebaseEvent(AppConstants.SIGNUP_LOGIN_SUCCESS_EVENT, AppConstants.ITEM_CLICK_EVENT);
        String fromScreen = getIntent().getStringExtra(AppConstants.IS_FROM_SCREEN_KEY);
        Intent intent;
        // equals is called on the constant, so a missing extra (null) falls through to the
        // dashboard.
        if (AppConstants.RECHARGE_SCREEN.equals(fromScreen)) {
            intent = new Intent(this, WalletActivity.class);
            // WalletActivity forwards this value as calling_activity to the payment screen.
            intent.putExtra("calling_activity", "DashBoardActivity");
        } else {
            intent = new Intent(this, DashBoardActivity.class);
            // CLEAR_TOP removes any activities above an existing dashboard in the task instead of
            // stacking a new one on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void onError2(VolleyError error) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
    }
}
