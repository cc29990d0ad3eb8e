/*
 * Shows the platinum plan choice, monthly or yearly, along with a customer-care line and a terms
 * text, and passes the chosen plan id to the parent PlatinumPlanFragment. onCreate resolves the
 * language-dependent typeface from the application's language index before onCreateView applies it
 * to the radios. Radio clicks overwrite selectedPlanId, OK hands it to openPurchase without
 * dismissing, and Cancel dismisses. The host must be both a PurchasePlanHomeActivity, for the
 * radio labels, and a BaseActivity2, for the terms style.
 */
package com.zalratec.astrology.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PurchasePlanHomeActivity;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

public final class PlatinumPlanDialogFragment extends DialogFragment {

    /**
     * Position 0 is monthly (id 0) and position 1 is yearly (id 1).
     */
    int[] planIds = {0, 1};
    RadioButton yearlyRadio, monthlyRadio;

    private Button okButton, cancelButton;
    private TextView customerCareText, termsText, headingText;
    public Typeface typeface;
    private int defaultIndex = 0;
    /**
     * Starts at 0, so OK without a radio tap asks for the monthly plan.
     */
    private int selectedPlanId = 0;
    public int languageIndex = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {

        View rootView = layoutInflater.inflate(R.layout.choose_plan_dialog_platinum, viewGroup);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.bg_transparent));

        headingText = (TextView) rootView.findViewById(R.id.textViewHeading);
        termsText = (TextView) rootView.findViewById(R.id.terms_and_condition_tv);

        yearlyRadio = (RadioButton) rootView.findViewById(R.id.radioyearly);
        // The labels come from the host's platinumYearlyText and platinumMonthlyText fields.
        yearlyRadio.setText(((PurchasePlanHomeActivity) getActivity()).platinumYearlyText);

        monthlyRadio = (RadioButton) rootView.findViewById(R.id.radiomonthly);
        monthlyRadio.setText(((PurchasePlanHomeActivity) getActivity()).platinumMonthlyText);

        customerCareText = (TextView) rootView.findViewById(R.id.customer_care);
        // The support prefix and the popup text are joined into one string, so Linkify can scan it
        // as a whole at the end.
        customerCareText.setText(getContext().getResources().getString(R.string.customer_support)
                + getContext().getResources().getString(com.zalratec.astrology.R.string.customer_care_popup));

        getContext().getResources().getString(R.string.dhruv_terms_and_condition);
        // The terms string is parsed as HTML, then set through AppUtils.setSpannedText with the
        // host's termsStyle.
        AppUtils.setSpannedText(termsText, Html.fromHtml(getString(R.string.dhruv_terms_and_condition)), getActivity(), ((BaseActivity2) getActivity()).termsStyle);


        TypefaceUtils.applyTextViewTypeface(getActivity(), headingText, "fonts/Raleway-SemiBold.ttf");
        // The radios use the language typeface from onCreate, while the heading and the
        // customer-care text use fixed font files.
        monthlyRadio.setTypeface(typeface);
        yearlyRadio.setTypeface(typeface);
        TypefaceUtils.applyTextViewTypeface(getActivity(), customerCareText, "fonts/Raleway-Medium.ttf");



        monthlyRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlanId = planIds[0];
            }
        });

        yearlyRadio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPlanId = planIds[1];
            }
        });

        // Now setup the yes button
        okButton = (Button) rootView.findViewById(R.id.butChooseLanguageOk);
        cancelButton = (Button) rootView.findViewById(R.id.butChooseLanguageCancel);

        TypefaceUtils.applyTextViewTypeface(getActivity(), okButton, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), cancelButton, "fonts/Raleway-SemiBold.ttf");
        // Only for language index 0 are the button labels replaced by upper-cased resource
        // strings.
        if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
            cancelButton.setText(getContext().getResources().getString(R.string.cancel).toUpperCase());
            okButton.setText(getContext().getResources().getString(R.string.ok).toUpperCase());
        }

        // OK leaves the dialog open, and the parent PlatinumPlanFragment decides what comes next.
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ((PlatinumPlanFragment) getParentFragment()).openPurchase(selectedPlanId);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dismiss();
            }
        });
        // Linkify.ALL turns web, email and phone patterns in the support text into tappable links.
        Linkify.addLinks(customerCareText, Linkify.ALL);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language index is read from the application object and then drives the typeface
        // lookup below.
        languageIndex = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        typeface = AppUtils.getTypeface(getActivity(), languageIndex, "Medium");
    }
}
