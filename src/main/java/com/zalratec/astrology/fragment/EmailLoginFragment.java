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

/**
 * Checkout login step. It prefills an email from a saved login, the stored email or the account
 * hint picker, then posts it with the saved password. The listeners in this package read its
 * package-private fields directly.
 */
public final class EmailLoginFragment extends androidx.fragment.app.d_2 implements View.OnClickListener,
        com.google.android.gms.common.api.f.b_2, com.google.android.gms.common.api.f.c_2,
        com.google.android.gms.common.api.l {

    Bundle fragmentArgs;
    private Activity hostActivity;
    private View rootView;
    private int themeMode = 0;
    MessageProgressDialog progressDialog = null;
    private Button continueButton;
    EditText emailField;
    private TextInputLayout emailLayout;
    /**
     * When true, the arguments bundle is neither read here nor rewritten before it is handed to
     * the next fragment.
     */
    Boolean skipArgs = false;
    public Product2 user;
    int itemNumber = 1;
    private com.google.android.gms.common.api.f apiClient;
    private boolean connected;
    private com.google.android.gms.auth.api.credentials.a_2 credentialRequest;
    com.google.android.gms.auth.api.credentials.d_2 credentialsClient;
    boolean hintShown;
    /**
     * The hint launch and the result handler must use this same request code, or the result is
     * ignored.
     */
    private final int RC_HINT = 2;
    /**
     * The password stays "" unless a saved login supplies one, and it is sent as it is.
     */
    private String enteredEmail = "", password = "";
    private String  credentialEmail;
    private String savedEmail = "";
    private com.android.volley.o requestQueue;
    int frameLayoutId = R.id.frame_layout;
    androidx.fragment.app.p fragmentTransaction;
    Typeface typeface;
    private TextView detailsText;
    String email;

    private void focusView(final View view) {
        if (view.requestFocus()) {
            p().getWindow().
                    setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
    }


    private void focusEmailField() {
        emailField.setFocusableInTouchMode(true);
        emailField.setFocusable(true);
        emailField.requestFocus();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused. On re-creation it is detached from its old parent
        // first, because adding a view that already has a parent throws IllegalStateException.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lay_astroshop_shipping_login, container, false);
        } else {
            ViewGroup tempVG = (ViewGroup) rootView.getParent();
            if (tempVG != null)
                tempVG.removeView(rootView);
        }

        //get the host activity reference
        hostActivity = p();
        themeMode = ((KundalisoftwareApplication) p().getApplication()).language;
        typeface = AppUtils.getTypeface(p().getApplicationContext(), themeMode, "Regular");
        //assigning widget's reference
        continueButton = (Button) rootView.findViewById(R.id.btn_continue);
        continueButton.setTypeface(typeface);
        detailsText = (TextView) rootView.findViewById(R.id.txtdetails);
        detailsText.setTypeface(((BaseActivity2) p()).textTypeface);
        emailField = (EditText) rootView.findViewById(R.id.edt_email);
        emailLayout = (TextInputLayout) rootView.findViewById(R.id.edt_email_layout);
        emailField.addTextChangedListener(new EmailTextWatcher(emailField));

        //reading the view data from the starting fragment
        fragmentArgs = p_2;
        // With no arguments, or with skipArgs set, user stays null and itemNumber stays 1.
        if (fragmentArgs != null && !skipArgs) {
            user = (Product2) fragmentArgs.getSerializable("key");
            itemNumber = fragmentArgs.getInt("ItemNo");
        }

        //fetching email address
        apiClient = new com.google.android.gms.common.api.f.a_2(hostActivity)
                .a((com.google.android.gms.common.api.f.b_2) this)
                .a(com.google.android.gms.auth.api.a_2.d)
                .a(p(), this)
                .a();
        com.google.android.gms.auth.api.credentials.e hintPickerConfig = new com.google.android.gms.auth.api.credentials.e.a_2()
                .b()
                .c();
        credentialsClient = com.google.android.gms.auth.api.credentials.b_2.a(hostActivity, hintPickerConfig);
        com.google.android.gms.auth.api.credentials.a_2.a_3 abuilder = new com.google.android.gms.auth.api.credentials.a_2.a_3();
        abuilder.a = true;
        abuilder.b = new String[]{"https://accounts.google.com"};
        credentialRequest = abuilder.a();

        //triggering submit action
        continueButton.setOnClickListener(this);

        //updating the checkout state
        ((CheckoutActivity) p()).setFragmentState(CheckoutActivity.FragmentState.LOGIN);

        requestQueue = VolleySingleton.getInstance(p()).requestQueue;

        // This local hides the field of the same name. The field is set only by the response
        // listener.
        String email = AppUtils.getEmail(p());
        // A saved login takes priority over the stored email. A saved email that fails validation
        // leaves the field empty, and the stored email is not used as a fallback.
        if (AppUtils.isLoginSaved(p())) {
            savedEmail = AppUtils.getSavedEmail(p());
            password = AppUtils.getSavedPassword(p());
            if (savedEmail != null && savedEmail != "" && AppUtils.isValidEmail(savedEmail)) {
                emailField.setText(savedEmail);
            }
        } else if (!email.isEmpty()) {
            emailField.setText(email);
        }

        // An empty field is made non-focusable so that a tap reaches this click listener instead
        // of opening the keyboard. After the picker has returned once, or while the connection
        // callback has not fired, a tap only makes the field editable again.
        if (TextUtils.isEmpty(emailField.getText().toString())) {
            emailField.setFocusable(false);
            emailField.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (connected) {
                        if (!hintShown) {
                            HintRequest mHintRequest;
                            HintRequest.a_2 builder = new HintRequest.a_2();
                            CredentialPickerConfig.a_2 configBuilder = new CredentialPickerConfig.a_2();
                            configBuilder.b = true;
                            HintRequest.a_2 hintBuilder = builder.a(configBuilder.a());
                            hintBuilder.a = true;
                            hintBuilder.c = new String[]{"https://accounts.google.com"};
                            mHintRequest = hintBuilder.a();
                            PendingIntent intent = credentialsClient.a(mHintRequest);
                            try {
                                EmailLoginFragment.this.a(intent.getIntentSender(), RC_HINT, null, null);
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
    public void a(final int requestCode, final int resultCode, final Intent data) {
        if (requestCode == RC_HINT) {
            hintShown = true;
            focusEmailField();
            if (resultCode == Activity.RESULT_OK) {
                Credential cred =
                        data.getParcelableExtra("com.google.android.gms.credentials.Credential");
                credentialEmail = cred.a;
                AppUtils.saveEmail(hostActivity, credentialEmail);
                emailField.setText(credentialEmail);
            }
        }
    }
    @Override
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        super.a(requestCode, permissions, grantResults);
        if (p() != null && p() instanceof BaseActivity2) {
            if (grantResults != null && grantResults.length > 0) {
                if (requestCode == 2503 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fillEmailField();
                } else {
                    boolean rationale = androidx.core.app.a_2.a(p(), permissions[0]);
                    if (!rationale) {
                        AppUtils.saveBoolean(p(), "LOCATION_PERMISSTION_CONTACTS", true);
                    }
                }
            }
        }
    }

    @Override
    public void a(com.google.android.gms.common.api.k k_2) {

    }

    @Override
    public void a(com.google.android.gms.common.b_2 connectionResult) {
    }

    @Override
    public void b(Bundle bundle) {
        connected = true;
    }

    /**
     * When no device email is found, the field is left unchanged.
     */
    public void fillEmailField() {
        String email = DeviceUtils.getEmail(p());
        if (email != null) {
            emailField.setText(email);
        }

    }

    @Override
    public void d_(int i) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_continue) {
            enteredEmail = emailField.getText().toString().trim();
            if (emailField.getText().toString().trim().isEmpty()) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(o().getResources().getString(R.string.email_one_v));
                emailField.getBackground().setColorFilter(o().getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
                focusView(emailField);
                return;
            } else if (!AppUtils.isValidEmail(enteredEmail)) {
                emailLayout.setErrorEnabled(true);
                emailLayout.setError(o().getResources().getString(R.string.email_one_v_astro_service));
                emailField.getBackground().setColorFilter(o().getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
                focusView(emailField);
                return;
            } else if (!AppUtils.isNetworkAvailable(p())) {
                MessageDialog msgDlg = new MessageDialog(p(), p().getLayoutInflater(), p(), typeface);
                msgDlg.showMessage(o().getResources().getString(R.string.no_internet));
                return;
            } else {
                startLogin(enteredEmail, password);
            }
        }
    }

    private void startLogin(String email, String password) {
        // The dialog cannot be cancelled and only the response or error listener dismisses it. It
        // must therefore be assigned before the request is queued, since both listeners read this
        // field.
        progressDialog = new MessageProgressDialog(p(), typeface);
        progressDialog.show();
        progressDialog.setCancelable(false);
        LoginRequest loginRequest = new LoginRequest(this, AppConstants.ASTROSHOP_LOGIN_URL,
                new LoginResponseListener(this), new LoginErrorListener(this), email, password);
        loginRequest.h_3 = new com.android.volley.e(30000, 1, 1.0F);
        requestQueue.a(loginRequest);

    }


    /**
     * This applies the same messages as the continue button while the user types. Valid input
     * clears the error and tints the underline with the primary color. Invalid input refocuses the
     * field and tints it red.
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
                    emailLayout.setError(o().getResources().getString(R.string.email_one_v));
                } else if (!AppUtils.isValidEmail(emailField.getText().toString().trim())) {
                    emailLayout.setErrorEnabled(true);
                    emailLayout.setError(o().getResources().getString(R.string.email_one_v_astro_service));
                } else {
                    emailLayout.setError(null);
                    emailField.getBackground().setColorFilter(null);
                    emailField.getBackground().setColorFilter(o().getResources().getColor(R.color.ColorPrimary),
                            PorterDuff.Mode.SRC_ATOP);
                    return;
                }
                focusView(emailField);

                emailField.getBackground().setColorFilter(o().getResources().getColor(R.color.red1), PorterDuff.Mode.SRC_ATOP);
            }

        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }


}
