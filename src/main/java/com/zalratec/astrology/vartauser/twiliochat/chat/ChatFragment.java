/*
 * Shows the chat of one channel in a RecyclerView and sends what the user types. loadMessages
 * replaces the list with the channel's last 50 messages, and onMessageAdded appends later ones,
 * skipping any message index already listed. Both feed the chatMessages list that HistoryAdapter
 * reads, and refreshList redraws it on the UI thread. EventBus events, received only between
 * onStart and onStop, show the time-left text and clear the input.
 */
package com.zalratec.astrology.vartauser.twiliochat.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChannelListener;
import com.twilio.chat.ErrorInfo;
import com.twilio.chat.Message;
import com.twilio.chat.Messages;
import com.twilio.chat.StatusListener;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.twiliochat.chat.event.ClearInputEvent;
import com.zalratec.astrology.vartauser.twiliochat.chat.event.RefreshEvent;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.twiliochat.history.ChatMessage;
import com.zalratec.astrology.vartauser.twiliochat.history.HistoryAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The live chat with an astrologer: the messages of the current channel, an input and a send
 * button. DashBoardActivity sets the channel and joins it; the messages of both sides show here
 * as they arrive.
 */
public final class ChatFragment extends Fragment implements ChannelListener, View.OnClickListener {
    /**
     * Must be set before loadMessages runs; ChannelJoinListener calls loadMessages after a
     * successful join.
     */
    public Channel currentChannel;
    /**
     * Stays null until loadMessages runs, and onClick ignores the send button until then.
     */
    public Messages messages;
    public LinearLayout chatInputLayout;
    public final EventBus eventBus = EventBus.getDefault();
    /**
     * HistoryAdapter reads this same list directly, so it is only changed in place and never
     * replaced.
     */
    private final ArrayList<ChatMessage> chatMessages = new ArrayList<>();
    /** Indexes of the messages listed; the channel may hand a message to this fragment twice. */
    private final Set<Long> listed = new HashSet<>();
    private HistoryAdapter adapter;
    private RecyclerView messageList;
    private EditText inputText;
    private ImageView sendButton;
    private TextView timeLeftText;

    public static ChatFragment newInstance() {
        return new ChatFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_chat, container, false);
        messageList = root.findViewById(R.id.message_list);
        chatInputLayout = root.findViewById(R.id.chat_input_layout);
        inputText = root.findViewById(R.id.chat_input_et);
        sendButton = root.findViewById(R.id.send_btn);
        timeLeftText = root.findViewById(R.id.time_left_txt);
        messageList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new HistoryAdapter(getActivity(), chatMessages);
        messageList.setAdapter(adapter);
        sendButton.setOnClickListener(this);
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means the subscriber methods run only
        // while the fragment is started, when its views exist.
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        if (currentChannel != null) {
            // Detaches this fragment so channel callbacks stop reaching it once its views are
            // gone.
            currentChannel.removeListener(this);
        }
        super.onDestroyView();
    }

    /**
     * Shows the last messages of the current channel, then tells the listener.
     */
    public void loadMessages(final StatusListener listener) {
        messages = currentChannel.getMessages();
        // Asks for at most 50 messages. The answer arrives in a callback, and the listener is told
        // only after the list is filled and refreshed, so the caller's success means the messages
        // are already shown.
        messages.getLastMessages(50, new CallbackListener<List<Message>>() {
            @Override
            public void onSuccess(List<Message> result) {
                chatMessages.clear();
                // Clearing the index set together with the list lets a reload list the same
                // messages again instead of dropping them as duplicates.
                listed.clear();
                for (Message message : result) {
                    listed.add(message.getMessageIndex());
                    chatMessages.add(toChatMessage(message));
                }
                refreshList();
                listener.onSuccess();
            }

            @Override
            public void onError(ErrorInfo errorInfo) {
                listener.onError(errorInfo);
            }
        });
    }

    @Override
    public void onMessageAdded(final Message message) {
        // Set.add returns false for an index already present, so message 7 delivered in the
        // last-50 answer and again here is shown once.
        if (!listed.add(message.getMessageIndex())) {
            return;
        }
        chatMessages.add(toChatMessage(message));
        refreshList();
    }

    /** The user's own messages are the user's; all others are the astrologer's ("ASTRO"). */
    private ChatMessage toChatMessage(Message message) {
        // Before the client exists the identity is empty, so only a message whose author is empty
        // would count as the user's.
        String myIdentity = ChatClientManager.getInstance().isInitialized()
                ? ChatClientManager.getInstance().getChatClient().getMyIdentity() : "";
        String sender = message.getAuthor().equals(myIdentity) ? "USER" : "ASTRO";
        // The adapter reads times without milliseconds: 2020-05-01T10:15:30.000Z -> ...:30Z.
        String timestamp = message.getDateCreated().replaceAll("\\.\\d+Z$", "Z");
        return new ChatMessage(sender, message.getMessageBody(), timestamp);
    }

    private void refreshList() {
        // Before onCreateView there is nothing to redraw, and without an activity there is no UI
        // thread to post to; the data stays in chatMessages either way.
        if (getActivity() == null || adapter == null) {
            return;
        }
        // Posting to the UI thread lets a channel callback on any thread refresh the list.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
                if (chatMessages.size() > 0) {
                    // Scrolls to the newest message at the last index, e.g. 49 when 50 messages
                    // are listed.
                    messageList.scrollToPosition(chatMessages.size() - 1);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        String text = getInputText();
        // Empty or whitespace-only text is not sent, and nothing is sent before messages is set.
        if (messages == null || text.trim().length() == 0) {
            return;
        }
        // No listener is passed, so the outcome of the send is not observed, and the input is
        // cleared straight after the request.
        messages.sendMessage(Message.options().withBody(text), null);
        clearInput();
    }

    public String getInputText() {
        return inputText == null ? "" : inputText.getText().toString();
    }

    public void clearInput() {
        if (inputText != null) {
            inputText.setText("");
        }
    }

    public void setInputEnabled(boolean enabled) {
        // Needs onCreateView to have run, since both views are null before then.
        inputText.setEnabled(enabled);
        sendButton.setEnabled(enabled);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshEvent(RefreshEvent event) {
        // Nothing in this class hides the time-left text again once it is shown here.
        timeLeftText.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClearInputEvent(ClearInputEvent event) {
        clearInput();
    }
}
