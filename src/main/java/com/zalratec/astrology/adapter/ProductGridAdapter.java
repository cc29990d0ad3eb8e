/*
 * Shows the products whose isDefault is "true" as grid cells in an AdapterView, keeping the full
 * list for the detail screen. The constructor filters the list and reads the plan type. getView
 * inflates or reuses a cell through a tagged holder. It then fills the stock badge, image, title
 * and subtitle, and the prices with an optional struck-through original and discount badge. It
 * also reattaches the card and plan listeners on every call. The context must be a BaseActivity2
 * for the typefaces and an Activity for the plan tap.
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
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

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

public final class ProductGridAdapter extends BaseAdapter {
    private Context context;
    private List<Product2> products;
    private List<Product2> basicProducts;
    private Product2 currentProduct;
    private Bundle extras;
    /**
     * Stays 0 if AppUtils.getPlanType throws in the constructor.
     */
    int planType = 0;

    public ProductGridAdapter() {
    }

    public ProductGridAdapter(Context context, List<Product2> tempList) {
        this.context = context;
        this.products = tempList;
        // filterBasicProducts assigns the field itself and also returns it, so this assignment
        // stores the same list.
        basicProducts = filterBasicProducts(products);
        try {
            planType = AppUtils.getPlanType(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * BigDecimal.valueOf uses the double's shortest decimal string, so 2.675 rounds to 2.68. The double
     * result drops trailing zeros: 10.50 prints as "10.5".
     */
    private static double roundPrice(double value) {
        BigDecimal bigDecimal = BigDecimal.valueOf(value);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }

    private List<Product2> filterBasicProducts(List<Product2> tempList) {
        basicProducts = new ArrayList<>();
        for (Product2 product : tempList) {
            // Comparison ignores case; a null isDefault throws out of the constructor.
            if (product.isDefault.equalsIgnoreCase("true")) {
                basicProducts.add(product);
            }
        }
        return basicProducts;
    }

    @Override
    public int getCount() {
        return basicProducts.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike the position-only id, this returns the filtered Product2 at that position.
        return basicProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GridViewHolder holder;
        // A new cell is inflated and its views are looked up once; later calls get them back from
        // the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lay_custom_cardview_grid_astroshop, parent, false);

            holder = new GridViewHolder();
            holder.cardView = convertView.findViewById(R.id.card_view);
            holder.imageView = convertView.findViewById(R.id.image_view);
            holder.titleText = convertView.findViewById(R.id.text_title);
            holder.subTitleText = convertView.findViewById(R.id.text_sub_title);
            holder.descriptionText = convertView.findViewById(R.id.text__title_description);
            holder.outOfStockImage = convertView.findViewById(R.id.img_outstock);
            holder.discountText = convertView.findViewById(R.id.txt_disscount);
            holder.salePriceText = convertView.findViewById(R.id.txt_sale_price);
            holder.discountPlanText = convertView.findViewById(R.id.text_discount_plan);
            holder.basicPlanMsgText = convertView.findViewById(R.id.msg_for_basic_plan_text);
            holder.unlockPlanText = convertView.findViewById(R.id.unlock_plan_text);
            holder.basicPlanLayout = convertView.findViewById(R.id.basic_plan_user_layout);

            // The cast throws ClassCastException unless the context is a BaseActivity2.
            holder.titleText.setTypeface(((BaseActivity2) context).appTypeface, Typeface.BOLD);
            holder.descriptionText.setTypeface(((BaseActivity2) context).appTypeface);

            convertView.setTag(holder);
        } else {
            holder = (GridViewHolder) convertView.getTag();
        }
        try {
            currentProduct = new Product2();
            // The empty Product2 is discarded at once; currentProduct is a field, so it keeps the
            // last bound product after this call.
            currentProduct = basicProducts.get(position);
            // show out of stock
            if (currentProduct.outOfStock.equalsIgnoreCase("true")) {
                holder.outOfStockImage.setVisibility(View.VISIBLE);
                holder.outOfStockImage.setImageResource(R.drawable.outofstock);
                holder.discountText.setVisibility(View.GONE);
            } else {
                // INVISIBLE keeps the badge's space in the cell; the discount badge is handled in
                // the price branches below.
                holder.outOfStockImage.setVisibility(View.INVISIBLE);
            }
            // set image
            ImageLoader imageLoader;
            // The shared loader is fetched on every getView call rather than stored in a field.
            VolleySingleton imageConfig = VolleySingleton.getInstance(context);
            imageLoader = imageConfig.imageLoader;
            // The URL is passed even when null or empty, and NetworkImageView then shows no remote
            // image.
            holder.imageView.setImageUrl(currentProduct.imageUrl, imageLoader);
            if (currentProduct.virtualName.contains("(")) {
                holder.subTitleText.setVisibility(View.VISIBLE);
                // Split at every "(": "Ruby (Manik) (5 ct)" gives title "Ruby" and subtitle
                // "(Manik)"; a name ending in "(" throws here, and the empty catch below ends the
                // try.
                String[] products = currentProduct.virtualName.split("\\(");
                holder.titleText.setText(products[0].trim());
                holder.subTitleText.setText("(" + products[1].trim());
            } else {
                holder.subTitleText.setVisibility(View.GONE);
                holder.titleText.setText(currentProduct.virtualName);// set title
            }
            // set Price
            holder.descriptionText.setText(context.getResources().getString(R.string.astroshop_dollar_sign) + roundPrice(Double.parseDouble(currentProduct.priceInDollar)) + " / " + context.getResources().getString(R.string.astroshop_rupees_sign) + " " + roundPrice(Double.parseDouble(currentProduct.priceInRs)));
            // Sale details show only when both original prices exist, the rupee one is non-empty,
            // and its text differs from priceInRs. In that case "500" versus "500.0" counts as a
            // discount.
            if (currentProduct.originalPriceInDollar == null || currentProduct.originalPriceInRs == null || currentProduct.originalPriceInRs.isEmpty() || currentProduct.priceInRs.equalsIgnoreCase(currentProduct.originalPriceInRs)) {
                holder.discountText.setVisibility(View.GONE);
                // INVISIBLE, not GONE, so the sale price line keeps its space in the cell.
                holder.salePriceText.setVisibility(View.INVISIBLE);
                holder.descriptionText.setTextColor(context.getResources().getColor(R.color.black));
            } else {
                if (currentProduct.outOfStock.equalsIgnoreCase("false")) {
                    holder.discountText.setVisibility(View.VISIBLE);
                }
                holder.salePriceText.setVisibility(View.VISIBLE);
                String discount = currentProduct.savePercentOfRs;
                // Truncates rather than rounds: "33.9" shows as "33%" over "off".
                if (discount.contains(".")) {
                    String[] discountArr = discount.split("\\.");
                    discount = discountArr[0];
                }
                holder.descriptionText.setTextColor(context.getResources().getColor(R.color.red1));
                holder.discountText.setText(discount.trim()
                        + "%" + "\n" + "off");
                holder.salePriceText.setText(context.getResources().getString(R.string.astroshop_dollar_sign) + roundPrice(Double.parseDouble(currentProduct.originalPriceInDollar)) + " / " + context.getResources().getString(R.string.astroshop_rupees_sign) + " " + roundPrice(Double.parseDouble(currentProduct.originalPriceInRs)));
                holder.salePriceText.setPaintFlags(holder.salePriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG); // to display from strike
            }
        } catch (Exception e) {
        }
        // Runs even when the try block threw, using whatever currentProduct then holds.
        AppUtils.setDiscountPlanText(context, holder.discountPlanText, currentProduct.messageCloudPlan1, currentProduct.messageCloudPlan2, "product");
        AppUtils.setBasicPlanMessage(context, holder.basicPlanMsgText, holder.basicPlanLayout, currentProduct.messageCloudPlan1, currentProduct.messageCloudPlan2);
        // A new listener replaces the old one on each call; it captures this call's position, so a
        // tap opens the product now shown in the cell.
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                extras = new Bundle();
                // The detail list is built from the tapped filtered product and the full product
                // list.
                ArrayList<Product2> detailList = AppUtils.getProductDetailList(basicProducts.get(position), products);
                extras.putSerializable("key", detailList);
                intent.putExtras(extras);
                context.startActivity(intent);
            }
        });
        holder.basicPlanLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the planType read at construction; the cast requires the context to be an
                // Activity.
                AppUtils.openPlanPurchase((Activity) context, planType, 1007, "gold_year", "product_list");
            }
        });

        return convertView;
    }

    /**
     * Cached per cell through setTag, so a recycled cell reuses these views instead of looking
     * them up again.
     */
    public final class GridViewHolder {
        CardView cardView;
        public NetworkImageView imageView;
        public TextView titleText;         // to display product title
        public TextView subTitleText;      // to display product sub title
        public TextView descriptionText;  // to display product price
        public ImageView outOfStockImage;// to show out of stock
        TextView discountText, salePriceText, discountPlanText, basicPlanMsgText, unlockPlanText;
        LinearLayout basicPlanLayout;
    }
}
