/*
 * Collects an email address, a phone number or both, showing only the fields the caller enabled
 * through the fragment arguments. onAttach reads the plan index and the two visibility flags from
 * the arguments and keeps the host as the PlanSelectListener. onCreateView builds the form, styles
 * it and wires its buttons. On OK, each visible field is checked by validateInput and saved under
 * a fixed key through AppUtils.saveString. Only then is the listener given the plan index and the
 * dialog closed. Cancel and the close icon dismiss without saving or notifying.
 */
package com.zalratec.astrology.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.listener.PlanSelectListener;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

public final class PersonalDetailsFragment extends DialogFragment {
    EditText emailEdit;
    EditText phoneEdit;
    private TextView textViewHeading;
    private TextView tvPhone;
    private TextView tvEmailId;
    private Button btnCancel;
    private Button btnOk;
    private LinearLayout llEmail, llPhone;
    private ImageView imgDialogClose;
    PlanSelectListener listener;
    Context context;
    /**
     * Starts at -1 but is always overwritten in onAttach; a missing "planIndex" argument yields 0,
     * since Bundle.getInt defaults to 0.
     */
    int planIndex = -1;
    boolean phoneVisible, emailVisible;

    public PersonalDetailsFragment() {
        // Required empty public constructor
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The host context must implement PlanSelectListener, or this cast throws
        // ClassCastException when the dialog is attached.
        listener = (PlanSelectListener) context;
        // Arguments must be set before the fragment is attached, because getArguments() is used
        // without a null check. A missing visibility flag reads as false and hides its field.
        planIndex = getArguments().getInt("planIndex");
        phoneVisible = getArguments().getBoolean("isPhnNumbVisisble");
        emailVisible = getArguments().getBoolean("isEmailIdVisible");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.lay_personal_details, container);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(requireContext().getResources().getDrawable(R.drawable.bg_transparent));

        emailEdit = (EditText) view.findViewById(R.id.edtMailId);
        phoneEdit = (EditText) view.findViewById(R.id.edtPhone);
        btnCancel = (Button) view.findViewById(R.id.btnCancel);
        btnOk = (Button) view.findViewById(R.id.btnOk);
        textViewHeading = (TextView) view.findViewById(R.id.textViewHeading);
        tvEmailId = (TextView) view.findViewById(R.id.tvEmailId);
        tvPhone = (TextView) view.findViewById(R.id.tvPhone);
        imgDialogClose = (ImageView) view.findViewById(R.id.imgDialogClose);
        TypefaceUtils.applyEditTextTypeface((BaseActivity2) getActivity(),
                emailEdit, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyEditTextTypeface((BaseActivity2) getActivity(),
                phoneEdit, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface((BaseActivity2) getActivity(),
                textViewHeading, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface((BaseActivity2) getActivity(),
                tvEmailId, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface((BaseActivity2) getActivity(),
                tvPhone, "fonts/Raleway-SemiBold.ttf");

        TypefaceUtils.applyButtonTypeface((BaseActivity2) getActivity(),
                btnOk, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyButtonTypeface((BaseActivity2) getActivity(),
                btnCancel, "fonts/Raleway-SemiBold.ttf");
        // When the application's language field is 0, the OK and Cancel labels are replaced by
        // their string resources in upper case. Otherwise the labels set by the layout stay.
        if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
            btnOk.setText(requireContext().getResources().getString(R.string.ok).toUpperCase());
            btnCancel.setText(requireContext().getResources().getString(R.string.cancel).toUpperCase());
        }
        llEmail = (LinearLayout) view.findViewById(R.id.llEmail);
        llPhone = (LinearLayout) view.findViewById(R.id.llPhone);
        // Hidden fields use GONE rather than INVISIBLE, so they take no space in the form.
        if (emailVisible) {
            llEmail.setVisibility(View.VISIBLE);
        } else {
            llEmail.setVisibility(View.GONE);
        }
        if (phoneVisible) {
            llPhone.setVisibility(View.VISIBLE);
        } else {
            llPhone.setVisibility(View.GONE);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the visible fields are validated and saved; nothing visible means nothing is accepted
                if (emailVisible && phoneVisible) {
                    // The && stops at the first failure: if the email is rejected, the phone is
                    // not checked, so the user sees only the email message and nothing is saved
                    // until both pass.
                    if (validateInput(emailEdit, getString(R.string.email_one_v)) && validateInput(phoneEdit, getString(R.string.astro_shop_User_mob_no))) {
                        AppUtils.saveString(context, "astroaskaquestionuserphonenumber", phoneEdit.getText().toString());
                        AppUtils.saveString(context, "astroaskaquestionuseremail", emailEdit.getText().toString());
                    } else {
                        return;
                    }
                } else if (!emailVisible) {
                    // Reached whenever the email field is hidden, so the phoneVisible test decides
                    // whether there is anything to check at all.
                    if (phoneVisible && validateInput(phoneEdit, getString(R.string.astro_shop_User_mob_no))) {
                        AppUtils.saveString(context, "astroaskaquestionuserphonenumber", phoneEdit.getText().toString());
                    } else {
                        return;
                    }
                } else {
                    if (validateInput(emailEdit, getString(R.string.email_one_v))) {
                        AppUtils.saveString(context, "astroaskaquestionuseremail", emailEdit.getText().toString());
                    } else {
                        return;
                    }
                }
                // The values are stored before the listener is called, and the dialog is dismissed
                // only after a save has happened.
                listener.onPlanSelected(planIndex);
                PersonalDetailsFragment.this.dismiss();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDetailsFragment.this.dismiss();
            }
        });

        imgDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalDetailsFragment.this.dismiss();
            }
        });


        return view;
    }

    // Shows a toast and returns false when the given field holds an invalid email or a phone number shorter than 9 characters
    private boolean validateInput(EditText temp, String textHint) {
        boolean isInputsAreOk = true;
        // The field is identified by reference, so the check applied depends on which EditText is
        // passed, not on textHint. textHint appears only in the phone message.
        if (temp == emailEdit) {
            if (emailEdit.getText().toString().trim().isEmpty()) {
                Toast.makeText(context, requireContext().getResources().getString(R.string.email_one_v), Toast.LENGTH_SHORT).show();
                isInputsAreOk = false;
            }
            // This runs even when the empty check above has already failed, and it tests the
            // trimmed text through AppUtils.isValidEmail.
            if (!AppUtils.isValidEmail(emailEdit.getText().toString().trim())) {
                Toast.makeText(context, requireContext().getResources().getString(R.string.email_one_v_astro_service), Toast.LENGTH_SHORT).show();
                isInputsAreOk = false;
            }
        }
        if (temp == phoneEdit) {
            // Length is measured after trimming, so "123456789" passes while " 12345678 " trims to
            // 8 characters and fails.
            if (temp.getText().toString().trim().isEmpty() || temp.getText().toString().trim().length() < 9) {
                Toast.makeText(context, textHint, Toast.LENGTH_SHORT).show();
                isInputsAreOk = false;
            }
        }
        // Stays true for a field that is neither emailEdit nor phoneEdit, since no check applies
        // to it.
        return isInputsAreOk;
    }
}
