/*
 * Shows the birth details of both people in a match and lets each one open a fuller view. onCreate
 * takes the boy and girl profiles from the shared MatchDataStore singleton. onCreateView, which
 * the fragment lifecycle runs after onCreate, binds the views, splits each profile's date-time
 * text into a date and a time, fills the value fields and sets Raleway fonts. Both buttons report
 * back to the host activity, so the fragment only works inside OutputMatchingMasterActivity.
 */
package com.zalratec.astrology.fragment.matching;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.OutputMatchingMasterActivity;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.MatchDataStore;
import com.zalratec.astrology.util.TypefaceUtils;

public final class BoyGirlDetailFragment extends Fragment implements View.OnClickListener {
    /**
     * References taken from the store in onCreate; if the store later points at other profile
     * objects, this fragment keeps the ones it read.
     */
    UserProfile2 boyData;
    UserProfile2 girlData;
    /**
     * Label views get the Medium font, value views SemiBold, and headings and buttons Bold.
     */
    TextView boyHeading, girlHeading;
    TextView boyNameLabel, girlNameLabel;
    TextView boyNameVal, girlNameVal;
    TextView boyBirthPlaceLabel, girlBirthPlaceLabel;
    TextView boyBirthPlaceVal, girlBirthPlaceVal;
    TextView boyBirthDateLabel, girlBirthDateLabel;
    TextView boyBirthDateVal, girlBirthDateVal;
    TextView boyBirthTimeLabel, girlBirthTimeLabel;
    TextView boyBirthTimeVal, girlBirthTimeVal;
    Button boyDetailButton;
    Button girlDetailButton;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.boy_girl_detail_layout, viewGroup, false);
        this.boyHeading = (TextView) inflate.findViewById(R.id.boy_detail_heading);
        this.boyNameLabel = (TextView) inflate.findViewById(R.id.boy_name_tv);
        this.boyNameVal = (TextView) inflate.findViewById(R.id.boy_name_val_tv);
        this.boyBirthPlaceLabel = (TextView) inflate.findViewById(R.id.boy_birth_place_tv);
        this.boyBirthPlaceVal = (TextView) inflate.findViewById(R.id.boy_birth_place_val_tv);
        this.boyBirthDateLabel = (TextView) inflate.findViewById(R.id.boy_birth_date_tv);
        this.boyBirthDateVal = (TextView) inflate.findViewById(R.id.boy_birth_date_val_tv);
        this.boyBirthTimeLabel = (TextView) inflate.findViewById(R.id.boy_birth_time_tv);
        this.boyBirthTimeVal = (TextView) inflate.findViewById(R.id.boy_birth_time_val_tv);
        this.boyDetailButton = (Button) inflate.findViewById(R.id.boy_detail_btn);
        this.girlHeading = (TextView) inflate.findViewById(R.id.girl_detail_heading);
        this.girlNameLabel = (TextView) inflate.findViewById(R.id.girl_name_tv);
        this.girlNameVal = (TextView) inflate.findViewById(R.id.girl_name_val_tv);
        this.girlBirthPlaceLabel = (TextView) inflate.findViewById(R.id.girl_birth_place_tv);
        this.girlBirthPlaceVal = (TextView) inflate.findViewById(R.id.girl_birth_place_val_tv);
        this.girlBirthDateLabel = (TextView) inflate.findViewById(R.id.girl_birth_date_tv);
        this.girlBirthDateVal = (TextView) inflate.findViewById(R.id.girl_birth_date_val_tv);
        this.girlBirthTimeLabel = (TextView) inflate.findViewById(R.id.girl_birth_time_tv);
        this.girlBirthTimeVal = (TextView) inflate.findViewById(R.id.girl_birth_time_val_tv);
        this.girlDetailButton = (Button) inflate.findViewById(R.id.girl_detail_btn);
        // index 0 holds the date, a space and the time (e.g. "10:30 am"), index 1 the birth place
        String[] boyValues = AppUtils.getBirthDetailValues(this.boyData);
        // The split limit of 2 keeps everything after the first space together, so "<date> 10:30
        // am" becomes "<date>" and "10:30 am". The date-time text must contain a space, otherwise
        // index 1 is missing when the time is set.
        String[] boyDateTime = boyValues[0].trim().split(" ", 2);
        // Both profiles must already be in the store when the fragment is created; a null profile
        // fails at the name lookup.
        this.boyNameVal.setText(this.boyData.name);
        this.boyBirthPlaceVal.setText(boyValues[1]);
        this.boyBirthDateVal.setText(boyDateTime[0]);
        this.boyBirthTimeVal.setText(boyDateTime[1]);
        // The girl's fields are filled the same way as the boy's: name from the profile, place
        // from index 1, and date and time from the split of index 0.
        String[] girlValues = AppUtils.getBirthDetailValues(this.girlData);
        String[] girlDateTime = girlValues[0].trim().split(" ", 2);
        this.girlNameVal.setText(this.girlData.name);
        this.girlBirthPlaceVal.setText(girlValues[1]);
        this.girlBirthDateVal.setText(girlDateTime[0]);
        this.girlBirthTimeVal.setText(girlDateTime[1]);
        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        this.girlDetailButton.setOnClickListener(this);
        this.boyDetailButton.setOnClickListener(this);
        // Fonts are applied through the host activity, so getActivity() must be non-null, which
        // holds while onCreateView runs.
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyHeading, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyNameLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyNameVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyBirthPlaceLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyBirthPlaceVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyBirthDateLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyBirthDateVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyBirthTimeLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.boyBirthTimeVal, "fonts/Raleway-SemiBold.ttf");
        // Buttons go through a separate helper from text views but take the same Bold font as the
        // headings.
        TypefaceUtils.applyButtonTypeface(getActivity(), this.boyDetailButton, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlHeading, "fonts/Raleway-Bold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlNameLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlNameVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlBirthPlaceLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlBirthPlaceVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlBirthDateLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlBirthDateVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlBirthTimeLabel, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.girlBirthTimeVal, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyButtonTypeface(getActivity(), this.girlDetailButton, "fonts/Raleway-Bold.ttf");
        return inflate;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs before onCreateView, which reads these fields without checking for null.
        this.boyData = MatchDataStore.getInstance().boyProfile;
        this.girlData = MatchDataStore.getInstance().girlProfile;
    }

    /**
     * The arguments bundle stays empty; all data comes from MatchDataStore rather than from
     * arguments.
     */
    public static BoyGirlDetailFragment newInstance() {
        BoyGirlDetailFragment fragment = new BoyGirlDetailFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public final void onClick(View view) {
        // The cast in each branch requires the host to be OutputMatchingMasterActivity. The boy
        // and girl buttons pass different fixed codes to showBirthDetails, and the activity acts
        // on that code.
        switch (view.getId()) {
            case R.id.boy_detail_btn:
                ((OutputMatchingMasterActivity) getActivity()).showBirthDetails(138);
                return;
            case R.id.girl_detail_btn:
                ((OutputMatchingMasterActivity) getActivity()).showBirthDetails(139);
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }
}
