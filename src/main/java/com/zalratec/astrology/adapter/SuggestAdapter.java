/*
 * Suggests shop products whose names contain the typed text, for a drop-down text view. items
 * holds the full catalogue. The filter writes the matching subset to filteredItems, which
 * getCount, getItem and getView read, so no suggestion is shown until a non-empty query has been
 * filtered. Tapping a row either shows an out-of-stock message or opens the product detail screen
 * with the product and a key computed from the current filtered list.
 */
package com.zalratec.astrology.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.ProductDetailActivity;
import com.zalratec.astrology.activity.ShopActivity;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter to show suggestions to the user
 */
public final class SuggestAdapter extends BaseAdapter implements Filterable{

    private LayoutInflater inflater;
    private ArrayList<Product2> items;
    private boolean singleLine;
    private Context context;
    private int selectedIndex = 0;
    /**
     * Starts empty and is replaced on each published non-empty filter result.
     */
    private ArrayList<Product2> filteredItems;

    // The placeholder image
    private Drawable placeholder;

    public SuggestAdapter(Context context, ArrayList<Product2> items) {
        inflater = LayoutInflater.from(context);
        filteredItems = new ArrayList<Product2>();
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return filteredItems.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // An empty or null query leaves results.values null, so publishResults keeps the
                // previous suggestions. Both sides are lowercased and trimmed, so " Ring " matches
                // "Gold ring".
                if(!TextUtils.isEmpty(constraint)) {
                    List<Product2> newFilteredItems = new ArrayList<Product2>();
                    for (Product2 product : items) {
                        if (product.productName.toLowerCase().trim().contains(constraint.toString().toLowerCase().trim())) {
                            newFilteredItems.add(product);
                        }
                    }
                    results.values = newFilteredItems;
                    results.count = newFilteredItems.size();
                }
                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results.values != null) {
                    // The cast matches the ArrayList built in performFiltering.
                    filteredItems = (ArrayList<Product2>) results.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public Object getItem(int position) {
        return filteredItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position in the filtered list, not a product identifier.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SuggestViewHolder holder;
        // Each row view is inflated once and its holder cached in the view tag, so recycled views
        // skip the lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suggest_item, parent, false);
            holder = new SuggestViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SuggestViewHolder) convertView.getTag();
        }
        final Product2 product = (Product2)getItem(position);
        holder.titleText.setText(product.productName);
        // The image is loaded through the shared Volley image loader for this context.
        holder.iconImage.setImageUrl(product.imageUrl, VolleySingleton.getInstance(context).imageLoader);

        // The listener is replaced on every bind so it captures this row's product rather than one
        // from an earlier use of the view.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // outOfStock is a string compared to "True" ignoring case; any other value counts
                // as in stock. This path casts the context to ShopActivity.
                if(product.outOfStock.equalsIgnoreCase("True")){
                    // The application's language index picks the typeface for the message dialog.
                    selectedIndex = ((KundalisoftwareApplication) ((ShopActivity)context).getApplication()).language;
                    Typeface typeface = AppUtils.getTypeface(context, selectedIndex, "Regular");
                    MessageDialog dialog = new MessageDialog(context, ((ShopActivity) context).getLayoutInflater(), (ShopActivity) context,typeface);
                    dialog.show(context.getResources().getString(R.string.out_stock));
                }else {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    Bundle b = new Bundle();
                    // The key is computed from this product and the current filtered list, so it
                    // depends on the filter in place when the row is tapped.
                    b.putSerializable("key", AppUtils.getProductKey(product, filteredItems));
                    b.putSerializable("Item", product);
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            }
        });

        // Show the title on a single line
        if (singleLine) {
            holder.titleText.setSingleLine();
            holder.titleText.setEllipsize(TextUtils.TruncateAt.END);
        }

        return convertView;
    }

    // The ViewHolder used [saves calls to findViewById() on the item layout]
    class SuggestViewHolder {
        TextView titleText;
        NetworkImageView iconImage;

        public SuggestViewHolder(View parent) {
            this.titleText = (TextView) parent.findViewById(R.id.suggestion_text);
            this.iconImage = (NetworkImageView) parent.findViewById(R.id.suggestion_icon);
            Drawable drawable = placeholder;
        }
    }
}
