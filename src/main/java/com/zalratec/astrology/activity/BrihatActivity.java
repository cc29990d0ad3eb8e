package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Brihat (big) horoscope report: its description, price and sample report, from the shop's
 * Brihat product (AppConstants2.BrihatHoroscopeProductDescUrl, a list of one product). "Buy now"
 * puts the report into the cart and opens the checkout (CheckoutActivity).
 */
public class BrihatActivity extends BaseActivity2 {

    int languageCode = 0;
    Product2 product;
    NetworkImageView imageView;
    TextView titleView, nameView, priceView, salePriceView, descriptionView, discountPlanView;
    Button sampleButton, buyButton;
    MessageProgressDialog loadingDialog;

    public BrihatActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brihat);
        languageCode = ((KundalisoftwareApplication) getApplication()).language;
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setText(R.string.brihat_horoscope);
        titleView.setTypeface(typeface);
        imageView = (NetworkImageView) findViewById(R.id.image_view);
        nameView = (TextView) findViewById(R.id.text_title);
        nameView.setTypeface(titleTypeface);
        priceView = (TextView) findViewById(R.id.text_price);
        salePriceView = (TextView) findViewById(R.id.txt_sale_price);
        salePriceView.setPaintFlags(salePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        descriptionView = (TextView) findViewById(R.id.text_description);
        descriptionView.setTypeface(descTypeface);
        discountPlanView = (TextView) findViewById(R.id.text_discount_plan);
        sampleButton = (Button) findViewById(R.id.btn_sample);
        buyButton = (Button) findViewById(R.id.btn_buy_now);
        buyButton.setEnabled(false);
        sampleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.openUrl(BrihatActivity.this, languageCode == 1 ? AppConstants2.SampleReportHindiPdfUrl
                        : AppConstants2.SampleReportEnglishPdfUrl);
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckoutActivity.addToCart(BrihatActivity.this, product);
                Intent intent = new Intent(BrihatActivity.this, CheckoutActivity.class);
                intent.putExtra("key", product);
                startActivity(intent);
            }
        });

        loadingDialog = new MessageProgressDialog(this, typeface);
        loadingDialog.show();
        Map<String, String> params = new HashMap<>();
        params.put("Key", AppUtils.getApiKey(this));
        params.put("langcode", String.valueOf(languageCode));
        params.put("asus", AppUtils.encode(AppUtils.getAsUser(this)));
        params.put("asuserplanid", String.valueOf(AppUtils.getAsUserPlanId(this)));
        FormRequest request = new FormRequest(Request.Method.POST, AppConstants2.BrihatHoroscopeProductDescUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        loadingDialog.dismiss();
                        try {
                            ArrayList<Product2> products = new Gson().fromJson(new String(response.getBytes("ISO-8859-1"), "UTF-8"),
                                    new TypeToken<ArrayList<Product2>>() {
                                    }.getType());
                            showProduct(products.get(0));
                        } catch (Exception e) {
                            showError();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                showError();
            }
        }, params, 0);
        VolleySingleton.getInstance(this).requestQueue.add(request);
    }

    void showProduct(Product2 brihat) {
        product = brihat;
        if (!TextUtils.isEmpty(brihat.largeImageUrl)) {
            imageView.setImageUrl(brihat.largeImageUrl, VolleySingleton.getInstance(this).imageLoader);
        }
        nameView.setText(brihat.productName);
        priceView.setText(getString(R.string.astroshop_dollar_sign) + brihat.priceInDollar + " / "
                + getString(R.string.astroshop_rupees_sign) + " " + brihat.priceInRs);
        boolean onSale = !TextUtils.isEmpty(brihat.originalPriceInRs) && !brihat.originalPriceInRs.equals(brihat.priceInRs);
        salePriceView.setVisibility(onSale ? View.VISIBLE : View.GONE);
        salePriceView.setText(getString(R.string.astroshop_dollar_sign) + brihat.originalPriceInDollar + " / "
                + getString(R.string.astroshop_rupees_sign) + " " + brihat.originalPriceInRs);
        descriptionView.setText(brihat.smallDesc);
        AppUtils.setDiscountPlanText(this, discountPlanView, brihat.messageCloudPlan1, brihat.messageCloudPlan2, "product");
        buyButton.setEnabled(true);
    }

    private void showError() {
        new MessageDialog(this, getLayoutInflater(), this, typeface).showMessage(getString(R.string.no_internet));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
