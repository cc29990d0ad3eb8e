package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CartAdapter;
import com.zalratec.astrology.fragment.EmailLoginFragment;
import com.zalratec.astrology.fragment.ModuleCallback;
import com.zalratec.astrology.fragment.PayOptionDialogFragment;
import com.zalratec.astrology.fragment.PaymentFailedFragment;
import com.zalratec.astrology.listener.CartItemListener;
import com.zalratec.astrology.listener.OrderListener;
import com.zalratec.astrology.listener.PaymentCallback;
import com.zalratec.astrology.misc.PaytmChecksumCallback;
import com.zalratec.astrology.model.BookingRequest;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart and its checkout: the products in the cart (CartAdapter) with their total, then the
 * steps in R.id.frame_layout: the shop sign-in (EmailLoginFragment), then the shipping address
 * and the order (ShippingAddressFragment), then its payment: the choice (PayOptionDialogFragment),
 * Razorpay's checkout (its end told to product-razorpay-paymentupdate.asp) or Paytm's (its checksum
 * from PaytmChecksumCallback, its end read from Paytm's TXNSTATUS). A paid order opens the order
 * history; an unpaid one shows PaymentFailedFragment, whose Retry offers the payment again. The
 * cart is kept in the preference "AstroShopCart"; the extra "key" is the product that was added last.
 */
public class CheckoutActivity extends BaseActivity2 implements CartItemListener, PaymentCallback, OrderListener,
        PaymentResultListener, ResponseCallback, ModuleCallback {

    /** The checkout step on screen. */
    public enum FragmentState {
        LOGIN, ADDRESS
    }

    static final String CART_KEY = "AstroShopCart";

    FragmentState fragmentState;
    ArrayList<Product2> cartItems;
    CartAdapter cartAdapter;
    RecyclerView cartList;
    TextView titleView, totalView, emptyView;
    View stepLayout;
    /** The order being paid: its id, its amount in rupees and the buyer's mobile number. */
    String orderId, amount, mobile;

    public CheckoutActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_checkout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTypeface(typeface);
        totalView = (TextView) findViewById(R.id.text_total);
        emptyView = (TextView) findViewById(R.id.watermark);
        stepLayout = findViewById(R.id.frame_layout);
        cartList = (RecyclerView) findViewById(R.id.my_recycler_view);
        cartList.setLayoutManager(new LinearLayoutManager(this));
        cartList.setNestedScrollingEnabled(false);

        cartItems = getCart(this);
        cartAdapter = new CartAdapter(this, cartItems, this);
        cartList.setAdapter(cartAdapter);
        showTotal();

        if (savedInstanceState == null && !cartItems.isEmpty()) {
            Bundle args = new Bundle();
            Product2 product = (Product2) getIntent().getSerializableExtra("key");
            args.putSerializable("key", product != null ? product : cartItems.get(cartItems.size() - 1));
            args.putInt("ItemNo", cartItems.size());
            EmailLoginFragment loginFragment = new EmailLoginFragment();
            loginFragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout, loginFragment).commit();
        }
    }

    /** Called by the step fragments as they come on screen. */
    public void setFragmentState(FragmentState state) {
        fragmentState = state;
        titleView.setText(state == FragmentState.LOGIN ? R.string.shop_login_title : R.string.shipping_address);
    }

    @Override
    public void removeItem(int position) {
        cartItems.remove(position);
        saveCart(this, cartItems);
        cartAdapter.notifyDataSetChanged();
        showTotal();
    }

    /** This shop keeps no saved cards: a card is given to the payment gateway itself. */
    @Override
    public void onDeleteCard(int position) {
    }

    @Override
    public void onPayWithSavedCard(String cvv, int position) {
    }

    /** The cart's total, or the empty-cart note (and no checkout step) when it is empty. */
    void showTotal() {
        boolean empty = cartItems.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        stepLayout.setVisibility(empty ? View.GONE : View.VISIBLE);
        String[] total = total(cartItems);
        totalView.setText(getResources().getString(R.string.cart_total, cartItems.size(),
                getResources().getString(R.string.astroshop_dollar_sign) + total[0] + " / "
                        + getResources().getString(R.string.astroshop_rupees_sign) + " " + total[1]));
    }

    /** The sums of the products' prices, {dollars, rupees}, as plain decimals. */
    public static String[] total(List<Product2> products) {
        BigDecimal dollars = BigDecimal.ZERO;
        BigDecimal rupees = BigDecimal.ZERO;
        for (Product2 product : products) {
            dollars = dollars.add(new BigDecimal(product.priceInDollar));
            rupees = rupees.add(new BigDecimal(product.priceInRs));
        }
        return new String[]{dollars.stripTrailingZeros().toPlainString(), rupees.stripTrailingZeros().toPlainString()};
    }

    /** The products in the cart, oldest first. */
    public static ArrayList<Product2> getCart(Context context) {
        String json = AppUtils.getStringPref(context, CART_KEY, "");
        ArrayList<Product2> cart = json.isEmpty() ? null : (ArrayList<Product2>) new Gson().fromJson(json,
                new TypeToken<ArrayList<Product2>>() {
                }.getType());
        return cart == null ? new ArrayList<Product2>() : cart;
    }

    public static void saveCart(Context context, List<Product2> cart) {
        AppUtils.saveString(context, CART_KEY, new Gson().toJson(cart));
    }

    /** Puts the product into the cart, unless it is there already; false when it was. */
    public static boolean addToCart(Context context, Product2 product) {
        ArrayList<Product2> cart = getCart(context);
        if (cart.contains(product)) {
            return false;
        }
        cart.add(product);
        saveCart(context, cart);
        return true;
    }

    /** Offers the payment of the order placed. */
    public void pay(String orderId, String amount, String mobile) {
        this.orderId = orderId;
        this.amount = amount;
        this.mobile = mobile;
        onRefresh();
    }

    @Override
    public void onRefresh() {
        new PayOptionDialogFragment().show(getSupportFragmentManager(), "Dialog");
    }

    /** Razorpay's row opens its checkout; the others pay through Paytm (Google Play sells no cart). */
    @Override
    public void onPaymentMethodSelected(int id, String text) {
        if (id == R.id.radioRazor) {
            openRazorpay(this, getString(R.string.shop_order, orderId), amount, AppUtils.getEmail(this), mobile, orderId);
        } else {
            new PaytmChecksumCallback(this, typeface).requestChecksum(paytmOrder(orderId, amount,
                    AppUtils.getEmail(this), mobile), 0);
        }
    }

    /** The Paytm checksum starts Paytm's transaction; its end is read from Paytm's own status of the order. */
    @Override
    public void onPaymentResult(String result, int status, String message, String mid) {
        if (status == AppUtils.PaymentStatus.ORDER_SUCCESS && !result.isEmpty()) {
            AppUtils.startPaytmPayment(this, AppUtils.getEmail(this), mobile, orderId, "", amount, result);
        } else if (status == AppUtils.PaymentStatus.PAYTM) {
            AppUtils.get(this, AppConstants2.PaytmTxnStatusUrl + "?JsonData="
                    + Uri.encode("{\"MID\":\"YOUR_PAYTM_MID\",\"ORDERID\":\"" + orderId + "\"}"), this, 0);
        } else {
            paymentEnded(status == AppUtils.PaymentStatus.ORDER_FAILED && "1".equals(result));
        }
    }

    @Override
    public void onResponse(String response, int tag) {
        try {
            paymentEnded("TXN_SUCCESS".equals(new JSONObject(response).optString("STATUS")));
        } catch (JSONException e) {
            paymentEnded(false);
        }
    }

    @Override
    public void onError(String errorResponse) {
        paymentEnded(false);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        razorpayEnded(this, AppConstants2.RazorpayPaymentUpdateUrl, orderId, null, paymentId, "");
    }

    @Override
    public void onPaymentError(int code, String message) {
        razorpayEnded(this, AppConstants2.RazorpayPaymentUpdateUrl, orderId, null, "", "Code-" + code + " Message-" + message);
    }

    /** A paid order opens the order history; an unpaid one stays there unpaid, and the payment-failure screen shows. */
    void paymentEnded(boolean paid) {
        if (paid) {
            startActivity(new Intent(this, OrderHistoryActivity.class));
            finish();
        } else {
            new PaymentFailedFragment().show(getSupportFragmentManager(), "PaymentFailed");
        }
    }

    /** Opens Razorpay's checkout of an order (amount in rupees); its end comes to the activity's PaymentResultListener. */
    static void openRazorpay(Activity activity, String description, String amount, String email, String contact,
                             String orderId) {
        try {
            new Checkout().open(activity, new JSONObject().put("name", activity.getString(R.string.app_name))
                    .put("description", description).put("currency", "INR")
                    .put("amount", new BigDecimal(amount).movePointRight(2).toPlainString())
                    .put("prefill", new JSONObject().put("email", email).put("contact", contact))
                    .put("notes", new JSONObject().put("orderId", orderId)));
        } catch (JSONException | RuntimeException e) {
            // as the question's checkout: a checkout that can't open (Razorpay's refuses without the
            // merchant's key) ends the payment unpaid
            ((PaymentResultListener) activity).onPaymentError(Checkout.INVALID_OPTIONS, e.getMessage());
        }
    }

    /** Tells the server how Razorpay's checkout of an order ended: paid (its payment id), or not (the error). */
    static void razorpayEnded(BaseActivity2 activity, String url, String orderId, BookingRequest details, String paymentId,
                              String error) {
        AppUtils.updateRazorpayPaymentStatus(activity, activity.typeface, VolleySingleton.getInstance(activity).requestQueue,
                orderId, "", paymentId.isEmpty() ? "0" : "1", details, url, paymentId, error);
    }

    /** The Paytm fields of an order, for its checksum. */
    static Map<String, String> paytmOrder(String orderId, String amount, String email, String mobile) {
        Map<String, String> params = new HashMap<>();
        params.put("MID", "YOUR_PAYTM_MID");
        params.put("ORDER_ID", orderId);
        params.put("TXN_AMOUNT", amount);
        params.put("CUST_ID", mobile);
        params.put("MOBILE_NO", mobile);
        params.put("EMAIL", email);
        params.put("CALLBACK_URL", AppConstants2.PaytmCallbackUrl + orderId);
        return params;
    }

    /** Leaving the checkout once an order is placed opens the order history, where it stands with its payment pending. */
    @Override
    public void onBackPressed() {
        if (orderId != null) {
            startActivity(new Intent(this, OrderHistoryActivity.class));
        }
        super.onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
