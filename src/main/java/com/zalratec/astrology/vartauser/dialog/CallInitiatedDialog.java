/*
 * Shows a non-cancelable confirmation after a call or chat request, filling its texts from four
 * strings: astrologer name, talk time, astrologer phone and request type. The four-argument
 * constructor packs those strings into the fragment arguments, and onCreateView reads them back,
 * so a recreated instance shows the same content. onAttach stores the host activity, which
 * onCreateView uses for resource lookups and onDismiss uses to send a DashBoardActivity host back
 * to its home fragment when the request was a call. The OK button and the cross icon both close
 * the dialog.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * Dialog shown after a call or chat request has been placed with an astrologer.
 */
public final class CallInitiatedDialog extends DialogFragment implements View.OnClickListener {

    TextView thankYouTxt;
    TextView getCallShortlyTxt;
    TextView callNotReceiveMsgTxt;
    Activity activity;
    TextView receiveCallFromTxt;
    Button freeMinuteButton;
    Button okButton;
    ImageView crossButton;
    TextView astroPhoneNumber, numberSwitchedOnMsgTxt;
    LinearLayout mainLayout;
    /**
     * These start as empty strings and are replaced by the four-argument constructor or by the
     * arguments read in onCreateView.
     */
    String astrologerName = "";
    String talkTime = "";
    String astrologerPhone = "";
    String requestType = "";

    /**
     * The fragment framework re-creates the dialog through this constructor, and the values then
     * come only from the saved arguments bundle.
     */
    public CallInitiatedDialog() {
    }

    /**
     * Each value is stored both in a field and in the arguments bundle, and only the bundle copy
     * survives recreation. A requestType of "chat" selects the chat texts in onCreateView, and
     * "call" also triggers home navigation on dismiss.
     */
    public CallInitiatedDialog(String astrologerName, String talkTime, String astrologerPhone, String requestType) {
        this.astrologerName = astrologerName;
        this.talkTime = talkTime;
        this.astrologerPhone = astrologerPhone;
        this.requestType = requestType;
        Bundle arguments = new Bundle();
        arguments.putString("astrologerName", astrologerName);
        arguments.putString("talkTime", talkTime);
        arguments.putString("astrologerPhone", astrologerPhone);
        arguments.putString("requestType", requestType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.call_initiated_dialog, container);
        // The arguments override the fields, so the texts match whether the instance was built
        // directly or restored by the framework.
        if (getArguments() != null) {
            astrologerName = getArguments().getString("astrologerName");
            talkTime = getArguments().getString("talkTime");
            astrologerPhone = getArguments().getString("astrologerPhone");
            requestType = getArguments().getString("requestType");
        }
        // Removes the title bar and sets a fully transparent window background (color 0), so only
        // the layout's own background is visible.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside touches do not close the dialog, so it closes only through the
        // controls wired below.
        setCancelable(false);

        thankYouTxt = (TextView) view.findViewById(R.id.thanku_txt);
        getCallShortlyTxt = (TextView) view.findViewById(R.id.get_call_shortly_txt);
        callNotReceiveMsgTxt = (TextView) view.findViewById(R.id.call_not_recieve_msg_txt);
        freeMinuteButton = (Button) view.findViewById(R.id.free_minute_button);
        astroPhoneNumber = (TextView) view.findViewById(R.id.astro_phone_number);
        receiveCallFromTxt = (TextView) view.findViewById(R.id.receive_call_from_txt);
        numberSwitchedOnMsgTxt = (TextView) view.findViewById(R.id.number_switched_on_msg_txt);
        crossButton = (ImageView) view.findViewById(R.id.cross_btn);
        okButton = (Button) view.findViewById(R.id.ok_button);
        mainLayout = (LinearLayout) view.findViewById(R.id.mainlayout);

        FontUtils.setTypeface(getActivity(), thankYouTxt,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.setTypeface(getActivity(), receiveCallFromTxt,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.setTypeface(getActivity(), getCallShortlyTxt,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.setTypeface(getActivity(), callNotReceiveMsgTxt,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.setTypeface(getActivity(), numberSwitchedOnMsgTxt,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.setTypeface(getActivity(), freeMinuteButton,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.setTypeface(getActivity(), astroPhoneNumber,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.setTypeface(getActivity(), okButton,
                "fonts/OpenSans-Bold.ttf");


        // The separate phone number view stays hidden in both branches, and for calls the
        // astrologer's number is shown inline in the HTML text instead.
        astroPhoneNumber.setVisibility(View.GONE);
        // Any value other than "chat" takes the call branch, including "call" and an empty string.
        if (requestType.equals("chat")) {
            thankYouTxt.setText(activity.getResources().getString(R.string.chat_initiated));
            receiveCallFromTxt.setText(activity.getResources().getString(R.string.waiting_for_astrologer_to_accept_chat));
            getCallShortlyTxt.setText(activity.getResources().getString(R.string.astrologer_doesnot_accept_request_msg));
            numberSwitchedOnMsgTxt.setVisibility(View.GONE);
            // Every "#" in the note template is replaced with talkTime, so a talkTime of "5" turns
            // a template "# min" into "5 min".
            callNotReceiveMsgTxt.setText(activity.getResources().getString(R.string.call_initiated_note_msg_chat).replace("#", talkTime));
        } else {
            thankYouTxt.setText(activity.getResources().getString(R.string.call_initiated));
            // Builds one HTML line from five parts: a resource prefix, the astrologer phone in
            // bold tinted font, a joining resource, the user's stored phone number in bold tinted
            // font, and a trailing resource. Html.fromHtml below turns the tags into styled text.
            String callhtmlMsg = activity.getResources().getString(R.string.receive_call_from_txt) + "<b><font color='#8d88cf'> " + astrologerPhone + " </font></b>" + activity.getResources().getString(R.string.on_your_txt) + "<b><font color='#8d88cf'> " + AppUtils.getStoredPhoneNumber(activity) + " </font></b>" + activity.getResources().getString(R.string.number_txt);
            receiveCallFromTxt.setText(Html.fromHtml(callhtmlMsg));
            numberSwitchedOnMsgTxt.setVisibility(View.VISIBLE);
            // Puts the user's stored phone number in place of "#" so the user sees which of their
            // numbers must stay reachable.
            numberSwitchedOnMsgTxt.setText(requireContext().getResources().getString(R.string.call_switched_on_msg).replace("#", AppUtils.getStoredPhoneNumber(activity)));
            getCallShortlyTxt.setText(activity.getResources().getString(R.string.astrologer_call_shortly_msg));
            callNotReceiveMsgTxt.setText(activity.getResources().getString(R.string.call_initiated_note_msg).replace("#", talkTime));
        }


        // The button label uses the same "#"-to-talkTime substitution as the note text, for both
        // request types.
        freeMinuteButton.setText(activity.getResources().
                getString(R.string.available_talktime).replace("#", talkTime));

        freeMinuteButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for resource lookups and for the host check in onDismiss. It is set back to null in
        // onDetach().
        this.activity = activity;
    }

    /**
     * After this runs, the instanceof check in onDismiss sees null and skips the navigation.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    /**
     * Both close controls share one path, and dismiss() leads on to onDismiss below.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
            case R.id.cross_btn:
                dismiss();
                break;
        }
    }

    /**
     * Runs on every dismissal. Only a "call" request hosted by DashBoardActivity asks the host to
     * show its home fragment, and chat requests and other hosts just close.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e("LoadMore ", "Dialog onDismiss");
        // Any exception from the host navigation is printed and dropped, so it does not escape the
        // dismiss callback after super.onDismiss has already run.
        try {
            if (requestType.length() > 0 && requestType.equals("call")) {
                if (activity instanceof DashBoardActivity)
                    ((DashBoardActivity) activity).showHomeFragment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }
}
