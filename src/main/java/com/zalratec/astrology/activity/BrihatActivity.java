/*
 * Loads the Brihat product from the server, shows it, and enables "Buy now" only once it has
 * arrived. Buying goes through shared fields in a set order: choosePayment fills details before
 * the payment dialog opens, the PAYMENT_SUCCESS branch of onPaymentResult stores orderId before
 * any gateway is opened, and the later Paytm steps and Razorpay callbacks read both to send the
 * result to the delivery URLs. Each network reply ends in either the next payment step or a
 * MessageDialog.
 */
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
import com.razorpay.PaymentResultListener;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.fragment.ServicePayDialogFragment;
import com.zalratec.astrology.listener.OrderListener;
import com.zalratec.astrology.listener.PaymentCallback;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.PaytmChecksumCallback;
import com.zalratec.astrology.model.BookingRequest;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The Brihat (big) horoscope report: its description, price and sample report, from the shop's
 * Brihat product (AppConstants2.BrihatHoroscopeProductDescUrl, a list of one product). "Buy now"
 * orders the report for the kundli in hand (the chart on screen, else the birth details asked for
 * through HomeInputScreen) and offers its payment (ServicePayDialogFragment): the order
 * (service-order.asp), then Razorpay's or Paytm's checkout, then the report's delivery
 * (service-bhpdf-deliver-razorpay.asp / -paytm.asp), which the server makes once the payment is in.
 */
public class BrihatActivity extends BaseActivity2 implements PaymentCallback, OrderListener, PaymentResultListener {

    int languageCode = 0;
    Product2 product;
    NetworkImageView imageView;
    TextView titleView, nameView, priceView, salePriceView, descriptionView, discountPlanView;
    Button sampleButton, buyButton;
    MessageProgressDialog loadingDialog;
    /** The report's order: the kundli's birth details and the payment chosen; its id once placed. */
    BookingRequest details;
    String orderId;

    public BrihatActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_brihat);
        // Read from the application, this picks the sample PDF's language and is sent as langcode
        // with the product request.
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
        // The struck-through view shows the price before the sale, next to the current one in
        // priceView.
        salePriceView.setPaintFlags(salePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        descriptionView = (TextView) findViewById(R.id.text_description);
        descriptionView.setTypeface(descTypeface);
        discountPlanView = (TextView) findViewById(R.id.text_discount_plan);
        sampleButton = (Button) findViewById(R.id.btn_sample);
        buyButton = (Button) findViewById(R.id.btn_buy_now);
        // Stays disabled until showProduct runs, because choosePayment and the payment steps read
        // product, which is still null before then.
        buyButton.setEnabled(false);
        sampleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Language code 1 opens the Hindi sample report; any other value opens the English
                // one.
                AppUtils.openUrl(BrihatActivity.this, languageCode == 1 ? AppConstants2.SampleReportHindiPdfUrl
                        : AppConstants2.SampleReportEnglishPdfUrl);
            }
        });
        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserProfile2 kundli = AppSession.getInstance().currentProfile;
                // An empty name means no chart is in hand. The birth details are then asked for on
                // HomeInputScreen, and its result comes back to onActivityResult under request
                // code 101.
                if (TextUtils.isEmpty(kundli.name)) {
                    startActivityForResult(new Intent(BrihatActivity.this, HomeInputScreen.class), 101);
                } else {
                    choosePayment(HomeInputScreen.birthDetails(kundli));
                }
            }
        });

        loadingDialog = new MessageProgressDialog(this, typeface);
        // Dismissed in both the success and the error listener, so it closes whether the request
        // succeeds or fails.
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
                            // Turns the response's characters back into bytes as ISO-8859-1 and
                            // reads those bytes as UTF-8. This rebuilds multibyte text that was
                            // decoded with Volley's ISO-8859-1 default when the reply names no
                            // charset.
                            ArrayList<Product2> products = new Gson().fromJson(new String(response.getBytes("ISO-8859-1"), "UTF-8"),
                                    new TypeToken<ArrayList<Product2>>() {
                                    }.getType());
                            // Only the first product is shown. An empty list, or a body of "null"
                            // that parses to no list, throws here and ends in the error message.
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
        // The old price shows only when it is given and differs from the current one. For example,
        // originalPriceInRs "1100" with priceInRs "999" shows it struck through; "999" with "999",
        // or an empty value, hides it.
        boolean onSale = !TextUtils.isEmpty(brihat.originalPriceInRs) && !brihat.originalPriceInRs.equals(brihat.priceInRs);
        salePriceView.setVisibility(onSale ? View.VISIBLE : View.GONE);
        salePriceView.setText(getString(R.string.astroshop_dollar_sign) + brihat.originalPriceInDollar + " / "
                + getString(R.string.astroshop_rupees_sign) + " " + brihat.originalPriceInRs);
        descriptionView.setText(brihat.smallDesc);
        AppUtils.setDiscountPlanText(this, discountPlanView, brihat.messageCloudPlan1, brihat.messageCloudPlan2, "product");
        // From this point the buy button can reach choosePayment with product set.
        buyButton.setEnabled(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The saved kundli is read only on RESULT_OK, so backing out of HomeInputScreen starts
            // no order.
            choosePayment(AppUtils.getSavedKundli(this));
        }
    }

    void choosePayment(BookingRequest kundli) {
        // The same BookingRequest object stays in details and is later serialized for the order
        // and passed to each delivery update.
        details = kundli;
        details.email = AppUtils.getEmail(this);
        details.serviceId = product.productId;
        new ServicePayDialogFragment().show(getSupportFragmentManager(), "Dialog");
    }

    /** Places the report's order, to be paid through the gateway chosen. */
    @Override
    public void onPaymentMethodSelected(int id, String text) {
        // Any selection other than the Razorpay radio button is treated as Paytm, and
        // onPaymentResult branches on this string.
        details.payMode = id == R.id.radioRazor ? "RazorPay" : "Paytm";
        ServiceDetail service = new ServiceDetail();
        service.serviceId = product.productId;
        service.priceInRupees = product.priceInRs;
        service.priceInDollar = product.priceInDollar;
        // The order is sent as the JSON of details, with the product's id and both of its prices.
        AppUtils.startOnlinePayment(this, typeface, VolleySingleton.getInstance(this).requestQueue, service,
                new Gson().toJson(details), details, "");
    }

    /**
     * The steps of the payment (as the question's): the order placed, Paytm's checksum, Paytm's
     * end; then the server's answer to the delivery ("1" the report goes out) is told.
     */
    @Override
    public void onPaymentResult(String result, int status, String message, String price) {
        // An empty result in any of the first two cases falls through to the final message branch.
        if (status == AppUtils.PaymentStatus.PAYMENT_SUCCESS && !result.isEmpty()) {
            // The order id is kept here because the Paytm steps and both Razorpay callbacks run
            // later and need it.
            orderId = result;
            if (details.payMode.equals("RazorPay")) {
                // The rupee price is the amount charged; openRazorpay reports a checkout that
                // fails to open through onPaymentError.
                CheckoutActivity.openRazorpay(this, product.productName, product.priceInRs, details.email, "", orderId);
            } else {
                // The checksum request reports back through onPaymentResult with ORDER_SUCCESS,
                // and its checksum becomes result in the next branch.
                new PaytmChecksumCallback(this, typeface).requestChecksum(CheckoutActivity.paytmOrder(orderId,
                        product.priceInRs, details.email, ""), 0);
            }
        } else if (status == AppUtils.PaymentStatus.ORDER_SUCCESS && !result.isEmpty()) {
            // The checksum arrives as result and is passed to Paytm along with the orderId stored
            // in the earlier step.
            AppUtils.startPaytmPayment(this, details.email, "", orderId, "", product.priceInRs, result);
        } else if (status == AppUtils.PaymentStatus.PAYTM) {
            // Paytm's outcome in result goes to the Paytm delivery URL together with the order's
            // details.
            AppUtils.updatePaytmPaymentStatus(this, typeface, VolleySingleton.getInstance(this).requestQueue, orderId, "",
                    result, details, AppConstants2.ServiceBhpdfDeliverPaytmUrl);
        } else {
            // The server's delivery answer arrives here: "1" means the report is sent, and any
            // other result, including a failed order, shows the not-delivered note.
            new MessageDialog(this, getLayoutInflater(), this, typeface).showMessage(getString("1".equals(result)
                    ? R.string.brihat_delivered : R.string.brihat_not_delivered));
        }
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Razorpay's checkout ended paid, so the payment id goes to the Razorpay delivery URL,
        // which razorpayEnded marks as "1".
        CheckoutActivity.razorpayEnded(this, AppConstants2.ServiceBhpdfDeliverRazorpayUrl, orderId, details, paymentId, "");
    }

    @Override
    public void onPaymentError(int code, String message) {
        // An empty payment id makes razorpayEnded send "0", and Razorpay's code and message are
        // sent with it as the error text.
        CheckoutActivity.razorpayEnded(this, AppConstants2.ServiceBhpdfDeliverRazorpayUrl, orderId, details, "",
                "Code-" + code + " Message-" + message);
    }

    private void showError() {
        new MessageDialog(this, getLayoutInflater(), this, typeface).showMessage(getString(R.string.no_internet));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes this screen instead of going to a parent activity.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
