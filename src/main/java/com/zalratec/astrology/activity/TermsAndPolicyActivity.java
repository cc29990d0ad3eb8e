/*
 * Shows the terms-and-privacy text in a toolbar screen with the tabs hidden and the title set in
 * code. Two fixed character ranges of that text become tappable links. Each link starts
 * ActShowZalraTecArticles with a URL from AppConstants and a display title. The toolbar's up arrow
 * closes the screen.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.tabs.TabLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * Shows the terms and privacy text with links to the terms and conditions
 * and the privacy policy pages.
 */
public class TermsAndPolicyActivity extends BaseActivity2 {

    private TabLayout tabLayout;
    private Toolbar toolbar;
    private int appId = 0;
    private Typeface typeface;
    private TextView titleText;
    private TextView contentText;

    public TermsAndPolicyActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_policy);
        // The language value kept on the application object picks which "Regular" typeface
        // AppUtils returns.
        appId = ((KundalisoftwareApplication) getApplication()).language;
        typeface = AppUtils.getTypeface(getApplicationContext(),
                appId, "Regular");

        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);

        // The toolbar's own title is turned off because the tvTitle view inside the layout shows
        // the heading instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        tabLayout = findViewById(R.id.tabs);
        // The shared layout has tabs, but this screen has nothing to switch between.
        tabLayout.setVisibility(View.GONE);

        titleText = findViewById(R.id.tvTitle);
        titleText.setText(getResources().getString(R.string.terms_and_privacy));

        titleText.setTypeface(titleTypeface);

        String fulltext = getResources().getString(R.string.terms_and_privacy_content);
        SpannableString ss = new SpannableString(fulltext);
        // Tapping the first range opens the article screen on the terms URL. Both spans send the
        // same number under "Astro_webview_title_key" and differ only in URL and title.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {

                Intent myIntent = new Intent(TermsAndPolicyActivity.this, ActShowZalraTecArticles.class);
                myIntent.putExtra("Astro_webview_title_key", 37);
                myIntent.putExtra("URL", AppConstants.TERMS_AND_CONDITIONS_URL);
                myIntent.putExtra("TITLE_TO_SHOW", "Terms and Conditions");
                startActivity(myIntent);


            }
        };

        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(View tv) {
                Intent myIntent = new Intent(TermsAndPolicyActivity.this, ActShowZalraTecArticles.class);
                myIntent.putExtra("Astro_webview_title_key", 37);
                myIntent.putExtra("URL", AppConstants.PRIVACY_POLICY_URL);
                myIntent.putExtra("TITLE_TO_SHOW", "Privacy Policy");
                startActivity(myIntent);

            }
        };

        // link ranges inside the terms and privacy text
        ss.setSpan(clickableSpan,82,102,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The offsets are fixed character positions in the string resource, so they must be
        // measured again whenever that text or a translation changes. SpannableString.setSpan
        // throws IndexOutOfBoundsException if the text is shorter than 121 characters.
        ss.setSpan(clickableSpan2,107,121,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentText =  findViewById(R.id.tvText);
        contentText.setTypeface(contentTypeface);
        contentText.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans, and
        // the links would draw but never fire.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());


    }

    @Override

    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar up arrow arrives as android.R.id.home and simply finishes, returning to
            // whichever screen started this one.
            case android.R.id.home:

                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
