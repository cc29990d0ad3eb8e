/*
 * Screen that asks the server to send a password-reset email for the user name typed in. Clicking
 * the send button checks that the field is not blank and the network is up, shows a progress
 * dialog, then queues a Volley POST carrying the encoded user name and the API key. The server's
 * reply comes back to onResponse, which hides the dialog, reads the "result" code from the JSON
 * array and shows either a snackbar or an alert fragment. loadData uses sendButton and
 * userNameInput, which setListeners assigns, so it needs setListeners to have run first.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleyRequestHandler;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.AlertMessageFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActForgetPassword extends BaseActivity implements VolleyCallback {


    private TextView headingText, descText;
    private EditText userNameInput;
    private Button sendButton;

    /**
     * Assigns the four view fields from the layout and sets their fonts; it attaches no listeners
     * itself.
     */
    @Override
    protected final void setListeners() {
        headingText = (TextView) findViewById(R.id.tvRequestPasswordHeading);
        descText = (TextView) findViewById(R.id.tvRequestPasswordDesc);
        userNameInput = (EditText) findViewById(R.id.etUserName);
        sendButton = (Button) findViewById(R.id.btnSendPass);


        TypefaceUtils.applyTextViewTypeface(activity, headingText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, descText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, userNameInput, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, sendButton, "fonts/Raleway-Medium.ttf");

    }

    /**
     * Stores this screen in the shared activity field, which the font calls and hideKeyboard read,
     * so it must be set before they run.
     */
    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {

        sendButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AppUtils.hideKeyboard(activity);
                userNameInput.setError(null);
                // Stays false for blank input and for no network, so only the last branch lets the
                // request go out.
                boolean isValidate = false;
                // Trimming makes input of only spaces count as blank.
                if (userNameInput.getText().toString().trim().length() == 0) {
                    showSnackbar(userNameInput, getResources().getString(R.string.email_login));
                } else if (!AppUtils.isNetworkAvailable(ActForgetPassword.this)) {
                    isValidate = false;
                    showSnackbar(sendButton, getResources().getString(R.string.no_internet));
                } else {
                    isValidate = true;
                }

                if (isValidate) {
                    showProgressDialog();
                    callForgetPasswordService();
                }

            }
        });
    }

    /**
     * calling service for forget password
     */
    private void callForgetPasswordService() {
        VolleySingleton volleySingleton = VolleySingleton.getInstance(ActForgetPassword.this);
        RequestQueue requestQueue = volleySingleton.requestQueue;
        String url = AppConstants.FORGOT_PASSWORD_URL;
        String userName = userNameInput.getText().toString().trim();
        HashMap<String, String> params = new HashMap<String, String>();

        String key = AppUtils.getApiKey(ActForgetPassword.this);
        // Only the user name goes through encodeValue; the key is sent as returned by getApiKey.
        params.put("us", AppUtils.encodeValue(userName));
        params.put("key", key);


        // 1 = POST
        VolleyRequestHandler volleyRequestHandler = new VolleyRequestHandler(1,
                url, ActForgetPassword.this, true, params, 0);
        // This activity was passed as the callback, so the reply arrives in onResponse or onError
        // here.
        requestQueue.add(volleyRequestHandler.request);
    }


    @Override
    public final void onResponse(String response, int method) {
        try {
            // The dialog is hidden before parsing, so it closes even when the JSON is malformed
            // and the catch below swallows the error.
            hideProgressDialog();
            JSONArray jsonArray = new JSONArray(response);
            // Defaults to "-1", which matches no branch, so an empty array shows nothing.
            String result = "-1";
            // Each pass overwrites result, so only the last object counts; for
            // [{"result":"0"},{"result":"1"}] the success branch runs.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jobject = jsonArray.getJSONObject(i);
                // A missing "result" key throws JSONException, which is caught below, and no
                // message is shown.
                result = jobject.getString("result");
            }
            if (result.equals("0")) {
                showSnackbar(sendButton, getResources().getString(R.string.user_id_not_exists));
            } else if (result.equals("1")) {

                String message = getResources().getString(R.string.email_succecfully_send);
                String okStr = getResources().getString(R.string.ok);

                try {
                    FragmentTransaction ft =
                            getSupportFragmentManager().beginTransaction();
                    FragmentManager frgManager = getSupportFragmentManager();
                    // An alert already shown under the same tag is removed first, so a second
                    // success does not stack two alerts.
                    Fragment frg = frgManager.findFragmentByTag("ACT_FORGET_PASS");
                    if (frg != null) {
                        ft.remove(frg);
                    }
                    ft.addToBackStack(null);
                    AlertMessageFragment fragment = AlertMessageFragment.newInstance(message, okStr);
                    ft.add(fragment, "ACT_FORGET_PASS");
                    // Allowing state loss lets the commit go through when the reply arrives after
                    // the activity saved its state, though the alert may then not be restored.
                    ft.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            } else if (result.equals("2")) {
                showSnackbar(sendButton, getResources().getString(R.string.forgot_pass_validation_all_fields));
            } else if (result.equals("")) {
                showSnackbar(sendButton, getResources().getString(R.string.sign_up_validation_authentication_failed));
            }
        } catch (JSONException e) {
        }
    }


    @Override
    public final void onError(VolleyError error) {
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_activity_forget_pass);


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        finish();
    }

    @Override
    public void onStart() {
        super.onStart();


    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Skipping super means back closes the activity directly rather than popping the fragment back
     * stack first.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
