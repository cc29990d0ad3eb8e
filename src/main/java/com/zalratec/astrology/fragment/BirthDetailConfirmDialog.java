/*
 * Shows a confirmation dialog with a person's stored birth details and hands the user's answer to
 * the host activity. newInstance puts the JSON string into the arguments. onCreate takes the first
 * object of that JSON array as birthData and loads typefaces. onCreateView turns birthData into a
 * UserProfile2 through parseBirthDetails and fills the label/value pairs, and onStart widens the
 * window to almost the screen width. onClick sends Yes to the host's login-success handler with
 * birthData, and sends No or Close to the host's next-screen method. Which method runs depends on
 * whether the host is a LoginActivity, LoginHomeActivity or RegisterActivity.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.LoginActivity;
import com.zalratec.astrology.activity.LoginHomeActivity;
import com.zalratec.astrology.activity.RegisterActivity;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class BirthDetailConfirmDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener {

    TextView nameValue;
    TextView nameLabel;
    TextView sexValue;
    TextView sexLabel;
    TextView dateValue;
    TextView dateLabel;
    TextView timeValue;
    TextView timeLabel;
    TextView placeValue;
    TextView placeLabel;
    TextView headingTv;
    Button noButton;
    Button yesButton;
    RelativeLayout closeButton;

    Typeface labelTypeface;
    Typeface valueTypeface;
    Typeface headingTypeface;

    /**
     * First object of the argument JSON array. It stays null if parsing in onCreate fails, and
     * then the value views keep their layout text.
     */
    JSONObject birthData;
    /**
     * Set in onAttach and cleared in onDestroyView. onClick dispatches by instanceof, so with a
     * null activity no branch runs.
     */
    Activity activity;

    /**
     * @param response JSON string of birthDetails.
     * @return A new instance of fragment BirthDetailConfirmDialog.
     */
    public static BirthDetailConfirmDialog newInstance(String response) {
        // The "response" key is read back in onCreate, so the dialog must be built through this
        // method.
        Bundle args = new Bundle();
        args.putString("response", response);
        BirthDetailConfirmDialog fragment = new BirthDetailConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Makes the window background transparent and drops the title. requestFeature has to run
        // before the dialog's content view is set, which DialogFragment does after onCreateView
        // returns.
        if (this.getDialog() != null && this.getDialog().getWindow() != null) {
            Dialog dialog = this.getDialog();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(true);
        View view = inflater.inflate(R.layout.birth_detail_confirm_dialog, container);
        nameLabel = (TextView) view.findViewById(R.id.name_head_tv);
        nameValue = (TextView) view.findViewById(R.id.name_val_tv);
        sexLabel = (TextView) view.findViewById(R.id.sex_head_tv);
        sexValue = (TextView) view.findViewById(R.id.sex_val_tv);
        dateLabel = (TextView) view.findViewById(R.id.date_head_tv);
        dateValue = (TextView) view.findViewById(R.id.date_val_tv);
        timeLabel = (TextView) view.findViewById(R.id.time_head_tv);
        timeValue = (TextView) view.findViewById(R.id.time_val_tv);
        placeLabel = (TextView) view.findViewById(R.id.place_head_tv);
        placeValue = (TextView) view.findViewById(R.id.place_val_tv);
        headingTv = (TextView) view.findViewById(R.id.heading_tv);

        noButton = (Button) view.findViewById(R.id.butNo);
        yesButton = (Button) view.findViewById(R.id.butYes);
        closeButton = (RelativeLayout) view.findViewById(R.id.close_btn);

        noButton.setTypeface(valueTypeface);
        yesButton.setTypeface(valueTypeface);
        nameLabel.setTypeface(labelTypeface);
        nameValue.setTypeface(valueTypeface);
        sexLabel.setTypeface(labelTypeface);
        sexValue.setTypeface(valueTypeface);
        dateLabel.setTypeface(labelTypeface);
        dateValue.setTypeface(valueTypeface);
        timeLabel.setTypeface(labelTypeface);
        timeValue.setTypeface(valueTypeface);
        placeLabel.setTypeface(labelTypeface);
        placeValue.setTypeface(valueTypeface);
        headingTv.setTypeface(headingTypeface);

        // When birthData is null or failed to parse, the profile's fields are unset, so name and
        // gender may be null and the date, time and place blocks are skipped.
        UserProfile2 userProfile2 = parseBirthDetails();

        nameValue.setText(userProfile2.name);
        sexValue.setText(userProfile2.gender);

        BirthTime birthTime = userProfile2.birthTime;
        if (birthTime != null) {
            // Values are printed without zero padding, e.g. hour 9, minute 5, second 0 gives
            // "9:5:0".
            timeValue.setText(birthTime.hour + ":" + birthTime.minute + ":" + birthTime.second);
            // The month is stored 0-based, so 1 is added back: JSON "Month" "3" is stored as 2 and
            // shown as 3.
            dateValue.setText(birthTime.day + "/" + (birthTime.month + 1) + "/" + birthTime.year);
        }
        Place place = userProfile2.location;
        if (place != null) {
            placeValue.setText(place.placeName);
        }

        noButton.setOnClickListener(this);
        yesButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes arguments were set by newInstance; without them getArguments() returns null and
        // this line throws.
        String response = getArguments().getString("response");
        try {
            labelTypeface = AppUtils.getLabelTypeface(getActivity());
            valueTypeface = AppUtils.getValueTypeface(getActivity());
            headingTypeface = AppUtils.getHeadingTypeface(getActivity());
            // The response must be a JSON array; only element 0 is used, and any further elements
            // are ignored.
            JSONArray jsonArray = new JSONArray(response);
            birthData = jsonArray.getJSONObject(0);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The dialog is 40 pixels narrower than the screen: on a screen 1080 px wide it is 1040 px
        // wide, with its height following the content.
        int width = getActivity().getResources().getDisplayMetrics().widthPixels;

        Dialog dialog = this.getDialog();
        if (dialog != null) {
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            params.width = width - 40;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setAttributes((WindowManager.LayoutParams) params);
        }
    }

    /**
     * This method parses the UserProfile2 from the local json object.
     *
     * @return UserProfile2 parsed object.
     */
    private UserProfile2 parseBirthDetails() {
        UserProfile2 userProfile2 = new UserProfile2();
        // Without parsed data an empty profile is returned rather than null, so the callers can
        // read fields without a null check.
        if (birthData == null) {
            return userProfile2;
        }
        try {
            BirthTime birthtime = new BirthTime();
            Place place = new Place();

            birthtime.day = Integer.parseInt(birthData.getString("Day"));
            // Converted to 0–11 to match the "+ 1" applied when the date is displayed.
            birthtime.month = Integer.parseInt(birthData.getString("Month")) - 1; //month should be from 0 to 11
            birthtime.year = Integer.parseInt(birthData.getString("Year"));
            birthtime.hour = Integer.parseInt(birthData.getString("HourOfBirth"));
            birthtime.minute = Integer.parseInt(birthData.getString("MinsOfBirth"));
            birthtime.second = Integer.parseInt(birthData.getString("SecOfBirth"));

            place.placeName = birthData.getString("Place");
            // State and country are set to the fixed text "not define" instead of being read from
            // birthData.
            place.state = "not define";
            place.country = "not define";
            place.latDeg = birthData.getString("LatDeg");
            place.latNS = birthData.getString("LatNS");
            place.latMin = birthData.getString("LatMins");
            place.longDeg = birthData.getString("LongDeg");
            place.longEW = birthData.getString("LongEW");
            place.longMin = birthData.getString("LongMins");
            // The time zone is kept both as a number and as its original text.
            place.timeZone = Float.parseFloat(birthData.getString("TimeZone"));
            place.timeZoneText = birthData.getString("TimeZone");

            // The JSON keys map to profile fields as follows: ChartId goes to remark, Ayanamsa to
            // aspectMode, Dst to houseSystem and Kphn to dashaMode.
            userProfile2.remark = birthData.getString("ChartId");
            userProfile2.name = birthData.getString("PersonName");
            userProfile2.gender = birthData.getString("Sex");
            userProfile2.aspectMode = Integer.parseInt(birthData.getString("Ayanamsa"));
            userProfile2.houseSystem = Integer.parseInt(birthData.getString("Dst"));
            userProfile2.dashaMode = Integer.parseInt(birthData.getString("Kphn"));
            userProfile2.isSaved = true;
            // birthTime and location are attached only after every read succeeds. A JSONException
            // earlier leaves them null, and onCreateView then skips the date, time and place
            // views.
            userProfile2.birthTime = birthtime;
            userProfile2.location = place;

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return userProfile2;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Yes passes the raw birthData object, not the parsed profile, to the host's handler.
            case R.id.butYes:
                if (activity instanceof LoginActivity) {
                    ((LoginActivity) activity).onLoginSuccess(birthData);
                } else if (activity instanceof LoginHomeActivity) {
                    ((LoginHomeActivity) activity).handleSocialLogin(birthData);
                } else if (activity instanceof RegisterActivity) {
                    ((RegisterActivity) activity).onLoginSuccess(birthData);
                }
                break;
            case R.id.butNo:
            // No and the close button share one path: the host moves on without the birth data.
            case R.id.close_btn:
                if (activity instanceof LoginActivity) {
                    ((LoginActivity) activity).goToNextScreen();
                } else if (activity instanceof LoginHomeActivity) {
                    ((LoginHomeActivity) activity).proceedToDashboard();
                } else if (activity instanceof RegisterActivity) {
                    ((RegisterActivity) activity).proceedToDashboard();
                }
                break;

        }
    }
}
