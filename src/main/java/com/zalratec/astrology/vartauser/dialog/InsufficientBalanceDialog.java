/*
 * A DialogFragment that tells the user the balance is too low and offers a recharge or a cancel.
 * The constructor copies its four texts into the fragment arguments and onCreateView reads them
 * back, so they survive when the system recreates the fragment through the empty constructor. The
 * message is built from string resources by replacing their placeholders; Recharge opens
 * WalletActivity, and both buttons dismiss the dialog first.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.ui.activity.WalletActivity;
import com.zalratec.astrology.vartauser.utils.FontUtils;

/**
 * Tells the user the wallet does not cover the minimum balance a chat or call needs, and offers
 * a recharge.
 */
public final class InsufficientBalanceDialog extends DialogFragment implements View.OnClickListener {
    String astrologerName = "";
    String userBalance = "";
    String minBalance = "";
    String requestType = "";

    /**
     * Used by the framework when it recreates the fragment; the values then come only from the
     * arguments bundle.
     */
    public InsufficientBalanceDialog() {
    }

    /** Empty name and minimum (the wallet check on the device) give the shorter message. */
    public InsufficientBalanceDialog(String astrologerName, String userBalance, String minBalance, String requestType) {
        this.astrologerName = astrologerName;
        this.userBalance = userBalance;
        this.minBalance = minBalance;
        this.requestType = requestType;
        Bundle arguments = new Bundle();
        arguments.putString("astrologerName", astrologerName);
        arguments.putString("userBalance", userBalance);
        arguments.putString("minBalance", minBalance);
        arguments.putString("requestType", requestType);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.insufficient_balance_dialog, container);
        // Values from the arguments override the fields; with no bundle the empty defaults stay
        // and give the short message.
        if (getArguments() != null) {
            astrologerName = getArguments().getString("astrologerName");
            userBalance = getArguments().getString("userBalance");
            minBalance = getArguments().getString("minBalance");
            requestType = getArguments().getString("requestType");
        }
        // Removes the dialog's title bar, and the transparent window background lets only the
        // inflated layout show.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        TextView headingText = view.findViewById(R.id.heading);
        TextView messageText = view.findViewById(R.id.msg_txt);
        Button rechargeButton = view.findViewById(R.id.recharge_btn);
        Button cancelButton = view.findViewById(R.id.cancel_btn);
        String message;
        // Both the name and the minimum must be non-empty for the detailed text. Example: minimum
        // "100" and name "Guru" turn every "#" into 100 and every "$" into Guru, since
        // String.replace replaces all occurrences.
        if (astrologerName.length() > 0 && minBalance.length() > 0) {
            message = getResources().getString(R.string.insufficient_balance_msg)
                    .replace("#", minBalance).replace("$", astrologerName);
        } else {
            message = getResources().getString(R.string.low_balance_msg);
        }
        // The balance sentence is always appended after a space, with its "#" replaced by
        // userBalance; a balance of "20" gives 20 there.
        messageText.setText(message + " " + getResources().getString(R.string.your_balance)
                .replace("#", userBalance));
        FontUtils.applyFont(getActivity(), headingText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(getActivity(), messageText, "fonts/OpenSans-Regular.ttf");
        FontUtils.applyFont(getActivity(), rechargeButton, "fonts/OpenSans-Bold.ttf");
        rechargeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Because dismiss comes before the id check, both buttons close the dialog, and only the
        // recharge button goes on to the wallet.
        dismiss();
        if (view.getId() == R.id.recharge_btn) {
            Intent intent = new Intent(getActivity(), WalletActivity.class);
            // The extra names DashBoardActivity as the caller in every case, whichever activity
            // hosts this dialog.
            intent.putExtra("calling_activity", "DashBoardActivity");
            startActivity(intent);
        }
    }
}
