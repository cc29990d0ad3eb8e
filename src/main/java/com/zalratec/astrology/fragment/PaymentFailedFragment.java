/*
 * Shows a payment-failure dialog with contact text and three actions: dial a number, retry, or
 * close. onAttach stores the activity as the ModuleCallback host, and onDetach clears it. Both the
 * "PhoneNo" preference reads and the retry call go through that host, so they depend on the
 * fragment being attached. onCreateView puts the stored number into the contact text and turns it
 * into links. onClick dials the same number, asks the host to refresh, or only dismisses.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

/**
 * Fragment to show error messages in case of unexpected failure of payment process.
 */
public final class PaymentFailedFragment extends BaseDialogFragment implements View.OnClickListener {

    TextView textTitle;
    Button callUsButton;
    Button retryButton;
    ImageView closeButton;
    TextView textDescription;
    /**
     * Set by casting the activity in onAttach, which throws ClassCastException if the activity
     * does not implement ModuleCallback; null after onDetach.
     */
    ModuleCallback host;
    /**
     * Filled from AppUtils.getFontSize when the view is built.
     */
    int fontSize = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.payment_failed_dialog, container);
        textTitle = view.findViewById(R.id.textDialogTitle);
        textDescription = view.findViewById(R.id.textDescription);
        callUsButton = view.findViewById(R.id.butCallUs);
        retryButton = view.findViewById(R.id.butRetry);
        closeButton = view.findViewById(R.id.imgDialogClose);

        callUsButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        TypefaceUtils.applyTextViewTypeface(getActivity(), textTitle, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), textDescription, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyButtonTypeface(getActivity(), callUsButton, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyButtonTypeface(getActivity(), retryButton, "fonts/Raleway-SemiBold.ttf");

        String contactDetails = getString(R.string.payment_failure_contact_details);
        // Replace the default phone number with the one stored in preferences, if any
        String mobileNumberCMS = AppUtils
                .getStringPreference((Context) host, "PhoneNo", "+91-0000000000");
        // The number is substituted only when the preference is non-null and non-empty and the
        // resource text contains the default number. String.replace changes every occurrence, so a
        // stored "+91-1234" replaces each default number in the text.
        if (mobileNumberCMS != null
                && contactDetails.contains("+91-0000000000")
                && !mobileNumberCMS.isEmpty()) {
            contactDetails = contactDetails.replace("+91-0000000000", mobileNumberCMS);
        }
        textDescription.setText(contactDetails);
        // Linkify.ALL makes phone numbers, web addresses and email addresses in the final text
        // tappable.
        Linkify.addLinks(textDescription, Linkify.ALL);

        fontSize = AppUtils.getFontSize(getActivity());
        getDialog().getWindow().requestFeature(1);
        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (ModuleCallback) activity;
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        host = null;
    }

    @Override
    public final void onClick(View view) {
        // Views are compared by identity, so each click matches at most one of the three branches.
        if (view == callUsButton) {
            AppUtils.trackEvent("ASK_A_QUESTION_DIALOG_CALL_US", AppConstants.EVENT_CATEGORY);
            Intent intent = new Intent(Intent.ACTION_DIAL);
            String mobileNumberCMS = AppUtils
                    .getStringPreference((Context) host, "PhoneNo", "+91-0000000000");
            // Falls back to the default number when the preference is null or empty. ACTION_DIAL
            // opens the dialer with the number filled in; it does not place the call.
            String phoneNumber = "tel:" + (mobileNumberCMS == null || mobileNumberCMS.isEmpty()
                    ? "+91-0000000000" : mobileNumberCMS);
            intent.setData(Uri.parse(phoneNumber));
            startActivity(intent);
        }

        if (view == retryButton) {
            AppUtils.trackEvent("ASK_A_QUESTION_DIALOG_RETRY", AppConstants.EVENT_CATEGORY);
            // Needs a non-null host, so this works only between onAttach and onDetach().
            host.onRefresh();
            // Dismisses only after the host has been told to refresh.
            dismiss();
        }

        if (view == closeButton) {
            AppUtils.trackEvent("ASK_A_QUESTION_DIALOG_CLOSE", AppConstants.EVENT_CATEGORY);
            dismiss();
        }
    }
}
