/*
 * Binds each Product2 order to a card with its image, loaded through Volley's NetworkImageView,
 * name, order id and date, prices in dollars and rupees, and status. The Track button calls track
 * with the order id. track posts a form with the app key, the encoded user id and the order id to
 * the tracking URL. A successful reply goes as a raw string under "DATA" to OrderTrackingActivity;
 * a failure shows a tracking-unavailable message in a MessageDialog. The holder reads its
 * typefaces from the activity, so the adapter needs an OrderHistoryActivity and not just any
 * Context.
 */
package com.zalratec.astrology.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.OrderHistoryActivity;
import com.zalratec.astrology.activity.OrderTrackingActivity;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The user's orders (OrderHistoryActivity): each ordered product with its order id and date,
 * price and status. "Track" asks the server for the order's shipment scans and shows them
 * (OrderTrackingActivity).
 */
public final class OrderHistoryAdapter extends RecyclerView.Adapter<OrderHistoryAdapter.OrderViewHolder> {

    final OrderHistoryActivity activity;
    final ArrayList<Product2> orders;

    public OrderHistoryAdapter(OrderHistoryActivity activity, ArrayList<Product2> orders) {
        this.activity = activity;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    @Override
    public OrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OrderViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.lay_order_history_item, parent, false));
    }

    @Override
    public void onBindViewHolder(OrderViewHolder holder, int position) {
        final Product2 order = orders.get(position);
        // Uses the shared image loader; setting a new URL on a recycled view cancels the load of
        // the image it showed before.
        holder.imageView.setImageUrl(order.imageUrl, VolleySingleton.getInstance(activity).imageLoader);
        holder.titleView.setText(order.productName);
        // The order id and date fill the string resource's two format arguments in that order.
        holder.orderView.setText(activity.getString(R.string.order_id_date, order.orderId, order.orderDate));
        // Both prices are concatenated as they are. priceInDollar 12 and priceInRs 900 give the
        // dollar sign, "12 / ", the rupee sign, a space and "900".
        holder.priceView.setText(activity.getString(R.string.astroshop_dollar_sign) + order.priceInDollar + " / "
                + activity.getString(R.string.astroshop_rupees_sign) + " " + order.priceInRs);
        holder.statusView.setText(order.status);
        holder.trackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // orderId is the one captured at bind time, so a recycled card tracks the order it
                // currently shows.
                track(order.orderId);
            }
        });
    }

    /** Fetches the order's tracking answer and hands it to OrderTrackingActivity as "DATA". */
    void track(String orderId) {
        Map<String, String> params = new HashMap<>();
        params.put("Key", AppUtils.getKey(activity));
        params.put("ma", AppUtils.encodeValue(DeviceUtils.getUserId(activity)));
        params.put("orderid", orderId);
        FormRequest request = new FormRequest(Request.Method.POST, AppConstants.ORDER_TRACKING_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response string is passed on unparsed; reading it is left to
                        // OrderTrackingActivity.
                        Intent intent = new Intent(activity, OrderTrackingActivity.class);
                        intent.putExtra("DATA", response);
                        activity.startActivity(intent);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, whether a network failure, a timeout or an error status,
                // ends here with the same message.
                new MessageDialog(activity, activity.getLayoutInflater(), activity, activity.typeface)
                        .showMessage(activity.getString(R.string.tracking_unavailable));
            }
        }, params, 0);
        // Caching is off, so each Track tap asks the server again for the current status.
        request.setShouldCache(false);
        // Volley delivers both callbacks on the main thread, so starting an activity and showing a
        // dialog from them is allowed.
        VolleySingleton.getInstance(activity).requestQueue.add(request);
    }

    public final class OrderViewHolder extends RecyclerView.ViewHolder {
        NetworkImageView imageView;
        TextView titleView, orderView, priceView, statusView;
        Button trackButton;

        public OrderViewHolder(View itemView) {
            super(itemView);
            imageView = (NetworkImageView) itemView.findViewById(R.id.image_view);
            titleView = (TextView) itemView.findViewById(R.id.text_title);
            orderView = (TextView) itemView.findViewById(R.id.text_order_id);
            priceView = (TextView) itemView.findViewById(R.id.text__title_description);
            statusView = (TextView) itemView.findViewById(R.id.text_status);
            trackButton = (Button) itemView.findViewById(R.id.btn_track);
            // The typefaces come from the activity's fields; priceView and the button keep their
            // layout fonts.
            titleView.setTypeface(activity.titleTypeface);
            orderView.setTypeface(activity.textTypeface);
            statusView.setTypeface(activity.textTypeface);
        }
    }
}
