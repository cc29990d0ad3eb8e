/*
 * Shows a title-less dialog that asks whether the user wants rashi notifications and, if so, which
 * rashi to pick from a spinner, then saves the choice through AppUtils. The host activity stored
 * in onAttach supplies the shared preferences, and casting it to BaseActivity2 supplies the
 * typefaces. The radio group shows the spinner row only while Yes is checked. The spinner listener
 * and the No button listener together keep selectedRashi in step. The end of onCreateView reads
 * back the saved rashi index and enabled flag, so the dialog opens on the stored state.
 */
package com.zalratec.astrology.fragment.details;

import android.app.Activity;
import android.content.SharedPreferences;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

public final class NotificationCategoryFragment extends DialogFragment {

    /**
     * Set in onAttach and nulled in onDetach; onCreateView and the click handlers dereference it,
     * so they rely on the fragment being attached.
     */
    Activity activity = null;
    RadioGroup radioGroup;
    LinearLayout rashiLayout;
    RadioButton yesButton, noButton;
    Spinner rashiSpinner = null;
    String[] rashiNames;
    /**
     * -1 means no rashi chosen; any other value is a spinner position, which is an index into
     * rashiNames.
     */
    int selectedRashi = -1;
    int languageCode;

	@Nullable
	@Override
	public View onCreateView (final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
		selectedRashi = -1;
		// Window.requestFeature must run before the window content is set, which DialogFragment
		// does after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		View view =  inflater.inflate(R.layout.lay_horoscope_notofication_categary, container);

		SharedPreferences settings = activity.getSharedPreferences("langPref", 0);
		// Falls back to 0 when the "ASHL" key has never been written.
		languageCode = settings.getInt("ASHL", 0);

		radioGroup = (RadioGroup) view.findViewById(R.id.radioGroupHoroscope);
		yesButton = (RadioButton) view.findViewById(R.id.radioYes);
		noButton = (RadioButton) view.findViewById(R.id.radioNo);

		rashiSpinner = (Spinner) view.findViewById(R.id.spRashiName);
		rashiLayout = (LinearLayout) view.findViewById(R.id.layoutRasi);
		chooseRashiText= (TextView) view.findViewById(R.id.tvChooseRashi);
		titleText = (TextView) view.findViewById(R.id.notification_title);
		headingText = (TextView) view.findViewById(R.id.textViewHeading);

		Button okayButton = (Button) view.findViewById(R.id.butCooseOk);
		Button cancel = (Button) view.findViewById(R.id.butChooseCancel);

		okayButton.setTypeface(((BaseActivity2) activity).titleTypeface);
		cancel.setTypeface(((BaseActivity2) activity).titleTypeface);
		titleText.setTypeface(((BaseActivity2) activity).titleTypeface);
		yesButton.setTypeface(((BaseActivity2) activity).bodyTypeface);
		noButton.setTypeface(((BaseActivity2) activity).bodyTypeface);
		chooseRashiText.setTypeface(((BaseActivity2) activity).bodyTypeface);
		headingText.setTypeface(((BaseActivity2) activity).bodyTypeface);

		// Applies only on API levels above KITKAT, so 20 and up.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
			rashiSpinner.setPopupBackgroundResource(R.drawable.spinner_dropdown);
		}

		noButton.setOnCheckedChangeListener (new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged (
					final CompoundButton buttonView, final boolean isChecked) {
				// Checking No clears selectedRashi to -1; unchecking it takes the position the
				// spinner currently shows.
				selectedRashi = isChecked ? -1 : rashiSpinner.getSelectedItemPosition();
			}
		});

		// When the application language is 0, the okay and cancel buttons show upper-cased yes and
		// no strings instead of their layout labels.
		if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
			okayButton.setText(requireContext().getResources().getString(R.string.yes).toUpperCase());
			cancel.setText(requireContext().getResources().getString(R.string.no).toUpperCase());
		}
		okayButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The subscribe flag comes from the Yes button at click time, and selectedRashi is
				// passed as it stands.
				final boolean isSubscribe = yesButton.isChecked();
				AppUtils.saveRashiNotificationSetting(activity, isSubscribe, selectedRashi);
				// close the dialog
				dismiss();
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// close the dialog
				dismiss();
			}
		});
		// Hides the rashi row whenever any button other than Yes is checked.
		radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(final RadioGroup group, final int checkedId) {
				if (checkedId == R.id.radioYes) {
					rashiLayout.setVisibility(View.VISIBLE);
				} else {
					rashiLayout.setVisibility(View.GONE);
				}
			}
		});
		// Records each new spinner position; onNothingSelected leaves selectedRashi unchanged.
		rashiSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				selectedRashi = position;
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		rashiNames = requireContext().getResources().getStringArray(R.array.rasi_full_name_list);
		// Every row, both in the closed spinner and in its dropdown, uses the activity's title
		// typeface. The closed view also gets 10px side padding and a white background.
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_list_item, rashiNames) {
			@Override
			public View getDropDownView(int position, View convertView,
										ViewGroup parent) {
				View view = super.getDropDownView(position, convertView, parent);
				((TextView) view).setTypeface(((BaseActivity2) activity).titleTypeface);
				return view;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				View view = super.getView(position, convertView, parent);
				TextView tv = (TextView) view;
				tv.setTypeface(((BaseActivity2) activity).titleTypeface);
				tv.setPadding(10, 0, 10, 0);
				tv.setBackgroundColor(NotificationCategoryFragment.this.requireContext().getResources().getColor(R.color.white));
				return view;
			}
		};
		rashiSpinner.setAdapter(adapter);
		// Restores the saved rashi index before the saved yes/no state is applied below.
		rashiSpinner.setSelection(AppUtils.getNotificationRashi(getActivity()));
		// The check listeners are already registered at this point, so checking No here also
		// clears selectedRashi to -1, and checking Yes also makes the radio group show the row.
		if (AppUtils.isRashiNotificationEnabled(activity)) {
			yesButton.setChecked(true);
			rashiLayout.setVisibility(View.VISIBLE);
		} else {
			noButton.setChecked(true);
			rashiLayout.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * These fields are assigned in onCreateView; in Java, declaring them after the method has no
	 * effect on their use.
	 */
	TextView titleText, chooseRashiText, headingText;

	@Override
	public void onAttach (final Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
	}

	@Override
	public void onDetach () {
		super.onDetach();
		activity = null;
	}

}
