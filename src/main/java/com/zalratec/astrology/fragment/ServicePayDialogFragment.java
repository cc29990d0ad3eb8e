/*
 * Shows a two-option payment dialog and reports the tapped option to the host activity through
 * PaymentCallback. onAttach keeps the activity both as the callback and as the preference context,
 * and onDetach clears both. onCreateView reads two preferences, each defaulting to true, hides the
 * disabled options, shows both again when both are off, and moves selectedId to an option that
 * remains. A row tap sends that option's title-view id to the callback and dismisses, while the
 * close icon only dismisses.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.listener.PaymentCallback;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

public final class ServicePayDialogFragment extends DialogFragment implements View.OnClickListener {


    TextView paytmTitle, razorTitle, paytmSubtitle, razorSubtitle;

    private Activity activity;
    private int selectedIndex = 0;
    /**
     * Holds the id of the chosen option's title view; it is set in onCreateView when an option is
     * hidden and in onClick on a tap.
     */
    private int selectedId = R.id.radioPaytm;
    private PaymentCallback callback;

    com.paytm.pgsdk.PaytmPGService paymentSdk = null;

    /**
     * Position 0 is the razor title id and position 1 the paytm title id; onClick and the
     * visibility checks rely on these positions.
     */
    int[] optionIds = {R.id.radioRazor, R.id.radioPaytm};

    private LinearLayout paytmLayout, razorLayout;
    private ImageView closeImage;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.choose_serice_pay_dialog, viewGroup);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));


        razorTitle = (TextView) rootView.findViewById(R.id.radioRazor);
        paytmTitle = (TextView) rootView.findViewById(R.id.radioPaytm);

        razorSubtitle = (TextView) rootView.findViewById(R.id.radiosubRazor);
        paytmSubtitle = (TextView) rootView.findViewById(R.id.radiosubPaytm);

        paytmLayout = (LinearLayout) rootView.findViewById(R.id.llPaytm);
        razorLayout = (LinearLayout) rootView.findViewById(R.id.llRazor);

        closeImage = (ImageView) rootView.findViewById(R.id.imgDialogClose);

        // Listeners sit on the whole row layouts, so a tap anywhere in a row selects it.
        paytmLayout.setOnClickListener(this);
        razorLayout.setOnClickListener(this);

        closeImage.setOnClickListener(this);

        // The host is cast to BaseActivity2 before it is passed to TypefaceUtils, so the activity
        // must be of that type.
        TypefaceUtils.applyTextViewTypeface(((BaseActivity2) getActivity()), razorTitle, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(((BaseActivity2) getActivity()), razorSubtitle, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(((BaseActivity2) getActivity()), paytmTitle, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(((BaseActivity2) getActivity()), paytmSubtitle, "fonts/Raleway-Regular.ttf");


        TextView headingText = (TextView) rootView.findViewById(R.id.textViewHeading);
        TypefaceUtils.applyTextViewTypeface(((BaseActivity2) getActivity()), headingText, "fonts/Raleway-Bold.ttf");

        selectedIndex = 0;

        // Both flags default to true, so an unset preference shows the option. The stored activity
        // comes from onAttach, which runs before view creation.
        boolean razorVisible = AppUtils.getBooleanPreference(activity, "RazorPayVisibilityForServices", true);
        boolean paytmVisible = AppUtils.getBooleanPreference(activity, "PaytmVisibilityForServices", true);

        // Below Honeycomb the razor option is forced off and saved, so later reads agree.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            razorVisible = false;
            AppUtils.setBooleanPreference(activity, "RazorPayVisibilityForServices", razorVisible);
        }

        // Hiding the razor option moves the selection to the paytm id; if paytm is also hidden,
        // the next check overwrites this with the razor id.
        if (!razorVisible) {
            razorTitle.setVisibility(View.GONE);
            razorSubtitle.setVisibility(View.GONE);
            selectedId=optionIds[1];
        }

        if (!paytmVisible) {
            paytmTitle.setVisibility(View.GONE);
            paytmSubtitle.setVisibility(View.GONE);
            selectedId=optionIds[0];
        }

        // With both options disabled, show both rather than an empty dialog
        if(!razorVisible && !paytmVisible){
            // For example, when both preferences are false, selectedId ends as optionIds[0] from
            // the paytm check, and all four texts become visible again.
            razorTitle.setVisibility(View.VISIBLE);
            razorSubtitle.setVisibility(View.VISIBLE);
            paytmTitle.setVisibility(View.VISIBLE);
            paytmSubtitle.setVisibility(View.VISIBLE);
        }
        return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.callback = (PaymentCallback) activity;
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.callback = null;
        this.activity = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llPaytm:
                selectedId = optionIds[1];
                // Both row cases pass an empty string as the callback's second argument.
                callback.onPaymentMethodSelected(selectedId, "");
                break;
            case R.id.llRazor:
                selectedId = optionIds[0];
                callback.onPaymentMethodSelected(selectedId, "");
                break;
            case R.id.imgDialogClose:
                // Close skips the callback and falls through to dismiss.
                break;
            default:
                // Ids that are not handled above leave the dialog open.
                return;
        }
        dismiss();
    }
}
