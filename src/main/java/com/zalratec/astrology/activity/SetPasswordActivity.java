/*
 * Asks the user to enter a new password twice and, once both match, forwards it to
 * EditProfileActivity. onCreate wires up the toolbar, fonts and the Next button, and the button's
 * listener does all the checking. Blank input and mismatched input each show a MessageDialog and
 * keep the user here. On success the next screen also receives the calling activity's class name
 * and a logout flag.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;

public class SetPasswordActivity extends AppCompatActivity  {

    Toolbar toolbar;
    Button nextButton;
    EditText passwordEdit, verifyPasswordEdit;
    int appType;
    Typeface typefaceRegular, typefaceDefault, typefaceMedium;
    TextView titleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_password_activity_layout);

        toolbar = (Toolbar) findViewById(R.id.toolbar_magazine);
        nextButton = (Button) findViewById(R.id.nextBtn);
        passwordEdit = (EditText) findViewById(R.id.password_edittext);
        verifyPasswordEdit = (EditText) findViewById(R.id.verify_password_edittext);
        titleText = (TextView) toolbar.findViewById(R.id.tvToolBarTitle);
        setSupportActionBar(toolbar);

        titleText.setText(getResources().getString(R.string.set_password_text));

        appType = ((KundalisoftwareApplication) getApplication()).language;
        typefaceDefault = AppUtils.getEditTextTypeface(this);
        typefaceMedium = AppUtils.getTypeface(getApplicationContext(), appType, "Medium");
        typefaceRegular = AppUtils.getTypeface(getApplicationContext(), appType, "Regular");

        nextButton.setTypeface(typefaceMedium);
        passwordEdit.setTypeface(typefaceDefault);
        verifyPasswordEdit.setTypeface(typefaceDefault);
        titleText.setTypeface(typefaceRegular);

        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        // Only language 0 shows the Next label in upper case; every other language keeps the
        // resource text unchanged.
        if(((KundalisoftwareApplication) getApplication()).language == 0){
            nextButton.setText(getResources().getString(R.string.button_next).toUpperCase());
        }


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are trimmed, so input made only of spaces counts as blank, and "
                // abc" matches "abc ".
                String password = passwordEdit.getText().toString().trim();
                String verifyPassword = verifyPasswordEdit.getText().toString().trim();

                // The blank check runs first, so the mismatch message appears only when both
                // fields hold text.
                if (password.equals("") || verifyPassword.equals("")) {
                    new MessageDialog(SetPasswordActivity.this, getLayoutInflater(),
                            SetPasswordActivity.this, typefaceRegular).showMessage(getResources().getString(R.string.please_enter_password));

                } else if(password.equals(verifyPassword)){
                    Intent intent = new Intent(SetPasswordActivity.this, EditProfileActivity.class);
                    intent.putExtra("password", password);
                    // getCallingActivity is non-null only when this screen was started with
                    // startActivityForResult, so callers must start it that way.
                    intent.putExtra("activity", SetPasswordActivity.this.getCallingActivity().getClassName());
                    // The caller's dologout extra is passed on, defaulting to true when the caller
                    // did not set it.
                    intent.putExtra("dologout", SetPasswordActivity.this.getIntent().getBooleanExtra("dologout", true));
                    // finish is not called, so this screen stays on the back stack under the
                    // profile screen.
                    SetPasswordActivity.this.startActivity(intent);
                }else{
                    new MessageDialog(SetPasswordActivity.this, getLayoutInflater(),
                            SetPasswordActivity.this, typefaceRegular).showMessage(getResources().getString(R.string.password_notmatched));
                }
            }
        });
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
        // The toolbar's up arrow just closes this screen; every other menu item goes to the
        // default handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
