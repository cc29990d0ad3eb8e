/*
 * Lets a signed-in user replace their password by checking two fields locally, posting the old and
 * new values to the server, and acting on the numeric result in the JSON reply. The Done/Enter key
 * on the new-password field and the submit button run the same validation and request steps. The
 * activity passes itself to ServerRequest as the callback, so the reply arrives in onResponse or
 * onErrorResponse. A shared progress dialog is shown before each request and dismissed in both
 * callbacks. On success the new password is stored in preferences and the screen closes once its
 * snackbar appears.
 */
package com.zalratec.astrology.activity;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.zalratec.astrology.R;
import com.zalratec.astrology.network.ResponseCallback;
import com.zalratec.astrology.network.ServerRequest;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen title comes from the string resource passed to the base constructor; the activity is also
 * the network callback for its own requests.
 */
public class ActChangePassword extends BaseActivity2 implements ResponseCallback {


    /**
     * Both keys are compile-time constants, which is what lets validateField use them as string
     * switch labels.
     */
    private final String emptyErrorKey = "PASSWORD_EMPTY";
    private final String lengthErrorKey = "PASSWORD_LENGTH";
    /**
     * Created lazily on the first submit and reused afterwards, so repeated taps never stack
     * dialogs.
     */
    MessageProgressDialog progressDialog;
    EditText oldPassword;
    EditText newPassword;
    private TextView oldPasswordLabel;
    private TextView newPasswordLabel;
    private Button submitButton;
    /**
     * Holds the latest snackbar so onResponse can attach a close-on-show callback after
     * showMessage has displayed it.
     */
    private Snackbar snackbar;

    public ActChangePassword() {
        super(R.string.change_password);
    }

    /**
     * Returns false and shows the error on the first failing rule for the chosen key; an unknown
     * key checks nothing and returns true. Callers chain it with && so only the first failing
     * field gets an error.
     */
    final boolean validateField(EditText editText, String errorResId, String errorType) {
        switch (errorType) {
            case emptyErrorKey:
                if (editText.getText().toString().trim().isEmpty()) {
                    showFieldError(editText, errorResId);
                    return false;
                }
                break;

            // Example: "  ab c " trims to "ab c" (4 characters) and passes, while "abc" fails.
            case lengthErrorKey:
                // Needs at least 4 characters. The trimmed text is counted, matching the value
                // that gets sent.
                if (editText.getText().toString().trim().length() <= 3) {
                    showFieldError(editText, errorResId);
                    return false;
                }
                break;
        }
        return true;
    }

    /**
     * Restyles the snackbar with a dark purple background and white 16sp text in the bundled font
     * before showing it.
     */
    public void showSnackbar(View view, String msg) {
        try {
            snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            View subView = snackbar.getView();
            subView.setBackgroundColor(getResources().getColor(R.color.dark_purple));

            TextView textView = subView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            TypefaceUtils.applyTextViewTypeface(this, textView, "fonts/Raleway-SemiBold.ttf");
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Anchors the snackbar to the old-password field, and Snackbar.make climbs from that view to a
     * suitable parent layout.
     */
    final void showMessage(String msg) {
        View parentLayout = findViewById(R.id.etOldPassword);
        showSnackbar(parentLayout, msg);
    }

    /**
     * Any exception from dismissing (for example, after the window has gone) is printed and
     * ignored, so a late reply cannot crash the screen.
     */
    private void dismissProgress() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network failures only hide the progress dialog; the user sees no message.
     */
    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        dismissProgress();
    }

    /**
     * Expects an array whose first object has a string "Result". Example: [{"Result":"1"}] parses
     * to 1 (success). A reply that is not valid JSON or has a non-numeric result leaves -1, which
     * matches no case, so nothing is shown.
     */
    @Override
    public final void onResponse(String response) {
        dismissProgress();
        if (response != null && !response.isEmpty()) {
            int jsonResult = -1;
            try {
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String result = jsonObject.optString("Result");
                jsonResult = Integer.parseInt(result);

            } catch (JSONException | NumberFormatException e) {
                e.printStackTrace();
            }

            // 0 and 2 both show the not-updated message, and 3 shows the authentication-failure
            // text.
            switch (jsonResult) {
                case 0:
                    showMessage(getResources().getString(R.string.password_not_updated));
                    break;

                case 1:
                    showMessage(getResources().getString(R.string.password_reset_successfully));
                    // The account's later requests (profile, charts) send the new password.
                    AppUtils.saveStringPreference(this, "UserPassword", newPassword.getText().toString().trim());
                    //Hide the keyboard
                    AppUtils.hideKeyboard(this);
                    // Must follow showMessage, because showSnackbar assigns this field. finish
                    // runs as soon as the snackbar appears, and again on dismissal.
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            finish();
                        }

                        @Override
                        public void onShown(Snackbar transientBottomBar) {
                            finish();
                        }
                    });

                    break;


                case 2:
                    showMessage(getResources().getString(R.string.password_not_updated));
                    break;


                case 3:
                    showMessage(getResources().getString(R.string.sign_up_validation_authentication_failed));
                    break;


            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_change_password);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_magazine);
        setSupportActionBar(toolbar);
        TextView tvToolBarTitle = (TextView) toolbar.findViewById(R.id.tvToolBarTitle);
        tvToolBarTitle.setText(getResources().getString(R.string.change_password));
        TypefaceUtils.applyTextViewTypeface(this, tvToolBarTitle, "fonts/Raleway-SemiBold.ttf");
        // The toolbar's own TextView shows the title, so the built-in title is hidden and only the
        // up arrow is enabled.
        final androidx.appcompat.app.ActionBar Ab = getSupportActionBar();
        if (Ab != null) {
            Ab.setDisplayHomeAsUpEnabled(true);
            Ab.setDisplayShowTitleEnabled(false);
        }
        if (Ab != null) {
            Ab.show();
        }

        oldPassword = findViewById(R.id.etOldPassword);
        newPassword = findViewById(R.id.etNewPassword);
        oldPasswordLabel = findViewById(R.id.tv_old_password);
        newPasswordLabel = findViewById(R.id.tv_new_password);
        submitButton = findViewById(R.id.btn_submit);
        KundalisoftwareApplication kundalisoftwareApplication = (KundalisoftwareApplication) getApplication();
        int language = kundalisoftwareApplication.language;
        AppUtils.getTypeface(getApplicationContext(), language, "Medium");
        // The same typeface is applied to both fields, their labels and the button.
        semiBoldTypeface = AppUtils.getTypeface(getApplicationContext(), language, "SemiBold");

        oldPassword.setTypeface(semiBoldTypeface);
        newPassword.setTypeface(semiBoldTypeface);
        oldPasswordLabel.setTypeface(semiBoldTypeface);
        newPasswordLabel.setTypeface(semiBoldTypeface);
        submitButton.setTypeface(semiBoldTypeface);
        // Lets the keyboard's action submit the form without tapping the button.
        newPassword.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both hardware Enter (event present) and the soft keyboard's Done action
                // (event may be null).
                if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
                        || (actionId == EditorInfo.IME_ACTION_DONE)) {
                    AppUtils.hideKeyboard(ActChangePassword.this);
                    AppUtils.trackEvent(AppConstants.CHANGE_PASSWORD_CATEGORY, AppConstants.CHANGE_PASSWORD_ACTION);
                    String password = oldPassword.getText().toString().trim();
                    String newPass = newPassword.getText().toString().trim();
                    boolean isFormValid = true;
                    // Order matters: a missing current password is reported before any
                    // new-password rule.
                    isFormValid = isFormValid && validateField(oldPassword, getString(R.string.enter_current_password), emptyErrorKey);
                    isFormValid = isFormValid && validateField(newPassword, getString(R.string.enter_new_password), emptyErrorKey);
                    isFormValid = isFormValid && validateField(newPassword, getResources().getString(R.string.password_length_error_msg), lengthErrorKey);


                    if (isFormValid) {

                        // No request is made offline; only the no-internet message is shown.
                        if (!AppUtils.isNetworkAvailable(ActChangePassword.this)) {
                            showMessage(getResources().getString(R.string.no_internet));
                            return false;
                        } else {
                            // Touching outside will not close the dialog; only a server reply
                            // dismisses it.
                            if (progressDialog == null) {
                                progressDialog = new MessageProgressDialog(ActChangePassword.this, typeface);
                                progressDialog.setCanceledOnTouchOutside(false);
                            }
                            if (!progressDialog.isShowing())
                                progressDialog.show();


                            // Falls back to an empty id when no profile or id is stored; it is
                            // still encoded and sent.
                            String userId = "";
                            UserProfile userProfile = AppUtils.getUserProfile(ActChangePassword.this);
                            if (userProfile != null && userProfile.userId != null && !userProfile.userId.isEmpty()) {
                                userId = userProfile.userId.trim();
                            }
                            // Parameters are the app key, encoded user id, old password (opw) and
                            // new password (npw), all trimmed as validated.
                            HashMap<String, String> params = new HashMap<>();
                            params.put("key", AppUtils.getAppKey(ActChangePassword.this));
                            params.put("us", AppUtils.encodeUserId(userId));
                            params.put("opw", password);
                            params.put("npw", newPass);
                            ServerRequest request = new ServerRequest(ActChangePassword.this, ActChangePassword.this, "https://api2.horoscope-portal.example/as/reset-password-v5.asp", params);

                        }
                    }

                }
                // Always false, so the system's default handling of the key or action still runs
                // after this handler.
                return false;
            }
        });

        // Mirrors the editor-action handler step for step; a change to validation or parameters
        // must be made in both.
        submitButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                //hide the keyboard on click of submit button
                AppUtils.hideKeyboard(ActChangePassword.this);
                AppUtils.trackEvent(AppConstants.CHANGE_PASSWORD_CATEGORY, AppConstants.CHANGE_PASSWORD_ACTION);
                String password = oldPassword.getText().toString().trim();
                String newPass = newPassword.getText().toString().trim();
                boolean isFormValid = true;
                isFormValid = isFormValid && validateField(oldPassword, getString(R.string.enter_current_password), emptyErrorKey);
                isFormValid = isFormValid && validateField(newPassword, getString(R.string.enter_new_password), emptyErrorKey);
                isFormValid = isFormValid && validateField(newPassword, getResources().getString(R.string.password_length_error_msg), lengthErrorKey);


                // With no network, the message is shown and no dialog or request is created.
                if (isFormValid) {

                    if (!AppUtils.isNetworkAvailable(ActChangePassword.this)) {
                        showMessage(getResources().getString(R.string.no_internet));
                    } else {
                        if (progressDialog == null) {
                            progressDialog = new MessageProgressDialog(ActChangePassword.this, typeface);
                            progressDialog.setCanceledOnTouchOutside(false);
                        }
                        if (!progressDialog.isShowing())
                            progressDialog.show();


                        String userId = "";
                        UserProfile userProfile = AppUtils.getUserProfile(ActChangePassword.this);
                        if (userProfile != null && userProfile.userId != null && !userProfile.userId.isEmpty()) {
                            userId = userProfile.userId.trim();
                        }
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", AppUtils.getAppKey(ActChangePassword.this));
                        params.put("us", AppUtils.encodeUserId(userId));
                        params.put("opw", password);
                        params.put("npw", newPass);

                        ServerRequest request = new ServerRequest(ActChangePassword.this, ActChangePassword.this, "https://api2.horoscope-portal.example/as/reset-password-v5.asp", params);
                    }

                }
            }
        });

    }

    /**
     * The toolbar's up arrow closes the screen after hiding the keyboard; a null item falls
     * through to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item != null) {
            int id = item.getItemId();

            //noinspection SimplifiableIfStatement
            if (android.R.id.home == id) {
                AppUtils.hideKeyboard(this);
                finish();
                return true;
            }
        }

        // Other menu items, if any, are left to the base activity.
        return super.onOptionsItemSelected(item);
    }

}
