package com.zalratec.astrology.vartauser.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * A Dialog Fragment holding action related to Payment.
 */
public final class PaymentFailDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    TextView headingText, rechargeUnsuccessfulText, rechargeUnsuccessfulContentText;
    Button applyCodeButton;
    Activity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title bar is removed and the window made transparent so the layout supplies its own
        // background.
        View rootView = inflater.inflate(R.layout.payment_fail_layout, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        headingText = rootView.findViewById(R.id.heading);
        rechargeUnsuccessfulText = rootView.findViewById(R.id.recharge_unsucessful);
        rechargeUnsuccessfulContentText = rootView.findViewById(R.id.recharge_unsucessful_content);
        applyCodeButton = rootView.findViewById(R.id.apply_code_btn);
        // Semibold for the headings and the button, Regular for the explanatory text.
        FontUtils.applyFont(getActivity(), headingText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), rechargeUnsuccessfulText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), rechargeUnsuccessfulContentText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(getActivity(), applyCodeButton, "fonts/OpenSans-Semibold.ttf");
        applyCodeButton.setOnClickListener(this);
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
        // Cleared after super.onDetach(), so no activity reference remains.
        activity = null;
    }

    @Override
    public void onStart() {
        // The window size is set after super.onStart(). Full width and content height stop the
        // dialog from shrinking to its text. When there is no dialog, this step is skipped.
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        }

    }

    /**
     * Dismiss the dialog on click
     * @param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.apply_code_btn:
                // The button named apply code is the only action, and it closes this dialog.
                dismiss();
                break;

        }
    }

}
