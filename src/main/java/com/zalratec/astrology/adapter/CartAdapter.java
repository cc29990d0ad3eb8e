/*
 * Binds each cart product to a card row. Each row shows the product's image through the shared
 * Volley image loader, its name split into title and subtitle, an out-of-stock marker and a dollar
 * and rupee price line. The adapter keeps the caller's list itself rather than a copy. The remove
 * icon only reports a position to the CartItemListener, so removing the product and notifying the
 * adapter is left to that listener. Row views take their typefaces from the context, which
 * therefore has to be a BaseActivity2. Each bind runs inside a try block, so a bad product field
 * stops that row's bind without crashing the list.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.listener.CartItemListener;
import com.zalratec.astrology.model.Product2;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows the items of the shopping cart.
 */
public final class CartAdapter extends RecyclerView.Adapter<CartAdapter.CartViewHolder> {

    /**
     * Receives the position of the row whose remove icon was tapped.
     */
    CartItemListener listener;
    Context context;
    private List<Product2> items;
    private VolleySingleton volleyHelper;
    private ImageLoader imageLoader;
    /**
     * Scratch field overwritten on every bind; after a bind it holds the last product shown, not
     * the product of any one row.
     */
    private Product2 item;

    public CartAdapter() {
    }

    public CartAdapter(Context context, List<Product2> items, CartItemListener cartListener) {
        this.context = context;
        this.items = new ArrayList<Product2>();
        this.items = items;
        this.volleyHelper = VolleySingleton.getInstance(context);
        // Taken once from the app-wide Volley singleton and reused for every row image.
        this.imageLoader = volleyHelper.imageLoader;
        this.listener = cartListener;
    }

    /**
     * BigDecimal.valueOf takes the double's shortest decimal string, so 2.675 rounds to 2.68. The
     * result is a double, so 12.5 prints as "12.5", not "12.50".
     */
    private static double round2(double val) {
        BigDecimal bd = BigDecimal.valueOf(val);
        bd = bd.setScale(2, RoundingMode.HALF_UP);
        return bd.doubleValue();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public CartViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.lay_astroshop_shipping_cart, viewGroup, false);
        return new CartViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CartViewHolder viewHolder, final int position) {
        try {
            // The listener is set again on each bind and captures the position passed to this
            // bind, so a row keeps that index until it is bound again.
            viewHolder.removeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.removeItem(position);
                }
            });
            item = new Product2();
            item = items.get(position);
            // A recycled row would otherwise keep the picture of the product it showed before, so
            // an empty or missing URL clears both the request and the drawable.
            if (item.imageUrl != null && !item.imageUrl.isEmpty()) {
                viewHolder.image.setImageUrl(item.imageUrl, imageLoader);
            } else {
                viewHolder.image.setImageUrl(null, imageLoader);
                viewHolder.image.setImageDrawable(null);
            }
            // If the product name contains "(" the part from it on is shown as subtitle.
            if (item.productName.contains("(")) {
                viewHolder.subTitleView.setVisibility(View.VISIBLE);
                // Only the first two pieces are used: "Ruby (5 carat)" gives title "Ruby" and
                // subtitle "(5 carat)", while "A (b) (c)" splits into "A ", "b) ", "c)" and shows
                // only "(b)" as subtitle.
                String subtitle[] = item.productName.split("\\(");
                viewHolder.titleView.setText(subtitle[0].trim());
                viewHolder.subTitleView.setText("(" + subtitle[1].trim());
            } else {
                viewHolder.subTitleView.setVisibility(View.GONE);
                viewHolder.titleView.setText(item.productName);
            }
            // Any value other than a case-insensitive "true" hides the marker, and INVISIBLE
            // rather than GONE keeps its space so the row layout does not shift. A null value
            // throws and ends the bind in the catch.
            if (item.outOfStock.equalsIgnoreCase("true")) {
                viewHolder.outOfStockIcon.setVisibility(View.VISIBLE);
                viewHolder.outOfStockIcon.setImageResource(R.drawable.outofstock);
            } else {
                viewHolder.outOfStockIcon.setVisibility(View.INVISIBLE);
            }
            String priceSetDollarRs;
            // Produces e.g. "<dollar sign>12.5 / <rupee sign> 999.0". A null or non-numeric price
            // throws here, and the catch then skips the rest of the bind.
            priceSetDollarRs = context.getResources().getString(R.string.astroshop_dollar_sign)
                    + round2(Double.parseDouble(item.priceInDollar))
                    + " / " + context.getResources().getString(R.string.astroshop_rupees_sign) + " " +
                    round2(Double.parseDouble(item.priceInRs));

            viewHolder.descView.setText(priceSetDollarRs);
            if (item.originalPriceInDollar != null && item.originalPriceInRs != null &&
                    !item.originalPriceInRs.isEmpty() && !item.priceInRs.
                    equalsIgnoreCase(item.originalPriceInRs)) {
                item.outOfStock.equalsIgnoreCase("false");

                // separating the decimal number
                if (item.savePercentOfRs.contains(".")) {
                    String arr[] = item.savePercentOfRs.split("\\.");
                }

            }

        } catch (Exception e) {
            // The stack trace is only printed; views not yet set in this bind keep whatever a
            // recycled row showed before.
            e.printStackTrace();
        }
    }

    // you provide access to all the views for a data item in a view holder
    public final class CartViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        public NetworkImageView image;
        public TextView titleView;
        private ImageView removeButton;
        public TextView subTitleView;
        public TextView descView;

        public ImageView outOfStockIcon;


        /**
         * Looks up the row views once per holder; the casts to BaseActivity2 throw
         * ClassCastException if the adapter was built with any other kind of context.
         */
        public CartViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            image = (NetworkImageView) v.findViewById(R.id.image_view);
            outOfStockIcon = (ImageView) v.findViewById(R.id.img_outstock);
            titleView = (TextView) v.findViewById(R.id.text_title);
            subTitleView = (TextView) v.findViewById(R.id.text_sub_title);
            descView = (TextView) v.findViewById(R.id.text__title_description);
            titleView.setTypeface(((BaseActivity2) context).titleTypeface);
            descView.setTypeface(((BaseActivity2) context).descTypeface);
            removeButton = (ImageView) v.findViewById(R.id.remove_add_cart);


        }
    }
}
