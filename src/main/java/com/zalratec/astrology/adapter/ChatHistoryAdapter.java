/*
 * Binds each ChatMessage to a row with a title, the message and its date, and wires the row's ask
 * and delete controls to prashnaActivity. Both click handlers read the holder's adapter position
 * at click time instead of the position used for binding. That keeps the position correct after
 * rows above have been removed. The ask control appears only in an editable list when
 * propertyOther is exactly "True"; delete appears in every editable row.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.PrashnaActivity;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.model.QuestionServiceItem;

import java.util.ArrayList;

/**
 * The chat with the astrologers: the user's questions and the answers given. A question that is
 * not ordered yet (propertyOther "True") offers to order it (PrashnaActivity.askQuestion); each
 * row can be deleted (PrashnaActivity.showDeleteChatDialog). A read-only list offers neither.
 */
public final class ChatHistoryAdapter extends RecyclerView.Adapter<ChatHistoryAdapter.ChatViewHolder> {
    final ArrayList<ChatMessage> chatList;
    final Activity activity;
    /**
     * When true, both the ask and the delete control are hidden on every row.
     */
    final boolean isReadOnly;
    final PrashnaActivity prashnaActivity;

    public ChatHistoryAdapter(ArrayList<ChatMessage> chatList, Activity activity, boolean isReadOnly,
                              PrashnaActivity prashnaActivity) {
        this.chatList = chatList;
        this.activity = activity;
        this.isReadOnly = isReadOnly;
        this.prashnaActivity = prashnaActivity;
    }

    @Override
    public int getItemCount() {
        return chatList.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lay_ask_chat_row, parent, false);
        return new ChatViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        final ChatMessage chat = chatList.get(position);
        // TextUtils.isEmpty treats null and "" alike, so a message without an astrologer name
        // falls back to msgTitle.
        holder.titleText.setText(TextUtils.isEmpty(chat.astrologerName) ? chat.msgTitle : chat.astrologerName);
        holder.messageText.setText(chat.message);
        holder.dateText.setText(chat.msgDate);
        // The literal is the receiver, so a null propertyOther gives false without an exception.
        // The match is case-sensitive, so "true" counts as already ordered.
        boolean notOrdered = "True".equals(chat.propertyOther);
        holder.askText.setVisibility(!isReadOnly && notOrdered ? View.VISIBLE : View.GONE);
        holder.deleteIcon.setVisibility(isReadOnly ? View.GONE : View.VISIBLE);
        // Listeners are set again on each bind so they capture this row's chat, not the one a
        // recycled holder showed before.
        holder.askText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int at = holder.getAdapterPosition();
                if (at == RecyclerView.NO_POSITION) return;
                // The service id is taken from the attachment, or "" when there is none; the
                // attachment itself, possibly null, is passed along as it is.
                prashnaActivity.askQuestion(at, chat.message, new QuestionServiceItem(
                        chat.attachment != null ? chat.attachment.serviceId : "", chat.msgTitle, chat.attachment));
            }
        });
        holder.deleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A row that is already leaving the list (NO_POSITION) ignores the tap; otherwise
                // the current position and the chat's chatId are handed over.
                if (holder.getAdapterPosition() != RecyclerView.NO_POSITION)
                    prashnaActivity.showDeleteChatDialog(holder.getAdapterPosition(), chat.chatId);
            }
        });
    }

    static final class ChatViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final TextView messageText;
        final TextView dateText;
        final TextView askText;
        final ImageView deleteIcon;

        ChatViewHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.tvChatTitle);
            messageText = view.findViewById(R.id.tvChatMessage);
            dateText = view.findViewById(R.id.tvChatDate);
            askText = view.findViewById(R.id.tvAskNow);
            deleteIcon = view.findViewById(R.id.ivDeleteChat);
        }
    }
}
