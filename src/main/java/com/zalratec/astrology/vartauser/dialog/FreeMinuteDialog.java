/*
 * Shows a dialog with no title and a transparent background after a free minute is applied,
 * holding a thank-you message, call notices and two buttons. onCreateView inflates the layout,
 * applies fonts and routes both button clicks to onClick, where the OK button dismisses the
 * dialog.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * A DialogFragment class. Show when free minute is applied.
 */
public final class FreeMinuteDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    TextView thankYouText, getCallShortlyText, callNotReceiveText;
    Button freeMinuteButton, okButton;
    Activity activity;
    LinearLayout mainLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.free_minute_dialog, container);
        // The title bar is removed and the window background made transparent, so only the
        // layout's own background shows.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        thankYouText = rootView.findViewById(R.id.thanku_txt);
        getCallShortlyText = rootView.findViewById(R.id.get_call_shortly_txt);
        callNotReceiveText = rootView.findViewById(R.id.call_not_recieve_msg_txt);
        freeMinuteButton = rootView.findViewById(R.id.free_minute_button);
        okButton = rootView.findViewById(R.id.ok_button);
        mainLayout = rootView.findViewById(R.id.mainlayout);
        // Semibold for the heading, regular for the body text and bold for both buttons.
        FontUtils.applyFont(getActivity(), thankYouText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), getCallShortlyText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(getActivity(), callNotReceiveText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(getActivity(), freeMinuteButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(getActivity(), okButton, "fonts/OpenSans-Bold.ttf");

        // Both buttons share this dialog as listener, and onClick tells them apart by view id.
        freeMinuteButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Keeps the host passed in; onDetach() sets it back to null.
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super.onDetach(), so the dialog holds no reference to the activity once
        // onDetach() has run.
        activity = null;
    }

    /**
     * Handle on click of views
     * @param view
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.free_minute_button:
                break;
            // Closing is the whole action; nothing is stored or sent.
            case R.id.ok_button:
                dismiss();
                break;
        }
    }
}
