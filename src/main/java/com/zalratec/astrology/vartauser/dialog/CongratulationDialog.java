/*
 * Builds a plain framework Dialog that announces a bonus amount in one of two styles chosen by
 * showGift. The constructor only stores the context, amount and flag. createDialog inflates the
 * layout, picks the texts and drawables for the gift or recharge style, fills in the amount and
 * wires the single button. With showGift false the button opens WalletActivity before closing, and
 * with showGift true it only closes. createDialog does not show the dialog, so the caller must
 * show the returned Dialog.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.ui.activity.WalletActivity;
import com.zalratec.astrology.vartauser.utils.FontUtils;

public final class CongratulationDialog {

    Context context;
    TextView youHaveGotTxt;
    TextView amountTxt;
    TextView firstConsultationTxt;
    TextView premiumMsgTxt;
    Button consultButton;
    RelativeLayout bottomLayout;
    ImageView giftImage;

    String amount = "";
    boolean showGift;

    /**
     * createDialog sets this field, and the button listener dismisses whichever dialog the latest
     * call created.
     */
    Dialog dialog = null;

    /**
     * Creates the dialog holder.
     *
     * @param context  the Context passed by calling the constructor
     * @param amount   the recharge amount.
     * @param showGift condition for the show Gift or show send Rs 1.
     */
    public CongratulationDialog(Context context, String amount, boolean showGift) {
        this.context = context;
        this.amount = amount;
        this.showGift = showGift;
    }

    /**
     * This method is used to create the dialog.
     * @return {@link Dialog}
     */
    public Dialog createDialog() {

        // Each call builds a fresh Dialog and overwrites the view fields, so the holder reflects
        // only the most recent one.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Back presses and outside touches do not close it, so the consult button's listener is
        // the only dismissal set up here.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.congratulation_layout);

        giftImage = (ImageView) dialog.findViewById(R.id.img);
        youHaveGotTxt = (TextView) dialog.findViewById(R.id.you_have_got_msg_txt);
        amountTxt = (TextView) dialog.findViewById(R.id.amount_txt);
        firstConsultationTxt = (TextView) dialog.findViewById(R.id.for_first_consultation_txt);
        premiumMsgTxt = (TextView) dialog.findViewById(R.id.msg_txt);
        consultButton = (Button) dialog.findViewById(R.id.consult_now_button);
        bottomLayout = (RelativeLayout) dialog.findViewById(R.id.bottom_layout);

        FontUtils.setTypeface(context, premiumMsgTxt,
                "fonts/OpenSans-Regular.ttf");
        FontUtils.setTypeface(context, firstConsultationTxt,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.setTypeface(context, youHaveGotTxt,
                "fonts/OpenSans-Bold.ttf");
        FontUtils.setTypeface(context, amountTxt,
                "fonts/OpenSans-Semibold.ttf");
        FontUtils.setTypeface(context, consultButton,
                "fonts/OpenSans-Semibold.ttf");

        // The gift style and the recharge style differ in both headline texts, the image, the
        // button background and the bottom background, while the amount texts below are shared.
        if (showGift) {
            youHaveGotTxt.setText(context.getResources().
                    getString(R.string.you_have_got));
            firstConsultationTxt.setText(context.getResources().
                    getString(R.string.for_first_consultation));
            giftImage.setImageResource(R.drawable.gift);
            consultButton.setBackground(context.getResources().
                    getDrawable(R.drawable.consultbutton));
            bottomLayout.setBackgroundResource(R.drawable.congrats_bg);
        } else {
            youHaveGotTxt.setText(context.getResources().
                    getString(R.string.get_bonus_of));
            firstConsultationTxt.setText(context.getResources().
                    getString(R.string.recharge_with_just));
            giftImage.setImageResource(R.drawable.rs_one);
            consultButton.setBackgroundResource(R.drawable.rechargebutton);
            bottomLayout.setBackgroundResource(R.drawable.unlocked);
        }

        // A null or empty amount leaves the layout's own texts in both views. Otherwise "#" in
        // each template becomes the amount, so an amount of "50" turns a template "#" into "50".
        if (amount != null && amount.length() > 0) {
            String signTxt = context.getResources().getString(R.string.rs_signn).replace("#", amount);
            amountTxt.setText(signTxt);
            String premiumMsg = context.getResources().getString(R.string.premium_astrosage_msg).replace("#", amount);
            premiumMsgTxt.setText(premiumMsg);
        }

        consultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening WalletActivity starts an activity from the stored context, so that
                // context should be an Activity, because a non-activity context needs
                // FLAG_ACTIVITY_NEW_TASK. Both extras identify the caller to WalletActivity.
                if (!showGift) {
                    Intent intent = new Intent(context, WalletActivity.class);
                    intent.putExtra("calling_activity", "DashBoardActivity");
                    intent.putExtra("from_one_rs_dialog", "1");
                    context.startActivity(intent);
                }
                // Dismissal happens in both styles, after the optional wallet launch.
                dialog.dismiss();
            }
        });

        return dialog;
    }
}
