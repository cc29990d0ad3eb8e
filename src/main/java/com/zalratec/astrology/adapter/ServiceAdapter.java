/*
 * Lays out a list of service cards and handles their order buttons. Binding gives each row one of
 * three colour themes chosen from its position, along with its image, title, short description,
 * rupee price and fonts. The order button's listener is attached once per holder and looks up the
 * row's service at click time. Three fixed service ids open the service's urlText through
 * AppUtils.openUrl, and every other service opens ActAstrologerDescription with that service, the
 * astrologer id and the position. The list is held by reference, and selectedItem and args are
 * shared fields rewritten by each bind and each click.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActAstrologerDescription;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ColorHelper;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the list of services, each with an order button.
 */
public final  class ServiceAdapter extends RecyclerView.Adapter<ServiceAdapter.ServiceViewHolder> {

    /**
     * Overwritten on every bind and every order click, so it holds whichever service was touched
     * last, not the service of any one row.
     */
    ServiceDetail selectedItem;
    public List<ServiceDetail> items;
    Context context;
    Bundle args;
    /**
     * Passed on unchanged to the description screen; serviceType goes only to AppUtils.openUrl.
     */
    String astrologerId = "";
    int serviceType = 0;
    private VolleySingleton volleyHelper;
    private ColorHelper colorPicker;
    private ImageLoader imageLoader;

    public ServiceAdapter() {
    }

    public ServiceAdapter(Context context, List<ServiceDetail> serviceDetailList,
                          String astrologerId ,int serviceType) {
        this.context = context;
        this.items = new ArrayList<ServiceDetail>();
        this.items = serviceDetailList;
        this.volleyHelper = VolleySingleton.getInstance(context);
        this.imageLoader = volleyHelper.imageLoader;
        this.astrologerId = astrologerId;
        this.serviceType = serviceType ;
        colorPicker = new ColorHelper();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View itemView = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.lay_service_adapter, viewGroup, false);

        return new ServiceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder viewHolder, int i) {
        try {

            selectedItem = new ServiceDetail();
            selectedItem = items.get(i);
            /*Make color of card view according to position*/
            int colorPosition = ColorHelper.modThree(i);
            switch (colorPosition) {
                case 0:
                    viewHolder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.light_sky_blue));
                    viewHolder.descView.setTextColor(context.getResources().getColor(R.color.text_sky_blue));
                    viewHolder.orderButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_blue));
                    break;
                case 1:
                    viewHolder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.light_purple));
                    viewHolder.descView.setTextColor(context.getResources().getColor(R.color.text_purple));
                    viewHolder.orderButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_purple));
                    break;
                case 2:
                    viewHolder.colorBar.setBackgroundColor(context.getResources().getColor(R.color.light_orange));
                    viewHolder.descView.setTextColor(context.getResources().getColor(R.color.text_orange));
                    viewHolder.orderButton.setBackground(context.getResources().getDrawable(R.drawable.bg_button_orange));
                    break;
            }
            // An empty or missing URL clears both the image request and the drawable, so a
            // recycled card does not show the previous service's picture.
            if (selectedItem.smallImgUrl != null && !selectedItem.smallImgUrl.isEmpty()) {
                viewHolder.image.setImageUrl(selectedItem.smallImgUrl, VolleySingleton.getInstance(context).imageLoader);
                viewHolder.image.setVisibility(View.VISIBLE);
            }else{
                viewHolder.image.setImageUrl(null, VolleySingleton.getInstance(context).imageLoader);
                viewHolder.image.setImageDrawable(null);
            }
            viewHolder.titleView.setText(selectedItem.title);
            viewHolder.descView.setText(selectedItem.smallDesc);
            // Built as the localized price label, a space, then priceInRupees exactly as given,
            // with no number formatting.
            viewHolder.priceView.setText(context.getString(R.string.price_in_rs) + " " + selectedItem.priceInRupees);
            // Fonts are named by asset path and applied to each row's views on every bind.
            TypefaceUtils.applyTextViewTypeface(context, viewHolder.titleView, "fonts/Raleway-Bold.ttf");
            TypefaceUtils.applyTextViewTypeface(context, viewHolder.descView, "fonts/Raleway-Light.ttf");
            TypefaceUtils.applyTextViewTypeface(context, viewHolder.priceView, "fonts/Raleway-Medium.ttf");
            TypefaceUtils.applyButtonTypeface(context, viewHolder.orderButton, "fonts/Raleway-SemiBold.ttf");

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // you provide access to all the views for a data item in a view holder
    public final class ServiceViewHolder extends RecyclerView.ViewHolder {

        public CardView cardView;
        public NetworkImageView image;
        public ImageView outOfStockIcon;
        public RelativeLayout colorBar;
        public TextView titleView;
        public TextView descView;
        public TextView priceView;
        public Button orderButton;
        /**
         * View lookups and the click listener are set up once per holder rather than on each bind.
         */
        public ServiceViewHolder(View v) {
            super(v);
            cardView = (CardView) v.findViewById(R.id.card_view);
            image = (NetworkImageView) v.findViewById(R.id.image_view);
            outOfStockIcon = (ImageView) v.findViewById(R.id.img_outstock);
            titleView = (TextView) v.findViewById(R.id.text_title);
            descView = (TextView) v.findViewById(R.id.text_title_description);
            priceView = (TextView) v.findViewById(R.id.text_price);
            colorBar = (RelativeLayout) v.findViewById(R.id.rl_cell_color);

            orderButton = (Button) v.findViewById(R.id.btn_order);
            orderButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the row has
                    // no settled position, and the click is then ignored.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Read at click time, so the service matches the row's current place in the
                    // list even after items move.
                    ServiceDetail item = items.get(position);
                    // Only these three service ids skip the description screen and open their
                    // urlText instead, which needs the context to be an Activity.
                    if (item != null && (item.serviceId.equals("68") || item.serviceId.equals("69") || item.serviceId.equals("153"))) {
                        AppUtils.openUrl(item.urlText, (Activity) context, serviceType);
                        return;
                    }

                    // Call ActAstrologerDescription activity to show details of item and send astrologerId  and position to new activity.
                    Intent intent = new Intent(context, ActAstrologerDescription.class);
                    // A fresh Bundle is built per click but stored in the shared args field.
                    args = new Bundle();
                    selectedItem = items.get(position);
                    // putSerializable requires ServiceDetail to implement Serializable; the
                    // service travels under the key "key", with the astrologer id and position
                    // beside it.
                    args.putSerializable("key", selectedItem);
                    args.putString("astrologerId", astrologerId);
                    args.putInt("position", position);
                    intent.putExtras(args);
                    context.startActivity(intent);
                }
            });

        }

    }
}
