/*
 * Shows the price breakdown for one wallet recharge entry, creates a service order on the server,
 * then pays it through Paytm or Razorpay and sends the outcome back to the screen that started the
 * flow. A pay button sets paymentMode and calls startPayment, which posts the fields from
 * buildPaymentParams. onResult stores the returned orderId and starts either a Paytm checksum
 * request or Razorpay checkout. Paytm reports through onPaymentResult and Razorpay through
 * onPaymentSuccess or onPaymentError, and all of these end in handleRechargeStatus. The order
 * reply must arrive before any payment callback, because those callbacks read orderId.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.listener.OrderListener;
import com.zalratec.astrology.misc.PaytmChecksumCallback;
import com.zalratec.astrology.util.CommonUtils;
import com.zalratec.astrology.util.CommonUtils.PaymentStatus;
import com.zalratec.astrology.vartauser.dialog.CouponCodeDialog;
import com.zalratec.astrology.vartauser.dialog.PaymentFailDialog;
import com.zalratec.astrology.vartauser.dialog.PaymentSuccessDialog;
import com.zalratec.astrology.vartauser.model.WalletData;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that handles payment info screen and payments
 */
public class PaymentInformationActivity extends AppCompatActivity implements View.OnClickListener,
        OrderListener, ResultCallback, PaymentResultListener {
    /**
     * Created on the first payment attempt and reused after that; onResult and onError2 dismiss
     * it.
     */
    public LoadingDialog progressDialog;
    /**
     * The wallet entry picked on the previous screen. Its price, payableAmount, description,
     * serviceId and rechargeAmount feed the order fields, both gateways and the result extras.
     */
    public WalletData.WalletEntry selectedRecharge;
    public RequestQueue requestQueue;
    public LinearLayout containerLayout;
    LinearLayout couponContainer;
    ImageView backImage;
    TextView titleView, headingView, totalAmountView, totalAmountValView, gstKeyView, gstValView,
            totalPayableKeyView,
            totalPayableValView, couponView,payWithPaytmButton;
    Button payNowButton;
    WalletData walletInfo;
    int selectedPosition;
    /**
     * paymentMode stays empty until a pay button is tapped. It then picks the gateway in the
     * order-reply branch and the analytics event name. orderId is filled only by the order reply.
     */
    String callingActivity, orderId, paymentMode = "", astrologerUrlText, astrologerMobNum;
    double gstPercent, basePrice;
    /**
     * Sent with every order as couponcode. It is cleared when a coupon reply's status isn't "1",
     * so a rejected code is not sent with the next order.
     */
    public String couponCode = "";
    /**
     * Starts empty and only changes in the Paytm branch of onResult, where an empty value becomes
     * "0".
     */
    private String chatId = "";
    private Typeface typeface;
    /**
     * Holds the last Paytm transaction result and defaults to "0", which handleRechargeStatus
     * treats as a failure.
     */
    String rechargeStatus = "0";

    /**
     * Reads the recharge context from the launching intent. wallet_info and selected_position must
     * be present, because the entry lookup and both parseDouble calls run with no guard.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_information_layout);
        requestQueue = RequestManager.getInstance(this).requestQueue;
        Bundle mBundle = getIntent().getExtras();
        callingActivity = mBundle.getString("calling_activity");
        selectedPosition = mBundle.getInt("selected_position");
        walletInfo = (WalletData) mBundle.getSerializable("wallet_info");
        astrologerUrlText = mBundle.getString("astrologer_url_text");
        astrologerMobNum = mBundle.getString("astrologer_mob_num");
        selectedRecharge = walletInfo.entries.get(selectedPosition);
        gstPercent = Double.parseDouble(walletInfo.gstPercent);
        basePrice = Double.parseDouble(selectedRecharge.totalAmount);
        // Kept for PaytmChecksumCallback, which receives it in the order-reply branch.
        typeface = com.zalratec.astrology.util.AppUtils.getTypeface(PaymentInformationActivity.this,
                ((KundalisoftwareApplication) getApplication()).language, "Regular");

        couponContainer = (LinearLayout) findViewById(R.id.apply_coupan_container);
        containerLayout = (LinearLayout) findViewById(R.id.container);
        backImage = (ImageView) findViewById(R.id.ivBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        headingView = (TextView) findViewById(R.id.heading_tv);
        totalAmountView = (TextView) findViewById(R.id.total_amount_tv);
        totalAmountValView = (TextView) findViewById(R.id.total_amount_val_tv);
        gstKeyView = (TextView) findViewById(R.id.gst_key_tv);
        gstValView = (TextView) findViewById(R.id.gst_val_tv);
        totalPayableKeyView = (TextView) findViewById(R.id.total_payable_amount_key_tv);
        totalPayableValView = (TextView) findViewById(R.id.total_payable_amount_val_tv);
        couponView = (TextView) findViewById(R.id.coupan_tv);
        payNowButton = (Button) findViewById(R.id.pay_now_btn);
        payWithPaytmButton = (TextView) findViewById(R.id.pay_now_with_paytm_btn);
        payWithPaytmButton.setOnClickListener(this);
        backImage.setOnClickListener(this);
        payNowButton.setOnClickListener(this);
        couponContainer.setOnClickListener(this);
        payWithPaytmButton.setText(Html.fromHtml(getResources().getString(R.string.pay_paytm)));
        titleView.setText(getResources().getString(R.string.payment_information));
        // The three amounts come from different sources: the base from totalAmount, GST computed
        // here, and the payable amount shown as stored. With basePrice 100 and gstPercent 18, the
        // GST line reads 18.0 while the payable line shows payableAmount unchanged.
        totalAmountValView.setText(
                getResources().getString(R.string.rs_sign) + " " + basePrice);
        gstValView.setText(
                getResources().getString(R.string.rs_sign) + " " + basePrice * gstPercent / 100);
        totalPayableValView.setText(
                getResources().getString(R.string.rs_sign) + " " + selectedRecharge.payableAmount);

        FontUtils.applyFont(PaymentInformationActivity.this, titleView,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, headingView,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, totalAmountView,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, gstKeyView,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, totalPayableKeyView,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, totalAmountValView,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, gstValView,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, totalPayableValView,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, payNowButton,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, couponView,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(PaymentInformationActivity.this, payWithPaytmButton,
                "fonts/OpenSans-Semibold.ttf");

        Log.e("callingActivity", callingActivity);
    }

    // Shifts every character of the text up by one
    private static String shiftChars(String string) {
        // Adds one to each character code, so "91" becomes ":2". It is used for the ma and asus
        // order fields. If anything throws, the input is returned as received.
        try {
            StringBuilder obfuscatedText = new StringBuilder();
            for (int i = 0; i < string.length(); i++) {
                obfuscatedText.append((char) (string.charAt(i) + 1));
            }
            string = obfuscatedText.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return string;
    }


    private void startPayment() {
        // When offline, it only shows a snackbar. Otherwise it shows a loading dialog that can't
        // be cancelled, so pay can't be tapped again while the order request runs; onResult or
        // onError2 closes it.
        if (!AppUtils.isNetworkAvailable(PaymentInformationActivity.this)) {
            AppUtils.showSnackbar(containerLayout,
                    getResources().getString(R.string.no_internet), PaymentInformationActivity.this);
            return;
        }
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(PaymentInformationActivity.this);
        }
        progressDialog.show();
        progressDialog.setCancelable(false);


        // Posts the order fields; onResult's status 1 branch is the one that parses an OrderId
        // from the reply.
        Request voleyRequest = new VolleyRequestHelper(
                1, // POST
                "https://api.vendor.example/ac/shop/service-order-paytm-v6.asp",
                PaymentInformationActivity.this,
                false,
                buildPaymentParams(), 1).request;

        // Turns off Volley's response cache for this request so each order call reaches the
        // server.
        voleyRequest.setShouldCache(false);
        requestQueue.add(voleyRequest);
    }

    private Map<String, String> buildPaymentParams() {
        // The price field is the entry price plus GST. For example, price "100" with gstPercent
        // "18" gives 18.0 + 100, sent as "118.0". priceRs carries payableAmount as stored.
        double amount = Double.parseDouble(selectedRecharge.price);

        double gstAmount = (Double.parseDouble(walletInfo.gstPercent) / 100) * amount;
        double totalPrice = gstAmount + Double.parseDouble(selectedRecharge.price);
        // The birth fields carry the current date and time. MONTH is zero-based, hence the +1, and
        // HOUR is the 12-hour field, so it ranges from 0 to 11.
        Calendar calendar = Calendar.getInstance();
        Map<String, String> params = new HashMap<String, String>();
        try {
            params.put("key", AppUtils.getAppIdHash(PaymentInformationActivity.this));
            // regName joins country code and user id with a dash. The ma field uses the same two
            // values without the dash, passed through shiftChars.
            params.put("regName", AppUtils.getStoredCountryCode(PaymentInformationActivity.this)+"-"+AppUtils.
                    getStoredUserId(PaymentInformationActivity.this));
            String email = AppUtils.getStoredCountryCode(PaymentInformationActivity.this)
                    +AppUtils.getStoredUserId(PaymentInformationActivity.this);
            Log.e("LoadMore email ", email);
            params.put("ma", shiftChars(email));
            params.put("gender", "male");
            params.put("dateOfBirth", String.valueOf(calendar.get(Calendar.DATE)));
            params.put("monthOfBirth", String.valueOf(calendar.get(Calendar.MONTH) + 1));
            params.put("yearOfBirth", String.valueOf(calendar.get(Calendar.YEAR)));
            params.put("hourOfBirth", String.valueOf(calendar.get(Calendar.HOUR)));
            params.put("minOfBirth", String.valueOf(calendar.get(Calendar.MINUTE)));
            // The place and coordinate fields below are fixed values and are the same for every
            // user.
            params.put("country", "India");
            params.put("state", "Uttar Pradesh");
            params.put("nearCity", "Agra");
            params.put("place", "Agra");
            params.put("problem", selectedRecharge.description);
            params.put("serviceId", selectedRecharge.serviceId);
            params.put("profileId", "");
            params.put("price", String.valueOf(totalPrice));
            params.put("priceRs", selectedRecharge.payableAmount);
            params.put("payMode", paymentMode);
            params.put("mobileNo", AppUtils.getStoredUserId(PaymentInformationActivity.this));
            params.put("KPHN", "0");
            params.put("TimezoneOfBirth", "5.5");
            params.put("asus", shiftChars(AppUtils.getStoredUserId(PaymentInformationActivity.this)));
            params.put("asplanid", "1");
            params.put("LongDegOfBirth", "78");
            params.put("LongMinOfBirth", "1");
            params.put("LongEWOfBirth", "E");
            params.put("LatDegOfBirth", "27");
            params.put("LatMinOfBirth", "10");
            params.put("LatNSOfBirth", "N");
            params.put("device_id", AppUtils.getAndroidId(this));
            params.put("couponcode", couponCode);
            params.put("ordersource", AppConstants.PREF_FILE_NAME);
        } catch (Exception ex) {
        }
        // Returned even if a lookup above threw; in that case it holds only the entries put before
        // the failure.
        return params;
    }

    @Override
    public void onResult(String data, int status) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("LoadMore recharge orderid ", data);
        try {
            switch (status) {
                case 1:
                    JSONArray jsonArray = new JSONArray(data);
                    // The order reply is an array, and only the first object's OrderId is used. It
                    // is stored in orderId because onPaymentResult and openResultScreen read it
                    // later.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    String orderId1 = jsonObject.getString("OrderId");
                    orderId = orderId1;


                    if (paymentMode.equalsIgnoreCase(AppConstants.PAYTM_PAYMENT_TYPE)) {
                        // It's pay with paytm
                        PaytmChecksumCallback callback = new PaytmChecksumCallback(this, typeface);
                        String amount = String.valueOf(Double.parseDouble(selectedRecharge.payableAmount) * 100);
                        Map<String, String> paramMap = new HashMap<String, String>();
                        // The callback URL ends with the order id, so each order gets its own
                        // callback address.
                        paramMap.put("CALLBACK_URL", AppConstants.PAYTM_CALLBACK_URL + orderId1);
                        paramMap.put("CHANNEL_ID", "WAP");
                        paramMap.put("CUST_ID", AppUtils.getStoredUserId(PaymentInformationActivity.this));
                        paramMap.put("INDUSTRY_TYPE_ID", "Retail92");
                        paramMap.put("MID", "YOUR_PAYTM_MERCHANT_ID");
                        paramMap.put("ORDER_ID", orderId1);
                        paramMap.put("TXN_AMOUNT", selectedRecharge.payableAmount);
                        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
                        paramMap.put("MOBILE_NO", AppUtils.getStoredUserId(PaymentInformationActivity.this));
                        paramMap.put("EMAIL", "");
                        // An empty chatId is sent as "0", giving a reference that starts
                        // "chatId_0_type_".
                        if (chatId != null) {
                            chatId = chatId.equalsIgnoreCase("") ? "0" : chatId;
                        }
                        paramMap.put("MERC_UNQ_REF",
                                "chatId_" + chatId + "_type_" + AppConstants.PRIMARY_ONE_ALT
                                        + "_appVersion_5.3_appName_com.example.astrology");
                        // This activity is passed as the listener. A checksum outcome is consumed
                        // by onPaymentResult's CHECKSUM_SUCCESS branch.
                        callback.requestChecksum(paramMap, 0);
                    } else {
                        // It is pay with razorpay
                        startRazorPay(orderId1);
                    }
                    break;
                case 2:
                    // Verification reply: status "1" shows the success dialog with the recharge
                    // amount, and any other value shows the fail dialog.
                    JSONObject jsonObject2 = new JSONObject(data);
                    String status_updation = jsonObject2.getString("status");
                    String msg2 = jsonObject2.getString("msg");

                    if (status_updation.equals("1")) {

                        PaymentSuccessDialog dialog = new PaymentSuccessDialog(
                                selectedRecharge.rechargeAmount);
                        dialog.show(getSupportFragmentManager(), "PaymentSucessfulDialog");
                    } else {
                        PaymentFailDialog dialog = new PaymentFailDialog();
                        dialog.show(getSupportFragmentManager(), "PaymentFailDialog");
                    }
                    break;
                case 3:
                    try {

                        // Coupon reply. A reply without a status key is ignored, and the server's
                        // msg is shown whether the code was accepted or not.
                        JSONObject jsonObjectstatus = new JSONObject(data);
                        if (jsonObjectstatus.has("status")) {
                            String couponStatus = jsonObjectstatus.getString("status");
                            if (!couponStatus.equals("1")) {
                                couponCode = "";
                            }

                            String msg = jsonObjectstatus.getString("msg");
                            AppUtils.showSnackbar(containerLayout, msg, PaymentInformationActivity.this);
                        }


                    } catch (Exception ex) {
                    }


                    break;
                case 4:
                    try {

                        // Balance reply. A missing key throws and is printed, and an empty balance
                        // is not saved.
                        JSONObject jsonObjecBalance = new JSONObject(data);

                        String balance = jsonObjecBalance.getString("userbalancce");
                        if (balance != null && balance.length() > 0) {
                            AppUtils.saveWalletBalance(PaymentInformationActivity.this, balance);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    break;
            }
        } catch (Exception e) {
            Log.e("Exception>>", e.getMessage());
        }
    }

    @Override
    public void onPaymentResult(String result, int statusCode, String statusMessage, String mid) {
        if (statusCode == PaymentStatus.CHECKSUM_SUCCESS) {
            if (!result.isEmpty()) {
                // start payment
                com.paytm.pgsdk.PaytmPGService.getProductionService();
                AppUtils.startPaytmPayment(PaymentInformationActivity.this, "",
                        AppUtils.getStoredUserId(PaymentInformationActivity.this), orderId,
                        chatId, selectedRecharge.payableAmount, result);
            } else {
                // empty result: the order failed
                AppUtils.showSnackbar(containerLayout,
                        getResources().getString(R.string.order_fail),
                        PaymentInformationActivity.this);
            }
        } else if (statusCode == PaymentStatus.TRANSACTION_DONE) {
            rechargeStatus = result;
            if (rechargeStatus == null || rechargeStatus.isEmpty()) {
                rechargeStatus = "0";
            }
            handleRechargeStatus(rechargeStatus);
        }
    }

    public void onPaytmResults(String[] iscallback, int result, String requestType, String flag) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.pay_now_with_paytm_btn:
                paymentMode = AppConstants.PAYTM_PAYMENT_TYPE;
                startPayment();
                break;
            case R.id.pay_now_btn:
                paymentMode = AppConstants.RAZORPAY_PAYMENT_TYPE;
                startPayment();
                break;

            case R.id.apply_coupan_container:
                CouponCodeDialog couponCodeDialog = new CouponCodeDialog();
                couponCodeDialog.show(getSupportFragmentManager(), "PaymentSucessfulDialog");
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    /**
     * Routes back by the calling_activity name. A name matching none of the three opens nothing
     * but still finishes this screen. A null name throws into the catch, so this screen stays
     * open.
     */
    private void handleRechargeStatus(String status) {
        try {
            if(callingActivity.equals("DashBoardActivity")) {
                openResultScreen(status,DashBoardActivity.class);
            }else if (callingActivity.equals("AstrologerDescriptionActivity")) {
                openResultScreen(status,AstrologerDescriptionActivity.class);
            }else if (callingActivity.equals("ProfileActivity")) {
                openResultScreen(status,ProfileActivity.class);
            }
            Log.e("LoadMore recharge status ", "success 0" + status);
            finish();
        } catch (Exception ex) {
            Log.e("LoadMore recharge status ", "exception success 0" + status);
            Log.e("OnPaymentError", "Exception in onPaymentError", ex);
        }
    }

    /**
     * Analytics come first, and any error there is only printed so navigation still happens. A
     * success is logged only when rechargeAmount is non-empty; a non-numeric amount throws inside
     * the same try.
     */
    private void openResultScreen(String status,Class openClass) {

        try {
            if (status.equals("1")) {
                if (selectedRecharge.rechargeAmount != null && selectedRecharge.rechargeAmount.length() > 0) {
                    if (paymentMode.equalsIgnoreCase(AppConstants.PAYTM_PAYMENT_TYPE)) {
                        AppUtils.logPurchaseEvent("payment_success_paytm", "purchase", Double.valueOf(selectedRecharge.rechargeAmount), "INR", "");
                    } else {
                        AppUtils.logPurchaseEvent("payment_success_razorpay", "purchase", Double.valueOf(selectedRecharge.rechargeAmount), "INR", "");
                    }
                }
            } else {
                if (paymentMode.equalsIgnoreCase(AppConstants.PAYTM_PAYMENT_TYPE)) {
                    AppUtils.logFirebaseEvent("payment_failed_paytm", AppConstants.PAYMENT_FAILED_EVENT);
                } else {
                    AppUtils.logFirebaseEvent("payment_failed_razorpay", AppConstants.PAYMENT_FAILED_EVENT);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle mBundle = new Bundle();
        Intent intent = new Intent(this, openClass);
        // CLEAR_TOP removes the activities above an existing instance of the target from the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // ProfileActivity's onNewIntent reads is_recharged, order_id, order_status,
        // recharge_amount and payment_mode from these extras.
        mBundle.putBoolean("is_recharged", true);
        mBundle.putString("order_id", orderId);
        mBundle.putString("order_status", status);
        mBundle.putString("recharge_amount", selectedRecharge.rechargeAmount);
        mBundle.putString("astrologer_url_text", astrologerUrlText);
        mBundle.putString("astrologer_mob_num", astrologerMobNum);
        mBundle.putString("payment_mode", paymentMode);
        intent.putExtras(mBundle);
        startActivity(intent);
    }

    /**
     * Opens Razorpay checkout for the order. The amount is in the smallest currency unit, so
     * payableAmount "249" becomes 24900.0. The notes attach the order id and order details to the
     * payment.
     */
    private void startRazorPay(String orderId) {

        Checkout checkout = new Checkout();

        checkout.setFullScreenDisable(true);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "StarGuide");
            options.put("description", selectedRecharge.description);
            options.put("currency", "INR");
            options.put("amount", Double.parseDouble(selectedRecharge.payableAmount) * 100);

            options.put("color", "#ff6f00");

            JSONObject preFill = new JSONObject();
            preFill.put("email", "");
            preFill.put("contact", AppUtils.getStoredUserId(this));

            options.put("prefill", preFill);

            JSONObject paymentConfig = new JSONObject();
            paymentConfig.put("orderId", orderId);
            paymentConfig.put("chatId", "");
            paymentConfig.put("orderType", "service");
            paymentConfig.put("appVersion", "5.3");
            paymentConfig.put("appName", "com.example.astrology");
            paymentConfig.put("orderFromDomain", "chat.vendor.example");

            options.put("notes", paymentConfig);

            // The outcome arrives through onPaymentSuccess or onPaymentError, because this
            // activity is the PaymentResultListener.
            checkout.open(this, options);
            Log.e("LoadMore recharge razorpay ", options.toString());
        } catch (Exception e) {
            AppUtils.showSnackbar(containerLayout,
                    "Error in payment: " + e.getMessage(), PaymentInformationActivity.this);
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {

        try {
            handleRechargeStatus("1");
        } catch (Exception ex) {
            Log.e("LoadMore recharge status ", "exception success 1");
            Log.e("OnPaymentError", "Exception in onPaymentError", ex);
        }
    }

    @Override
    public void onPaymentError(int i, String response) {
        try {
            handleRechargeStatus("0");
        } catch (Exception ex) {
            Log.e("LoadMore recharge status ", "exception success 0");
            Log.e("OnPaymentError", "Exception in onPaymentError", ex);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        AppUtils.showSnackbar(containerLayout,
                getResources().getString(R.string.order_fail),
                PaymentInformationActivity.this);
    }
}
