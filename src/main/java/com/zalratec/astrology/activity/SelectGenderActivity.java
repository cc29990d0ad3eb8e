/*
 * Lets the user pick male or female, then saves the choice and moves on to FullNameActivity.
 * setListeners finds the toolbar, gender rows, skip and back controls and sets fonts, and loadData
 * sends all five clicks to onClick. A gender tap highlights its row, records the choice and shows
 * Next. Next stores the choice in preferences and in the birth profile, sets the isGenderSet flag
 * and opens the name screen. Back finishes the screen, and skip hands off to skipLoginFlow.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.zalratec.astrology.R;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

/**
 * This activity creates UI to select Gender .
 *
 */
public class SelectGenderActivity extends BaseActivity {

    private Toolbar toolbar;
    /**
     * The skip control and back icon are searched for inside the toolbar view, not in the whole
     * layout.
     */
    private LinearLayout skipButtonLayout, maleLayout, femaleLayout;
    private ImageView backIcon;
    private TextView genderTitleView, femaleTextView, maleTextView;
    private Button nextButton;
    /**
     * Holds AppConstants.MALE or AppConstants.FEMALE after a row tap. Until then it is 0, the int
     * default.
     */
    private int selectedGender;


    @Override
    protected final void setListeners() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar is made the support action bar before its child views are looked up.
        setSupportActionBar(toolbar);
        maleLayout = (LinearLayout) findViewById(R.id.maleLL);
        femaleLayout = (LinearLayout) findViewById(R.id.femaleLL);
        skipButtonLayout = (LinearLayout) toolbar.findViewById(R.id.btnSkipLL);
        backIcon = (ImageView) toolbar.findViewById(R.id.toolbar_iv_back);
        genderTitleView = (TextView) findViewById(R.id.selectGendrTV);
        nextButton = (Button) findViewById(R.id.btnNext);
        maleTextView = (TextView) findViewById(R.id.maleTV);
        femaleTextView = (TextView) findViewById(R.id.femaleTV);
        TypefaceUtils.applyTextViewTypeface(activity, genderTitleView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, femaleTextView, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, maleTextView, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, nextButton, "fonts/Raleway-SemiBold.ttf");
    }

    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {
        // All clickable views share this activity as their listener, so the one switch in onClick
        // handles them.
        skipButtonLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_gender);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Gender is stored twice: as an int under Gender in KundliPref_new, and as a letter in
            // the birth profile.
            case R.id.btnNext:
                SharedPreferences.Editor editor = getSharedPreferences("KundliPref_new", MODE_PRIVATE).edit();
                editor.putInt("Gender", selectedGender);
                editor.commit();
                UserProfile2 userProfileData = AppUtils.getUserProfile2(this);
                // Anything other than AppConstants.MALE, including the starting 0 if that differs
                // from MALE, is saved as "F".
                userProfileData.gender = (selectedGender == AppConstants.MALE) ? "M" : "F";
                // The profile is loaded, changed only in gender, and saved back, so its other
                // fields are kept as they were.
                AppUtils.saveUserProfile2(this, userProfileData);
                AppUtils.saveBooleanPref(activity, "isGenderSet", true);
                Intent intent = new Intent(activity, FullNameActivity.class);
                // The gender screen is not finished, so Back from the name screen comes back here.
                startActivity(intent);
                break;
            case R.id.toolbar_iv_back:
                finish();
                break;
            case R.id.maleLL:
                // Each gender case shows Next, fills the tapped row, borders the other, and swaps
                // the text colours so only one row looks selected.
                nextButton.setVisibility(View.VISIBLE);
                maleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_blue));
                femaleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_blue));
                maleTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                femaleTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlackText));
                selectedGender = AppConstants.MALE;
                break;
            case R.id.femaleLL:
                nextButton.setVisibility(View.VISIBLE);
                femaleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_selected_blue));
                maleLayout.setBackground(ContextCompat.getDrawable(activity, R.drawable.bg_border_blue));
                femaleTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite));
                maleTextView.setTextColor(ContextCompat.getColor(activity, R.color.colorBlackText));
                selectedGender = AppConstants.FEMALE;
                break;

            case R.id.btnSkipLL:
                // Skipping does not save the gender or set isGenderSet; it calls the inherited
                // skipLoginFlow.
                skipLoginFlow();
                break;

        }
    }
}
