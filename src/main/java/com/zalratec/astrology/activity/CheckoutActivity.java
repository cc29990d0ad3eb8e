package com.zalratec.astrology.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.CartAdapter;
import com.zalratec.astrology.fragment.EmailLoginFragment;
import com.zalratec.astrology.listener.CartItemListener;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The cart and its checkout: the products in the cart (CartAdapter) with their total, then the
 * steps in R.id.frame_layout: the shop sign-in (EmailLoginFragment), then the shipping address
 * and the order (ShippingAddressFragment). The cart is kept in the preference "AstroShopCart";
 * the extra "key" is the product that was added last.
 */
public class CheckoutActivity extends BaseActivity2 implements CartItemListener {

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
