/*
 * Shows past calls as RecyclerView rows with the astrologer's name, time, per-minute rate,
 * duration, amount and a network-loaded profile picture. Tapping the picture or the name opens
 * AstrologerDescriptionActivity with that row's phone number and URL text. The holder resolves and
 * styles its views once. onBindViewHolder refills the text and image for whichever position the
 * recycled holder now shows. The click listeners read the position at click time, so they stay
 * correct after rebinding.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.ServiceItem;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.ui.activity.AstrologerDescriptionActivity;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * class to view astrology call history
 */

public final class CallHistoryAdapter extends RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder> {

    /**
     * Held by reference, not copied. The click handlers index into it, so it must still contain
     * the clicked position when a tap arrives.
     */
    ArrayList<ServiceItem> calls;
    /**
     * Used for resources, fonts, image loading and starting activities. Starting an activity from
     * a non-Activity context without FLAG_ACTIVITY_NEW_TASK throws, so an Activity context is
     * expected here.
     */
    Context context;

    /**
     * Constructor
     */
    public CallHistoryAdapter(final Context context, final ArrayList<ServiceItem> stringncallList) {
        this.context = context;
        this.calls = stringncallList;
    }

    @Override
    public int getItemCount() {
        return calls.size();
    }

    @Override
    public CallHistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        //to inflate the layout for call history
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_history_litst_item, parent, false);
        return new CallHistoryViewHolder(root);
    }

    @Override
    public void onBindViewHolder(final CallHistoryViewHolder holder, final int position) {
        CallHistoryViewHolder mHolder = (CallHistoryViewHolder) holder;
        final ServiceItem mItem = calls.get(position);

        mHolder.nameText.setText(mItem.astrologerName);
        mHolder.timeText.setText(AppUtils.formatDateTime(mItem.consultationTime));
        // For a rate of 20 this reads "@ ", the currency sign resource, " 20/" and the
        // short-minute resource.
        mHolder.rateText.setText("@ " + context.getResources().getString(R.string.rs_sign) + " " + mItem.astrologerServiceRs + "/" + context.getResources().getString(R.string.short_minute));
        // For a callDuration of 125 this reads the duration label, a colon, 125 and the
        // full-second label; the value is shown as received and is not converted to minutes.
        mHolder.durationText.setText(context.getResources().getString(R.string.duration) + ": " + mItem.callDuration + " " + context.getResources().getString(R.string.full_second));
        mHolder.priceText.setText(context.getResources().getString(R.string.rs_sign) + " " + mItem.callAmount);

        //checking the image file is not empty
        //loading the astologer image to circular network image view
        if (mItem.astrologerImageFile != null && mItem.astrologerImageFile.length() > 0) {
            String url = "https://www.images-host.example" + mItem.astrologerImageFile;
            mHolder.profileImage.setImageUrl(url, RequestManager.getInstance(context).imageLoader);
        } else {
            mHolder.profileImage.setImageUrl(null, RequestManager.getInstance(context).imageLoader);
        }
    }

    /**
     * RecyclerView.View_Holder class to hold objects
     */

    public class CallHistoryViewHolder extends RecyclerView.ViewHolder {

        CircularNetworkImageView profileImage;
        TextView nameText;
        TextView timeText;
        TextView rateText;
        TextView durationText;
        TextView priceText;
        TextView callNowButton;
        RelativeLayout container;

        public CallHistoryViewHolder(View itemView) {
            super(itemView);

            //getting the reference of the views from their ids
            profileImage = (CircularNetworkImageView) itemView.findViewById(R.id.ri_profile_img);
            nameText = (TextView) itemView.findViewById(R.id.astrologer_name_tv);
            timeText = (TextView) itemView.findViewById(R.id.time_tv);
            rateText = (TextView) itemView.findViewById(R.id.rate_tv);
            durationText = (TextView) itemView.findViewById(R.id.duration_tv);
            priceText = (TextView) itemView.findViewById(R.id.astrologer_price_tv);
            callNowButton = (TextView) itemView.findViewById(R.id.call_now_btn);
            container = (RelativeLayout) itemView.findViewById(R.id.container);

            //applying custom font
            FontUtils.applyFont(context, nameText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, timeText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, rateText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, durationText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, priceText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, callNowButton, "fonts/OpenSans-Semibold.ttf");

            //click Listener for the astrologer's profile image
            profileImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The position is read when the view is tapped rather than captured at bind
                    // time, so moves and removals since binding are accounted for. NO_POSITION,
                    // which occurs during a removal or a pending layout, returns early instead of
                    // indexing the list with -1.
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // Both listeners send the same "phoneNumber" and "urlText" pair to the
                    // description screen, so a change to one listener needs the same change in the
                    // other.
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", calls.get(position).phoneNumber);
                    bundle.putString("urlText", calls.get(position).urlText);

                    Intent intent = new Intent(context, AstrologerDescriptionActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

            //click Listener for the astrologer's name
            nameText.setOnClickListener(new View.OnClickListener() {
                // Performs the same navigation as the image listener, started from the name text.
                @Override
                public void onClick(final View v) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("phoneNumber", calls.get(position).phoneNumber);
                    bundle.putString("urlText", calls.get(position).urlText);

                    Intent intent = new Intent(context, AstrologerDescriptionActivity.class);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
        }
    }
}
