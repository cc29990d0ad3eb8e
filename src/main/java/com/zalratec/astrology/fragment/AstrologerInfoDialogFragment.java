/*
 * Shows an informational dialog with a single OK button, opened as a child of another
 * DialogFragment, and closes both dialogs when OK is pressed. onAttach copies the text and heading
 * typefaces from the host activity, which must be a BaseActivity2. onCreateView then styles the
 * inflated layout with those typefaces and picks the OK label from the activity's language code.
 * onStart sizes the window to the screen width minus 50dp. Cancelling instead of pressing OK hands
 * off to AppUtils.onDialogCancel.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.util.AppUtils;

public final class AstrologerInfoDialogFragment extends BaseDialogFragment {
    /**
     * Filled in onAttach, which the fragment lifecycle runs before onCreateView, so these are set
     * by the time the views are styled.
     */
    Typeface textTypeface;
    Typeface buttonTypeface;
    Activity activity;

    public AstrologerInfoDialogFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Window features must be requested before the dialog's content is set, so this comes
        // ahead of inflation.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the inflated layout's own background show without
        // the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = layoutInflater.inflate(R.layout.astrologer_info_cancel_frag_lay, viewGroup);
        TextView descText = view.findViewById(R.id.desc_text);
        descText.setTypeface(textTypeface);
        Button okbtn = view.findViewById(R.id.ok_btn);
        // Language code 1 selects the Hindi OK label, and any other value uses the default OK
        // string.
        if (((BaseActivity2) activity).languageCode == 1)
            okbtn.setText(requireContext().getResources().getString(R.string.hindi_ok));
        else
            okbtn.setText(requireContext().getResources().getString(R.string.ok));
        okbtn.setTypeface(buttonTypeface);
        // The parent cast only works when this dialog was shown through a DialogFragment's child
        // fragment manager; if it was shown from an activity, getParentFragment is null and the
        // click throws.
        okbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                // Also dismiss the parent dialog fragment
                ((DialogFragment) getParentFragment()).dismiss();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;

        textTypeface = ((BaseActivity2) activity).textTypeface;
        buttonTypeface = ((BaseActivity2) activity).headingTypeface;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics displayMetrics = getActivity().getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        float density = displayMetrics.density;
        // For example, at density 2.0 on a 1080px-wide screen the padding is 100px, so the dialog
        // is 980px wide.
        int padding = (int) (density * 50);
        if (getDialog() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            int widthallScreen = width - padding;
            params.width = widthallScreen;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            getDialog().getWindow().setAttributes(params);
        }
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Only cancellation, such as a back press or an outside touch, reaches here; the OK path
        // calls dismiss, which does not trigger onCancel.
        AppUtils.onDialogCancel(activity);
    }
}
