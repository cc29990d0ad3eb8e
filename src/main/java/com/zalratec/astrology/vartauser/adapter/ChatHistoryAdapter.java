/*
 * Lists past chat consultations as RecyclerView rows with the astrologer's name, date, amount,
 * duration and a network-loaded picture. Tapping a row's chat button opens the stored chat for
 * that row. The click handler is attached during each bind and captures that bind's record, so
 * every rebind replaces it with a handler for the row's current item.
 */
package com.zalratec.astrology.vartauser.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.ConsultationRecord;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.twiliochat.history.ChatHistoryNew;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;

/**
 * class to view astrology chat history
 */

public final class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.ChatHistoryViewHolder> {

    /**
     * Held by reference; rows reflect its contents as of the last bind.
     */
    ArrayList<ConsultationRecord> chats;
    Context context;

    /**
     * Constructor
     */
    public ChatHistoryAdapter(final Context context, final ArrayList<ConsultationRecord> list) {
        this.context = context;
        this.chats = list;
    }

    @Override
    public int getItemCount() {
        // Equal to size() in every case, because a list size cannot be negative.
        return (chats.size()) > 0 ? (chats.size()) : 0;
    }

    @Override
    public ChatHistoryViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        //inflate layout for chat History
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_history_row_layout, parent, false);
        return new ChatHistoryViewHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final ChatHistoryViewHolder holder, final int position) {
        ChatHistoryViewHolder mHolder = (ChatHistoryViewHolder) holder;
        final ConsultationRecord mItem = chats.get(position);

        mHolder.nameText.setText(mItem.astrologerName);
        mHolder.dateText.setText(AppUtils.formatDateTime(mItem.consultationTime));
        // For an amount of 350 this reads the currency sign resource, a space and 350.
        mHolder.priceText.setText(context.getResources().getString(R.string.rs_sign) + " " + mItem.callAmount);
        mHolder.durationText.setText(context.getResources().getString(R.string.duration) + ": " + mItem.callDuration + " " + context.getResources().getString(R.string.full_second));

        //checking the image file is not empty
        //loading the astologer image to circular network image view
        if (mItem.astrologerImageFile != null && mItem.astrologerImageFile.length() > 0) {
            String url = "https://www.images-host.example" + mItem.astrologerImageFile;
            mHolder.profileImage.setImageUrl(url, RequestManager.getInstance(context).imageLoader);
        } else {
            mHolder.profileImage.setImageUrl(null, RequestManager.getInstance(context).imageLoader);
        }

        //For getting the chat history with particular Channel Id
        mHolder.chatNowText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(ChatHistoryAdapter.this.context, ChatHistoryNew.class);
                // The chat screen is opened by channel id. The astrologer name and the raw image
                // file path, not the prefixed URL built above, are sent with it under
                // "astrologer_name" and "profile_url".
                intent.putExtra("channelid", mItem.callChatId);
                intent.putExtra("astrologer_name", mItem.astrologerName);
                intent.putExtra("profile_url", mItem.astrologerImageFile);
                ChatHistoryAdapter.this.context.startActivity(intent);
            }
        });
    }

    /**
     * RecyclerView.View_Holder class to hold objects
     */

    public class ChatHistoryViewHolder extends RecyclerView.ViewHolder {

        TextView nameText;
        TextView priceText;
        TextView dateText;
        TextView chatStatusText;
        TextView statusText;
        TextView durationText;
        CircularNetworkImageView profileImage;
        TextView chatNowText;

        /**
         * Each row view is looked up once. Fonts are applied to the name, price, date, chat status
         * and chat button, while the status and duration views keep the layout's typeface.
         */
        public ChatHistoryViewHolder(View itemView) {
            super(itemView);

            nameText = (TextView) itemView.findViewById(R.id.astrologer_name_txt);
            priceText = (TextView) itemView.findViewById(R.id.astrologer_price_txt);
            dateText = (TextView) itemView.findViewById(R.id.date_time_txt);
            chatStatusText = (TextView) itemView.findViewById(R.id.chat_status_txt);
            statusText = (TextView) itemView.findViewById(R.id.status_txt);
            durationText = (TextView) itemView.findViewById(R.id.duration_tv);
            profileImage = (CircularNetworkImageView) itemView.findViewById(R.id.ri_profile_img);
            chatNowText = (TextView) itemView.findViewById(R.id.chat_now_btn_txt);

            //applying custom font
            FontUtils.applyFont(context, nameText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(context, priceText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, dateText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(context, chatStatusText, "fonts/OpenSans-Bold.ttf");
            FontUtils.applyFont(context, chatNowText, "fonts/OpenSans-Regular.ttf");
        }
    }
}
