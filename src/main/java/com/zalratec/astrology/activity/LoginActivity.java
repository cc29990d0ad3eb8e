/*
 * Signs the user in with an email and password, or with a Facebook or Google account, and sends
 * each route through AppUtils.submitLogin with request code 0. The reply comes back through the
 * VolleyCallback methods onResponse and onError. On success, onResponse stores the credentials,
 * profile and plan in preferences and asks ChartDataProvider to save chart data. Then, unless
 * msgcode is "10", it posts a second request with code 2, whose reply either shows
 * BirthDetailConfirmDialog or opens the next screen. The fields userId, userPassword and email
 * carry values from the click and sign-in callbacks into the response handler. pendingLogin lets a
 * failure of the second request still move on.
 */
package com.zalratec.astrology.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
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
 * An activity that represent the login screen
 * for app users using credentials or via social verification.
 */
public class LoginActivity extends BaseActivity implements VolleyCallback {

    /**
     * View references filled in setListeners; they stay null until it runs, so loadData and
     * onClick depend on it having run first.
     */
    private TextView forgotPasswordText, headingText, facebookText, gmailText, loginWithText,
            dontAccountText, createAccountText, emailLabel, passwordLabel;
    private LinearLayout facebookButton, googleButton, createAccountLayout;
    private EditText emailInput, passwordInput;
    private Button loginButton;

    // Variable to store the user details.
    private String userId = "", userPassword = "";
    /**
     * Holds a display name, not an address: first plus last name from Facebook or the Google
     * display name. It is sent as the name argument of submitLogin and later stored as
     * UserProfile.displayName; for a plain credential login it stays "" unless an earlier social
     * attempt set it.
     */
    String email = "";

    /**
     * The msgcode of the last login reply; read again after the profile is saved, to decide
     * whether the second request is sent.
     */
    private String msgCode = "";
    /**
     * Key/value user details parsed from a successful login reply by AppUtils.parseUserDetails.
     */
    private HashMap<String, String> userData;


    /**
     * Only set to true by onLoginSuccess; openNextScreen reads it to choose the dashboard over the
     * language screen.
     */
    private boolean chartExists;
    // Used to get the Facebook callback responses.
    private CallbackManager callbackManager;

    // Button to perform facebook login using native API provided by facebook
    private LoginButton facebookLoginButton;

    //Variable to perform login/Sign Up using Google verification.
    private SignInButton googleSignInButton;
    /**
     * Built in setListeners with an ID token request for default_web_client_id and the email
     * scope; onClick uses it to sign out and to get the sign-in intent.
     */
    private GoogleSignInClient googleSignInClient;

    // Set once the chart data request is sent, so that a failed request still opens the next screen
    private boolean pendingLogin;

    /**
     * Requests focus for the given view and shows
     * the soft keyboard when the focus is obtained.
     * @param view  the edit text field
     */
    private void focusView(View view) {
        // The soft input mode is changed only when the view actually took focus, so the keyboard
        // is not forced open for a field that could not be focused.
        if (view.requestFocus()) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * Marks the user as logged in and opens the next screen.
     * If no user chart is found then opens the language screen
     * else opens the dashboard screen.
     */
    private void openNextScreen() {
        // isLogin is saved before the target is chosen, so both the language and the dashboard
        // paths count as logged in.
        AppUtils.saveBoolean(activity, "isLogin", true);
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        // The language screen is the default; the intent is replaced by the dashboard and
        // isChartExits is stored only when chartExists is true.
        if (chartExists) {
            AppUtils.saveBoolean(activity, "isChartExits", true);
            intent = new Intent(activity, DashBoardActivity.class);
        }
        startActivity(intent);
        // finishAffinity closes this activity and those below it in the task, so Back from the
        // next screen does not return to the login form.
        finishAffinity();
    }

    /**
     * Used to validates the input and displays
     * an appropriate message on invalid user input
     * or when no network is available.
     * @param editText      the text input field
     * @param msg   the message to be displayed
     * @return true on successful validation else false
     */
    private boolean validateInput(EditText editText, String msg) {
        // The snackbar anchors on the field by default and moves to the login button only for the
        // network case; an empty field is checked first, so an empty email with no network shows
        // msg at the email field, not the no-internet message.
        View view = editText;
        // trim makes input of only spaces count as empty.
        if (editText.getText().toString().trim().isEmpty()) {
            focusView(editText);
        } else if (!AppUtils.isNetworkAvailable((Context) activity)) {
            view = loginButton;
            msg = getResources().getString(R.string.no_internet);
        } else {
            return true;
        }
        showSnackbar(view, msg);
        return false;
    }

    @SuppressLint("StaticFieldLeak")
    @Override
    protected void initViews() {
        // Sets the shared activity reference that every other method uses as its Context, so it
        // must be assigned before setListeners and loadData use it.
        activity = this;
    }

    @Override
    protected void setListeners() {
        headingText = findViewById(R.id.headingTV);
        facebookButton = findViewById(R.id.facebook_button);
        googleButton = findViewById(R.id.google_button);
        createAccountLayout = findViewById(R.id.btnCreateLL);
        facebookText = findViewById(R.id.fbTV);
        emailLabel = findViewById(R.id.lblEmailTV);
        passwordLabel = findViewById(R.id.lblPasswordTV);
        gmailText = findViewById(R.id.gmailTV);
        dontAccountText = findViewById(R.id.dontAcTV);
        createAccountText = findViewById(R.id.createTV);
        emailInput = findViewById(R.id.edtMailId);
        passwordInput = findViewById(R.id.edtPassword);
        loginButton = findViewById(R.id.btnSignIn);
        forgotPasswordText = findViewById(R.id.textViewForgetPass);
        loginWithText = findViewById(R.id.lblLoginWithTV);
        facebookLoginButton = findViewById(R.id.facebook_login_button);

        // The email and public_profile permissions cover the first_name, last_name, email and id
        // fields read in the profile callback.
        facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
        // Facebook results reach this manager only through the else branch of onActivityResult;
        // without that forwarding, this callback would never fire.
        callbackManager = new CallbackManagerImpl();
        facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                boolean flag = AccessToken.getCurrentAccessToken() == null;
                String value = flag + " ";
                Log.d("FacebookLogin", value + "??");
                // After the login succeeds, a Graph "me" request is made with the current access
                // token to fetch the user's profile asynchronously.
                GraphRequest request = GraphRequest.newMeRequest(
                        AccessToken.getCurrentAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                // A null object means the Graph call returned no profile; the
                                // method returns before any progress dialog or message is shown.
                                if (object == null) {
                                    return;
                                }
                                // getString throws JSONException when a field is absent, for
                                // example when no email is returned; the catch then shows
                                // sign_in_failed at the Facebook button.
                                try {
                                    String firstNameData = object.getString("first_name");
                                    String lastNameData = object.getString("last_name");
                                    String emailData = object.getString("email");
                                    String fbId = object.getString("id");
                                    new StringBuilder("https://graph.facebook.com/").append(fbId).append("/picture?type=normal");
                                    // For example, first name "Ann" and last name "Lee" give "Ann
                                    // Lee", which becomes the display name sent to the server.
                                    email = firstNameData + " " + lastNameData;

                                    showProgressDialog();
                                    // Social logins send the account email as the user id, an
                                    // empty password, the type "socialmedia", the source
                                    // "android_fb" and request code 0, so the reply takes the
                                    // general branch of onResponse.
                                    AppUtils.submitLogin(LoginActivity.this, emailData, "", email, "socialmedia", "android_fb", 0);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    showSnackbar(facebookButton, getResources().getString(R.string.sign_in_failed));
                                }
                            }
                        });
                Bundle parameters = new Bundle();
                // Limits the Graph response to the four fields read in onCompleted.
                parameters.putString("fields", "first_name,last_name,email,id");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
                Log.d("FacebookLogin", String.valueOf(e));
            }
        });

        //initialize button using findViewById
        googleSignInButton = findViewById(R.id.google_sign_in_button);
        // requestEmail makes the account's email available in onActivityResult, where it becomes
        // userId.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()

                .build();

        googleSignInClient = GoogleSignIn.getClient(activity, gso);

        //changes the label font
        TypefaceUtils.applyTextViewTypeface(activity, headingText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, facebookText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, gmailText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, createAccountText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, dontAccountText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, emailLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, passwordLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, loginWithText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, emailInput, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, passwordInput, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, forgotPasswordText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, loginButton, "fonts/Raleway-SemiBold.ttf");

    }

    @Override
    protected void loadData() {
        // The activity itself handles every click; these views come from setListeners. The native
        // Google and Facebook buttons are not registered here, and the Facebook one is clicked in
        // code instead.
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        createAccountLayout.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //chek validation for user id and password
            case R.id.btnSignIn:
                AppUtils.hideKeyboard(activity);
                // The password is validated only when the email passed, because of the
                // short-circuit &&, so at most one snackbar appears per tap.
                boolean isUserIdValid = validateInput(emailInput,
                        getString(R.string.email_login));
                boolean isPasswordValid = isUserIdValid && validateInput(passwordInput,
                        getString(R.string.enter_password));
                if (isUserIdValid && isPasswordValid) {
                    AppUtils.sendEvent(AppConstants.ANALYTICS_CATEGORY,
                            AppConstants.ANALYTICS_ACTION_LOGIN, null);
                    AppUtils.trackEvent(AppConstants.ANALYTICS_ACTION_LOGIN,
                            AppConstants.ANALYTICS_LABEL);
                    userId = emailInput.getText().toString();
                    userPassword = passwordInput.getText().toString();
                    // The network is checked again after validation and shows no_internet at the
                    // login button if it is gone.
                    if (AppUtils.isNetworkAvailable((Context) activity)) {
                        showProgressDialog();
                        // Request code 0 routes the reply to the general login branch of
                        // onResponse; email is "" unless an earlier social attempt set a display
                        // name.
                        AppUtils.submitLogin(this, userId, userPassword, email, "login", "android", 0);

                    } else {
                        showSnackbar(loginButton, getResources().getString(R.string.no_internet));
                    }
                }
                break;
            case R.id.textViewForgetPass:
                AppUtils.sendEvent(AppConstants.ANALYTICS_CATEGORY,
                        AppConstants.ANALYTICS_ACTION_FORGOT, null);
                AppUtils.trackEvent(AppConstants.ANALYTICS_ACTION_FORGOT,
                        AppConstants.ANALYTICS_LABEL);
                Intent intent = new Intent(activity, ActForgetPassword.class);
                startActivity(intent);
                break;

            case R.id.google_button:
            case R.id.google_sign_in_button:
                // Signing out first drops the cached Google account, so each tap goes through
                // account selection again instead of reusing the last account.
                if (googleSignInClient != null) {
                    googleSignInClient.signOut();
                }
                AppUtils.trackEvent("google_login", AppConstants.ANALYTICS_LABEL);
                if (AppUtils.isNetworkAvailable((Context) activity)) {
                    Intent google_sign_in_intent = googleSignInClient.getSignInIntent();
                    // Code 1001 is the only one onActivityResult handles as a Google result; all
                    // others go to the Facebook callback manager.
                    startActivityForResult(google_sign_in_intent, 1001);
                } else {
                    showSnackbar(googleButton, getResources().getString(R.string.no_internet));
                }
                break;
            case R.id.facebook_button:
                AppUtils.trackEvent("facebook_login", AppConstants.ANALYTICS_LABEL);
                if (AppUtils.isNetworkAvailable((Context) activity)) {
                    // Logging out before the simulated click forces a fresh Facebook login rather
                    // than reusing a stored token.
                    LoginManager loginManager = LoginManager.getInstance();
                    loginManager.logOut();
                    facebookLoginButton.performClick();
                } else {
                    showSnackbar(facebookButton, getResources().getString(R.string.no_internet));
                }
                break;

            // Redirects the user to the registration screen.
            case R.id.btnCreateLL:
                Intent signupIntent = new Intent(activity, RegisterActivity.class);
                startActivity(signupIntent);
                // finish makes the registration screen replace this one instead of stacking on top
                // of it.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code other than 1001 is treated as a Facebook result and forwarded to
        // callbackManager.
        if (requestCode == 1001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Gets the signed in Google account, throws ApiException on failure
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("GoogleLogin ", "signInResult:received account=" + (account != null));

                if (account != null) {
                    try {

                        // The Google display name goes into email and the account address into
                        // userId, which the response handler later uses as the username and as the
                        // user id for the second request.
                        email = account.getDisplayName();
                        userId = account.getEmail();
                        showProgressDialog();
                        AppUtils.submitLogin(this, userId, "", email, "socialmedia", "android_google", 0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.e("GoogleLogin ", "signInResult:failed code=" + e.getStatusCode());
            }
        } else {
            // Forwards to the Facebook SDK, which then invokes the FacebookCallback registered in
            // setListeners.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResponse(String response, int requestCode) {

        // Two replies arrive here: code 2 is the chart request posted after a successful login,
        // and any other code is the reply to submitLogin.
        Log.e("LoginResponse", "Response received for request " + requestCode);
        if (requestCode == 2) {
            hideProgressDialog();
            try {
                // The chart reply must be an array whose first object has "Result"; "1" shows the
                // confirmation dialog, and any other value or any parse failure opens the next
                // screen, so a bad chart reply never blocks login.
                JSONArray jsonArray = new JSONArray(response);
                JSONObject jsonObject = jsonArray.getJSONObject(0);
                String result = jsonObject.getString("Result");
                if (result.equalsIgnoreCase("1")) {
                    // Shows the dialog with the received chart data
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // The dialog receives the whole raw response string, not the parsed object.
                    BirthDetailConfirmDialog chartOnOtherDeviceDialog = BirthDetailConfirmDialog.newInstance(response);
                    chartOnOtherDeviceDialog.show(fragmentManager, "HOME_INPUT_LANGUAGE");
                    fragmentTransaction.commit();
                } else {
                    openNextScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
                openNextScreen();
            }
            return;
        }

        // A null or empty login reply hides the progress dialog and shows the server error
        // message.
        if (response != null && response.length() > 0) {
            try {
                JSONObject jObject = new JSONObject(response);
                msgCode = jObject.getString("msgcode");
                // The codes 10, 2, 60, 1, 5, 22 and 3 all take the success path; any other code
                // goes to the error branch below.
                if (msgCode.equals("10") || msgCode.equals("2") || msgCode.equals("60")
                        || msgCode.equals("1") || msgCode.equals("5") || msgCode.equals("22") || msgCode.equals("3")) {
                    String msgDesc = "";

                    // Codes 22 and 3 show their own messages and also store
                    // NeedToSendDeviceIdForLogin as false; the other success codes show
                    // sign_in_success.
                    if (msgCode.equals("22")) {
                        msgDesc = getResources().getString(R.string.plan_activate_success);
                        AppUtils.saveBoolean(activity, "NeedToSendDeviceIdForLogin", false);
                    } else if (msgCode.equals("3")) {
                        msgDesc = getResources().getString(R.string.user_exist_record_not_found);
                        AppUtils.saveBoolean(activity, "NeedToSendDeviceIdForLogin", false);
                    } else {
                        msgDesc = getResources().getString(R.string.sign_in_success);
                    }

                    showSnackbar(googleButton, msgDesc);

                    userData = AppUtils.parseUserDetails(jObject);
                    // When parsing gives no data, nothing more happens here and the progress
                    // dialog stays shown.
                    if (userData != null && userData.size() > 0) {
                        // Social logins arrive with an empty password, so the server's
                        // userpassword fills it in; the pair is then used for saveLoginInfo and
                        // for the second request.
                        if ((userId == null || userId.length() == 0) && userData.containsKey("userid"))
                            userId = userData.get("userid");
                        if ((userPassword == null || userPassword.length() == 0) && userData.containsKey("userpassword"))
                            userPassword = userData.get("userpassword");
                        // save logged in info like login success, username, password
                        try {
                            String username = userId;
                            String userpassword = userPassword;
                            HashMap<String, String> userdetailsMap = userData;
                            String emailid = "";
                            String userFirstName = "";
                            String mob = "";
                            String occup = "";
                            String marstatus = "";
                            String companyName;
                            String addressLine1;
                            String addressLine2;
                            String planId = "1";
                            String userPlanExpDate;
                            String userPlanPurDate;
                            // Optional values default to "" when the key is absent, and username
                            // falls back to userId; the server's userid wins when present.
                            if (userdetailsMap.containsKey("userid"))
                                username = userdetailsMap.get("userid");
                            if (userdetailsMap.containsKey("emailid"))
                                emailid = userdetailsMap.get("emailid");
                            if (userdetailsMap.containsKey("userfirstname"))
                                userFirstName = userdetailsMap.get("userfirstname");
                            if (userdetailsMap.containsKey("mobile"))
                                mob = userdetailsMap.get("mobile");
                            if (userdetailsMap.containsKey("occupation"))
                                occup = userdetailsMap.get("occupation");
                            if (userdetailsMap.containsKey("maritalstatus"))
                                marstatus = userdetailsMap.get("maritalstatus");
                            // These three are read without a containsKey check, so they are null
                            // when the key is absent and are stored as null in the profile.
                            companyName = userdetailsMap.get("companyName");
                            addressLine1 = userdetailsMap.get("addressLine1");
                            addressLine2 = userdetailsMap.get("addressLine2");
                            // An empty userplanid keeps the default plan "1"; for example "" gives
                            // plan 1 and "3" gives plan 3.
                            if (userdetailsMap.get("userplanid").length() > 0)
                                planId = userdetailsMap.get("userplanid");
                            userPlanExpDate = userdetailsMap.get("userplanexpirydate");
                            userPlanPurDate = userdetailsMap.get("userplanpurchasedate");

                            // After the login info is saved, UserID and UserPwd in KundliPref are
                            // overwritten with empty strings; commit writes them at once.
                            AppUtils.saveLoginInfo(activity, username, userpassword, userFirstName, true, false);
                            SharedPreferences sharedpreferences = getSharedPreferences("KundliPref",
                                    this.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("UserID", "");
                            editor.putString("UserPwd", "");
                            editor.commit();

                            UserProfile userProfile = new UserProfile();
                            userProfile.userId = username;
                            // With no first name from the server, the part of username before the
                            // first "@" is used; a username without "@" is used whole.
                            if (userFirstName.equals("")) {
                                String[] emailsplit = username.split("@");
                                userProfile.firstName = emailsplit[0];
                            } else {
                                userProfile.firstName = userFirstName;
                            }
                            userProfile.displayName = email;
                            if (!TextUtils.isEmpty(emailid)) {
                                userProfile.emailId = emailid;
                            } else {
                                userProfile.emailId = username;
                            }
                            userProfile.mobile = mob;
                            // A non-numeric occupation or marital status makes parseInt throw
                            // NumberFormatException; the catch below then hides the dialog and
                            // shows sign_in_failed.
                            if (!TextUtils.isEmpty(occup)) {
                                userProfile.occupation = Integer.parseInt(occup);
                            } else {
                                userProfile.occupation = 0;
                            }
                            if (!TextUtils.isEmpty(marstatus)) {
                                userProfile.maritalStatus = Integer.parseInt(marstatus);
                            } else {
                                userProfile.maritalStatus = 0;
                            }
                            userProfile.companyName = companyName;
                            userProfile.addressLine1 = addressLine1;
                            userProfile.addressLine2 = addressLine2;
                            AppUtils.saveUserProfile((Context) activity, userProfile);
                            // The plan id is parsed to an int; a non-numeric value fails the same
                            // way as the fields above.
                            AppUtils.savePlanId(activity, Integer.parseInt(planId));
                            AppUtils.saveString(activity, "PlanPurchaseDate", userPlanPurDate);
                            AppUtils.saveString(activity, "PlanExpiryDate", userPlanExpDate);

                            //save user chart data
                            int currentLang = KundalisoftwareApplication.getInstance().language;
                            // Chart data is saved for this device id, the application's current
                            // language and the username.
                            String deviceId = AppUtils.getDeviceId(activity.getApplicationContext());
                            ChartDataProvider chartDataProvider = new ChartDataProvider();
                            chartDataProvider.saveChartData(activity, deviceId, currentLang, username);
                            // to open the next activity
                            if (!msgCode.equals("10")) {
                                String dataToSend = AppUtils.encodeCredentials(userId, userPassword);
                                AppUtils.postRequest(this, AppConstants.LOGIN_URL, dataToSend, 2);
                                // Set after the post, so onError treats a failure of this second
                                // request as non-fatal and still opens the next screen.
                                pendingLogin = true;
                            } else {
                                openNextScreen();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            hideProgressDialog();
                            showSnackbar(googleButton, getResources().getString(R.string.sign_in_failed));
                        }
                    }
                } else {
                    String msgDesc = "";

                    // Codes 40, 30 and 4 map to the email-not-found, password-mismatch and
                    // authentication-failed messages; every other code shows sign_in_failed.
                    if (msgCode.equals("40")) {
                        msgDesc = getResources().getString(R.string.email_doesnot_exist);
                    } else if (msgCode.equals("30")) {
                        msgDesc = getResources().getString(R.string.password_not_match);
                    } else if (msgCode.equals("4")) {
                        msgDesc = getResources().getString(R.string.sign_up_validation_authentication_failed);
                    } else {
                        msgDesc = getResources().getString(R.string.sign_in_failed);
                    }
                    showSnackbar(googleButton, msgDesc);
                    hideProgressDialog();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                hideProgressDialog();
            }
        } else {
            hideProgressDialog();
            showSnackbar(googleButton, getResources().getString(R.string.server_error_msg));
        }
    }

    @Override
    public void onError(VolleyError error) {
        hideProgressDialog();
        // A failed submitLogin request shows Volley's error message. Once the second request has
        // been sent, any error opens the next screen instead.
        if (pendingLogin) {
            openNextScreen();
        } else {
            showSnackbar(googleButton, error.getMessage());
        }
    }

    /**
     * Public entry point that opens the next screen without changing chartExists, so the language
     * screen opens unless onLoginSuccess has already run.
     */
    public final void goToNextScreen() {
        openNextScreen();
    }

    /**
     * Marks that a chart exists, so openNextScreen opens the dashboard; it saves the given details
     * first, so they are stored before that screen starts.
     */
    public final void onLoginSuccess(JSONObject dataObject) {
       chartExists = true;
       AppUtils.saveUserDetails((Context) activity, dataObject);
       openNextScreen();
    }
}
