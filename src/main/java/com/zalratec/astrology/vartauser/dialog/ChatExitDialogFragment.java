/*
 * Asks the user to confirm leaving a chat. The yes button calls DashBoardActivity.endChat when the
 * host is that activity, and every button dismisses. onCreateView inflates the layout, removes the
 * title, makes the background transparent and turns off cancelling, so only the buttons close it.
 * The activity field is set in onAttach and cleared in onDetach. onCreateView reads it for the
 * message text, relying on attach coming before view creation in the fragment lifecycle.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.twilio.chat.Channel;

/**
 * Asks the user to confirm leaving the chat
 */
@SuppressWarnings("ALL")
public final class ChatExitDialogFragment extends DialogFragment implements View.OnClickListener {
    TextView titleText, messageText;
    Button yesButton, noButton;
    String channelName = "", channelSid = "";
    Activity activity;
    Channel twilioChannel;
    ImageView closeButton;

    /**
     * Android re-creates fragments through a no-argument constructor, which leaves both names as
     * empty strings.
     */
    public ChatExitDialogFragment() {
    }

    /**
     * Stores the channel identifiers and starts with no channel object.
     */
    public ChatExitDialogFragment(String channelName, String channelSid) {
        this.channelName = channelName;
        this.channelSid = channelSid;
        this.twilioChannel = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.back_chat_dialog, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back and outside taps are ignored, so the dialog closes only through onClick.
        setCancelable(false);
        titleText = (TextView) view.findViewById(R.id.thanku_txt);
        messageText = (TextView) view.findViewById(R.id.msg_txt);
        closeButton = (ImageView) view.findViewById(R.id.cross_btn);
        noButton = (Button) view.findViewById(R.id.no_button);
        yesButton = (Button) view.findViewById(R.id.yes_button);
        setFont();
        // Uses the activity stored in onAttach; it is null if called after onDetach.
        messageText.setText(activity.getResources().getString(R.string.chat_exit_msg));
        noButton.setVisibility(View.VISIBLE);
        yesButton.setVisibility(View.VISIBLE);
        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference means a detached fragment no longer points at its old activity,
        // and the instanceof check in onClick then fails.
        activity = null;
    }

    private void setFont() {
        // Set font to text fields
        FontUtils.setFont(getActivity(), titleText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.setFont(getActivity(), messageText, "fonts/OpenSans-Regular.ttf");
        FontUtils.setFont(getActivity(), noButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.setFont(getActivity(), yesButton, "fonts/OpenSans-Bold.ttf");
    }

    // yes ends the chat; every button closes the dialog
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.no_button:
                dismiss();
                break;
            case R.id.yes_button:
                // The instanceof check is also false when activity is null, so yes then only
                // dismisses.
                if (activity instanceof DashBoardActivity) {
                    ((DashBoardActivity) activity).endChat();
                }
                dismiss();
                break;
            case R.id.cross_btn:
                dismiss();
                break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e("LoadMore ", "Dialog onDismiss");
    }
}
