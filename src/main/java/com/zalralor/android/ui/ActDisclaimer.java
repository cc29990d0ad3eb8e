/*
 * Shows the disclaimer text in a justified view, sized by screen class, and records the user's
 * choice. The tag of the tapped view decides the result: 0 returns RESULT_OK to the caller, and
 * any other value returns RESULT_CANCELED. The same number is saved in private shared preferences
 * under the disclaimer key before the screen closes.
 */
package com.zalralor.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.zalralor.android.R;
import com.zalralor.android.custom.controls.JustifiedTextView;
import com.zalralor.android.utils.AppConstants;

public class ActDisclaimer extends Activity {

    private int smallTextSize = 17;

    private int largeTextSize = 32;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.zalralor_lay_disclaimer);

        // text on disclaimer screen
        JustifiedTextView tvDisclaimerText = (JustifiedTextView) findViewById(R.id.textDisclaimerText);
        tvDisclaimerText.setText(getResources().getString(R.string.disclaimer_text));
        tvDisclaimerText.setTextColor(getResources().getColor(R.color.Disclaimer_Text_Color));

        // The mask keeps only the size bits of screenLayout, so the value compares directly with
        // the SCREENLAYOUT_SIZE constants. Large and xlarge screens pass the test and get 32;
        // normal and small screens get 17.
        int screenSize = getApplicationContext().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        boolean largeScreen = false;
        if (screenSize >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            largeScreen = true;
        }

        if (largeScreen) {
            tvDisclaimerText.setTextSize(largeTextSize);
        } else {
            tvDisclaimerText.setTextSize(smallTextSize);
        }
        tvDisclaimerText.reload();
    }

    public void onClickDisclaimerCondition(View view) {
        // The default of 1 means a missing or non-numeric tag gives RESULT_CANCELED. For example,
        // a tag of " 0 " trims to 0 and gives RESULT_OK.
        int disClaimer = 1;
        try {
            disClaimer = Integer.valueOf(view.getTag().toString().trim());
        } catch (Exception e) {
        }
        if (disClaimer == 0) {
            setResult(Activity.RESULT_OK, null);
        } else {
            setResult(Activity.RESULT_CANCELED, null);
        }


        // The choice is stored whether it was accepted or declined, so readers of the key see 0 or
        // the other tag value.
        SharedPreferences prefs = getApplicationContext().getSharedPreferences("OjasUserDisclamierPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(AppConstants.USER_DISCLAIMER_KEY, disClaimer);
        prefsEditor.commit();
        finish();
    }
}
