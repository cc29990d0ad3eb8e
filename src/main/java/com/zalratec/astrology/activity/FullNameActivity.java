/*
 * Collects the user's full name and then opens the date and time of birth screen. The base class
 * calls the three hooks; the code here needs initViews to set activity before setListeners uses it
 * for fonts, and setListeners to find the views before loadData attaches this activity as their
 * click listener. A stored UserProfile prefills the field, and on Next a non-blank trimmed name is
 * written back to that profile and to UserProfile2 when one exists.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

public class FullNameActivity extends BaseActivity {
    private EditText etFullName;
    private Button btnNext;
    private TextView tvFullName, tvDesc;
    /**
     * Stays null when no profile is stored, in which case Next saves only the flag and no name.
     */
    private UserProfile userInfo;
    private Toolbar toolbar;
    private LinearLayout btnSkipLayout;
    private ImageView ivBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_name);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected final void setListeners() {
        btnNext = (Button) findViewById(R.id.btn_next_full_name);
        etFullName = (EditText) findViewById(R.id.et_full_name);
        tvFullName = (TextView) findViewById(R.id.tv_full_name);
        tvDesc = (TextView) findViewById(R.id.tv_desc);
        // Padding is in pixels and replaces any padding from the layout, indenting the text 40
        // pixels from the left.
        etFullName.setPadding(40, 0, 0, 0);

        TypefaceUtils.applyTextViewTypeface(activity, tvFullName, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, tvDesc, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyEditTextTypeface(activity, etFullName, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyButtonTypeface(activity, btnNext, "fonts/Raleway-Bold.ttf");
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setupToolbar(toolbar);
        // The skip and back controls are looked up inside the toolbar, so the toolbar must be
        // found first.
        btnSkipLayout = (LinearLayout) toolbar.findViewById(R.id.btnSkipLL);
        ivBack = (ImageView) toolbar.findViewById(R.id.toolbar_iv_back);

        userInfo = AppUtils.getUserProfile(this);
        if (userInfo != null) {
            // Prefill the stored name and put the cursor at its end
            etFullName.setText(userInfo.name);
            etFullName.setSelection(etFullName.getText().length());
        }
    }

    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {
        btnNext.setOnClickListener(this);
        btnSkipLayout.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next_full_name:
                // Whitespace-only input counts as empty, so "   " shows the snackbar and stays on
                // this screen.
                if (!etFullName.getText().toString().trim().isEmpty()) {
                    AppUtils.hideKeyboard(activity);
                    // The inherited pleaseWaitMessage field holds the trimmed name, so " Ann " is
                    // stored as "Ann".
                    pleaseWaitMessage = etFullName.getText().toString().trim();
                    if (userInfo != null) {
                        userInfo.name = pleaseWaitMessage;
                        AppUtils.saveUserProfile(activity, userInfo);
                        // The second profile is only updated inside the UserProfile branch, so
                        // with no UserProfile it keeps its old name.
                        UserProfile2 userInfo2 = AppUtils.getUserProfile2(this);
                        if (userInfo2 != null) {
                            userInfo2.name = pleaseWaitMessage;
                            AppUtils.saveUserProfile2(this, userInfo2);
                        }
                    }
                    // The flag is set and the next screen opened even when no profile was saved.
                    AppUtils.saveBooleanPreference(activity, "isFullNameSet", true);
                    startActivity(new Intent(activity, DateTimeOfBirthActivity.class));
                } else {
                    showSnackbar(etFullName, getString(R.string.give_us_your_first_name));
                }
                break;
            case R.id.btnSkipLL:
                skipLoginFlow();
                break;
            case R.id.toolbar_iv_back:
                // Closes this screen without saving any typed name.
                finish();
                break;
        }
    }
}
