/*
 * Shows a dialog asking whether daily rashi notifications should be on and, if so, for which
 * rashi, then stores the choice through AppUtils. onCreateView wires the radio group, spinner and
 * buttons, fills the spinner from a string array, then restores the saved rashi and the on/off
 * state. The radio and spinner listeners keep selectedRashi in step with the user's choices. The
 * OK button passes the Yes radio state plus selectedRashi to AppUtils.setRashiNotification. The
 * host activity is cached on attach and cast to BaseActivity for its typefaces, so it must be a
 * BaseActivity.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

public final class NotificationCategoryFragment extends androidx.fragment.app.DialogFragment {
    Activity activity = null;
    RadioButton radioYes, radioNo;
    RadioGroup radioGroup;
    Spinner rashiSpinner = null;
    TextView titleText, headingText, chooseRashiText;
    /**
     * selectedRashi is -1 when no rashi applies, otherwise a spinner position that indexes
     * rashiNames.
     */
    int languageCode, selectedRashi = -1;
    LinearLayout rashiLayout;
    String[] rashiNames;

    @SuppressWarnings("deprecation")
    @Override
    public void onAttach(Activity act) {
        super.onAttach(act);
        // Cached because onCreateView reads preferences, typefaces and AppUtils state through it;
        // onDetach clears it again.
        this.activity = act;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset on every view creation because the field outlives the view when the same fragment
        // is shown again.
        selectedRashi = -1;
        // Title removal has to be requested here, before the dialog receives its content view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.lay_horoscope_notofication_categary, container);
        // Reads the int stored under ASHL in the langPref preferences, or 0 when nothing is
        // stored.
        languageCode = activity.getSharedPreferences("langPref", Context.MODE_PRIVATE).getInt("ASHL", 0);
        radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupHoroscope);
        radioYes = (RadioButton) view.findViewById(R.id.radioYes);
        radioNo = (RadioButton) view.findViewById(R.id.radioNo);
        rashiSpinner = (Spinner) view.findViewById(R.id.spRashiName);
        rashiLayout = (LinearLayout) view.findViewById(R.id.layoutRasi);
        chooseRashiText = (TextView) view.findViewById(R.id.tvChooseRashi);
        titleText = (TextView) view.findViewById(R.id.notification_title);
        headingText = (TextView) view.findViewById(R.id.textViewHeading);
        Button okBut = (Button) view.findViewById(R.id.butCooseOk);
        Button cancelBut = (Button) view.findViewById(R.id.butChooseCancel);
        // Each cast to BaseActivity throws ClassCastException if the host is some other activity
        // type.
        okBut.setTypeface(((BaseActivity) activity).titleTypeface);
        cancelBut.setTypeface(((BaseActivity) activity).titleTypeface);
        titleText.setTypeface(((BaseActivity) activity).titleTypeface);
        radioYes.setTypeface(((BaseActivity) activity).bodyTypeface);
        radioNo.setTypeface(((BaseActivity) activity).bodyTypeface);
        chooseRashiText.setTypeface(((BaseActivity) activity).bodyTypeface);
        headingText.setTypeface(((BaseActivity) activity).bodyTypeface);
        // The custom dropdown background is applied only on API levels above KitKat (19).
        if(android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            rashiSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
        // Choosing No sets selectedRashi to -1. Leaving No copies the current spinner position
        // back, so switching from No to Yes restores the rashi the spinner shows.
        radioNo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                selectedRashi = isChecked ? -1 : rashiSpinner.getSelectedItemPosition();
            }
        });
        // When the application language is 0, the buttons show the yes/no strings in upper case;
        // otherwise they keep the layout text.
        if(((KundalisoftwareApplication)getActivity().getApplication()).language==0)
        {

            okBut.setText(getContext().getResources().getString(R.string.yes).toUpperCase());
            cancelBut.setText(getContext().getResources().getString(R.string.no).toUpperCase());
        }

        okBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Notifications count as on only when Yes is checked; with No checked, the
                // listener above has normally set selectedRashi to -1.
                boolean isRashiNotificationOn = radioYes.isChecked();
                AppUtils.setRashiNotification(activity, isRashiNotificationOn, selectedRashi);
                dismiss();
            }
        });

        cancelBut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Shows the rashi picker only while Yes is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.radioYes) {
                    rashiLayout.setVisibility(View.VISIBLE);
                } else
                    rashiLayout.setVisibility(View.GONE);
            }
        });

        rashiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Overwrites selectedRashi on every selection change, whichever radio button is
                // checked.
                selectedRashi = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        rashiNames = getContext().getResources().getStringArray(R.array.rasi_full_name_list);
        // Both overrides cast each row to TextView, so spinner_list_item must have a TextView
        // root. The closed spinner also gets padding and a white background, while dropdown rows
        // only get the title typeface.
        ArrayAdapter<String> rashiAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_list_item, rashiNames) {


            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTypeface(((BaseActivity) activity).titleTypeface);
                return v;

            }

            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTypeface(((BaseActivity) activity).titleTypeface);
                ((TextView) v).setPadding(10,0,10,0);
                ((TextView) v).setBackgroundColor(NotificationCategoryFragment.this.getContext().getResources().getColor(R.color.white));

                return v;

            }
        };

        rashiSpinner.setAdapter(rashiAdapter);
        // Preselects the stored rashi, so the saved value must be a valid position within
        // rashiNames.
        int savedRashi = AppUtils.getSavedRashi(getActivity());
        rashiSpinner.setSelection(savedRashi);
        // The listeners are registered above, so this initial check also runs the radioNo listener
        // and the group listener; visibility is still set explicitly.
        if (AppUtils.isRashiNotificationEnabled(activity)) {
            radioYes.setChecked(true);
            rashiLayout.setVisibility(View.VISIBLE);
        } else {
            radioNo.setChecked(true);
            rashiLayout.setVisibility(View.GONE);
        }
        return view;
    }
}
