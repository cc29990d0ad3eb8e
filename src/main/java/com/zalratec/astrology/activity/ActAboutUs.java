/*
 * Builds the about screen: a title, the app version put into the app_version text in place of "#",
 * and three text links that each open their page through AppUtils.openInChrome. The activity is
 * its own click listener, so the back arrow and the three links all arrive at onClick, which tells
 * them apart by view id.
 */
package com.zalratec.astrology.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * About the app: what it offers, its version, and links to the website, the terms and the
 * privacy policy.
 */
public class ActAboutUs extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_about_us);
        TextView titleText = findViewById(R.id.tvTitle);
        TextView versionText = findViewById(R.id.version_txt);
        ImageView backImage = findViewById(R.id.ivBack);
        titleText.setText(getResources().getString(R.string.about_us));
        String version = AppUtils.getVersionName(this);
        // A null version name becomes an empty string, since String.replace throws on a null
        // replacement; the "#" is then simply removed.
        versionText.setText(getResources().getString(R.string.app_version).replace("#", version == null ? "" : version));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        // The same listener serves all four views, so any view added here also needs a case in
        // onClick.
        backImage.setOnClickListener(this);
        findViewById(R.id.website_txt).setOnClickListener(this);
        findViewById(R.id.terms_txt).setOnClickListener(this);
        findViewById(R.id.privacy_txt).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids other than these four do nothing.
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.website_txt:
                AppUtils.openInChrome(this, Uri.parse(AppConstants.VARTA_WEBSITE_URL));
                break;
            case R.id.terms_txt:
                AppUtils.openInChrome(this, Uri.parse(AppConstants.TERMS_CONDITIONS_URL));
                break;
            case R.id.privacy_txt:
                AppUtils.openInChrome(this, Uri.parse(AppConstants.PRIVACY_POLICY_URL));
                break;
        }
    }
}
