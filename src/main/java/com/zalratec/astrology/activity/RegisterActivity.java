/*
 * Signs up a user by one of three routes: an email and password form, Facebook login or Google
 * sign-in. On success, each route calls AppUtils.requestLogin with the value 1, and the server's
 * reply comes back through onResponse. Success codes, and for the social routes also the
 * duplicate-account codes, pass through onSignUpResponse into saveUserAndProceed, which stores
 * session, profile, plan and chart data. For a social account that already existed, a second
 * request tagged 2 is sent, and its reply decides between a birth-detail confirmation dialog and
 * navigateAfterLogin. The fields loginId, password, userName, loginType, serverMsgCode,
 * signUpPending and chartExists carry state from the click handlers into these asynchronous
 * callbacks.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.fragment.BirthDetailConfirmDialog;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class use to perform user operation
 *
 */

public class RegisterActivity extends BaseActivity implements VolleyCallback {
    /**
     * Request code for the Google sign-in intent; onActivityResult uses it to tell Google results
     * from Facebook ones, which go to callbackManager instead.
     */
    private static final int RC_SIGN_IN = 1001;
    /**
     * Passed as the last argument of each AppUtils.requestLogin call here; it equals the case
     * label 1 in onResponse, which parses the sign-up reply.
     */
    private final int defaultValue = 1;
    private TextView headingText, facebookText, gmailText, dontAccountText, createText, emailLabel, passwordLabel, loginWithLabel;
    private LoginButton facebookLoginButton;
    private LinearLayout facebookButtonLayout, googleButtonLayout, loginLayout;
    private EditText emailField, passwordField;
    private Button signUpButton;
    private TextView agreeText;
    private CallbackManager callbackManager;
    private GoogleSignInClient googleSignInClient;
    private SignInButton googleSignInButton;
    /**
     * Credentials kept across the asynchronous reply. The form fills both, the Google path sets
     * only loginId and the Facebook path neither, so onSignUpResponse takes any empty one from the
     * server's userid and userpassword entries.
     */
    private String loginId = "", password = "";
    /**
     * loginType is "socialmedia" or "signup"; onResponse reads it to decide whether a
     * duplicate-account code is treated as a social login or reported as an existing user.
     */
    String userName = "", loginType = "";
    /**
     * Last msgcode from a case 1 reply; saveUserAndProceed compares it with "10" to decide whether
     * the follow-up request is sent.
     */
    private String serverMsgCode = "";
    /**
     * Becomes true once the follow-up request tagged 2 is queued, so a failure of that request
     * makes onError move the user on instead of showing the error.
     */
    private boolean signUpPending;
    /**
     * Set only in onLoginSuccess; navigateAfterLogin then opens the dashboard instead of the
     * language picker.
     */
    private boolean chartExists;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    protected void initViews() {
        // activity is used by the link spans, the Google client builder and most helpers below, so
        // this must have run before setListeners and loadData.
        activity = this;
    }

    @Override
    protected void setListeners() {
        // Looks up every view and builds the agreement links, the Facebook callback and the Google
        // client; loadData depends on the fields assigned here.
        headingText = (TextView) findViewById(R.id.headingTV);
        facebookButtonLayout = findViewById(R.id.facebook_button);
        googleButtonLayout = findViewById(R.id.google_button);
        loginLayout = (LinearLayout) findViewById(R.id.btnLoginLL);
        facebookText = (TextView) findViewById(R.id.fbTV);
        emailLabel = (TextView) findViewById(R.id.lblEmailTV);
        passwordLabel = (TextView) findViewById(R.id.lblPasswordTV);
        gmailText = (TextView) findViewById(R.id.gmailTV);
        dontAccountText = (TextView) findViewById(R.id.dontAcTV);
        createText = (TextView) findViewById(R.id.createTV);
        emailField = (EditText) findViewById(R.id.edtMailId);
        passwordField = (EditText) findViewById(R.id.edtPassword);
        signUpButton = (Button) findViewById(R.id.btnSignUp);
        agreeText = (TextView) findViewById(R.id.agree_text);
        loginWithLabel = (TextView) findViewById(R.id.lblLoginWithTV);

        // Opens the disclaimer page in ActShowZalraTecArticles; the second span does the same for
        // the privacy policy, differing only in URL and title.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(activity, ActShowZalraTecArticles.class);
                intent.putExtra("Astro_webview_title_key", 37);
                intent.putExtra("URL", AppConstants.DISCLAIMER_URL);
                intent.putExtra("TITLE_TO_SHOW", "Disclaimer");
                startActivity(intent);
            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(activity, ActShowZalraTecArticles.class);
                intent.putExtra("Astro_webview_title_key", 37);
                intent.putExtra("URL", AppConstants.PRIVACY_POLICY_URL);
                intent.putExtra("TITLE_TO_SHOW", "Privacy Policy");
                startActivity(intent);
            }
        };

        String agree = getResources().getString(R.string.agree_text);

        SpannableString string = new SpannableString(agree);

        // Link offsets depend on the translation of agree_text for the selected language
        int language = ((KundalisoftwareApplication) getApplication()).language;
        // Offsets are character indices into the translated agree_text, end exclusive: for
        // language 0 the disclaimer link covers characters 48 to 57, ten characters, and the
        // privacy link 63 to 76. A language value not listed gets plain text with no links, and an
        // index past the string's length makes setSpan throw, so these numbers must change
        // whenever the string resource does.
        if (language == 0) {
            string.setSpan(clickableSpan1, 48, 58, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 63, 77, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 1) {
            string.setSpan(clickableSpan1, 37, 50, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 54, 63, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 6) {
            string.setSpan(clickableSpan1, 33, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 48, 64, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 2) {
            string.setSpan(clickableSpan1, 27, 40, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 48, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 5) {
            string.setSpan(clickableSpan1, 33, 45, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 51, 67, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 9) {
            string.setSpan(clickableSpan1, 34, 43, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 46, 62, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 4) {
            string.setSpan(clickableSpan1, 31, 46, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 53, 70, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 8) {
            // Here the privacy link spans 82 to 111, thirty characters, the longest of the set.
            string.setSpan(clickableSpan1, 58, 72, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 82, 112, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 7) {
            string.setSpan(clickableSpan1, 29, 38, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            string.setSpan(clickableSpan2, 43, 54, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(string);

        // Without LinkMovementMethod, taps on the TextView would not reach the ClickableSpan
        // handlers.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        facebookLoginButton = (LoginButton) findViewById(R.id.facebook_login_button);
        // The email permission is what lets the me-request below return an email field; when it is
        // absent, getString("email") throws and the catch shows the failure snackbar.
        facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));

        // Facebook delivers login results only through this manager, which is why onActivityResult
        // forwards every non-Google result to it.
        callbackManager = new CallbackManagerImpl();

        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d("FacebookLogin", (AccessToken.getCurrentAccessToken() == null) + " ??");
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject jsonObject, com.facebook.GraphResponse response) {
                        // A null object means no user data came back; the callback returns without
                        // any message, and no progress dialog has been shown yet at this point.
                        if (jsonObject == null)
                            return;
                        try {
                            // Each getString throws JSONException if its key is missing, which
                            // sends control to the catch and its failure snackbar.
                            final String fname = jsonObject.getString("first_name");
                            final String lname = jsonObject.getString("last_name");
                            final String email = jsonObject.getString("email");
                            final String id = jsonObject.getString("id");
                            String imageUrl = "https://graph.facebook.com/" + id + "/picture?type=normal";

                            // userName becomes first and last name joined by a space; the request
                            // carries an empty password and source "android_fb", and loginId is
                            // not set here but taken later from the server's userid.
                            userName = fname + " " + lname;
                            loginType = "socialmedia";
                            showProgressDialog();
                            AppUtils.requestLogin(RegisterActivity.this, email, "", userName, loginType, "android_fb", defaultValue);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            showSnackbar(facebookButtonLayout, getResources().getString(R.string.sign_up_validation_failed));
                        }
                    }
                });
                // The fields parameter lists what the me-request returns; it has to be set before
                // executeAsync, since the request is sent with the parameters it holds then.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "first_name,last_name,email,id");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors are only logged; the user sees no message, and cancellation above does
                // nothing at all.
                Log.d("FacebookLogin", String.valueOf(exception));
            }
        });

        googleSignInButton = findViewById(R.id.google_sign_in_button);

        // requestEmail makes account.getEmail() available in onActivityResult, where it becomes
        // loginId; requestIdToken uses the web client id from resources.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).
                requestIdToken(getString(R.string.default_web_client_id)).requestEmail().build();
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(activity, gso);

        TypefaceUtils.applyTextViewTypeface(this.activity, headingText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, facebookText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, gmailText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, createText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, dontAccountText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, emailLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, passwordLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(this.activity, loginWithLabel, "fonts/Raleway-Medium.ttf");

        TypefaceUtils.applyEditTextTypeface(this.activity, emailField, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyEditTextTypeface(this.activity, passwordField, "fonts/Raleway-Regular.ttf");

        TypefaceUtils.applyTextViewTypeface(this.activity, agreeText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyButtonTypeface(this.activity, signUpButton, "fonts/Raleway-SemiBold.ttf");
    }

    @Override
    protected void loadData() {
        // Uses fields assigned in setListeners, so that method must run first or these calls throw
        // NullPointerException.
        facebookButtonLayout.setOnClickListener(this);
        googleButtonLayout.setOnClickListener(this);
        loginLayout.setOnClickListener(this);
        signUpButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == RC_SIGN_IN) {

            // The Task returned from this call is always completed, no need to attach
            // a listener.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);

            // getResult rethrows a failed sign-in as ApiException, caught below where only its
            // status code is logged.
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("GoogleLogin ", "signInResult:success=" + (account != null));
                if (account != null) {
                    try {

                        // password is not set on this path; if still empty, onSignUpResponse fills
                        // it from the server's userpassword entry. The source sent is
                        // "android_google".
                        userName = account.getDisplayName();
                        loginId = account.getEmail();
                        loginType = "socialmedia";

                        // The progress dialog stays up until onResponse or onError hides it.
                        showProgressDialog();
                        AppUtils.requestLogin(RegisterActivity.this,
                                loginId, "", userName, loginType, "android_google", defaultValue);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.e("GoogleLogin ", "signInResult:failed code=" + e.getStatusCode());
            }
        } else
            callbackManager.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Implement the onClick(View v) method from View.OnClickListener
     *
     * @param view The view that was clicked.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.facebook_button:
                AppUtils.logEvent("facebook_login", AppConstants.EVENT_LABEL);
                if (AppUtils.isNetworkAvailable(activity)) {
                    // Logging out first drops any cached Facebook session so the hidden
                    // LoginButton starts a fresh login, whose result reaches the callback
                    // registered in setListeners.
                    LoginManager.getInstance().logOut();
                    facebookLoginButton.performClick();
                } else {
                    showSnackbar(facebookButtonLayout, getResources().getString(R.string.no_internet));
                }
                return;

            case R.id.google_sign_in_button:
            case R.id.google_button:
                // Signing out first clears the cached Google account so the sign-in intent asks
                // the user to choose again; the result returns to onActivityResult under
                // RC_SIGN_IN.
                if (googleSignInClient != null)
                    googleSignInClient.signOut();

                AppUtils.logEvent("google_login", AppConstants.EVENT_LABEL);

                if (AppUtils.isNetworkAvailable(activity)) {
                    startActivityForResult(googleSignInClient.getSignInIntent(), RC_SIGN_IN);
                } else showSnackbar(googleButtonLayout, getResources().getString(R.string.no_internet));
                return;

            case R.id.btnLoginLL:
                // Finishing after the switch keeps back navigation from returning to this screen.
                startActivity(new Intent(activity, LoginActivity.class));
                finish();
                return;

            case R.id.btnSignUp:
                AppUtils.hideKeyboard(activity);
                /*Validate all the fields one by one.*/
                if (!validateField(emailField, getString(R.string.email_one_v))
                        || !validateField(passwordField, getString(R.string.enter_password))) {
                    // Because of ||, the password is checked only when the email passes, so just
                    // the first failing field is focused and reported.
                    return;
                }
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_ACTION, null);

                AppUtils.logEvent(AppConstants.EVENT_ACTION, AppConstants.EVENT_LABEL);
                loginId = this.emailField.getText().toString();
                password = this.passwordField.getText().toString();
                // This repeats the network check already made inside validateField.
                if (AppUtils.isNetworkAvailable(activity)) {
                    showProgressDialog();

                    loginType = "signup";
                    // The user name is derived from the email by AppUtils.generateUserName;
                    // loginType "signup" makes a later duplicate code be reported as an existing
                    // user.
                    userName = AppUtils.generateUserName(loginId);
                    AppUtils.requestLogin(RegisterActivity.this, loginId, password, userName, "signup", "android", defaultValue);
                } else {
                    showSnackbar(signUpButton, getResources().getString(R.string.no_internet));
                }
                return;
            default:
                return;
        }
    }

    /**
     * Method runs when requesting permissions is completed before user accept them
     *
     * @param requestCode  Code that identifies request of permissions.
     * @param permissions  Array of permissions that were requested.
     * @param grantResults Array showing with ask the concrete permission.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void onSignUpResponse(JSONObject response, String key) {
        // Runs before the details map is checked, so even an empty map leaves these flags changed
        // and the success snackbar shown.
        AppUtils.saveBooleanPreference(activity, "NeedToSendDeviceIdForLogin", false);
        AppUtils.clearSessionFlags();
        showSnackbar(signUpButton, getResources().getString(R.string.sign_up_success));
        HashMap<String, String> userDetailsMap = AppUtils.parseUserDetails(response);
        // With an empty map nothing is saved and no navigation happens; the screen stays as it is.
        if (userDetailsMap.size() > 0) {

            // Example: after a Facebook sign-up loginId is empty, so it is replaced by the
            // server's userid; a form sign-up keeps the typed email.
            if ((loginId == null || loginId.length() == 0) && userDetailsMap.containsKey("userid"))
                loginId = userDetailsMap.get("userid");

            if ((password == null || password.length() == 0) && userDetailsMap.containsKey("userpassword"))
                password = userDetailsMap.get("userpassword");
            saveUserAndProceed(activity, loginId, password, userDetailsMap, key);
        }
    }

    /**
     * key is "socialmedia" only when called for a social account that already existed, otherwise
     * "". Stores the session, profile, plan and chart data, then either sends the follow-up
     * request tagged 2 or navigates.
     */
    private void saveUserAndProceed(Activity activity, String userId, String userPass, HashMap<String, String> userDetailsMap, String key) {
        ((KundalisoftwareApplication) activity.getApplication()).getTracker(KundalisoftwareApplication.TrackerType.APP_TRACKER)
                .set("&uid", AppUtils.getUserId(this.activity));
        // Defaults used when the map lacks a key: empty first name, mobile, occupation and marital
        // status, and plan id "1".
        String firstName = "", planid = "1", planExpiryDate, planPurchaseDate, mobileno = "";
        String occupation = "", maritalStatus = "", companyName, addressLine1, addressLine2;
        if (userDetailsMap.containsKey("userid")) {
            userId = userDetailsMap.get("userid");
        }

        if (userDetailsMap.containsKey("userfirstname")) {
            firstName = userDetailsMap.get("userfirstname");
        }

        userDetailsMap.containsKey("userplanid");
        // planid falls back to "1" when the stored value is empty; it is parsed as an int further
        // down.
        planid = userDetailsMap.get("userplanid").length() > 0 ? userDetailsMap.get("userplanid") : "1";
        userDetailsMap.containsKey("userplanexpirydate");
        planExpiryDate = userDetailsMap.get("userplanexpirydate");
        userDetailsMap.containsKey("userplanpurchasedate");
        planPurchaseDate = userDetailsMap.get("userplanpurchasedate");
        UserProfile userProfile = new UserProfile();
        // Only existing social accounts get mobile, occupation, marital status, company and
        // address copied into the profile; other callers save a profile with just user id and
        // name.
        if (key.equalsIgnoreCase("socialmedia")) {
            if (userDetailsMap.containsKey("mobile")) {
                mobileno = userDetailsMap.get("mobile");
            }
            if (userDetailsMap.containsKey("occupation")) {
                occupation = userDetailsMap.get("occupation");
            }
            if (userDetailsMap.containsKey("maritalstatus")) {
                maritalStatus = userDetailsMap.get("maritalstatus");
            }
            userDetailsMap.containsKey("companyName");
            companyName = userDetailsMap.get("companyName");
            userDetailsMap.containsKey("addressLine1");
            addressLine1 = userDetailsMap.get("addressLine1");
            userDetailsMap.containsKey("addressLine2");
            addressLine2 = userDetailsMap.get("addressLine2");

            userProfile.setFirstName(firstName);
            userProfile.setMobileNumber(mobileno);
            userProfile.setEmailId(userId);
            // Occupation and marital status arrive as numeric strings; an empty string maps to 0.
            if (!TextUtils.isEmpty(occupation)) {
                userProfile.setOccupation(Integer.parseInt(occupation));
            } else {
                userProfile.setOccupation(0);
            }
            if (!TextUtils.isEmpty(maritalStatus)) {
                userProfile.setMaritalStatus(Integer.parseInt(maritalStatus));
            } else {
                userProfile.setMaritalStatus(0);
            }
            userProfile.setCompanyName(companyName);
            userProfile.setAddressLine1(addressLine1);
            userProfile.setAddressLine2(addressLine2);
        }

        AppUtils.saveUserSession(activity, userId, userPass, firstName, true, false);

        // Clear old login credentials from preferenece
        SharedPreferences.Editor editor = activity.getSharedPreferences("KundliPref", 0).edit();
        editor.putString("UserID", "");
        editor.putString("UserPwd", "");
        // commit writes synchronously, so the cleared values are stored before the profile and
        // plan are saved.
        editor.commit();
        userProfile.setUserId(userId);
        // With no first name the display name is the part of userId before the first "@", or the
        // whole userId if it has none.
        if (firstName.equals("")) {
            userProfile.setName(userId.split("@")[0]);
        } else {
            userProfile.setName(firstName);
        }

        AppUtils.saveUserProfile(activity, userProfile);
        AppUtils.saveUserPlanId(activity, Integer.parseInt(planid));
        AppUtils.saveStringPreference(activity, "PlanPurchaseDate", planPurchaseDate);
        AppUtils.saveStringPreference(activity, "PlanExpiryDate", planExpiryDate);
        int language = ((KundalisoftwareApplication) activity.getApplication()).language;
        String key1 = AppUtils.getAppKey(activity.getApplicationContext());

        // Chart data is saved with the app key, current language and userId before any navigation
        // or follow-up request.
        ChartDataProvider chartDataProvider = new ChartDataProvider();
        chartDataProvider.saveChartData(activity.getApplicationContext(), key1, language, userId);

        // On the duplicate-code path that passes "socialmedia", serverMsgCode is one of 2, 60, 50,
        // 1, 3 or 5, so the login request tagged 2 is sent and its reply is handled in onResponse
        // case 2; other callers go straight to navigateAfterLogin.
        if (key.equalsIgnoreCase("socialmedia")) {
            if (!serverMsgCode.equals("10")) {
                AppUtils.sendVolleyRequest(RegisterActivity.this, AppConstants.LOGIN_URL, AppUtils.buildLoginUrl(userId, userPass), 2);
                signUpPending = true;
            } else {
                navigateAfterLogin();
            }
        } else {
            navigateAfterLogin();
        }
    }

    /**
     * The method use to focus in field
     *
     * @param inputTF
     */
    private void focusAndShowKeyboard(View inputTF) {
        // requestFocus returns false when the view cannot take focus, and then the keyboard mode
        // is left unchanged.
        if (inputTF.requestFocus())
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * The method use to validate input field
     *
     * @param inputTF
     * @param alertMsg
     */
    private boolean validateField(EditText inputTF, String alertMsg) {

        // Fields are told apart by identity; only emailField gets the length and format checks.
        if (inputTF == emailField) {

            // Example: "  " trims to length 0 and shows alertMsg; 71 or more trimmed characters
            // show email_two_v; otherwise AppUtils.isValidEmail decides, and email_three_v is
            // shown on failure.
            if (inputTF.getText().toString().trim().length() <= 0) {
                focusAndShowKeyboard(inputTF);
                showSnackbar(inputTF, alertMsg);
                return false;
            } else if (inputTF.getText().toString().trim().length() > 70) {
                focusAndShowKeyboard(inputTF);
                alertMsg = getResources().getString(R.string.email_two_v);
                showSnackbar(inputTF, alertMsg);
                return false;
            } else if (!AppUtils.isValidEmail(inputTF.getText().toString().trim())) {
                focusAndShowKeyboard(inputTF);
                alertMsg = getResources().getString(R.string.email_three_v);
                showSnackbar(inputTF, alertMsg);
                return false;
            }
        } else {

            // Any non-blank password passes; there is no length or content rule.
            if (inputTF.getText().toString().trim().isEmpty()) {
                focusAndShowKeyboard(inputTF);
                showSnackbar(inputTF, alertMsg);
                return false;
            }
        }

        // Connectivity is checked after the field passes, so a well-formed field can still fail
        // here with only the no-internet message.
        if (!AppUtils.isNetworkAvailable(activity)) {
            showSnackbar(signUpButton, getResources().getString(R.string.no_internet));
            return false;
        }
        return true;
    }

    @Override
    public void onError(VolleyError volleyError) {
        hideProgressDialog();
        // When the follow-up request tagged 2 fails, saveUserAndProceed has already stored
        // everything, so the user is moved on instead of being shown the error.
        if (signUpPending) {
            navigateAfterLogin();
            return;
        }
        showSnackbar(googleButtonLayout, volleyError.getMessage());
    }

    private void navigateAfterLogin () {
        // isLogin is written on every pass through here; isChartExits only when chartExists is
        // true.
        AppUtils.saveBooleanPreference(activity, "isLogin", true);
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        if (chartExists) {
            AppUtils.saveBooleanPreference(activity, "isChartExits", true);
            intent = new Intent(activity, DashBoardActivity.class);
        }
        startActivity(intent);
        // finishAffinity closes this activity and those below it in the task, so back from the
        // next screen does not return to sign-up.
        finishAffinity();
    }

    public void onLoginSuccess(JSONObject response) {
        // Setting the flag before navigating is what sends the user to DashBoardActivity rather
        // than SelectLanguageActivity.
        chartExists = true;
        AppUtils.saveUserJson(activity, response);
        navigateAfterLogin();
    }

    @Override
    public void onResponse(String response, int method) {
        // Cases match the number passed with each request: 1 through defaultValue in requestLogin,
        // 2 for the follow-up login in saveUserAndProceed; any other value is ignored.
        switch (method) {
            case 1:
                if (response != null && response.length() > 0) {
                    JSONObject jObj;
                    try {
                        // Convert response in Json object to further parse it
                        jObj = new JSONObject(response);
                        serverMsgCode = jObj.getString("msgcode");
                        // Codes 10, 20 and 22 count as success; onSignUpResponse gets key "", so
                        // saveUserAndProceed navigates without a follow-up request.
                        if (activity != null && (serverMsgCode.equals("10") || serverMsgCode.equals("20") || serverMsgCode.equals("22"))) { //Success
                            hideProgressDialog();
                            onSignUpResponse(jObj, "");
                        } else if (serverMsgCode.equals("2") || serverMsgCode.equals("60") || serverMsgCode.equals("50") || serverMsgCode.equals("1") || serverMsgCode.equals("3")||serverMsgCode.equals("5")) {   //Duplicate Login
                            if (loginType.equalsIgnoreCase("socialmedia")) {
                                onSignUpResponse(jObj, "socialmedia");

                            } else {
                                hideProgressDialog();
                                showSnackbar(signUpButton, getResources().getString(R.string.sign_up_validation_user_already_exists));

                            }
                        } else {
                            hideProgressDialog();
                            // Code 4 gets its own authentication message; any other code,
                            // including an empty string, gets the generic failure.
                            if (serverMsgCode.equals("4")) {
                                showSnackbar(signUpButton, getResources().getString(R.string.sign_up_validation_authentication_failed));
                            } else {
                                showSnackbar(signUpButton, getResources().getString(R.string.sign_up_validation_failed));
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        hideProgressDialog();
                        showSnackbar(signUpButton, getResources().getString(R.string.server_error_msg));
                    }
                } else {
                    // A null or empty body is reported as a server error.
                    hideProgressDialog();
                    showSnackbar(signUpButton, getResources().getString(R.string.server_error_msg));
                }
                break;
            case 2:
                hideProgressDialog();
                try {
                    // The reply is read as a JSON array whose first object holds Result; a parse
                    // failure, a missing key or an empty array lands in the catch and navigates as
                    // if no birth data existed.
                    JSONArray jsonArr = new JSONArray(response);
                    JSONObject reader = jsonArr.getJSONObject(0);
                    String statusCode = reader.getString("Result");
                    // Result "1" shows BirthDetailConfirmDialog with the raw reply and does not
                    // navigate here; any other value goes straight to navigateAfterLogin.
                    if (statusCode.equalsIgnoreCase("1")) { // Birth Data Exists
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        BirthDetailConfirmDialog alert = BirthDetailConfirmDialog.newInstance(response);
                        alert.show(fragmentManager, "HOME_INPUT_LANGUAGE");
                        fragmentTransaction.commit();
                    } else { //No Birth Data Exists
                        navigateAfterLogin();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    navigateAfterLogin();
                }
                break;
        }
    }

    public void proceedToDashboard() {
        // Public entry that reaches the same destination choice as the other paths, driven by
        // chartExists.
        navigateAfterLogin();
    }
}
