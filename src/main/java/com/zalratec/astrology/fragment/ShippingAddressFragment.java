/*
 * Collects and validates a shipping address, then posts a cart order to the server. onCreateView
 * binds the seven address fields through parallel arrays and prefills them from the stored
 * "AstroShopAddress" JSON. The order button runs placeOrder, which checks each field with
 * fieldError in form order, then builds a form POST from the address, account values and the
 * cart's product ids. The Volley answer goes to onOrderAnswer on success, or straight to the
 * failure message on a network error. An accepted order stores the address, empties the cart and
 * calls the checkout's pay.
 */
package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.textfield.TextInputLayout;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.CheckoutActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Checkout step after the shop sign-in: the shipping address, filled in from the address the
 * sign-in answered (FullAddress), and the order of the cart's products. The server keeps the order
 * and the address and answers the order id and amount; the checkout then offers its payment
 * (CheckoutActivity.pay), and the order stays unpaid until the gateway reports it paid.
 */
public final class ShippingAddressFragment extends Fragment {

    /** The address fields: the keys of FullAddress and of the order request, in the form's order. */
    static final String[] FIELDS = {"Name", "Mobile", "Address", "City", "State", "Pincode", "Country"};
    /**
     * Has the same length and index order as FIELDS; FIELD_IDS[i] is the edit text for FIELDS[i].
     */
    static final int[] FIELD_IDS = {R.id.edt_name, R.id.edt_mobile, R.id.edt_address, R.id.edt_city,
            R.id.edt_state, R.id.edt_pincode, R.id.edt_country};
    /**
     * The TextInputLayout wrapping each field, in FIELDS order, used to show that field's error.
     */
    static final int[] LAYOUT_IDS = {R.id.edt_name_layout, R.id.edt_mobile_layout, R.id.edt_address_layout,
            R.id.edt_city_layout, R.id.edt_state_layout, R.id.edt_pincode_layout, R.id.edt_country_layout};

    /**
     * Filled in by onCreateView through the ID arrays; placeOrder needs the view to be built
     * first.
     */
    EditText[] fields = new EditText[FIELDS.length];
    TextInputLayout[] fieldLayouts = new TextInputLayout[FIELDS.length];
    Product2 product;
    /**
     * Defaults to 1 when the arguments leave out "ItemNo".
     */
    int itemNumber = 1;
    /**
     * A field so both Volley callbacks can dismiss the dialog that placeOrder opened.
     */
    MessageProgressDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.lay_astroshop_shipping_address, container, false);
        // Without arguments, product stays null and itemNumber stays 1.
        if (getArguments() != null) {
            product = (Product2) getArguments().getSerializable("key");
            itemNumber = getArguments().getInt("ItemNo", 1);
        }
        ((CheckoutActivity) getActivity()).setFragmentState(CheckoutActivity.FragmentState.ADDRESS);
        TextView emailView = (TextView) rootView.findViewById(R.id.txtdetails);
        emailView.setTypeface(((BaseActivity2) getActivity()).textTypeface);
        emailView.setText(getString(R.string.shipping_for, AppUtils.getEmail(getActivity())));
        // Stays an empty object when the stored text is not valid JSON, so every field then starts
        // blank.
        JSONObject savedAddress = new JSONObject();
        try {
            savedAddress = new JSONObject(AppUtils.getStringPref(getActivity(), "AstroShopAddress", "{}"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        for (int i = 0; i < FIELDS.length; i++) {
            fields[i] = (EditText) rootView.findViewById(FIELD_IDS[i]);
            fieldLayouts[i] = (TextInputLayout) rootView.findViewById(LAYOUT_IDS[i]);
            // optString gives "" for a key that is not present, so a field the stored address
            // lacks starts empty.
            fields[i].setText(savedAddress.optString(FIELDS[i]));
        }
        Button orderButton = (Button) rootView.findViewById(R.id.btn_place_order);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                placeOrder();
            }
        });
        return rootView;
    }

    /**
     * Checks the form (every field filled in, a mobile number of 10 to 13 digits, a postal code of
     * 3 to 10 letters and digits) and sends the order; a field in error gets its message and the focus.
     */
    void placeOrder() {
        Map<String, String> address = new HashMap<>();
        // Stops at the first invalid field in form order. For example, with Name filled and Mobile
        // "12345", Mobile shows astro_shop_User_mob_no and gets the focus, and nothing is sent.
        // Fields after it keep any error left from an earlier try.
        for (int i = 0; i < FIELDS.length; i++) {
            String value = fields[i].getText().toString().trim();
            int error = fieldError(FIELDS[i], value);
            if (error != 0) {
                fieldLayouts[i].setErrorEnabled(true);
                fieldLayouts[i].setError(getString(error));
                fields[i].requestFocus();
                return;
            }
            // Clears an error left from an earlier attempt once this field passes.
            fieldLayouts[i].setError(null);
            address.put(FIELDS[i], value);
        }
        // Connectivity is checked only after the whole form is valid.
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            new MessageDialog(getActivity(), getLayoutInflater(), getActivity(), ((BaseActivity2) getActivity()).typeface)
                    .showMessage(getString(R.string.no_internet));
            return;
        }
        final ArrayList<Product2> cart = CheckoutActivity.getCart(getActivity());
        StringBuilder productIds = new StringBuilder();
        for (Product2 item : cart) {
            // Joins the ids with commas and no leading comma, so ids 12 and 40 give "12,40". An
            // empty cart sends "".
            productIds.append(productIds.length() == 0 ? "" : ",").append(item.productId);
        }
        // Starts from the address, so the FIELDS names are sent as form keys along with the
        // account values added below.
        final Map<String, String> params = new HashMap<>(address);
        params.put("Key", AppUtils.getApiKey(getActivity()));
        params.put("ma", AppUtils.encode(AppUtils.getEmail(getActivity())));
        params.put("deviceid", AppUtils.getDeviceId(getActivity()));
        params.put("langcode", String.valueOf(((KundalisoftwareApplication) getActivity().getApplication()).language));
        params.put("asuserplanid", String.valueOf(AppUtils.getAsUserPlanId(getActivity())));
        params.put("productids", productIds.toString());
        params.put("paymode", "Online");
        // Built from the checked, trimmed values, and saved only once the server accepts the
        // order.
        final JSONObject fullAddress = new JSONObject(address);
        progressDialog = new MessageProgressDialog(getActivity(), ((BaseActivity2) getActivity()).typeface);
        progressDialog.show();
        // The progress dialog cannot be cancelled, so it stays up until one of the two callbacks
        // dismisses it.
        progressDialog.setCancelable(false);
        FormRequest request = new FormRequest(Request.Method.POST, AppConstants2.ProductCartOrderUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressDialog.dismiss();
                        onOrderAnswer(response, fullAddress);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                // The answer can arrive after the fragment has left its activity; getString needs
                // the fragment to be attached.
                if (getActivity() != null) {
                    showMessage(getString(R.string.order_fail));
                }
            }
        }, params, 0);
        // Keeps the answer out of Volley's cache.
        request.setShouldCache(false);
        VolleySingleton.getInstance(getActivity()).requestQueue.add(request);
    }

    /**
     * An accepted order ([{"Result":"1","OrderId":...,"AmountInRs":...}]) keeps the address, empties
     * the cart and goes on to its payment; any other answer shows that the order failed.
     */
    void onOrderAnswer(String response, JSONObject fullAddress) {
        // Nothing is done when the answer arrives after the fragment has been detached.
        if (getActivity() == null) {
            return;
        }
        try {
            // An answer that is not a JSON array, or is an empty one, throws here and ends in the
            // failure message.
            JSONObject answer = new JSONArray(response).getJSONObject(0);
            // optString also turns a number into text, so a Result of either 1 or "1" counts as
            // accepted.
            if ("1".equals(answer.optString("Result"))) {
                // The address is saved and the cart emptied before OrderId and AmountInRs are
                // read. If either is missing, the JSONException comes after those two steps and
                // the failure message is shown.
                AppUtils.saveAddress(getActivity(), fullAddress.toString());
                CheckoutActivity.saveCart(getActivity(), new ArrayList<Product2>());
                Toast.makeText(getActivity(), getString(R.string.order_placed, answer.getString("OrderId")),
                        Toast.LENGTH_LONG).show();
                ((CheckoutActivity) getActivity()).pay(answer.getString("OrderId"), answer.getString("AmountInRs"),
                        fullAddress.getString("Mobile"));
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached for any Result other than "1" and for any parse error.
        showMessage(getString(R.string.order_fail));
    }

    /**
     * Shows nothing when the fragment is no longer attached.
     */
    private void showMessage(String message) {
        if (getActivity() != null) {
            new MessageDialog(getActivity(), getLayoutInflater(), getActivity(), ((BaseActivity2) getActivity()).typeface)
                    .showMessage(message);
        }
    }

    /** The message of a field's error (a string resource), or 0 when the value is right. */
    static int fieldError(String field, String value) {
        // Values are trimmed before this check, so input made only of spaces counts as empty.
        if (TextUtils.isEmpty(value)) {
            return R.string.field_required;
        }
        // Every "+" is removed before the check. So "+919876543210" becomes 12 digits and passes,
        // while "98765-43210" fails because of the hyphen.
        if (field.equals("Mobile") && !value.replace("+", "").matches("[0-9]{10,13}")) {
            return R.string.astro_shop_User_mob_no;
        }
        // Allows letters, digits, spaces and hyphens, from 3 to 10 characters. For example, "SW1A
        // 1AA" passes and "12" fails.
        if (field.equals("Pincode") && !value.matches("[0-9A-Za-z -]{3,10}")) {
            return R.string.enter_valid_pincode;
        }
        // Android resource ids are never 0, so 0 cannot be mistaken for a message.
        return 0;
    }
}
