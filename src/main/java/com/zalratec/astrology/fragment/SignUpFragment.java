/*
 * Runs a sign-up screen that registers a user through Facebook, Google or an email-and-password
 * form, then hands the server's reply to the host activity. onCreateView builds the UI and sets up
 * three things: the credential hint picker, the Google sign-in client and the Facebook login
 * callback. Each route ends in AppUtils.registerUser with this fragment as the VolleyCallback.
 * onResponse sorts the reply by its msgcode; accepted replies pass through processUserMap to
 * saveUserAndNavigate, which stores login, profile and plan data and then notifies the
 * AccountListener. The fields userEmail, userPassword, userName and loginSource are shared between
 * the step that starts a request and the response that finishes it, so each route sets them before
 * calling registerUser.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.SignInButton;
import com.google.android.material.textfield.TextInputLayout;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActShowZalraTecArticles;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.fcmservice.MyCloudRegistrationService;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;

import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance serves as click handler, GoogleApiClient connection callbacks and Volley callback.
 * The host activity must implement AccountFragment.AccountListener and be castable to both
 * BaseActivity and BaseActivity2, because the code casts it to all three.
 */
public final class SignUpFragment extends androidx.fragment.app.Fragment
        implements View.OnClickListener, com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks,
        com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.common.api.ResultCallback, VolleyCallback {
    /**
     * onActivityResult uses this code to pick out the hint picker result, and RC_GOOGLE_SIGN_IN to
     * pick out the Google result. Every other code goes to the Facebook CallbackManager, so any
     * new request code must differ from these two.
     */
    private static final int REQUEST_CODE_HINT = 2;
    /**
     * These three keys are the Intent extras sent to ActShowZalraTecArticles when the user taps
     * the terms, disclaimer or privacy link.
     */
    private static final String URL = "URL";
    private static final String TITLE_TO_SHOW = "TITLE_TO_SHOW";
    private static final String WEBVIEW_TITLE_KEY = "Astro_webview_title_key";
    /**
     * The same account type limits both the hint picker request and the stored credential request.
     */
    private static final String HTTPS_ACCOUNTS_GOOGLE_COM =
            "https://accounts.google.com";
    /**
     * Holds the same value as SOCIAL_MEDIA. Facebook sets loginSource to this constant and Google
     * sets the same literal, so both match the social checks in onResponse and
     * saveUserAndNavigate.
     */
    private static final String SIGN_IN = "socialmedia";
    /**
     * These keys are read from the reply map in processUserMap and saveUserAndNavigate; a key the
     * reply lacks leaves that value at its default or null.
     */
    private static final String EMAIL_ID = "userid";
    private static final String USER_PASSWORD = "userpassword";
    private static final String USER_PLAN_ID = "userplanid";
    private static final String USER_PLAN_EXPIRY_DATE = "userplanexpirydate";
    private static final String USER_PLAN_PURCHASE_DATE = "userplanpurchasedate";
    private static final String MOBILE = "mobile";
    private static final String OCCUPATION = "occupation";
    private static final String MARITAL_STATUS = "maritalstatus";
    private static final String COMPANY_NAME = "companyName";
    private static final String ADDRESS_LINE1 = "addressLine1";
    private static final String ADDRESS_LINE2 = "addressLine2";
    private static final String SOCIAL_MEDIA = "socialmedia";
    /**
     * Platform tags passed to registerUser to mark the route; the email form passes "android"
     * instead.
     */
    private static final String GOOGLE_CONSTANT = "android_google";
    private static final String FB_CONSTANT = "android_fb";
    /**
     * These names serve twice: as the comma-joined "fields" parameter of the Graph request and as
     * the keys read from its JSON reply.
     */
    private static final String FIRST_NAME = "first_name";
    private static final String LAST_NAME = "last_name";
    private static final String EMAIL = "email";
    private static final String ID = "id";
    private static final String USER_FIRST_NAME = "userfirstname";
    private static final int RC_GOOGLE_SIGN_IN = 9001;
    /**
     * Language index copied from the application. Only 0 turns on the upper-case button labels.
     */
    private int appType = 0;
    String userEmail = "";
    String userPassword = "";
    /**
     * Never reassigned in this class, so every registerUser call passes 0.
     */
    int signUpType = 0;
    int defaultOption = 1;
    String userName = "";
    /**
     * Set just before each registerUser call, to "signup" or "socialmedia". onResponse reads it to
     * decide whether a reply with an existing-account code still logs a social user in.
     */
    String loginSource = "";
    /**
     * Created on the first showProgress call and reused after that.
     */
    MessageProgressDialog progressDialog = null;
    com.facebook.CallbackManager callbackManager;
    TextView welcomeText;
    TextView chartSignupText;
    TextView haveAccountText;
    TextView privacyText;
    TextView signinText;
    LinearLayout signupLayout;
    RelativeLayout fbGoogleLayout;
    LinearLayout facebookButton;
    LinearLayout googleButton;
    LinearLayout emailButton;
    LoginButton facebookLoginButton;
    SignInButton googleSignInButton;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    TextInputLayout emailLayout;
    TextInputLayout passwordLayout;
    private TextView noteText2;
    TextView emailLabel;
    EditText passwordEdit;
    TextView passwordLabel;
    Button signUpButton;
    Button backButton;
    TextView agreeText;
    private TextView noteText1;
    EditText emailField;
    /**
     * Set in onAttach and cleared in onDetach. onResponse, onError and dismissProgress check it so
     * that replies arriving after detach do not touch a dead activity.
     */
    Activity activity;
    private String credentialId;
    /**
     * Set to true by onConnected and never reset. The email field's click handler launches the
     * hint picker only while this is true.
     */
    boolean hintConnected;
    /**
     * Set once any hint picker result arrives, even a cancel, so the picker is offered at most
     * once per fragment instance.
     */
    boolean hintResultReceived;
    AccountFragment.AccountListener signUpListener;
    private com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient;
    com.google.android.gms.auth.api.credentials.CredentialsClient credentialsClient;
    private com.google.android.gms.auth.api.credentials.CredentialRequest credentialsOptionsClient;
    /**
     * True only inside SignUpTextWatcher. It lets validateField return false quietly when offline
     * instead of showing the no-internet dialog on every keystroke.
     */
    private boolean validatingWhileTyping;

    public SignUpFragment() {
        setHasOptionsMenu(true);
    }

    /**
     * Attached to both input fields. After each edit it re-runs validateField for its own field,
     * choosing the layout and empty-field message by view id, so error state clears as soon as the
     * input becomes valid.
     */
    final class SignUpTextWatcher implements TextWatcher {

        private View view;

        private SignUpTextWatcher(View view) {
            this.view = view;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            // The flag is raised before validation and lowered after it. Without that order,
            // typing while offline would open a dialog per character.
            validatingWhileTyping = true;
            switch (view.getId()) {
                case R.id.edtMailId:
                    validateField(emailField, emailLayout, getString(R.string.email_one_v));
                    break;
                case R.id.edtPassword:
                    validateField(passwordEdit, passwordLayout, getString(R.string.enter_password));
                    break;
            }
            validatingWhileTyping = false;
        }
    }

    /**
     * Assumes onAttach has already set activity, since the very first statements use it. The
     * method wires the views, hint picker, agreement links, terms link, Facebook button and Google
     * client, then returns a layout that starts on the social-button panel.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_wizard_signup, container, false);
        appType = ((KundalisoftwareApplication) activity.getApplication()).language;
        emailField = (EditText) view.findViewById(R.id.edtMailId);
        emailField.setTypeface(((BaseActivity2)activity).regularTypeface);
        passwordEdit = (EditText) view.findViewById(R.id.edtPassword);
        passwordEdit.setTypeface(((BaseActivity2)activity).regularTypeface);
        emailField.addTextChangedListener(new SignUpTextWatcher(emailField));
        passwordEdit.addTextChangedListener(new SignUpTextWatcher(passwordEdit));
        signUpButton = (Button) view.findViewById(R.id.btnSignUp);
        backButton = view.findViewById(R.id.btnBackPressed);
        emailLabel = view.findViewById(R.id.tvEmailId);
        passwordLabel = view.findViewById(R.id.tvPassword);
        agreeText = view.findViewById(R.id.agree_text);
        noteText1 = (TextView) view.findViewById(R.id.tvNote1);
        noteText1.setTypeface(((BaseActivity) activity).appTypeface);
        AppUtils.setLinkedHtmlText(noteText1, Html.fromHtml(getString(R.string.login_note1)), activity,
                ((BaseActivity) activity).appTypeface);
        noteText2 = (TextView) view.findViewById(R.id.tvNote2);
        noteText2.setTypeface(((BaseActivity) activity).appTypeface);
        AppUtils.setLinkedHtmlText(noteText2, Html.fromHtml(getString(R.string.login_note2)), activity,
                ((BaseActivity) activity).appTypeface);
        emailLayout = (TextInputLayout) view.findViewById(R.id.input_layout_email);
        passwordLayout = (TextInputLayout) view.findViewById(R.id.input_layout_pass);

        emailLabel.setTypeface(((BaseActivity) activity).appTypeface);
        passwordLabel.setTypeface(((BaseActivity) activity).appTypeface);
        signUpButton.setTypeface(((BaseActivity) activity).appTypeface);
        // Upper-casing happens only for language 0 on API 14 and above; other languages keep the
        // resource text as written.
        if (appType == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            signUpButton.setAllCaps(true);
        }
        backButton.setTypeface(((BaseActivity) activity).appTypeface);
        if (((KundalisoftwareApplication) activity.getApplication()).language == 0) {
            backButton.setText(requireContext().getResources().getString(R.string.back_button).toUpperCase());
            signUpButton.setText(requireContext().getResources().getString(R.string.sign_up).toUpperCase());
        }
        signUpButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // enableAutoManage ties the client's connect and disconnect to the activity lifecycle and
        // sends connection results to onConnected and onConnectionFailed. onDestroyView stops the
        // auto-management so a later onCreateView can register a new client on the same activity.
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(activity)
                .addConnectionCallbacks(this)
                .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                .enableAutoManage(getActivity(), this)
                .build();
        // When DeviceUtils finds an email, it fills the field and no picker is set up. Only when
        // it returns empty does tapping the field offer the Google account picker.
        String deviceEmail = DeviceUtils.getEmail(activity);
        if (!TextUtils.isEmpty(deviceEmail)) {
            emailField.setText(deviceEmail);
            focusEmailField();
            passwordEdit.setFocusableInTouchMode(true);
            passwordEdit.setFocusable(true);
        } else {
            // Before the API client connects, a tap only focuses the field. After a picker result
            // has arrived, a tap does nothing more, because onActivityResult has already focused
            // the field.
            emailField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Offer the account picker once, only while the API client is connected
                    if (hintConnected) {
                        if (!hintResultReceived) {
                            HintRequest.Builder hintBuilder = new HintRequest.Builder();
                            CredentialPickerConfig.Builder pickerConfigBuilder = new CredentialPickerConfig.Builder();
                            pickerConfigBuilder.setShowCancelButton(true);
                            HintRequest.Builder hintRequestBuilder = hintBuilder.setHintPickerConfig(pickerConfigBuilder.build());
                            hintRequestBuilder.setEmailAddressIdentifierSupported(true);
                            hintRequestBuilder.setAccountTypes(new String[]{HTTPS_ACCOUNTS_GOOGLE_COM});
                            HintRequest hintRequest = hintRequestBuilder.build();
                            // credentialsClient is assigned later in this method, but a click can
                            // only happen after onCreateView returns, so it is set by then.
                            PendingIntent intent = credentialsClient.getHintPickerIntent(hintRequest);
                            try {
                                // The result comes back to this fragment's onActivityResult under
                                // REQUEST_CODE_HINT, where the chosen email is copied into the
                                // field.
                                startIntentSenderForResult(intent.getIntentSender(),
                                        REQUEST_CODE_HINT, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {
                            }
                        }
                    } else {
                        focusEmailField();
                    }
                }
            });
        }

        // agree_text gets two clickable ranges, disclaimer and privacy policy, placed by fixed
        // character offsets. If a translation of the string changes length, its offsets must
        // change too, or setSpan throws once an end passes the text length.
        SpannableString ss = new SpannableString(requireContext().getResources().getString(R.string.agree_text));
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(getActivity(), ActShowZalraTecArticles.class);
                intent.putExtra(WEBVIEW_TITLE_KEY, 37);
                intent.putExtra(URL, AppConstants.DISCLAIMER_URL);
                intent.putExtra(TITLE_TO_SHOW, "Disclaimer");
                startActivity(intent);
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                Intent intent = new Intent(getActivity(), ActShowZalraTecArticles.class);
                intent.putExtra(WEBVIEW_TITLE_KEY, 37);
                intent.putExtra(URL, AppConstants.PRIVACY_POLICY_URL);
                intent.putExtra(TITLE_TO_SHOW, "Privacy Policy");
                startActivity(intent);
            }
        };
        // Link positions inside agree_text differ for each language
        int language = ((KundalisoftwareApplication) activity.getApplication()).language;
        if (language == 0) {
            // For language 0 the disclaimer link covers characters 48 through 57 and the privacy
            // link 63 through 76, since end indexes are exclusive. A language value with no branch
            // here gets plain text with no links.
            ss.setSpan(clickableSpan1, 48, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 63, 77, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 1) {
            ss.setSpan(clickableSpan1, 37, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 54, 63, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 6) {
            ss.setSpan(clickableSpan1, 33, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 48, 64, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 4) {
            ss.setSpan(clickableSpan1, 31, 46, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 53, 70, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 2) {
            ss.setSpan(clickableSpan1, 27, 40, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 48, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 9) {
            ss.setSpan(clickableSpan1, 34, 43, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 46, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 5) {
            ss.setSpan(clickableSpan1, 33, 45, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 51, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 8) {
            ss.setSpan(clickableSpan1, 58, 72, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 82, 112, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (language == 7) {
            ss.setSpan(clickableSpan1, 29, 38, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ss.setSpan(clickableSpan2, 43, 54, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        agreeText.setText(ss);
        // A ClickableSpan only receives taps when the TextView has LinkMovementMethod set.
        agreeText.setMovementMethod(LinkMovementMethod.getInstance());

        // forceEnableSaveDialog is passed to the credentials client, which is later used to build
        // the hint picker intent.
        credentialsClient = com.google.android.gms.auth.api.credentials.Credentials.getClient(activity, new
                com.google.android.gms.auth.api.credentials.CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build());
        com.google.android.gms.auth.api.credentials.CredentialRequest.Builder requestBuilder =
                new com.google.android.gms.auth.api.credentials.CredentialRequest.Builder();
        requestBuilder.setPasswordLoginSupported(true);
        requestBuilder.setAccountTypes(new String[]{HTTPS_ACCOUNTS_GOOGLE_COM});
        credentialsOptionsClient = requestBuilder.build();

        fbGoogleLayout = view.findViewById(R.id.fb_google_layout);
        signupLayout = view.findViewById(R.id.signup_layout);
        // The screen opens showing only the social buttons; the email_button click hides them and
        // shows the email and password form.
        fbGoogleLayout.setVisibility(View.VISIBLE);
        signupLayout.setVisibility(View.GONE);

        facebookButton = view.findViewById(R.id.facebook_button);
        googleButton = view.findViewById(R.id.google_button);
        emailButton = view.findViewById(R.id.email_button);
        welcomeText = view.findViewById(R.id.welcome_text);
        chartSignupText = view.findViewById(R.id.chart_signup_text);
        signinText = view.findViewById(R.id.signin_text);
        privacyText = view.findViewById(R.id.privacy_text);
        haveAccountText = view.findViewById(R.id.have_account_text);

        haveAccountText.setText(getActivity().getResources().getString(R.string.already_account));
        welcomeText.setVisibility(View.GONE);
        chartSignupText.setVisibility(View.VISIBLE);
        privacyText.setVisibility(View.VISIBLE);
        signinText.setText(getActivity().getResources().getString(R.string.button_sign_in));

        signinText.setOnClickListener(this);
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);

        // A malformed creating_account string is caught here, so the screen still opens with the
        // terms text left unlinked.
        try {
            // The link text in creating_account is marked with '#' characters
            String text = getActivity().getResources().getString(R.string.creating_account);
            // The link is the text between two '#' marks. For "Read #Terms# now", indexOf gives 5
            // and lastIndexOf gives 11, so idx2 is 10. After the marks are removed the text is
            // "Read Terms now", and the span from 5 to 10 covers "Terms". The minus one makes up
            // for the first mark, which sits before the second. With no '#' at all, idx1 is -1,
            // setSpan throws, and the catch below handles it.
            int idx1 = text.indexOf("#", 0);
            int idx2 = text.lastIndexOf("#") - 1;

            SpannableString spannableString = new SpannableString(
                    text.replace("#",""));

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // An analytics event is sent before the terms page opens.
                    AppUtils.sendAnalyticsEvent(AppConstants.SIGNUP_EVENT_CATEGORY, "terms_of_use", null);
                    Intent intent = new Intent(getActivity(), ActShowZalraTecArticles.class);
                    intent.putExtra(WEBVIEW_TITLE_KEY, 37);
                    intent.putExtra(URL, AppConstants.TERMS_OF_USE_URL);
                    intent.putExtra(TITLE_TO_SHOW, AppConstants.TERMS_OF_USE_TITLE);

                    startActivity(intent);
                }
            };

            spannableString.setSpan(clickableSpan, idx1, idx2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            privacyText.setText(spannableString);
            privacyText.setLinkTextColor(getActivity().getResources().getColor(R.color.color_footer_grey));
            privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Log out of any existing Facebook session first
        com.facebook.AccessToken fb = com.facebook.AccessToken.getCurrentAccessToken();
        boolean isLogin = fb != null;
        if (isLogin) {
            try {
                com.facebook.login.LoginManager.getInstance().logOut();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The CallbackManager must exist before registerCallback. onActivityResult forwards every
        // unmatched request code to it, which is how the login result reaches the callback below.
        callbackManager = com.facebook.CallbackManager.Factory.create();
        facebookLoginButton = (LoginButton) view.findViewById(R.id.facebook_login_button);
        // Binding the button to this fragment makes the login result arrive in this fragment's
        // onActivityResult rather than only the activity's.
        facebookLoginButton.setFragment(this);
        // The "email" and "public_profile" permissions cover the name, email and id fields
        // requested from the Graph API below.
        facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
        // Only success continues. onCancel and onError do nothing, and no progress dialog has been
        // shown by then.
        facebookLoginButton.registerCallback(callbackManager, new com.facebook.FacebookCallback<com.facebook.login.LoginResult>() {
            @Override
            public void onSuccess(com.facebook.login.LoginResult loginResult) {
                Log.d("API123", (com.facebook.AccessToken.getCurrentAccessToken() == null) + " ??");
                com.facebook.AccessToken accessToken = com.facebook.AccessToken.getCurrentAccessToken();
                // The /me request runs asynchronously. showProgress is called only after all four
                // fields parse, so a reply missing a field, such as email when it was not granted,
                // throws JSONException and ends the attempt with no spinner left open.
                com.facebook.GraphRequest request = com.facebook.GraphRequest.newMeRequest(accessToken, new com.facebook.GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, com.facebook.GraphResponse response) {
                        Log.d("TAG", object.toString());
                        try {
                            String firstName = object.getString(FIRST_NAME);
                            String lastName = object.getString(LAST_NAME);
                            String email = object.getString(EMAIL);
                            String id = object.getString(ID);
                            String image_url = "https://graph.facebook.com/" + id + "/picture?type=normal";
                            // A first name "Ana" and last name "Roy" give a userName of "Ana Roy".
                            userName = firstName + " " + lastName;
                            loginSource = SIGN_IN;
                            showProgress();
                            // The email goes straight to registerUser with an empty password;
                            // userEmail is not set here, so processUserMap fills it from the
                            // reply's userid when it is empty.
                            AppUtils.registerUser(SignUpFragment.this, email, "", userName, loginSource,
                                    FB_CONSTANT, signUpType);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", FIRST_NAME + "," + LAST_NAME + "," + EMAIL + "," + ID);
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(com.facebook.FacebookException exception) {
            }
        });

        googleSignInButton = view.findViewById(R.id.google_sign_in_button);

        // Asks Google sign-in for an ID token for the configured web client id and for the account
        // email, which handleGoogleAccount then reads.
        GoogleSignInOptions gso = new
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        signInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(getActivity(), gso);
        return view;
    }

    /**
     * Dispatches on request code: the hint picker, then Google sign-in, then Facebook for every
     * other code.
     */
    @Override
    public final void onActivityResult(final int req, final int res, Intent data) {
        if (req == REQUEST_CODE_HINT) {
            try {
                // Both the flag and the focus are set before the result is checked, so a cancelled
                // picker also stops further picker prompts and leaves the cursor in the email
                // field.
                hintResultReceived = true;
                focusEmailField();

                if (res == Activity.RESULT_OK) {
                    // The Credential extra is read only on RESULT_OK. Its id, the chosen email, is
                    // saved through saveHintEmail, placed in the field, and
                    // MyCloudRegistrationService is started while the fragment is still attached.
                    Credential credential = data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                    credentialId = credential.getId();
                    AppUtils.saveHintEmail(activity, credentialId);
                    emailField.setText(credentialId);
                    if(getActivity()!=null) {
                        getActivity().startService(new Intent(getActivity(), MyCloudRegistrationService.class));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (req == RC_GOOGLE_SIGN_IN) {
            // The Task returned from this call is always completed, no need to attach
            // a listener.
            com.google.android.gms.tasks.Task<GoogleSignInAccount> task =
                    com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            // getResult throws ApiException when sign-in failed or was cancelled. The status code
            // is logged, and handleGoogleAccount(null) then does nothing.
            try {
                GoogleSignInAccount account = task.getResult(com.google.android.gms.common.api.ApiException.class);
                Log.e("USERIDD TOKEN ", "present=" + (account.getIdToken() != null));
                handleGoogleAccount(account);
            } catch (com.google.android.gms.common.api.ApiException e) {
                Log.w("USERIDD ", "signInResult:failed code=" + e.getStatusCode());
                handleGoogleAccount(null);
            }
        } else {
            callbackManager.onActivityResult(req, res, data);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[]
            grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        signUpListener = (AccountFragment.AccountListener) activity;
        this.activity = activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        signUpListener = null;
        activity = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Stops the GoogleApiClient auto-management that onCreateView set up, but only while an
        // activity is still attached.
        if (apiClient != null && getActivity() != null) {
            apiClient.stopAutoManage(getActivity());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        emailLayout.setHintEnabled(false);
        passwordLayout.setHintEnabled(false);
    }

    @Override
    public final void onClick(View v) {
        boolean result = false;
        switch (v.getId()) {
            case R.id.btnSignUp:

                // && short-circuits, so the password is checked only after the email passes, and
                // only the first failing field shows its error and takes focus. validateField also
                // returns false when offline, after showing the no-internet dialog, so an offline
                // tap never registers.
                result =
                        validateField(emailField, emailLayout, getString(R.string.email_one_v))
                                && validateField(passwordEdit, passwordLayout, getString(R.string.enter_password));
                if (result) {
                    userEmail = emailField.getText().toString().trim();
                    userPassword = passwordEdit.getText().toString().trim();
                    if (AppUtils.isConnectedToInternet(activity)) {
                        showProgress();
                        // The display name is derived from the email by AppUtils.getNameFromEmail;
                        // loginSource "signup" later makes existing-account codes go to the
                        // sign-in page.
                        userName = AppUtils.getNameFromEmail(userEmail);
                        loginSource = "signup";
                        AppUtils.registerUser(this, userEmail, userPassword, userName, loginSource, "android", signUpType);
                    }

                }
                // The keyboard is hidden after every sign-up tap, including failed validation,
                // where validateField may just have asked for it.
                AppUtils.hideKeyboard(activity);

                break;
            case R.id.signin_text:
            // The sign-in text and the back button both switch to screen 0 through the listener.
            case R.id.btnBackPressed:
                AppUtils.sendAnalyticsEvent(AppConstants.SIGNUP_EVENT_CATEGORY, "email_signup", null);
                openSignInPage();
                break;
            case R.id.facebook_button:
                AppUtils.sendAnalyticsEvent(AppConstants.SIGNUP_EVENT_CATEGORY, "facebook_signup", null);
                // The tap is delegated to the SDK LoginButton so that the callback registered in
                // onCreateView handles the login.
                facebookLoginButton.performClick();
                break;
            case R.id.google_sign_in_button:
            case R.id.google_button:

                // The Google route checks connectivity itself, because it skips validateField;
                // when offline it only shows the no_internet message.
                if (AppUtils.isConnectedToInternet(activity)) {
                    AppUtils.sendAnalyticsEvent(AppConstants.SIGNUP_EVENT_CATEGORY, "google_signup", null);
                    Intent signInIntent = signInClient.getSignInIntent();
                    startActivityForResult(signInIntent, RC_GOOGLE_SIGN_IN);
                } else {
                    showMessage(requireContext().getResources().getString(R.string.no_internet));
                }

                break;
            case R.id.email_button:
                AppUtils.sendAnalyticsEvent(AppConstants.SIGNUP_EVENT_CATEGORY, "email_signup", null);
                fbGoogleLayout.setVisibility(View.GONE);
                signupLayout.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Called when the device email is prefilled, when a picker result arrives, and when the field
     * is tapped before the API client connects.
     */
    final void focusEmailField() {
        emailField.setFocusableInTouchMode(true);
        emailField.setFocusable(true);
        emailField.requestFocus();
    }

    /**
     * Runs for accepted replies. It clears the "NeedToSendDeviceIdForLogin" preference and resets
     * login state, then shows the success message and converts the reply into a map. An empty map
     * sends the user to the sign-in page instead of saving anything. userEmail and userPassword
     * are taken from the reply only when still empty, which is the case on the Facebook route;
     * Google sets userEmail, and both social routes pass an empty password.
     */
    private void processUserMap(JSONObject jsonObject, String loginsource) {
        AppUtils.saveBooleanPreference(KundalisoftwareApplication.getInstance(), "NeedToSendDeviceIdForLogin", false);
        AppUtils.resetLoginState();

        showMessage(requireContext().getResources().getString(R.string.sign_up_success));
        HashMap<String, String> hashMap = AppUtils.jsonToMap(jsonObject);
        if (hashMap.size() > 0) {
            if (userEmail == null || userEmail.length() == 0) {
                if (hashMap.containsKey(EMAIL_ID)) {
                    userEmail = hashMap.get(EMAIL_ID);
                }
            }
            if (userPassword == null || userPassword.length() == 0) {
                if (hashMap.containsKey(USER_PASSWORD)) {
                    userPassword = hashMap.get(USER_PASSWORD);
                }
            }
            saveUserAndNavigate(userEmail, userPassword, hashMap, loginsource);
        } else {
            openSignInPage();
        }
    }

    /**
     * The first parameter receives userEmail from processUserMap, and the reply's userid overrides
     * it when present. Any exception here, such as NumberFormatException from a non-numeric
     * occupation, marital status or plan id, lands in the catch below and shows server_error_msg;
     * preferences written before the failure stay written.
     */
    private void saveUserAndNavigate(String userName, String password, HashMap<String, String> hashMap, String loingSource) {
        try {
            String mobile, companyName, addressLine1, addressLine2;
            String occupation;
            String maritalStatus;
            String username = userName;
            String userPass = password;
            String userFirstName = "";
            // Plan id 1 is used when the reply's userplanid is absent or empty; the expiry and
            // purchase dates are stored as-is, null included.
            String userPlanId = "1";
            String userPlanExpiryDate, userPlanPurchaseDate;
            mobile = occupation = maritalStatus = "";
            if (hashMap.containsKey(EMAIL_ID)) {
                username = hashMap.get(EMAIL_ID);
            }
            if (hashMap.containsKey(USER_FIRST_NAME)) {
                userFirstName = hashMap.get(USER_FIRST_NAME);
            }

            if (!TextUtils.isEmpty(hashMap.get(USER_PLAN_ID))) {
                userPlanId = hashMap.get(USER_PLAN_ID);
            }

            userPlanExpiryDate = hashMap.get(USER_PLAN_EXPIRY_DATE);
            userPlanPurchaseDate = hashMap.get(USER_PLAN_PURCHASE_DATE);

            UserProfile userProfile = new UserProfile();
            // Profile extras are read only for the social source. onResponse passes "" for codes
            // 10, 20 and 22, so on those codes even a social sign-up skips this block and saves a
            // profile with only email and name.
            if (loingSource.equalsIgnoreCase(SIGN_IN)) {
                if (hashMap.containsKey(MOBILE)) {
                    mobile = hashMap.get(MOBILE);
                }
                if (hashMap.containsKey(OCCUPATION)) {
                    occupation = hashMap.get(OCCUPATION);
                }
                if (hashMap.containsKey(MARITAL_STATUS)) {
                    maritalStatus = hashMap.get(MARITAL_STATUS);
                }

                companyName = hashMap.get(COMPANY_NAME);
                addressLine1 = hashMap.get(ADDRESS_LINE1);
                addressLine2 = hashMap.get(ADDRESS_LINE2);
                userProfile.mobile = mobile;
                // An empty or missing occupation or marital status is stored as 0 instead of being
                // parsed.
                if(!TextUtils.isEmpty(occupation)) {
                    userProfile.occupation = Integer.parseInt(occupation);
                }else {
                    userProfile.occupation =0;
                }
                if(!TextUtils.isEmpty(maritalStatus)) {
                    userProfile.maritalStatus = Integer.parseInt(maritalStatus);
                } else {
                    userProfile.maritalStatus =0;
                }
                userProfile.companyName = companyName;
                userProfile.addressLine1 = addressLine1;
                userProfile.addressLine2 = addressLine2;

            }
            AppUtils.saveLoginDetails(activity, username, userPass, userFirstName, true, false);
            // After saveLoginDetails runs, UserID and UserPwd in "KundliPref" are blanked; commit
            // writes synchronously before the listener is told.
            SharedPreferences.Editor editor = activity.getSharedPreferences("KundliPref", 0).edit();
            editor.putString("UserID", "");
            editor.putString("UserPwd", "");
            editor.commit();
            userProfile.email = username;
            // With no first name in the reply, the name is the part of the email before "@":
            // "user@host" becomes "user".
            userProfile.name = userFirstName.equals("") ? username.split("@")[0] : userFirstName;

            AppUtils.saveUserProfile(activity, userProfile);
            AppUtils.savePlanId(activity, Integer.parseInt(userPlanId));
            AppUtils.saveStringPreference(activity, "PlanPurchaseDate", userPlanPurchaseDate);
            AppUtils.saveStringPreference(activity, "PlanExpiryDate", userPlanExpiryDate);

            // The listener receives the resolved username and the password parameter, which is
            // empty on both social routes.
            signUpListener.onUserRegistered(username, password);

            // Chart settings are synced for this user with the current language and chart style;
            // this runs after the listener has been notified.
            int appLanguage = ((KundalisoftwareApplication) activity.getApplication()).language;
            String chartSytle = AppUtils.getChartStyle(activity.getApplicationContext());
            ChartDataProvider chartDataProvider = new ChartDataProvider();
            chartDataProvider.syncChartSettings(activity.getApplicationContext(), chartSytle, appLanguage, username);
        } catch (Exception e) {
            e.printStackTrace();
            showMessage(requireContext().getResources().getString(R.string.server_error_msg));
        }
    }

    @Override
    public final void onConnected(Bundle bundle) {
        hintConnected = true;
    }

    @Override
    public final void onConnectionSuspended(int i) {

    }

    @Override
    public final void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {

    }

    /**
     * Email checks run in order: empty shows errorMessage, longer than 70 characters shows
     * email_two_v, bad format shows email_three_v. The password is checked only for emptiness.
     * Each failure sets the error, focuses the field, opens the keyboard and tints the field red.
     * A valid field clears its error and gets the primary tint, but the method still returns false
     * when offline. So true means both valid input and a connection.
     */
    private boolean validateField(EditText editText, TextInputLayout textInputLayout, String
            errorMessage) {
        boolean isEmptyField = false;

        if (editText == emailField) {
            if (editText.getText().toString().trim().length() <= 0) {
                textInputLayout.setError(errorMessage);
                textInputLayout.setErrorEnabled(true);
                requestFocusAndShowKeyboard(editText);
                editText.getBackground().setColorFilter(requireContext().getResources().getColor(R.color
                        .red1), PorterDuff.Mode.SRC_ATOP);
                return false;
            } else  if(editText.getText().toString().trim().length() > 70){
                textInputLayout.setError(requireContext().getResources().getString(R.string.email_two_v));
                textInputLayout.setErrorEnabled(true);
                requestFocusAndShowKeyboard(editText);
                editText.getBackground().setColorFilter(requireContext().getResources().getColor(R.color
                        .red1), PorterDuff.Mode.SRC_ATOP);
                return false;
            }

            else if (!AppUtils.isValidEmail(editText.getText().toString().trim())) {

                textInputLayout.setError(requireContext().getResources().getString(R.string.email_three_v));
                textInputLayout.setErrorEnabled(true);
                requestFocusAndShowKeyboard(editText);
                editText.getBackground().setColorFilter(requireContext().getResources().getColor(R.color
                        .red1), PorterDuff.Mode.SRC_ATOP);

                return false;
            }
        } else {
            if (editText.getText().toString().trim().isEmpty()) {
                isEmptyField = true;


            }

            if (isEmptyField) {
                textInputLayout.setError(errorMessage);
                textInputLayout.setErrorEnabled(true);
                requestFocusAndShowKeyboard(editText);
                editText.getBackground().setColorFilter(requireContext().getResources().getColor(R.color
                        .red1), PorterDuff.Mode.SRC_ATOP);

                return false;
            }
        }


        textInputLayout.setErrorEnabled(false);
        textInputLayout.setError(null);
        editText.getBackground().setColorFilter(requireContext().getResources().getColor(R.color.ColorPrimary),
                PorterDuff.Mode.SRC_ATOP);
        // The dialog appears only on explicit validation, the sign-up tap; the TextWatcher path
        // returns false silently.
        if (!AppUtils.isConnectedToInternet(activity)) {
            if (!validatingWhileTyping) {
                MessageDialog messageDialog = new MessageDialog(activity,
                        activity.getLayoutInflater(),
                        activity,
                        ((BaseActivity) activity).appTypeface);
                messageDialog.show(requireContext().getResources().getString(R.string.no_internet));
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * The progress dialog is dismissed first, so a failed request never leaves it open; a message
     * is shown only when attached and when the error carries text.
     */
    @Override
    public final void onError(com.android.volley.VolleyError error) {
        dismissProgress();
        if (activity == null || error == null || error.getMessage() == null) {
            return;
        }
        showMessage(error.getMessage());
    }

    private void dismissProgress() {
        try {
            // Checks attachment, existence and visibility first, and catches anything dismiss
            // throws, so this can be called on any path.
            if (activity !=null && progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * SOFT_INPUT_STATE_ALWAYS_VISIBLE is set on the window only when focus succeeds, and it stays
     * on that window after this fragment.
     */
    private void requestFocusAndShowKeyboard(View view) {
        if (view.requestFocus()) {
            activity.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }

    /**
     * requestId is ignored; every reply is treated as a registration result. A missing or
     * non-string msgcode throws JSONException, which is caught below and shows server_error_msg.
     * Codes 10, 20 and 22 save the user. Codes 2, 60, 50, 1, 3 and 5 save the user only on a
     * social route; otherwise they show sign_up_validation_user_already_exists and open sign-in.
     * Code 4 shows sign_up_validation_authentication_failed, and any other code shows
     * sign_up_validation_failed.
     */
    @Override
    public final void onResponse(String response, int requestId) {
        Log.e("LOGIN DATA SIGNUP ", "length=" + (response == null ? 0 : response.length()));
        if (activity == null) {
            return;
        }
        if (response != null && response.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String msgCode = jsonObject.getString("msgcode");
                // Dismissing before branching clears the spinner whichever branch runs.
                dismissProgress();
                if (msgCode.equals("10") || msgCode.equals("20") || msgCode.equals("22")) {
                    processUserMap(jsonObject, "");


                } else if (msgCode.equals("2") || msgCode.equals("60") || msgCode.equals("50") || msgCode.equals("1") || msgCode.equals("3") || msgCode.equals("5")) {

                    // Facebook and Google set loginSource to "socialmedia", so they match here;
                    // the email form's "signup" does not.
                    if (loginSource.equalsIgnoreCase(SOCIAL_MEDIA)) {
                             processUserMap(jsonObject, SOCIAL_MEDIA);

                    } else {
                        showMessage(requireContext().getResources().getString(R.string
                                .sign_up_validation_user_already_exists));
                        openSignInPage();
                    }


                }else if (msgCode.equals("4")) {
                    showMessage(requireContext().getResources().getString(R.string.sign_up_validation_authentication_failed));

                }  else {
                    showMessage(requireContext().getResources().getString(R.string.sign_up_validation_failed));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                dismissProgress();
                showMessage(requireContext().getResources().getString(R.string.server_error_msg));
            }
        } else {
            dismissProgress();
            showMessage(requireContext().getResources().getString(R.string.server_error_msg));

        }
    }

    private void openSignInPage() {
        // Screen 0 is the sign-in screen shown by the host through AccountListener; this relies on
        // the fragment still being attached.
        signUpListener.showScreen(0);
    }

    /**
     * A new MessageDialog is built per call from the attached activity, so activity must be
     * non-null and a BaseActivity.
     */
    private void showMessage(String message) {
        MessageDialog messageDialog = new MessageDialog(activity,
                activity.getLayoutInflater(),
                activity,
                ((BaseActivity) activity).appTypeface);
        messageDialog.show(message);
    }

    /**
     * Does nothing while detached. Repeated calls reuse one dialog and never show it twice;
     * tapping outside cannot cancel it.
     */
    final void showProgress() {
        if (activity != null) {
            if (progressDialog == null) {
                progressDialog = new MessageProgressDialog(activity, ((BaseActivity2)activity).regularTypeface);
            }
            progressDialog.setCanceledOnTouchOutside(false);
            if (!progressDialog.isShowing()) {
                progressDialog.show();
            }
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        com.google.android.gms.auth.api.signin.GoogleSignIn.getLastSignedInAccount(getActivity());
    }

    /**
     * A null account, meaning sign-in failed, does nothing. userEmail is set before registerUser,
     * so processUserMap keeps the Google email. If the account has no ID token, length() throws
     * and the catch ends the attempt before registerUser, with no progress shown.
     */
    private void handleGoogleAccount(GoogleSignInAccount account) {
        if (account != null) {
            try {
                userName = account.getDisplayName();
                userEmail = account.getEmail();
                Log.e("USERIDD getEmail ", account.getEmail());
                Log.e("USERIDD getId ", account.getId());
                Log.e("USERIDD getIdToken ", "length=" + account.getIdToken().length());
                Log.e("USERIDD getDisplayName ", "" + account.getDisplayName());
                Log.e("USERIDD getFamilyName ", "" + account.getFamilyName());
                Log.e("USERIDD getGivenName ", "" + account.getGivenName());
                Log.e("USERIDD getPhotoUrl ", "" + account.getPhotoUrl());
                loginSource = "socialmedia";
                showProgress();
                AppUtils.registerUser(this, userEmail, "", userName, loginSource,
                        GOOGLE_CONSTANT, signUpType);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onResult(com.google.android.gms.common.api.Result result) {

    }
}
