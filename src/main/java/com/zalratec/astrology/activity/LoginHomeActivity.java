/*
 * Drives the sign-in landing screen: it offers Facebook, Google and email login and account
 * creation, and in the background stores the device's coordinates and city in preferences. A
 * social sign-in passes the provider's email and display name to AppUtils.socialLogin, and the
 * server reply arrives in onResponse. A success reply saves the profile, plan and credentials and
 * registers the device. It then either moves on at once or sends a chart-existence request (method
 * 2), whose reply chooses between a birth-detail confirm dialog and openNextScreen. The shared
 * pendingDeviceIdSend and chartExists flags decide how later errors and navigation are handled.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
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
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.fcmservice.MyCloudRegistrationService;
import com.zalratec.astrology.fragment.BirthDetailConfirmDialog;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Both onResponse and onError receive every request this activity sends through Volley; onResponse
 * tells them apart by the integer method code passed when the request was sent.
 */
public class LoginHomeActivity extends BaseActivity implements VolleyCallback {

    private TextView headingTV, facebookTV, emailTV, gmailTV, dontAccountTV, createTV;
    private LinearLayout facebookButton, googleButton, emailButton, createAccountButton;
    private CallbackManager callbackManager;
    private LoginButton facebookLoginButton;
    private SignInButton googleSignInButton;
    /**
     * userId and userPassword are filled from the Google account or, when still empty, from the
     * server reply, and are later sent as credentials for the chart-existence request; msgCode
     * keeps the last login reply code.
     */
    private String userId = "", userPassword = "", msgCode = "";
    /**
     * Set from the Facebook first and last name or the Google display name, and copied into the
     * saved UserProfile.
     */
    String userName = "";
    private GoogleSignInClient googleSignInClient;
    /**
     * Becomes true only after the chart-existence request is sent, after which onError continues
     * to the next screen instead of showing the error.
     */
    private boolean pendingDeviceIdSend;
    private HashMap<String, String> userData;
    /**
     * Set only by handleSocialLogin; openNextScreen uses it to pick the dashboard over language
     * selection.
     */
    private boolean chartExists;

    //A request for periodic location updates
    private LocationRequest locationRequest;
    //Last location received from the location updates
    Location lastLocation;
    //A class for receiving general location updates
    private LocationCallback locationCallback;
    //The main entry point for interacting with the Fused Location Provider
    private FusedLocationProviderClient fusedLocationClient;


    /**
     * This method is used to request location
     */
    private void startLocationUpdates() {
        // Registers the callback on the calling thread's looper, then calls onLocationReceived at
        // once so that a location already held is handled immediately; while lastLocation is still
        // null that call does nothing and the callback handles the first fix. Any exception, such
        // as a SecurityException when permission is missing, is printed and swallowed.
        try {
            // calling request location updates method
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
            onLocationReceived();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This method is used to handle location
     */
    final void onLocationReceived() {
        // checking location in not null
        if (lastLocation != null) {
            // getting latitude and longitude
            double latitude = lastLocation.getLatitude();
            // Only runs for a non-null location, so the first fix that arrives is the one stored
            // and geocoded.
            double longitude = lastLocation.getLongitude();

            // Coordinates are saved before geocoding, so they stay stored even when the address
            // lookup later fails or returns nothing.
            AppUtils.saveStringPreference(activity, "latitude", String.valueOf(latitude));
            AppUtils.saveStringPreference(activity, "longitude", String.valueOf(longitude));

            // Packed as strings because GeocodeTask takes String parameters; geocodeLocation
            // parses them back with Double.parseDouble.
            String[] mLatLong = {String.valueOf(latitude), String.valueOf(longitude)};
            // calling the GeocodeTask
            try {
                // The lookup runs in doInBackground off the main thread, and onPostExecute saves
                // the city back on the main thread.
                GeocodeTask geocodeTask = new GeocodeTask();
                geocodeTask.execute(mLatLong);
            } catch (Exception e) {

            }

            // stopping location updates
            stopLocationUpdates();
        }
    }

    /**
     * This method is used to geocode location
     */
    final class GeocodeTask extends AsyncTask<String, Integer, List<Address>> {

        /**
         * Returns null when the geocoder throws IOException, which onPostExecute treats like an
         * empty list.
         */
        @Override
        protected List<Address> doInBackground(String... mLatLong) {
            return geocodeLocation(mLatLong);
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            // The city falls back from locality to sub-admin area to admin area; for example an
            // empty locality with sub-admin area "X" stores "X". When the list is null or empty
            // nothing is saved, and when all three are empty the admin area value is stored as it
            // is, possibly null.
            super.onPostExecute(addresses);
            // checking address in not null
            if (addresses != null && addresses.size() != 0) {
                // getting address from the addresses list
                Address address = addresses.get(0);
                // getting city from the address
                String city = address.getLocality();
                // checking locality in null or empty
                if (TextUtils.isEmpty(city)) {
                    // getting sub admin area from the address
                    city = address.getSubAdminArea();
                    // checking sub admin area is null or empty
                    if (TextUtils.isEmpty(city)) {
                        // getting admin area from the address
                        String state = address.getAdminArea();
                        // storing city in shared sharedPreference
                        AppUtils.saveStringPreference(activity, "city", state);
                    } else {
                        // storing city in shared sharedPreference
                        AppUtils.saveStringPreference(activity, "city", city);
                    }
                } else {
                    // storing city in shared sharedPreference
                    AppUtils.saveStringPreference(activity, "city", city);
                }
            }
        }

        /**
         * This method is used to geocode location
         *
         * @param mLatLong latitude and longitude as strings
         * @return list of address object
         */
        private List<Address> geocodeLocation(String... mLatLong) {
            // initializing the geocoder
            Geocoder geocoder = new Geocoder(activity, Locale.ENGLISH);
            // Stays null if getFromLocation throws, and the request asks for at most one result
            // with English place names.
            List<Address> addressList = null;
            try {
                // getting getFromLocation result in the array list of address
                addressList = geocoder.getFromLocation(Double.parseDouble(mLatLong[0]), Double.parseDouble(mLatLong[1]), 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return addressList;
        }
    }

    /**
     * This method is used to stop location updates
     */
    private void stopLocationUpdates() {
        // The client is null when setListeners sent the user straight to another screen, so there
        // is nothing to remove.
        if (fusedLocationClient == null) {
            return;
        }
        // removing location update
        fusedLocationClient.removeLocationUpdates(locationCallback)
                // adding an empty listener
                .addOnCompleteListener(this, new com.google.android.gms.tasks.OnCompleteListener<Void>() {
                    // The completion listener is empty, so the outcome of removing updates is
                    // ignored.
                    @Override
                    public final void onComplete(Task<Void> task) {
                    }
                });
    }

    /**
     * Marks the user as logged in, opens language selection by default or the dashboard when
     * chartExists is true (also saving "isChartExits"), and finishes this activity so Back does
     * not return to the login choices.
     */
    private void openNextScreen() {
        AppUtils.saveBooleanPreference(activity, "isLogin", true);
        Intent intent = new Intent(activity, SelectLanguageActivity.class);
        if (chartExists) {
            AppUtils.saveBooleanPreference(activity, "isChartExits", true);
            intent = new Intent(activity, DashBoardActivity.class);
        }
        activity.startActivity(intent);
        finish();
    }

    @Override
    public final void onError(VolleyError error) {
        // The progress dialog is hidden in both branches so an error never leaves it spinning.
        hideProgressDialog();
        // Once the chart check has been sent, the login data is already saved, so a failed request
        // still lets the user continue; before that the error message is shown.
        if (pendingDeviceIdSend) {
            openNextScreen();
        } else {
            showSnackbar(googleButton, error.getMessage());
        }
    }

    /**
     * Marks that a chart exists and stores the chart data from the given reply, so openNextScreen
     * opens the dashboard.
     */
    public final void handleSocialLogin(JSONObject response) {
        chartExists = true;
        AppUtils.saveChartData(activity, response);
        openNextScreen();
    }

    @Override
    public final void onResponse(String response, int method) {
        // Method 2 is the code given to the chart-existence request below; any other method value
        // is handled as a login reply.
        if (method == 2) {
            hideProgressDialog();
            try {
                // The reply is read as a JSON array whose first object carries "Result"; "1" shows
                // BirthDetailConfirmDialog built from the whole raw reply, while any other value
                // or any parse failure goes straight to the next screen.
                JSONArray arr = new JSONArray(response);
                JSONObject json = arr.getJSONObject(0);
                if (json.getString("Result").equalsIgnoreCase("1")) {
                    FragmentManager supportFragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    BirthDetailConfirmDialog.newInstance(response).show(supportFragmentManager, "HOME_INPUT_LANGUAGE");
                    transaction.commit();
                } else {
                    openNextScreen();
                }
            } catch (Exception e) {
                e.printStackTrace();
                openNextScreen();
            }
        } else {
            // A null or empty login reply stops here with the server error message.
            if (response == null || response.length() <= 0) {
                hideProgressDialog();
                showSnackbar(googleButton, getResources().getString(R.string.server_error_msg));
                return;
            }
            try {
                JSONObject jsonResponse = new JSONObject(response);
                // A missing "msgcode" throws JSONException, which the outer catch handles by only
                // hiding the progress dialog.
                msgCode = jsonResponse.getString("msgcode");
                // Seven codes count as success; "22" and "3" also clear NeedToSendDeviceIdForLogin
                // and pick their own messages, so for example "22" shows the plan-activated text
                // while "5" shows the plain sign-in success text.
                if (msgCode.equals("10") || msgCode.equals("2") || msgCode.equals("60") || msgCode.equals("1") || msgCode.equals("5") || msgCode.equals("22") || msgCode.equals("3")) {
                    String text = getResources().getString(R.string.sign_in_success);
                    if (msgCode.equals("22")) {
                        AppUtils.saveBooleanPreference(activity, "NeedToSendDeviceIdForLogin", false);
                        text = getResources().getString(R.string.plan_activate_success);
                    } else if (msgCode.equals("3")) {
                        AppUtils.saveBooleanPreference(activity, "NeedToSendDeviceIdForLogin", false);
                        text = getResources().getString(R.string.user_exist_record_not_found);
                    }
                    showSnackbar(googleButton, text);
                    userData = AppUtils.parseUserData(jsonResponse);

                    if (userData != null && userData.size() > 0) {
                        // Values from the reply fill userId and userPassword only when they are
                        // empty, so an email already taken from Google is kept.
                        if (userId == null || userId.length() == 0) {
                            if (userData.containsKey("userid")) {
                                userId = userData.get("userid");
                            }
                        }
                        if (userPassword == null || userPassword.length() == 0) {
                            if (userData.containsKey("userpassword")) {
                                userPassword = userData.get("userpassword");
                            }
                        }
                        // Defaults used when the reply lacks a key: the user name falls back to
                        // userId, the plan id to "1", and dates, company and address lines to
                        // null.
                        String plnExDt = null, plnPurchaseDt = null, uName = userId, emailId = "", userFirstName = "", password = userPassword, occup = "", maritalSts = "",
                                userMob = "", userPlanId = "1", companyName = null, addressLine1 = null, addressLine2 = null;
                        try {
                            if (userData.containsKey("userid")) {
                                uName = userData.get("userid");
                            }
                            if (userData.containsKey("emailid")) {
                                emailId = userData.get("emailid");
                            }
                            if (userData.containsKey("userfirstname")) {
                                userFirstName = userData.get("userfirstname");
                            }
                            if (userData.containsKey("mobile")) {
                                userMob = userData.get("mobile");
                            }
                            if (userData.containsKey("occupation")) {
                                occup = userData.get("occupation");
                            }
                            if (userData.containsKey("maritalstatus")) {
                                maritalSts = userData.get("maritalstatus");
                            }
                            if (userData.containsKey("companyName")) {
                                companyName = userData.get("companyName");
                            }
                            if (userData.containsKey("addressLine1")) {
                                addressLine1 = userData.get("addressLine1");
                            }
                            if (userData.containsKey("addressLine2")) {
                                addressLine2 = userData.get("addressLine2");
                            }
                            if (userData.containsKey("userplanid")) {
                                // An empty "userplanid" keeps the default "1" so the later
                                // Integer.parseInt has a number to parse.
                                if (userData.get("userplanid").length() > 0) {
                                    userPlanId = userData.get("userplanid");
                                }
                            }
                            if (userData.containsKey("userplanexpirydate")) {
                                plnExDt = userData.get("userplanexpirydate");
                            }
                            if (userData.containsKey("userplanpurchasedate")) {
                                plnPurchaseDt = userData.get("userplanpurchasedate");
                            }
                            // After the login details are saved, "UserID" and "UserPwd" in the
                            // "KundliPref" preferences are blanked; commit writes them
                            // synchronously.
                            AppUtils.saveUserLoginDetails(activity, uName, password, userFirstName, true, false);
                            SharedPreferences settings = getSharedPreferences("KundliPref", MODE_PRIVATE);
                            SharedPreferences.Editor editor = settings.edit();
                            editor.putString("UserID", "");
                            editor.putString("UserPwd", "");
                            editor.commit();
                            UserProfile userProfile = new UserProfile();
                            userProfile.userId = uName;
                            // With no first name, the part of uName before "@" is used, for
                            // example "abc@xyz" gives "abc"; a uName without "@" is used whole.
                            if (userFirstName.equals(""))
                                userProfile.firstName = uName.split("@")[0];
                            else
                                userProfile.firstName = userFirstName;
                            userProfile.userName = userName;
                            userProfile.mobile = userMob;
                            // With no email in the reply, uName is stored as the email.
                            if (TextUtils.isEmpty(emailId))
                                userProfile.emailId = uName;
                            else
                                userProfile.emailId = emailId;

                            // Occupation and marital status must be numeric strings; a non-numeric
                            // value throws NumberFormatException, which the catch below turns into
                            // the sign-in failed message, as does a non-numeric plan id at the
                            // savePlanId step.
                            if (!TextUtils.isEmpty(occup))
                                userProfile.occupation = Integer.parseInt(occup);
                            else userProfile.occupation = 0;

                            if (!TextUtils.isEmpty(maritalSts))
                                userProfile.maritalStatus = Integer.parseInt(maritalSts);
                            else userProfile.maritalStatus = 0;

                            userProfile.companyName = companyName;
                            userProfile.addressLine1 = addressLine1;
                            userProfile.addressLine2 = addressLine2;
                            AppUtils.saveUserProfile(activity, userProfile);
                            AppUtils.savePlanId(activity, Integer.parseInt(userPlanId));
                            AppUtils.saveStringPreference(activity, "PlanPurchaseDate", plnPurchaseDt);
                            AppUtils.saveStringPreference(activity, "PlanExpiryDate", plnExDt);

                            // The device is registered with the current app language and the user
                            // name before any navigation happens.
                            int language = KundalisoftwareApplication.getInstance().language;
                            String deviceId = AppUtils.getDeviceId(activity.getApplicationContext());
                            new ChartDataProvider();
                            ChartDataProvider.registerDevice(activity, deviceId, language, uName);
                            // Code "10" goes straight to the next screen; every other success code
                            // asks the server whether chart data exists, using method 2 so the
                            // reply comes back to the first branch, and the progress dialog stays
                            // up until that reply hides it.
                            if (!msgCode.equals("10")) {
                                AppUtils.sendVolleyRequest(LoginHomeActivity.this,
                                        AppConstants.IS_CHART_DATA_EXIST, AppUtils.getUserCredentialParams(userId, userPassword), 2);
                                pendingDeviceIdSend = true;
                            } else {
                                openNextScreen();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            hideProgressDialog();
                            showSnackbar(googleButton, getResources().getString(R.string.sign_in_failed));
                        }
                    }
                } else if (msgCode.equals("40")) {
                    showSnackbar(googleButton, getResources().getString(R.string.email_doesnot_exist));
                    hideProgressDialog();
                } else if (msgCode.equals("30")) {
                    showSnackbar(googleButton, getResources().getString(R.string.password_not_match));
                    hideProgressDialog();
                } else if (msgCode.equals("4")) {
                    showSnackbar(googleButton, getResources().getString(R.string.sign_up_validation_authentication_failed));
                    hideProgressDialog();
                } else {
                    showSnackbar(googleButton, getResources().getString(R.string.sign_in_failed));
                    hideProgressDialog();
                }
            } catch (JSONException je) {
                je.printStackTrace();
                hideProgressDialog();
            }
        }
    }

    @Override
    protected final void setListeners() {
        // Views are bound here before the early-exit check, so the button fields used by loadData
        // exist on either path.
        headingTV = (TextView) findViewById(R.id.headingTV);
        facebookButton = (LinearLayout) findViewById(R.id.facebook_button);
        googleButton = (LinearLayout) findViewById(R.id.google_button);
        emailButton = (LinearLayout) findViewById(R.id.email_button);
        createAccountButton = (LinearLayout) findViewById(R.id.btnCreateLL);
        facebookTV = (TextView) findViewById(R.id.fbTV);
        emailTV = (TextView) findViewById(R.id.emailTV);
        gmailTV = (TextView) findViewById(R.id.gmailTV);
        dontAccountTV = (TextView) findViewById(R.id.dontAcTV);
        createTV = (TextView) findViewById(R.id.createTV);

        // The registration service is started before deciding whether to leave this screen, so it
        // runs on both paths.
        startService(new Intent(this, MyCloudRegistrationService.class));
        Intent in = nextScreenIntent();
        // When nextScreenIntent returns an intent, this screen is skipped and location, Facebook
        // and Google setup never happen, leaving those fields null.
        if (in != null) {
            startActivity(in);
            finish();
        } else {
            // initializing FusedLocationProviderClient class
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);
            // initializing LocationCallback class
            locationCallback = new LocationCallback() {
                @Override
                public final void onLocationResult(LocationResult mLocationResult) {
                    super.onLocationResult(mLocationResult);
                    // checking result in not null
                    if (mLocationResult != null) {
                        // getting last location from the result
                        lastLocation = mLocationResult.getLastLocation();
                    }
                    // calling the onLocationReceived method
                    onLocationReceived();
                }
            };

            // initializing LocationRequest class
            locationRequest = new LocationRequest();
            // Updates are requested every 10 seconds and accepted as often as every 5 seconds,
            // though updates stop after the first usable fix.
            locationRequest.setInterval(10000);
            locationRequest.setFastestInterval(5000);
            locationRequest.setPriority(100);
            // checking the location permission
            if (!AppUtils.isLocationPermissionGranted(this)) {
                // permission is not granted, so requesting it
                AppUtils.requestLocationPermission(this, 1002);
            } else { // otherwise calling the startLocationUpdates method
                startLocationUpdates();
            }
            facebookLoginButton = (LoginButton) findViewById(R.id.facebook_login_button);
            // Email and public profile read permissions are needed for the fields requested in the
            // graph call below.
            facebookLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
            // This manager receives the activity results that onActivityResult forwards for any
            // request code other than 1001.
            callbackManager = new CallbackManagerImpl();
            // Callback registration
            facebookLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    Log.d("FacebookLogin", (AccessToken.getCurrentAccessToken() == null) + " ??");
                    // On success a graph "me" request is built with the current access token,
                    // asking only for first_name, last_name, email and id.
                    AccessToken accessToken = AccessToken.getCurrentAccessToken();

                    GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            // A null object means the graph request returned no user, and the
                            // callback ends without a message.
                            if (object == null) {
                                return;
                            }
                            try {
                                // getString throws JSONException when a field such as email is
                                // absent, and the catch below shows the sign-in failed message.
                                String fName = object.getString("first_name");
                                String lName = object.getString("last_name");
                                String email = object.getString("email");
                                String fbId = object.getString("id");
                                // The picture link is built from the account id and only logged.
                                String image_url = "https://graph.facebook.com/" + fbId + "/picture?type=normal";
                                Log.e("FacebookLogin ", "first_name " + fName);
                                Log.e("FacebookLogin ", "last_name " + lName);
                                Log.e("FacebookLogin ", "email " + email);
                                Log.e("FacebookLogin ", "id " + fbId);
                                Log.e("FacebookLogin ", "image_url " + image_url);

                                // The combined name is stored for the UserProfile, and the login
                                // is sent with an empty password and this activity as the
                                // callback, so its reply arrives in onResponse.
                                userName = fName + " " + lName;
                                showProgressDialog();
                                AppUtils.socialLogin(LoginHomeActivity.this, email, "", userName, "socialmedia", "android_fb", 0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                                showSnackbar(facebookButton, getResources().getString(R.string.sign_in_failed));
                            }

                        }
                    });
                    Bundle parameters = new Bundle();
                    parameters.putString("fields", "first_name,last_name,email,id");
                    request.setParameters(parameters);
                    request.executeAsync();
                }

                // A cancelled Facebook login is ignored.
                @Override
                public void onCancel() {
                }

                @Override
                public void onError(FacebookException error) {
                    // Facebook errors are only logged; the user sees no message.
                    Log.d("FacebookLogin", String.valueOf(error));
                }
            });
            googleSignInButton = (SignInButton) findViewById(R.id.google_sign_in_button);
            // Asks for an ID token for the configured web client id plus the email, and onClick
            // uses the resulting client to launch sign-in.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(activity, gso);
            // Headings and button labels use the semibold font, and the "don't have an account"
            // text uses the regular font.
            TypefaceUtils.applyTextViewTypeface(activity, headingTV, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, facebookTV, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, emailTV, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, gmailTV, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, createTV, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, dontAccountTV, "fonts/Raleway-Regular.ttf");
        }

    }

    @Override
    protected final void initViews() {
        // Every other method uses the activity field as its context, so it points at this instance
        // here.
        activity = this;
    }

    @Override
    protected final void loadData() {
        // All four custom buttons are routed to onClick, which tells them apart by view id.
        facebookButton.setOnClickListener(this);
        googleButton.setOnClickListener(this);
        emailButton.setOnClickListener(this);
        createAccountButton.setOnClickListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result returned from launching the Intent from GoogleSignInClient.getSignInIntent(...);
        if (requestCode == 1001) {
            // Code 1001 matches the Google sign-in intent launched from onClick.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when sign-in fails or is cancelled, in which case
                // only the status code is logged and no progress dialog is shown.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                Log.d("GoogleLogin ", "signInResult:received account=" + (account != null));
                if (account != null) {
                    try {
                        userName = account.getDisplayName();
                        // The Google email becomes userId, so it also serves as the credential for
                        // the later chart-existence request.
                        userId = account.getEmail();
                        showProgressDialog();
                        AppUtils.socialLogin(LoginHomeActivity.this, userId, "", userName, "socialmedia", "android_google", 0);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (ApiException e) {
                // The ApiException status code indicates the detailed failure reason.
                Log.e("GoogleLogin ", "signInResult:failed code=" + e.getStatusCode());
            }
        } else {
            // Every other request code is handed to the Facebook callback manager, which drives
            // the registered login callback.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        Intent in;
        switch (v.getId()) {
            case R.id.facebook_button:
                // The analytics event is sent before the network check, so it is logged even when
                // there is no connection.
                AppUtils.sendAnalyticsEvent("facebook_login", AppConstants.LOGIN_EVENT_LABEL);
                if (AppUtils.isNetworkAvailable(activity)) {
                    // Logging out of any previous Facebook session first makes the hidden login
                    // button start a fresh login.
                    LoginManager.getInstance().logOut();
                    facebookLoginButton.performClick();
                } else {
                    showSnackbar(facebookButton, getResources().getString(R.string.no_internet));
                }
                break;
            case R.id.google_button:
            // The custom Google button and the Google sign-in button share this branch.
            case R.id.google_sign_in_button:
                if (googleSignInClient != null) {
                    // Signing out first makes Google show the account chooser again instead of
                    // reusing the last account.
                    googleSignInClient.signOut();
                }
                AppUtils.sendAnalyticsEvent("google_login", AppConstants.LOGIN_EVENT_LABEL);
                if (AppUtils.isNetworkAvailable(activity)) {
                    in = googleSignInClient.getSignInIntent();
                    // Request code 1001 is what onActivityResult checks to handle the Google
                    // result.
                    startActivityForResult(in, 1001);
                } else {
                    showSnackbar(googleButton, getResources().getString(R.string.no_internet));
                }
                break;
            // Email login and account creation open their own screens without finishing this one,
            // so Back returns here.
            case R.id.email_button:
                in = new Intent(activity, LoginActivity.class);
                startActivity(in);
                break;
            case R.id.btnCreateLL:
                in = new Intent(activity, RegisterActivity.class);
                startActivity(in);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; views are looked up in setListeners.
        setContentView(R.layout.activity_login_home);
    }

    /**
     * This is the callback method which comes when we requests for android app permissions
     *
     * @param requestCode  requestCode variable is used for checking from which method user grants permission
     * @param permissions  list of permissions that user grants or deny
     * @param grantResults variable is used to check user grants permissions or not
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Location updates start only when request 1002 returns with its first result granted; a
        // denial leaves the coordinates and city unsaved.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // checking the location permission request
        if (requestCode == 1002) {
            // Checking whether user grants permission or not
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startLocationUpdates();
            }
        }
    }

    /**
     * Public entry that navigates the same way as the end of login, using the current chartExists
     * value.
     */
    public final void proceedToDashboard() {
        openNextScreen();
    }

    @Override
    protected void onDestroy() {
        // Both are null when setListeners left early; otherwise this removes the updates in case
        // no fix arrived before the screen closed.
        if (fusedLocationClient != null && locationCallback != null) {
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        super.onDestroy();
    }
}
