/*
 * Builds the screen in code from the ServiceDetail passed as the extra "key": a large image when
 * it has a URL, the title, the price, the delivery time when set, and the description, all inside
 * a ScrollView. The order button opens the service's own page when urlText is set, and the list of
 * services otherwise.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.util.AppUtils;

/**
 * The description of a service of the list (ServiceAdapter): the extra "key" (a ServiceDetail)
 * with its large image, title, price, delivery time and detailed text. Order opens the service's
 * page of the shop, or the list of services when it has none.
 */
public class ActAstrologerDescription extends AppCompatActivity {

    ServiceDetail service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extra must be present; a null service would throw on the first field read below.
        service = (ServiceDetail) getIntent().getSerializableExtra("key");
        LinearLayout content = new LinearLayout(this);
        content.setOrientation(LinearLayout.VERTICAL);
        // 16 dp is turned into pixels by the screen density; at density 2.0, for example, the
        // padding is 32 px on each side.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        NetworkImageView image = new NetworkImageView(this);
        image.setAdjustViewBounds(true);
        // With no large image URL the image view is hidden instead of being left empty.
        if (!TextUtils.isEmpty(service.largeImgUrl)) {
            image.setImageUrl(service.largeImgUrl, VolleySingleton.getInstance(this).imageLoader);
        } else {
            image.setVisibility(View.GONE);
        }
        content.addView(image);
        content.addView(text(service.title, 20));
        content.addView(text(getString(R.string.price_in_rs) + " " + service.priceInRupees, 16));
        // No row is added for a missing or empty delivery time.
        if (!TextUtils.isEmpty(service.deliveryTime)) {
            content.addView(text(service.deliveryTime, 14));
        }
        // The HTML detail is turned into plain text and trimmed; when there is none, the short
        // description is used instead.
        content.addView(text(service.detailDesc == null ? service.smallDesc
                : Html.fromHtml(service.detailDesc).toString().trim(), 14));

        Button order = new Button(this);
        order.setText(R.string.order_now);
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty urlText chooses the service's own page; empty or null falls back to
                // the full list.
                if (!TextUtils.isEmpty(service.urlText)) {
                    AppUtils.openServicePage(ActAstrologerDescription.this, service.urlText);
                } else {
                    AppUtils.openServiceList(ActAstrologerDescription.this);
                }
            }
        });
        content.addView(order);

        // The content is wrapped in a ScrollView so that a long description can scroll.
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(content);
        setContentView(scrollView);
        setTitle(service.title);
    }

    /**
     * Builds one text row with the given size in sp.
     */
    private TextView text(String value, int size) {
        TextView view = new TextView(this);
        view.setText(value);
        view.setTextSize(size);
        // This padding is in raw pixels, not converted like the outer padding, so it looks smaller
        // on denser screens.
        view.setPadding(0, 8, 0, 8);
        return view;
    }
}
