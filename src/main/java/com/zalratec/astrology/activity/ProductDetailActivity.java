/*
 * Shows one shop product chosen from a list of its variants and lets the user add it to the cart.
 * onCreate reads the variants and the preferred item from the intent and binds the views. It then
 * renders the chosen variant through showProduct, which also records it in the product field.
 * Picking another variant in the spinner calls showProduct again. The add-to-cart button acts on
 * whatever product showProduct last stored. Prices are formatted by priceText, which rounds each
 * amount to two decimals.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.SlidesPagerAdapter;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * One product of the shop: its images, name, price and description. The extra "key" holds the
 * products it stands for (its variants, such as the weights of a gemstone), chosen in a spinner
 * when there are several; the extra "Item", when given, is the one shown first. "Add to cart"
 * puts the chosen product into the cart and opens it (CheckoutActivity).
 */
public class ProductDetailActivity extends BaseActivity2 {

    /**
     * All the variants of this product, as passed under "key". The code below assumes the list is
     * non-null and non-empty.
     */
    ArrayList<Product2> products;
    /**
     * The variant currently shown. The cart button reads it, and showProduct replaces it.
     */
    Product2 product;
    ViewPager imagePager;
    TextView titleView, nameView, priceView, salePriceView, descriptionView, discountPlanView;
    Spinner variantSpinner;
    Button addToCartButton;

    /**
     * Passes the app name string to BaseActivity2.
     */
    public ProductDetailActivity() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_product_detail);
        products = (ArrayList<Product2>) getIntent().getSerializableExtra("key");
        Product2 item = (Product2) getIntent().getSerializableExtra("Item");

        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_barAppModule);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        titleView = (TextView) findViewById(R.id.tvTitle);
        titleView.setTypeface(typeface);
        imagePager = (ViewPager) findViewById(R.id.view_pager);
        nameView = (TextView) findViewById(R.id.text_title);
        nameView.setTypeface(titleTypeface);
        priceView = (TextView) findViewById(R.id.text_price);
        salePriceView = (TextView) findViewById(R.id.txt_sale_price);
        salePriceView.setPaintFlags(salePriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        descriptionView = (TextView) findViewById(R.id.text_description);
        descriptionView.setTypeface(descTypeface);
        discountPlanView = (TextView) findViewById(R.id.text_discount_plan);
        variantSpinner = (Spinner) findViewById(R.id.spinner_variant);
        addToCartButton = (Button) findViewById(R.id.btn_add_cart);

        // This is the position of the first variant equal to item, or 0 when item is absent or not
        // in the list. For example, if item matches the third variant, selected is 2, so the
        // spinner and the first render both start there.
        int selected = item != null && products.indexOf(item) >= 0 ? products.indexOf(item) : 0;
        // The spinner appears only when there is a real choice. With a single variant it is hidden
        // and that variant is shown.
        if (products.size() > 1) {
            ArrayList<String> names = new ArrayList<>();
            for (Product2 variant : products) {
                names.add(variant.productName);
            }
            ArrayAdapter<String> variantAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
            variantAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            variantSpinner.setAdapter(variantAdapter);
            variantSpinner.setSelection(selected);
            variantSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    showProduct(products.get(position));
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            variantSpinner.setVisibility(View.GONE);
        }
        // Renders the starting variant directly, so the screen is filled even when no spinner
        // exists.
        showProduct(products.get(selected));

        addToCartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock flag is a string, and only "true" in any letter case counts as out of
                // stock. In that case a message is shown and nothing is added to the cart.
                if ("true".equalsIgnoreCase(product.outOfStock)) {
                    MessageDialog dialog = new MessageDialog(ProductDetailActivity.this, getLayoutInflater(),
                            ProductDetailActivity.this, typeface);
                    dialog.show(getResources().getString(R.string.out_stock));
                    return;
                }
                // The product is added to the cart before checkout opens, so the checkout screen
                // already finds it there.
                CheckoutActivity.addToCart(ProductDetailActivity.this, product);
                Intent intent = new Intent(ProductDetailActivity.this, CheckoutActivity.class);
                intent.putExtra("key", product);
                startActivity(intent);
            }
        });
    }

    void showProduct(Product2 shown) {
        product = shown;
        titleView.setText(shown.productName);
        nameView.setText(shown.productName);
        priceView.setText(priceText(shown.priceInDollar, shown.priceInRs));
        // A struck-through original price is shown only when both original prices are present and
        // the rupee original differs from the current rupee price. For example, an original of
        // "1200" against a price of "999" shows both prices, while equal strings hide the
        // original. The dollar prices are not compared.
        boolean onSale = !TextUtils.isEmpty(shown.originalPriceInRs) && !TextUtils.isEmpty(shown.originalPriceInDollar)
                && !shown.originalPriceInRs.equalsIgnoreCase(shown.priceInRs);
        salePriceView.setVisibility(onSale ? View.VISIBLE : View.GONE);
        if (onSale) {
            salePriceView.setText(priceText(shown.originalPriceInDollar, shown.originalPriceInRs));
        }
        descriptionView.setText(shown.smallDesc);
        AppUtils.setDiscountPlanText(this, discountPlanView, shown.messageCloudPlan1, shown.messageCloudPlan2, "product");
        // This mutates the shown variant. A missing image list becomes empty, and a lone large
        // image URL is added, so the pager gets at least that image when one exists.
        if (shown.largeImages == null) {
            shown.largeImages = new ArrayList<>();
        }
        if (shown.largeImages.isEmpty() && !TextUtils.isEmpty(shown.largeImageUrl)) {
            shown.largeImages.add(shown.largeImageUrl);
        }
        imagePager.setAdapter(new SlidesPagerAdapter(this, shown));
        // The button still receives clicks when the item is out of stock. The click handler checks
        // the flag again.
        addToCartButton.setText("true".equalsIgnoreCase(shown.outOfStock) ? R.string.out_stock : R.string.add_to_cart);
    }

    /** "$12.5 / Rs 999.0", the prices rounded to cents as the shop's lists show them. */
    String priceText(String dollars, String rupees) {
        return getResources().getString(R.string.astroshop_dollar_sign) + round(dollars) + " / "
                + getResources().getString(R.string.astroshop_rupees_sign) + " " + round(rupees);
    }

    /**
     * The value is parsed as a double, then rounded half-up to two decimals. For example, "12.499"
     * gives 12.5 and "999" gives 999.0. A null value throws NullPointerException, and an empty or
     * non-numeric one throws NumberFormatException.
     */
    private static double round(String value) {
        return BigDecimal.valueOf(Double.parseDouble(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
