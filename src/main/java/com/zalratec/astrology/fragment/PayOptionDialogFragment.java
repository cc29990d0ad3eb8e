/*
 * Shows a dialog of up to three payment rows and reports the tapped row to the host activity
 * through PaymentCallback. onAttach stores the activity both as the callback and as the context
 * for preferences, and onDetach clears both. onCreateView reads three boolean preferences, each
 * defaulting to true, to decide which option texts are hidden, and it installs a key listener that
 * consumes every key. A row tap maps the row's layout id to the matching id in optionIds, sends it
 * to the callback and dismisses. The close icon finishes an ActPrashnaAskQuestion host and
 * otherwise only dismisses.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPrashnaAskQuestion;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.listener.PaymentCallback;
import com.zalratec.astrology.util.AppUtils;

public final class PayOptionDialogFragment extends DialogFragment implements View.OnClickListener {

    View paytmView, razorView;

    TextView razorOption, paytmOption, googleOption, paytmSubtitle, razorSubtitle, googleSubtitle;

    private Activity activity;
    private int selectedIndex = 0;
    /**
     * The selection is kept as the id of the option's title view, not as an index; it starts at
     * the google title id.
     */
    private int selectedId = R.id.radioGoogle;
    private PaymentCallback callback;

    com.paytm.pgsdk.PaytmPGService paymentSdk = null;

    /**
     * This order fixes the mapping in onClick: llGoogle gives radioGoogle, llPaytm gives
     * radioPaytm and llRazor gives radioRazor.
     */
    int[] optionIds = {R.id.radioGoogle, R.id.radioPaytm, R.id.radioRazor};

    private LinearLayout paytmLayout, razorLayout, googleLayout;
    private ImageView closeImage;
    boolean razorVisible = false, googleVisible = false, paytmVisible = false;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.choose_pay_option_frag_dialog, viewGroup);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        razorOption = (TextView) rootView.findViewById(R.id.radioRazor);
        razorSubtitle = (TextView) rootView.findViewById(R.id.radiosubRazor);

        googleOption = (TextView) rootView.findViewById(R.id.radioGoogle);
        paytmOption = (TextView) rootView.findViewById(R.id.radioPaytm);

        googleSubtitle = (TextView) rootView.findViewById(R.id.radiosubGoogle);
        paytmSubtitle = (TextView) rootView.findViewById(R.id.radiosubPaytm);

        paytmLayout = (LinearLayout) rootView.findViewById(R.id.llPaytm);
        googleLayout = (LinearLayout) rootView.findViewById(R.id.llGoogle);
        razorLayout = (LinearLayout) rootView.findViewById(R.id.llRazor);

        razorView = (View) rootView.findViewById(R.id.razorpayview);
        paytmView = (View) rootView.findViewById(R.id.paytmview);

        closeImage = (ImageView) rootView.findViewById(R.id.imgDialogClose);

        // Listeners go on the whole row layouts, so a tap anywhere in a row counts, and every tap
        // lands in this class's onClick.
        razorLayout.setOnClickListener(this);
        paytmLayout.setOnClickListener(this);
        googleLayout.setOnClickListener(this);

        closeImage.setOnClickListener(this);

        // The option and heading typefaces come from the host, so the activity must be a
        // BaseActivity2.
        razorOption.setTypeface(((BaseActivity2) getActivity()).optionTypeface);
        googleOption.setTypeface(((BaseActivity2) getActivity()).optionTypeface);
        paytmOption.setTypeface(((BaseActivity2) getActivity()).optionTypeface);

        TextView headingText = (TextView) rootView.findViewById(R.id.textViewHeading);
        headingText.setTypeface(((BaseActivity2) getActivity()).headingTypeface);

        selectedIndex = 0;

        // Each flag defaults to true when its preference has never been written. The stored
        // activity is available here because onAttach runs before onCreateView.
        razorVisible = AppUtils.getBooleanPreference(activity, "RazorPayVisibilityForServices", true);
        googleVisible = AppUtils.getBooleanPreference(activity, "GoogleWalletPaymentVisibility", true);
        paytmVisible = AppUtils.getBooleanPreference(activity, "PaytmPaymentVisibility", true);

        // Below Honeycomb the razor option is forced off and the preference is overwritten, so
        // later reads also get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            razorVisible = false;
            AppUtils.setBooleanPreference(activity, "RazorPayVisibilityForServices", razorVisible);
        }

        // GONE removes the views from the layout, so the remaining options close up instead of
        // leaving gaps.
        if (!googleVisible) {
            googleOption.setVisibility(View.GONE);
            googleSubtitle.setVisibility(View.GONE);
            razorView.setVisibility(View.GONE);
        }

        if (!paytmVisible) {
            paytmOption.setVisibility(View.GONE);
            paytmSubtitle.setVisibility(View.GONE);
            paytmView.setVisibility(View.GONE);
        }

        if (!razorVisible) {
            razorOption.setVisibility(View.GONE);
            razorSubtitle.setVisibility(View.GONE);
            razorView.setVisibility(View.GONE);
        }

        // Touching outside does not cancel the dialog; it closes through back, the close icon or a
        // row tap.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Back closes the whole screen when asking a question, otherwise only the dialog
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (getActivity() instanceof ActPrashnaAskQuestion) {
                        getActivity().finish();
                    } else {
                        dismiss();
                    }
                }
                // Returning true for every key consumes all key events, so the dialog's default
                // handling never sees them.
                return true;
            }
        });
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement PaymentCallback, this cast throws ClassCastException at
        // attach time.
        this.callback = (PaymentCallback) activity;
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both references are cleared so the detached dialog keeps no hold on the activity.
        this.callback = null;
        this.activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llGoogle:
                selectedId = optionIds[0];
                // Each row passes an empty string as the second argument.
                callback.onPaymentMethodSelected(selectedId, "");
                break;
            case R.id.llPaytm:
                selectedId = optionIds[1];
                callback.onPaymentMethodSelected(selectedId, "");
                break;
            case R.id.llRazor:
                selectedId = optionIds[2];
                callback.onPaymentMethodSelected(selectedId, "");
                break;
            case R.id.imgDialogClose:
                if (getActivity() instanceof ActPrashnaAskQuestion) {
                    getActivity().finish();
                    // The host is finishing, so the method returns and skips the dismiss below.
                    return;
                }
                // For any other host, close falls through to dismiss without calling the callback.
                break;
            default:
                // Ids that are not handled above leave the dialog open.
                return;
        }
        dismiss();
    }
}
