/*
 * Shows chat history entries in a RecyclerView, where every row is inflated from one layout that
 * holds both an astrologer bubble and a user bubble. Binding shows only one of the two: an entry
 * whose sender equals ASTRO, ignoring case, fills the astrologer side, and any other entry fills
 * the user side. Text longer than 25 characters is start-aligned with a wider left padding, and
 * shorter text is centred. Timestamps are converted from a UTC input form into a readable UTC
 * form, and a timestamp that is null or fails to parse shows as empty text. The constructor keeps
 * a reference to the caller's list rather than a copy.
 */
package com.zalratec.astrology.vartauser.twiliochat.history;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MessageViewHolder> {
    Activity activity;
    ArrayList<ChatMessage> messages;

    public HistoryAdapter(Activity activity, ArrayList<ChatMessage> messages) {
        this.activity = activity;

        this.messages = messages;
    }

    /**
     * Finds both bubbles' views once for each inflated row and gives all four text views the same
     * font, so binding only has to change visibility, alignment, padding and text.
     */
    public final class MessageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        LinearLayout userView,astrologerView;
        TextView astrologerMessage,astrologerDate,userMessage,userDate;
        public MessageViewHolder(View itemView) {
            super(itemView);
            userView=(itemView).findViewById(R.id.user_view);
            astrologerView=(itemView).findViewById(R.id.astrologer_view);
            astrologerMessage = (itemView).findViewById(R.id.textViewMessage);
            astrologerDate = (itemView).findViewById(R.id.textViewDate);
            userMessage = (itemView).findViewById(R.id.usertextViewMessage);
            userDate = (itemView).findViewById(R.id.usertextViewDate);
            FontUtils.setFont(activity, astrologerMessage, "fonts/OpenSans-Regular.ttf");
            FontUtils.setFont(activity, astrologerDate, "fonts/OpenSans-Regular.ttf");
            FontUtils.setFont(activity, userMessage, "fonts/OpenSans-Regular.ttf");
            FontUtils.setFont(activity, userDate, "fonts/OpenSans-Regular.ttf");
        }

        @Override
        public void onClick(View view) {
            int id = view.getId();
        }
    }

    /**
     * For example, an input time of 14:07 comes out as 02:07PM, preceded by the month abbreviated
     * in the default locale, the two-digit day and the year.
     */
    private static String formatDate(String oldDate) {

        DateFormat sourceFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The pattern matches 'Z' only as literal text, not as a zone, so the input is read as UTC
        // only because this zone is set.
        sourceFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        Date parsed = null;
        String outputText = "";
        try {
            if(oldDate!=null){
                parsed = sourceFormat.parse(oldDate);
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        DateFormat destFormat = new SimpleDateFormat("MMM dd, yyyy - hh:mma");
        // With UTC set on output as well, the shown clock time is the stored time, not the
        // device's local time.
        destFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        if(parsed!=null){
            outputText = destFormat.format(parsed);
        }

        return outputText;
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row to the parent itself.
        View viewMessage = LayoutInflater.from(activity).inflate(R.layout.message, parent, false);
        return new MessageViewHolder(viewMessage);
    }

    @Override
    public void onBindViewHolder(MessageViewHolder viewHolder, int position) {

        if (messages != null && messages.size() > 0) {
            ChatMessage message = messages.get(position);
            // Rows are recycled, so each bind sets both bubbles' visibility, and sets alignment
            // and padding in both length branches, to clear values left from an earlier entry.
            if (message.sender.equalsIgnoreCase("ASTRO")) {
                viewHolder.userView.setVisibility(View.GONE);
                viewHolder.astrologerView.setVisibility(View.VISIBLE);
                if(message.text.length()>25){
                    viewHolder.astrologerMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    viewHolder.astrologerMessage.setPadding(40,10,10,10);
                }else{
                    viewHolder.astrologerMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                    viewHolder.astrologerMessage.setPadding(10,10,10,10);
                }
                viewHolder.astrologerMessage.setText(message.text);
                viewHolder.astrologerDate.setText(formatDate(message.timestamp));
                // Returning here keeps the user-side setup below from overriding the astrologer
                // row.
                return;
            }
            viewHolder.userView.setVisibility(View.VISIBLE);
            viewHolder.astrologerView.setVisibility(View.GONE);
            if(message.text.length()>25){
                viewHolder.userMessage.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                viewHolder.userMessage.setPadding(40,10,10,10);
            }else{
                viewHolder.userMessage.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                viewHolder.userMessage.setPadding(10,10,10,10);
            }
            viewHolder.userMessage.setText(message.text);
            viewHolder.userDate.setText(formatDate(message.timestamp));
        }
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows, so no bind is requested.
        if (messages == null) {
            return 0;
        }

        return messages.size();
    }
}
