/*
 * Shows a non-cancelable message box. Its body text, optional title and request type come from the
 * constructor through the fragment arguments, so a recreated instance shows the same content.
 * onCreateView fills the views, and onAttach and onDetach hold and release the host activity.
 * Closing through OK or the cross runs onDismiss, which sends a DashBoardActivity host to its home
 * fragment when the request type is "call".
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * Dialog showing a message with an optional title.
 */
public final class CallMessageDialog extends DialogFragment implements View.OnClickListener {

    TextView thankYouTxt;
    TextView msgTxt;
    Activity activity;
    Button okButton;
    ImageView crossButton;
    RelativeLayout mainLayout;
    String message = "";
    String title = "";
    boolean clickable = false;
    String requestType ="";

    public CallMessageDialog() {
    }

    /**
     * Each value goes into the arguments bundle as well as its field, and onCreateView reads the
     * bundle back so the framework's empty constructor path restores it.
     */
    public CallMessageDialog(String message, String title, String requestType) {
        this.message = message;
        this.title = title;
        this.requestType = requestType;
        Bundle arguments = new Bundle();
        arguments.putString("message", message);
        arguments.putString("title", title);
        arguments.putString("requestType", requestType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.call_msg_dialog, container);
        if (getArguments() != null) {
            message = getArguments().getString("message");
            title = getArguments().getString("title");
            requestType = getArguments().getString("requestType");
        }
        // Drops the title bar and uses a fully transparent window background, and back presses and
        // outside touches cannot close it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCancelable(false);

        thankYouTxt = (TextView) view.findViewById(R.id.thanku_txt);
        msgTxt = (TextView) view.findViewById(R.id.msg_txt);
        crossButton = (ImageView) view.findViewById(R.id.cross_btn);
        okButton = (Button) view.findViewById(R.id.ok_button);
        mainLayout = (RelativeLayout) view.findViewById(R.id.mainlayout);

        FontUtils.setTypeface(getActivity(), thankYouTxt,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.setTypeface(getActivity(), msgTxt,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.setTypeface(getActivity(), okButton,
                "fonts/OpenSans-Bold.ttf");

        msgTxt.setText(message);
        // An empty title keeps whatever heading text the layout defines, and a non-empty one
        // replaces it.
        if(title.length()>0) {
            thankYouTxt.setText(title);
        }
        // Forces the OK button visible whatever the layout's default visibility is.
        okButton.setVisibility(View.VISIBLE);
        okButton.setOnClickListener(this);
        crossButton.setOnClickListener(this);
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
        // Once this is null, the host check in onDismiss fails and no navigation happens.
        activity = null;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ok_button:
            case R.id.cross_btn:
                dismiss();
            break;
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Log.e("LoadMore ", "Dialog onDismiss");
        // Only a "call" request with a DashBoardActivity host navigates home, and any exception
        // from that is printed and dropped so it stays inside the dismiss callback.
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
