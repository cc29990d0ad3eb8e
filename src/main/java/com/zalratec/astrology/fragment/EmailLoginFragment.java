/*
 * Runs the login step of checkout. It fills the email field from a saved login, a stored email or
 * the Google hint picker, checks the address as it is typed and again on the continue tap, and
 * then sends a login request through the shared Volley queue. onCreateView builds the views and
 * the Google API and credentials clients, and sets the checkout state to LOGIN. onConnected then
 * allows the hint picker, and onActivityResult takes its answer. The response and error listeners
 * read this fragment's package fields (progress dialog, email field, arguments, user, item number,
 * typeface) to finish the step.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.material.textfield.TextInputLayout;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.CheckoutActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;

public final class EmailLoginFragment extends androidx.fragment.app.Fragment implements View.OnClickListener,
        com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks, com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener,
        com.google.android.gms.common.api.ResultCallback {

    /**
     * Arguments from the previous checkout step. On a successful login the response listener
     * writes user and itemNumber back into this bundle and hands it to the next fragment.
     */
    Bundle fragmentArgs;
    private Activity hostActivity;
    private View rootView;
    private int themeMode = 0;
    /**
     * Created anew by each startLogin call. Both listeners dismiss it, so it must be set before a
     * request is queued.
     */
    MessageProgressDialog progressDialog = null;
    private Button continueButton;
    EditText emailField;
    private TextInputLayout emailLayout;
    /**
     * When true, the arguments are neither read here nor written back by the response listener.
     */
    Boolean skipArgs = false;
    public Product2 user;
    /**
     * Stays 1 unless the arguments carry "ItemNo".
     */
    int itemNumber = 1;
    private com.google.android.gms.common.api.GoogleApiClient apiClient;
    /**
     * Set by onConnected. The email field's tap handler only launches the hint picker once this is
     * true.
     */
    private boolean connected;
    private com.google.android.gms.auth.api.credentials.CredentialRequest credentialRequest;
    com.google.android.gms.auth.api.credentials.CredentialsClient credentialsClient;
    /**
     * Set when the hint picker returns any result, so later taps only make the field typeable.
     */
    boolean hintShown;
    /**
     * Request code passed to startIntentSenderForResult and matched in onActivityResult.
     */
    private final int RC_HINT = 2;
    /**
     * password is empty unless a saved login supplies one, and it is sent with every login
     * request.
     */
    private String enteredEmail = "", password = "";
    private String  credentialEmail;
    private String savedEmail = "";
    private com.android.volley.RequestQueue requestQueue;
    /**
     * Container whose content the response listener replaces with the shipping address fragment.
     */
    int frameLayoutId = R.id.frame_layout;
    androidx.fragment.app.FragmentTransaction fragmentTransaction;
    Typeface typeface;
    private TextView detailsText;
    String email;

    /**
     * The soft keyboard is forced visible only when requestFocus actually moved focus to the view.
     */
    private void focusView(final View view) {
        if (view.requestFocus()) {
            getActivity().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    /**
     * The field is made non-focusable when it starts empty, so that a tap reaches the hint picker.
     * This makes it typeable again.
     */
    private void focusEmailField() {
        emailField.setFocusableInTouchMode(true);
        emailField.setFocusable(true);
        emailField.requestFocus();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across onCreateView calls. A view can have only one parent, so
        // a reused view is detached from its old container before it is returned.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lay_astroshop_shipping_login, container, false);
        } else {
            ViewGroup tempVG = (ViewGroup) rootView.getParent();
            if (tempVG != null)
                tempVG.removeView(rootView);
        }

        //get the host activity reference
        hostActivity = getActivity();
        // The application's language value selects which typeface is loaded for the button and
        // dialogs.
        themeMode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        typeface = AppUtils.getTypeface(getActivity().getApplicationContext(), themeMode, "Regular");
        //assigning widget's reference
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        continueButton.setTypeface(typeface);
        detailsText = (TextView) rootView.findViewById(R.id.txtdetails);
        // The host activity must be a BaseActivity2 here and a CheckoutActivity below; otherwise
        // these casts throw ClassCastException.
        detailsText.setTypeface(((BaseActivity2) getActivity()).textTypeface);
        emailField = (EditText) rootView.findViewById(R.id.edt_email);
        emailLayout = (TextInputLayout) rootView.findViewById(R.id.edt_email_layout);
        emailField.addTextChangedListener(new EmailTextWatcher(emailField));

        //reading the view data from the starting fragment
        fragmentArgs = getArguments();
        // Product and item number are read only when arguments exist and skipArgs is false;
        // otherwise user stays null and itemNumber stays 1.
        if (fragmentArgs != null && !skipArgs) {
            user = (Product2) fragmentArgs.getSerializable("key");
            itemNumber = fragmentArgs.getInt("ItemNo");
        }

        //fetching email address
        if (apiClient == null)
        apiClient = new com.google.android.gms.common.api.GoogleApiClient.Builder(hostActivity)
                .addConnectionCallbacks((com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks) this)
                .addApi(com.google.android.gms.auth.api.Auth.CREDENTIALS_API)
                .enableAutoManage(getActivity(), this)
                .build();
        // The GoogleApiClient above is built once per instance. enableAutoManage ties its
        // connection to the activity, and its onConnected callback sets connected.
        com.google.android.gms.auth.api.credentials.CredentialsOptions hintPickerConfig = new com.google.android.gms.auth.api.credentials.CredentialsOptions.Builder()
                .forceEnableSaveDialog()
                .build();
        credentialsClient = com.google.android.gms.auth.api.credentials.Credentials.getClient(hostActivity, hintPickerConfig);
        com.google.android.gms.auth.api.credentials.CredentialRequest.Builder abuilder = new com.google.android.gms.auth.api.credentials.CredentialRequest.Builder();
        abuilder.setPasswordLoginSupported(true);
        abuilder.setAccountTypes(new String[]{"https://accounts.google.com"});
        credentialRequest = abuilder.build();

        //triggering submit action
        continueButton.setOnClickListener(this);

        //updating the checkout state
        ((CheckoutActivity) getActivity()).setFragmentState(CheckoutActivity.FragmentState.LOGIN);

        // The request queue is the app-wide Volley singleton, so login requests share it with
        // other network calls.
        requestQueue = VolleySingleton.getInstance(getActivity()).requestQueue;

        // A saved login takes priority over the stored email. In that case a saved email that
        // fails validation leaves the field empty, but the saved password is still loaded.
        String email = AppUtils.getEmail(getActivity());
        if (AppUtils.isLoginSaved(getActivity())) {
            savedEmail = AppUtils.getSavedEmail(getActivity());
            password = AppUtils.getSavedPassword(getActivity());
            if (savedEmail != null && savedEmail != "" && AppUtils.isValidEmail(savedEmail)) {
                emailField.setText(savedEmail);
            }
        } else if (!email.isEmpty()) {
            emailField.setText(email);
        }

        // An empty field is made non-focusable, so the first tap runs the click listener below
        // instead of opening the keyboard.
        if (TextUtils.isEmpty(emailField.getText().toString())) {
            emailField.setFocusable(false);
            emailField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Until the API client connects, or after the picker has answered, a tap just
                    // makes the field typeable.
                    if (connected && !hintShown) {
                        if (!hintShown) {
                            HintRequest mHintRequest;
                            HintRequest.Builder builder = new HintRequest.Builder();
                            CredentialPickerConfig.Builder configBuilder = new CredentialPickerConfig.Builder();
                            configBuilder.setShowCancelButton(true);
                            HintRequest.Builder hintBuilder = builder.setHintPickerConfig(configBuilder.build());
                            hintBuilder.setEmailAddressIdentifierSupported(true);
                            hintBuilder.setAccountTypes(new String[]{"https://accounts.google.com"});
                            mHintRequest = hintBuilder.build();
                            // The picker asks for a Google account email address and shows a
                            // cancel button. If sending the intent fails, nothing changes and a
                            // later tap tries again.
                            PendingIntent intent = credentialsClient.getHintPickerIntent(mHintRequest);
                            try {
                                EmailLoginFragment.this.startIntentSenderForResult(intent.getIntentSender(), RC_HINT, null, 0, 0, 0, null);
                            } catch (IntentSender.SendIntentException e) {

                            }
                        }
                    } else {
                        focusEmailField();
                    }
                }
            });
        }
        return rootView;
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // hintShown and focus are set for every result, including a cancel, so the field becomes
        // typeable either way.
        if (requestCode == RC_HINT) {
            hintShown = true;
            focusEmailField();
            if (resultCode == Activity.RESULT_OK) {
                Credential cred =
                        data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                // The chosen credential's id is the email address. It is stored and shown in the
                // field.
                credentialEmail = cred.getId();
                AppUtils.saveEmail(hostActivity, credentialEmail);
                emailField.setText(credentialEmail);
            }
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() != null && getActivity() instanceof BaseActivity2) {
            if (grantResults != null && grantResults.length > 0) {
                // When the request with code 2503 is granted, the field is filled from the device.
                // A denial for which the system no longer shows a rationale is recorded under the
                // key as it stands.
                if (requestCode == 2503 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fillEmailField();
                } else {
                    boolean rationale = androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissions[0]);
                    if (!rationale) {
                        AppUtils.saveBoolean(getActivity(), "LOCATION_PERMISSTION_CONTACTS", true);
                    }
                }
            }
        }
    }

    @Override
    public void onResult(com.google.android.gms.common.api.Result k_2) {

    }

    @Override
    public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
    }

    @Override
    public void onConnected(Bundle bundle) {
        connected = true;
    }

    /**
     * A null email from the device leaves the field unchanged.
     */
    public void fillEmailField() {
        String email = DeviceUtils.getEmail(getActivity());
        if (email != null) {
            emailField.setText(email);
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_continue) {
            enteredEmail = emailField.getText().toString().trim();
            if (emailField.getText().toString().trim().isEmpty()) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(requireContext().getResources().getString(R.string.email_one_v));
                emailField.getBackground().setColorFilter(requireContext().getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
                focusView(emailField);
                return;
            } else if (!AppUtils.isValidEmail(enteredEmail)) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(requireContext().getResources().getString(R.string.email_one_v_astro_service));
                emailField.getBackground().setColorFilter(requireContext().getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
                focusView(emailField);
                return;
            } else if (!AppUtils.isNetworkAvailable(getActivity())) {
                MessageDialog msgDlg = new MessageDialog(getActivity(), getActivity().getLayoutInflater(), getActivity(), typeface);
                msgDlg.showMessage(requireContext().getResources().getString(R.string.no_internet));
                return;
            } else {
                // The password is the saved one, or empty when no login was saved.
                startLogin(enteredEmail, password);
            }
        }
    }

    /**
     * The dialog is made non-cancelable and is dismissed only by the response or error listener,
     * which blocks input while the request is in flight.
     */
    private void startLogin(String email, String password) {
        progressDialog = new MessageProgressDialog(getActivity(), typeface);
        progressDialog.show();
        progressDialog.setCancelable(false);
        LoginRequest loginRequest = new LoginRequest(this, AppConstants.ASTROSHOP_LOGIN_URL,
                new LoginResponseListener(this), new LoginErrorListener(this), email, password);
        // Each attempt waits 30000 ms, with one retry. A backoff multiplier of 1.0 means the retry
        // also waits 30000 ms.
        loginRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(30000, 1, 1.0F));
        requestQueue.add(loginRequest);

    }


    /**
     * Validates the email on every edit with the same two checks as the continue button. A valid
     * address clears the error and tints the field in the primary color, then returns before the
     * focus and red-tint steps.
     */
    final class EmailTextWatcher implements TextWatcher {
        private View view;

        private EmailTextWatcher(View view) {
            this.view = view;
        }

        public void afterTextChanged(Editable editable) {
            if (view.getId() == R.id.edt_email) {
                if (emailField.getText().toString().trim().isEmpty()) {
                    emailLayout.setErrorEnabled(true);
                    emailLayout.setError(requireContext().getResources().getString(R.string.email_one_v));
                } else if (!AppUtils.isValidEmail(emailField.getText().toString().trim())) {
                    emailLayout.setErrorEnabled(true);
                    emailLayout.setError(requireContext().getResources().getString(R.string.email_one_v_astro_service));
                } else {
                    emailLayout.setError(null);
                    // The old red filter is cleared before the primary-color filter is applied.
                    emailField.getBackground().setColorFilter(null);
                    emailField.getBackground().setColorFilter(requireContext().getResources().getColor(R.color.ColorPrimary),
                            PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                focusView(emailField);

                emailField.getBackground().setColorFilter(requireContext().getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


}
