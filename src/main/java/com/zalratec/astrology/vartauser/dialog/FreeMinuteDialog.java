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
public final class FreeMinuteDialog extends androidx.fragment.app.c_2 implements View.OnClickListener {

    TextView thankYouText, getCallShortlyText, callNotReceiveText;
    Button freeMinuteButton, okButton;
    Activity activity;
    LinearLayout mainLayout;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated into the given container. The window has no title and a transparent background,
        // so only the shape drawn by the layout shows.
        View rootView = inflater.inflate(R.layout.free_minute_dialog, container);
        f_3.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        f_3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        thankYouText = rootView.findViewById(R.id.thanku_txt);
        getCallShortlyText = rootView.findViewById(R.id.get_call_shortly_txt);
        callNotReceiveText = rootView.findViewById(R.id.call_not_recieve_msg_txt);
        freeMinuteButton = rootView.findViewById(R.id.free_minute_button);
        okButton = rootView.findViewById(R.id.ok_button);
        mainLayout = rootView.findViewById(R.id.mainlayout);
        // Semibold for the heading, Regular for the body texts and Bold for both buttons, matching
        // the other dialogs.
        FontUtils.applyFont(p(), thankYouText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(p(), getCallShortlyText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(p(), callNotReceiveText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(p(), freeMinuteButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.applyFont(p(), okButton, "fonts/OpenSans-Bold.ttf");

        freeMinuteButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void a(Activity activity) {
        super.a(activity);
        // Keeps the host passed in; f() sets it back to null.
        this.activity = activity;
    }

    @Override
    public void f() {
        super.f();
        // Cleared after super.f(), so the dialog holds no reference to the activity once f() has
        // run.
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
            case R.id.ok_button:
                a(false , false);
                break;
        }
    }
}
