/*
 * Shows the signed-in user's number and wallet balance and lets the user edit name, email and
 * city, keeping both in step with the server. onCreateView fills the number and cached balance
 * from stored values and then posts a refresh, while onClick checks the inputs and posts an
 * update. Both requests go through send, which adds the stored key, phone number and country code.
 * Both answers land in onResult, told apart by their tag. A successful answer overwrites the three
 * inputs, stores the new balance and redraws it, so the screen then shows the server's copy.
 */
package com.zalratec.astrology.vartauser.ui.fragments;

import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.volley.VolleyError;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's consultation profile: the phone number, wallet balance, and the name, email and city
 * the server keeps, which the user can change.
 */
public final class ProfileFragment extends Fragment implements View.OnClickListener, ResultCallback {
    /**
     * Tags passed with each request and handed back to onResult, which uses them only to decide
     * whether a successful answer also shows the server's message.
     */
    private static final int REFRESH_REQUEST = 1, UPDATE_REQUEST = 2;
    private TextView phoneText, balanceText;
    private EditText nameInput, emailInput, cityInput;
    /**
     * Inflated layout, kept as the anchor for every snackbar this fragment shows.
     */
    private View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_profile, container, false);
        phoneText = root.findViewById(R.id.user_phone_no_text);
        balanceText = root.findViewById(R.id.wallet_price_txt);
        nameInput = root.findViewById(R.id.name_et);
        emailInput = root.findViewById(R.id.email_et);
        cityInput = root.findViewById(R.id.city_et);
        Button saveButton = root.findViewById(R.id.save_profile_btn);
        FontUtils.applyFont(getActivity(), phoneText, "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(getActivity(), saveButton, "fonts/OpenSans-Bold.ttf");
        saveButton.setOnClickListener(this);
        // Built from stored values with no request, e.g. a stored country code of 91 gives "+91 "
        // followed by the stored user id.
        phoneText.setText("+" + AppUtils.getStoredCountryCode(getActivity()) + " " + AppUtils.getStoredUserId(getActivity()));
        showBalance();
        // Sent with an empty map that send fills with the identifying fields; the answer replaces
        // whatever the inputs show when it arrives.
        send(AppConstants.REFRESH_USER_PROFILE_URL, new HashMap<String, String>(), REFRESH_REQUEST);
        return root;
    }

    /**
     * Reads the balance from storage, so it shows the last saved value until onResult stores a
     * newer one and calls this again.
     */
    private void showBalance() {
        balanceText.setText(getResources().getString(R.string.rs_sign) + " " + AppUtils.getStoredWalletBalance(getActivity()));
    }

    @Override
    public void onClick(View view) {
        String name = nameInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // Name is required; email may be empty but, if given, must match the platform's email
        // pattern; city is trimmed but not checked, so it may be sent empty.
        if (name.length() == 0) {
            AppUtils.showSnackbar(root, getResources().getString(R.string.enter_name), getActivity());
            return;
        }
        if (email.length() > 0 && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            AppUtils.showSnackbar(root, getResources().getString(R.string.enter_valid_email), getActivity());
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("city", cityInput.getText().toString().trim());
        send(AppConstants.UPDATE_USER_PROFILE_URL, params, UPDATE_REQUEST);
    }

    private void send(String url, Map<String, String> params, int tag) {
        // When offline only a snackbar appears: nothing is queued, and neither onResult nor
        // onError2 will be called for this attempt.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showSnackbar(root, getResources().getString(R.string.no_internet), getActivity());
            return;
        }
        // Written into the caller's map, so these keys replace any entry of the same name, and
        // every request carries them.
        params.put("key", AppUtils.getAppIdHash(getActivity()));
        params.put("userphoneno", AppUtils.getStoredUserId(getActivity()));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(getActivity()));
        RequestManager.getInstance(getActivity()).requestQueue.add(
                new VolleyRequestHelper(1, url, this, false, params, tag).request);
    }

    /** Both answers carry the profile as the server now keeps it: {status, msg, name, email, city, userbalancce}. */
    @Override
    public void onResult(String response, int tag) {
        // An answer can arrive after the fragment has left its activity; the calls below need that
        // activity and its resources, so the answer is dropped then.
        if (getActivity() == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // Any status other than "1" shows the server's msg and leaves the inputs and balance
            // as they were.
            if (!json.getString("status").equals("1")) {
                AppUtils.showSnackbar(root, json.getString("msg"), getActivity());
                return;
            }
            // Applied for both tags, so anything typed while a refresh is in flight is replaced by
            // the server's values.
            nameInput.setText(json.getString("name"));
            emailInput.setText(json.getString("email"));
            cityInput.setText(json.getString("city"));
            AppUtils.saveWalletBalance(getActivity(), json.getString("userbalancce"));
            showBalance();
            // A refresh fills the screen silently; only an update confirms with the server's msg.
            if (tag == UPDATE_REQUEST) {
                AppUtils.showSnackbar(root, json.getString("msg"), getActivity());
            }
        } catch (JSONException e) {
            // A body that is not JSON or lacks a key lands here; fields set before the missing key
            // keep their new values, e.g. without "city" the name and email are already replaced.
            AppUtils.showSnackbar(root, getResources().getString(R.string.server_error), getActivity());
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // A request failure reported by Volley shows the same generic message as an unreadable
        // answer, behind the same detached-fragment guard.
        if (getActivity() != null) {
            AppUtils.showSnackbar(root, getResources().getString(R.string.server_error), getActivity());
        }
    }
}
