/*
 * Shows only the products whose isDefault is "true" as cards in a RecyclerView, while keeping the
 * full list for the detail screen. The constructor builds that filtered list and reads the shared
 * Volley image loader and the user's plan type. onBindViewHolder fills each card with its image,
 * title and subtitle, stock badge, current price and, when the original price differs, a
 * struck-through original price with a discount badge. The view holder sends a card tap to
 * ProductDetailActivity with the grouped products and a plan-layout tap to the plan purchase flow.
 * The context must be a BaseActivity2 for the typeface and an Activity for the plan tap.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.ProductDetailActivity;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class AstroShopProductAdapter extends RecyclerView.Adapter<AstroShopProductAdapter.ProductViewHolder> {
    Context context;
    /**
     * Full product list, used only to build the detail list when a card is tapped; positions never
     * index it.
     */
    List<Product2> products;
    /**
     * Rows actually shown: the products whose isDefault equals "true", ignoring case, kept in
     * their original order.
     */
    List<Product2> basicProducts;
    private VolleySingleton imageConfig;
    private ImageLoader imageLoader;
    Bundle extras;
    /**
     * Stays 0 when AppUtils.getPlanType throws, and is passed unchanged to the plan purchase call.
     */
    int planType = 0;
    /**
     * Holds the product being bound; onBindViewHolder overwrites it on each call.
     */
    private Product2 currentProduct;

    public AstroShopProductAdapter() {
    }

    public AstroShopProductAdapter(Context context, List<Product2> products) {
        this.context = context;
        this.products = products;
        // A product whose isDefault is null makes the constructor throw, because equalsIgnoreCase
        // is called on it.
        basicProducts = new ArrayList<>();
        for (Product2 product : this.products) {
            if (product.isDefault.equalsIgnoreCase("true")) {
                basicProducts.add(product);
            }
        }
        imageConfig = VolleySingleton.getInstance(context);

        imageLoader = imageConfig.imageLoader;

        try {
            planType = AppUtils.getPlanType(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string. So 2.675 rounds to 2.68,
     * while 199.999 rounds to 200.0. The result is a double, so 10.50 prints as "10.5".
     */
    private static double roundPrice(double value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();

    }

    @Override
    public int getItemCount() {
        // Counts the filtered list, so every adapter position indexes basicProducts.
        return basicProducts.size();
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_custom_cardview_astroshop, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {

        // Any failure here, such as a price that will not parse or a null field, is logged.
        // The card's price, sale price and discount are then cleared; other fields may still show an earlier row.
        try {
            currentProduct = new Product2();
            // The empty Product2 made just above is replaced at once by the list element.
            currentProduct = basicProducts.get(position);
            // set image
            if (currentProduct.imageUrl != null && !currentProduct.imageUrl.isEmpty()) {

                holder.imageView.setImageUrl(currentProduct.imageUrl, imageLoader);
            } else {
                // Clearing both the URL and the drawable means a recycled card shows no image from
                // an earlier product.
                holder.imageView.setImageUrl(null, imageLoader);
                holder.imageView.setImageDrawable(null);
            }

            // split cuts at every "(", so "Ruby (Manik) (5 ct)" gives title "Ruby" and subtitle
            // "(Manik)". A name ending in "(" yields one piece, and products[1] then throws into
            // the catch below.
            if (currentProduct.virtualName.contains("(")) {
                holder.subTitleText.setVisibility(View.VISIBLE);
                String[] products = currentProduct.virtualName.split("\\(");
                holder.titleText.setText(products[0].trim());
                holder.subTitleText.setText("(" + products[1].trim());
            } else {
                holder.subTitleText.setVisibility(View.GONE);
                holder.titleText.setText(currentProduct.virtualName);// set title
            }
            // show out of stock
            if (currentProduct.outOfStock.equalsIgnoreCase("true")) {
                holder.outOfStockImage.setVisibility(View.VISIBLE);
                holder.outOfStockImage.setImageResource(R.drawable.outofstock);
                holder.discountText.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the badge's space in the layout. The discount badge is left as
                // it was, and the branches below set it.
                holder.outOfStockImage.setVisibility(View.INVISIBLE);
            }


            // set Price
            holder.descriptionText.setText(context.getResources().getString(R.string.astroshop_dollar_sign) + roundPrice(Double.parseDouble(currentProduct.priceInDollar))
                    + " / " + context.getResources().getString(R.string.astroshop_rupees_sign) + " " + roundPrice(Double.parseDouble(currentProduct.priceInRs)));

            // The struck-through price appears only when both original prices are present, the
            // rupee one is non-empty, and its text differs from priceInRs. The check compares
            // strings, so "500" and "500.0" count as different.
            if (currentProduct.originalPriceInDollar == null || currentProduct.originalPriceInRs == null || currentProduct.originalPriceInRs.isEmpty()||currentProduct.priceInRs.equalsIgnoreCase(currentProduct.originalPriceInRs)) {
                holder.discountText.setVisibility(View.GONE);
                holder.salePriceText.setVisibility(View.GONE);
                holder.descriptionText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                // Any value other than "false", such as "true", leaves the discount badge as the
                // out-of-stock step set it.
                if (currentProduct.outOfStock.equalsIgnoreCase("false")) {
                    holder.discountText.setVisibility(View.VISIBLE);
                }
                holder.salePriceText.setVisibility(View.VISIBLE);
                String discount = currentProduct.savePercentOfRs;

                // Keeps only the whole part and truncates: "33.9" becomes "33", shown as "33%"
                // over "off".
                if (discount.contains(".")) {
                    String[] discountArr = discount.split("\\.");
                    discount = discountArr[0];
                }

                holder.descriptionText.setTextColor(context.getResources().getColor(R.color.red1));
                holder.discountText.setText(discount.trim()
                        + "%" + "\n" + "off");
                // Both prices go through roundPrice, so "12.499" shows as 12.5 and "200" as 200.0.
                holder.salePriceText.setText(context.getResources().getString(R.string.astroshop_dollar_sign) + roundPrice(Double.parseDouble(currentProduct.originalPriceInDollar))
                        + " / " + context.getResources().getString(R.string.astroshop_rupees_sign) + " " + roundPrice(Double.parseDouble(currentProduct.originalPriceInRs)));
                holder.salePriceText.setPaintFlags(holder.salePriceText.getPaintFlags()| Paint.STRIKE_THRU_TEXT_FLAG); // to display from strike
            }
            // Both plan texts come from the product's two cloud-message fields; AppUtils decides
            // what the plan views show.
            AppUtils.setDiscountPlanText(context, holder.discountPlanText, currentProduct.messageCloudPlan1, currentProduct.messageCloudPlan2, "product");
            AppUtils.setBasicPlanMessage(context, holder.basicPlanMsgText, holder.basicPlanLayout, currentProduct.messageCloudPlan1, currentProduct.messageCloudPlan2);
        } catch (Exception e) {

            e.printStackTrace();
            // The price, sale price and discount views are cleared so no half-filled price stays
            // on the card.
            holder.descriptionText.setText("");
            holder.discountText.setVisibility(View.GONE);
            holder.salePriceText.setVisibility(View.GONE);
        }


    }

    /**
     * Looks up the card's views once, when the holder is created. It attaches the click listeners
     * there too, and they read the row's current position only when a tap happens.
     */
    public final class ProductViewHolder extends RecyclerView.ViewHolder {

        private CardView cardView;
        public NetworkImageView imageView;
        public TextView titleText; // to display product title
        public TextView subTitleText; // to display product sub title
        public TextView descriptionText; // to display product price
        public ImageView outOfStockImage; // to show out of stock
        private TextView discountText, salePriceText, discountPlanText, basicPlanMsgText, unlockPlanText;
        private LinearLayout basicPlanLayout;

        public ProductViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            imageView = itemView.findViewById(R.id.image_view);
            outOfStockImage = itemView.findViewById(R.id.img_outstock);
            titleText = itemView.findViewById(R.id.text_title);
            subTitleText = itemView.findViewById(R.id.text_sub_title);
            descriptionText = itemView.findViewById(R.id.text__title_description);
            discountText = itemView.findViewById(R.id.txt_disscount);
            salePriceText = itemView.findViewById(R.id.txt_sale_price);
            // The cast throws ClassCastException unless the adapter's context is a BaseActivity2.
            titleText.setTypeface(((BaseActivity2) context).appTypeface, Typeface.BOLD);
            descriptionText.setTypeface(((BaseActivity2) context).appTypeface);

            discountPlanText = itemView.findViewById(R.id.text_discount_plan);
            basicPlanMsgText = itemView.findViewById(R.id.msg_for_basic_plan_text);
            unlockPlanText = itemView.findViewById(R.id.unlock_plan_text);
            basicPlanLayout = itemView.findViewById(R.id.basic_plan_user_layout);


            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int position = getAdapterPosition();
                    // NO_POSITION is returned while the row is being removed or the data is
                    // changing, so the tap is ignored then.
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    extras = new Bundle();
                    // Builds the detail list from the clicked filtered product together with the
                    // full list, not just the visible ones.
                    ArrayList<Product2> detailList = AppUtils.getProductDetailList(basicProducts.get(position),products);
                    extras.putSerializable("key", detailList);
                    intent.putExtras(extras);
                    context.startActivity(intent);
                }
            });
            basicPlanLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the planType read in the constructor; the cast needs the context to be
                    // an Activity.
                    AppUtils.openPlanPurchase((Activity) context, planType, 1007, "gold_year", "product_list");
                }
            });
        }

    }
}
