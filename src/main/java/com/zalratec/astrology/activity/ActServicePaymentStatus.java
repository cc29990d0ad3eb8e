/*
 * Shows a confirmation screen after a service order. The title, image and a thanks line containing
 * the buyer's email come from the launching Intent. A contact block is built from a stored phone
 * preference and made tappable. onCreate needs a ServiceDetail under "Key", otherwise it finishes
 * before loading the image. The OK button either just closes or reopens ActAstroShopServices,
 * depending on the service id, and the hidden pay button would return result code 2.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.toolbox.NetworkImageView;
import com.google.android.material.tabs.TabLayout;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

/**
 * This activity shows the status of a service payment.
 */
public class ActServicePaymentStatus extends BaseActivity2 implements View.OnClickListener {
    public ServiceDetail order;
    Typeface typeface;
    Intent intent;
    private NetworkImageView productImage;
    private TextView titleText;
    private Button okButton, payButton;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private int frameId = R.id.frame_layout;
    private TextView totalLabel;
    public int mode = 1;
    private int appId = 0;
    String payload = "";
    String paymentStatus = "";
    private String email = "";
    private TextView activationText, contactText;
    private String notes = "";

    public ActServicePaymentStatus() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application's language value selects the Regular typeface through
        // AppUtils.getTypeface.
        appId = ((KundalisoftwareApplication) this.getApplication())
                .language;
        typeface = AppUtils.getTypeface(getApplicationContext(), appId, "Regular");
        setContentView(R.layout.lay_service_payment_status);
        intent = getIntent();
        toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);

        // Set a Toolbar to replace the ActionBar.
        setSupportActionBar(toolbar);
        tabLayout = findViewById(R.id.tabs);
        tabLayout.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.tvTitle);
        TypefaceUtils.applyTextViewTypeface(this, titleText, "fonts/Raleway-SemiBold.ttf");
        productImage = (NetworkImageView) findViewById(R.id.imgProduct);
        okButton = (Button) findViewById(R.id.btn_ok);
        TypefaceUtils.applyButtonTypeface(this, okButton, "fonts/Raleway-SemiBold.ttf");
        okButton.setOnClickListener(this);
        payButton = (Button) findViewById(R.id.btn_pay);
        TypefaceUtils.applyButtonTypeface(this, payButton, "fonts/Raleway-SemiBold.ttf");
        payButton.setOnClickListener(this);

        totalLabel = (TextView) findViewById(R.id.tvTotalLabel);

        activationText = (TextView) findViewById(R.id.plan_activation_text_login);
        TypefaceUtils.applyTextViewTypeface(this, activationText, "fonts/Raleway-Regular.ttf");
        activationText.setText(getResources().getString(R.string.ask_a_question_thanks_text));

        contactText = (TextView) findViewById(R.id.tvContactDetails);
        TypefaceUtils.applyTextViewTypeface(this, contactText, "fonts/Raleway-Regular.ttf");
        // use the configured phone number in the contact details if there is one
        String strPhoneNoValue = AppUtils.getStringPreference(this, "PhoneNo", "+1-555-0100");
        String strContactInfo = "+1-555-0100,\nsupport@mail.example";
        if (strPhoneNoValue != null && strContactInfo.contains("+1-555-0100")
                && !strPhoneNoValue.isEmpty()) {
            strContactInfo = strContactInfo.replace("+1-555-0100", strPhoneNoValue);
        }
        contactText.setText(strContactInfo);
        contactText.setLinkTextColor(getResources().getColor(R.color.black));
        // Linkify.ALL makes the phone number and email address tappable links, drawn in black.
        Linkify.addLinks(contactText, Linkify.ALL);

        TypefaceUtils.applyTextViewTypeface(this, totalLabel, "fonts/Raleway-Regular.ttf");
        // The pay button is hidden from the start, so normally only OK can be pressed, although
        // onClick still handles both buttons.
        payButton.setVisibility(View.GONE);

        // String.replace swaps every "@" in the thanks text for ": " followed by the email. For
        // example, "Sent to @" with a@b becomes "Sent to : a@b".
        if (intent.getExtras() != null) {
            order = (ServiceDetail) intent.getSerializableExtra("Key");
            paymentStatus = intent.getStringExtra("Status");
            email = intent.getStringExtra("emailID");
            titleText.setText(order.title);
            totalLabel.setText(getResources().getString(R.string.thanks_screen_text_service).replace("@", ": " + email));
        }

        // With no order there is nothing to show. Returning here also skips the image and
        // action-bar setup, which would dereference order.
        if (order == null) {
            finish();
            return;
        }

        // The image loads through the shared Volley image loader held by VolleySingleton.
        productImage.setImageUrl(order.smallImgUrl, VolleySingleton
                .getInstance(ActServicePaymentStatus.this).imageLoader);

        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().show();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // For service id "93" the screen only closes and returns to its caller. For every
                // other id it goes back to the shop services list.
                if (order.serviceId.equalsIgnoreCase("93")) {
                    finish();
                } else {
                    Intent intent = new Intent(getApplicationContext(), ActAstroShopServices.class);
                    // CLEAR_TOP removes the activities above an existing ActAstroShopServices in
                    // the task. This screen is then finished as well.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.btn_pay:
                // Returns the custom result code 2 with no data Intent.
                setResult(2);
                finish();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Returning true consumes the Up press so super is not asked to handle it.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
