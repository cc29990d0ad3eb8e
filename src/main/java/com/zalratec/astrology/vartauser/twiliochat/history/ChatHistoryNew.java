/*
 * Shows up to the last 100 messages of one chat channel, fetched through the shared chat client,
 * as a list tagged by who sent each. onCreate first wires the views and an adapter over the
 * messages list. It then initializes the chat client manager for the stored user identity if
 * needed, and asks for the channel named by the "channelid" extra and its latest messages. The
 * chat callback appends to the shared list, and showMessages refreshes it on the UI thread. The
 * empty text shows when there is no client or no message.
 */
package com.zalratec.astrology.vartauser.twiliochat.history;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The messages of a past chat (extra "channelid"), read from the chat service.
 */
public class ChatHistoryNew extends AppCompatActivity {
    /**
     * Backing list shared with the adapter; the chat callback appends to it, so the adapter must
     * be notified after each batch.
     */
    private final ArrayList<ChatMessage> messages = new ArrayList<>();
    private HistoryAdapter adapter;
    private TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_history);
        TextView titleText = findViewById(R.id.tvTitle);
        ImageView backImage = findViewById(R.id.ivBack);
        emptyText = findViewById(R.id.no_message_txt);
        RecyclerView messageList = findViewById(R.id.message_list);
        titleText.setText(getIntent().getStringExtra("astrologer_name"));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        messageList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HistoryAdapter(this, messages);
        messageList.setAdapter(adapter);
        // The identity is the user_ string resource, then the stored country code, a dash and the
        // stored user id; initialize runs only when the manager is not initialized yet.
        if (!ChatClientManager.getInstance().isInitialized()) {
            ChatClientManager.getInstance().initialize(getResources().getString(R.string.user_)
                    + AppUtils.getStoredCountryCode(this) + "-" + AppUtils.getStoredUserId(this));
        }
        final ChatClient client = ChatClientManager.getInstance().getChatClient();
        // Without a client no history can be fetched, so the empty text shows and nothing is
        // requested.
        if (client == null) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        client.getChannels().getChannel(getIntent().getStringExtra("channelid"), new CallbackListener<Channel>() {
            @Override
            public void onSuccess(Channel channel) {
                // At most the 100 latest messages are loaded; older ones are not shown.
                channel.getMessages().getLastMessages(100, new CallbackListener<List<Message>>() {
                    @Override
                    public void onSuccess(List<Message> result) {
                        // Each message becomes a ChatMessage with its sender tag, its body and its
                        // creation time, with the fractional seconds before the trailing Z cut, so
                        // a time ending in 30.123Z ends in 30Z.
                        for (Message message : result) {
                            // Only a message whose author equals the client's own identity is the
                            // user's; every other author is tagged ASTRO.
                            String sender = message.getAuthor().equals(client.getMyIdentity()) ? "USER" : "ASTRO";
                            // The adapter reads times without milliseconds.
                            messages.add(new ChatMessage(sender, message.getMessageBody(),
                                    message.getDateCreated().replaceAll("\\.\\d+Z$", "Z")));
                        }
                        // Called once after the whole batch is appended, not once per message.
                        showMessages();
                    }
                });
            }
        });
    }

    private void showMessages() {
        // runOnUiThread keeps the view updates on the main thread whichever thread the chat
        // callback ran on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                // An empty result shows the empty text; any message hides it.
                emptyText.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
