/*
 * Edits the signed-in user's profile, sends it to the profile-update URL and keeps it on the
 * device only after the server accepts it. initViews reads the extras, setListeners finds the
 * views and wires the clicks, and loadData fills those views from the stored profile. Save in
 * onClick builds the request; onResponse writes the form into userProfile and the login data only
 * when the answer carries msgcode 1. The password field starts as the extra and is cleared when
 * ActChangePassword opens, which makes Save send an empty new password. A picked photo goes
 * through onActivityResult into a PNG that loadData reads back.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.ProfilePhotoDialogFragment;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * The signed-in user's account: name, mobile, occupation, marital status, company, address and
 * photo. Save sends them to the server with the password of the extra "password" (the stored one
 * from the settings, a new one from SetPasswordActivity; none once ActChangePassword has been
 * opened, as that screen stores the password it changes) and keeps them once the server has
 * stored them. With the extra "dologout" the user is then signed out, to sign in again with that
 * password. The photo (ProfilePhotoDialogFragment: camera 100, gallery 200) is kept on the device.
 * The password button opens ActChangePassword, or SetPasswordActivity for an account with no
 * password yet (a Google or Facebook sign-in).
 */
public class EditProfileActivity extends BaseActivity implements VolleyCallback {

    private EditText nameInput, mobileInput, companyInput, address1Input, address2Input;
    private Spinner occupationSpinner, maritalStatusSpinner;
    private ImageView photoView;
    private Button saveButton, passwordButton;
    /**
     * The new password, sent as npw; null means there is none to send.
     */
    private String password;
    /**
     * After a successful save, signs the user out instead of returning RESULT_OK.
     */
    private boolean doLogout;
    /**
     * Gets the form's values written into it on a successful save; never null once loadData has
     * run.
     */
    private UserProfile userProfile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
    }

    @Override
    protected void initViews() {
        activity = this;
        password = getIntent().getStringExtra("password");
        doLogout = getIntent().getBooleanExtra("dologout", false);
    }

    @Override
    protected void setListeners() {
        // The views are found here rather than in initViews, and loadData fills them, so this has
        // to run before loadData.
        photoView = findViewById(R.id.iv_profile_photo);
        nameInput = findViewById(R.id.et_name);
        mobileInput = findViewById(R.id.et_mobile);
        occupationSpinner = findViewById(R.id.sp_occupation);
        maritalStatusSpinner = findViewById(R.id.sp_marital_status);
        companyInput = findViewById(R.id.et_company);
        address1Input = findViewById(R.id.et_address1);
        address2Input = findViewById(R.id.et_address2);
        saveButton = findViewById(R.id.btn_save);
        passwordButton = findViewById(R.id.btn_change_password);
        photoView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        passwordButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        occupationSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.occupation_list)));
        maritalStatusSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item,
                getResources().getStringArray(R.array.marital_status_list)));
        userProfile = AppUtils.getUserProfile(this);
        // With no stored profile an empty one stands in, so the fields take its defaults and a
        // later save writes into it.
        if (userProfile == null) {
            userProfile = new UserProfile();
        }
        // The name comes from AppUtils.getProfileName rather than from userProfile.
        nameInput.setText(AppUtils.getProfileName(this));
        mobileInput.setText(userProfile.mobile);
        // Occupation and marital status are stored as list positions, so they select the spinner
        // entry directly.
        occupationSpinner.setSelection(userProfile.occupation);
        maritalStatusSpinner.setSelection(userProfile.maritalStatus);
        companyInput.setText(userProfile.companyName);
        address1Input.setText(userProfile.addressLine1);
        address2Input.setText(userProfile.addressLine2);
        // This is the same empty-password test that onClick uses, so the button label and the
        // screen it opens agree.
        if (AppUtils.getPassword(this).isEmpty()) {
            passwordButton.setText(R.string.set_password_text);
        }
        File photo = photoFile();
        if (photo.exists()) {
            photoView.setImageBitmap(BitmapFactory.decodeFile(photo.getPath()));
        }
    }

    private File photoFile() {
        // One fixed file in the app's private files directory; each new photo overwrites it.
        return new File(getFilesDir(), "profile_photo.png");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_profile_photo) {
            new ProfilePhotoDialogFragment().show(getSupportFragmentManager(), "PROFILE_PHOTO");
        } else if (v.getId() == R.id.btn_change_password) {
            // An account of a Google or Facebook sign-in has no password yet: it sets one.
            if (AppUtils.getPassword(this).isEmpty()) {
                startActivityForResult(new Intent(this, SetPasswordActivity.class), 300);
            } else {
                // ActChangePassword stores the password it changes: Save then sends no new one.
                password = null;
                startActivity(new Intent(this, ActChangePassword.class));
            }
        } else if (v.getId() == R.id.btn_save) {
            AppUtils.hideKeyboard(this);
            // A name made only of spaces counts as empty, and nothing is sent.
            if (nameInput.getText().toString().trim().isEmpty()) {
                showSnackbar(nameInput, getResources().getString(R.string.enter_name));
            } else if (!AppUtils.isNetworkAvailable(this)) {
                showSnackbar(saveButton, getResources().getString(R.string.no_internet));
            } else {
                showProgressDialog();
                HashMap<String, String> params = new HashMap<>();
                params.put("key", AppUtils.getApiKey(this));
                params.put("us", AppUtils.encodeUserId(AppUtils.getUserId(this)));
                // pw is the stored password for the server to check, and a failed check comes back
                // as msgcode 30; npw is the new password or an empty string.
                params.put("pw", AppUtils.getPassword(this));
                params.put("npw", password == null ? "" : password);
                params.put("name", nameInput.getText().toString().trim());
                params.put("mobile", mobileInput.getText().toString().trim());
                // Occupation and marital status are sent as spinner positions, the same form in
                // which they are stored.
                params.put("occupation", String.valueOf(occupationSpinner.getSelectedItemPosition()));
                params.put("maritalstatus", String.valueOf(maritalStatusSpinner.getSelectedItemPosition()));
                params.put("companyName", companyInput.getText().toString().trim());
                params.put("addressLine1", address1Input.getText().toString().trim());
                params.put("addressLine2", address2Input.getText().toString().trim());
                // Tag 1 is handed back to onResponse, which does not check it.
                AppUtils.sendRequest(this, AppConstants.UPDATE_PROFILE_URL, params, 1);
            }
        }
    }

    @Override
    public void onResponse(String response, int tag) {
        hideProgressDialog();
        String msgCode;
        try {
            // A body that is not JSON or has no msgcode becomes an empty code and ends in the
            // not-updated message.
            msgCode = new JSONObject(response).getString("msgcode");
        } catch (JSONException e) {
            msgCode = "";
        }
        if (msgCode.equals("1")) {
            // The profile takes the form's values as they stand when the answer arrives, trimmed
            // just as they were in the request.
            userProfile.firstName = nameInput.getText().toString().trim();
            userProfile.name = userProfile.firstName;
            userProfile.mobile = mobileInput.getText().toString().trim();
            userProfile.occupation = occupationSpinner.getSelectedItemPosition();
            userProfile.maritalStatus = maritalStatusSpinner.getSelectedItemPosition();
            userProfile.companyName = companyInput.getText().toString().trim();
            userProfile.addressLine1 = address1Input.getText().toString().trim();
            userProfile.addressLine2 = address2Input.getText().toString().trim();
            AppUtils.saveUserProfile(this, userProfile);
            // A missing or empty new password keeps the stored one. With the extra "abc", "abc" is
            // stored; once ActChangePassword has opened, password is null and the stored password
            // stays.
            String newPassword = password == null || password.isEmpty() ? AppUtils.getPassword(this) : password;
            if (doLogout) {
                // Empty login data signs the user out; finishAffinity then closes this activity
                // and the ones below it in the task, leaving the LoginActivity just started.
                AppUtils.saveLoginInfo(this, "", "", "", false, false);
                startActivity(new Intent(this, LoginActivity.class));
                finishAffinity();
            } else {
                // The verified flag is kept as it was.
                AppUtils.saveLoginInfo(this, AppUtils.getUserId(this), newPassword, userProfile.firstName, true,
                        AppUtils.isVerified(this));
                setResult(Activity.RESULT_OK);
                finish();
            }
        } else if (msgCode.equals("30")) {
            // msgcode 30 is shown as a password mismatch; any code other than 1 or 30 gives the
            // general not-updated message.
            showSnackbar(saveButton, getResources().getString(R.string.password_not_match));
        } else {
            showSnackbar(saveButton, getResources().getString(R.string.profile_not_updated));
        }
    }

    @Override
    public void onError(VolleyError error) {
        // The progress dialog opened by Save is closed on a failed request as well.
        hideProgressDialog();
        showSnackbar(saveButton, getResources().getString(R.string.server_error_msg));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one that returns no data, changes nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Bitmap photo = null;
        // Only codes 100 and 200 produce a photo; any other code, 300 included, leaves photo null,
        // so nothing happens.
        if (requestCode == 100 && data.getExtras() != null) {
            // The camera hands back its bitmap in the "data" extra.
            photo = (Bitmap) data.getExtras().get("data");
        } else if (requestCode == 200 && data.getData() != null) {
            // try-with-resources closes the stream; a stream that cannot be decoded gives null,
            // and the shown photo stays as it was.
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                photo = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (photo != null) {
            photoView.setImageBitmap(photo);
            try (FileOutputStream out = new FileOutputStream(photoFile())) {
                // PNG is lossless, so the quality value of 100 has no effect; loadData reads this
                // file back the next time the screen opens.
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
