/*
 * Collects birth details for a chat request and returns them to the caller through setResult.
 * onCreate pre-fills the form from the stored chat profile. onClick either validates the form,
 * builds a full BirthDetails and saves it, or, for Skip, returns an empty one. Both buttons return
 * RESULT_OK with IS_PROCEED true and echo the caller's fromWhere extra, so the result extras
 * differ only in the details object.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.BirthDetails;
import com.zalratec.astrology.vartauser.model.ConsultationDetails;
import com.zalratec.astrology.vartauser.utils.AppUtils;

/**
 * The birth details the astrologer gets with a chat request. Proceed hands them back (resolved);
 * Skip goes on without them. The details are kept for the next chat.
 */
public class ProfileForChat extends AppCompatActivity implements View.OnClickListener {
    private EditText nameInput, placeInput;
    private RadioButton maleRadio;
    private DatePicker datePicker;
    private TimePicker timePicker;
    private LinearLayout container;
    private String fromWhere;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_for_chat);
        // Read only to be handed back unchanged in the result.
        fromWhere = getIntent().getStringExtra("fromWhere");
        container = findViewById(R.id.container);
        nameInput = findViewById(R.id.name_et);
        placeInput = findViewById(R.id.place_et);
        maleRadio = findViewById(R.id.male_radio);
        datePicker = findViewById(R.id.birth_date_picker);
        timePicker = findViewById(R.id.birth_time_picker);
        Button proceedButton = findViewById(R.id.proceed_btn);
        Button skipButton = findViewById(R.id.skip_btn);
        proceedButton.setOnClickListener(this);
        skipButton.setOnClickListener(this);
        BirthDetails saved = AppUtils.getSelectedChatProfile(this);
        // A stored profile without a name counts as none, leaving the form at its defaults.
        if (saved != null && saved.name != null) {
            nameInput.setText(saved.name);
            placeInput.setText(saved.place);
            // Any gender other than "female", including null, pre-selects male.
            maleRadio.setChecked(!"female".equals(saved.gender));
            try {
                // Stored months are 1-based and DatePicker months 0-based: a stored 3 becomes 2
                // here.
                datePicker.updateDate(Integer.parseInt(saved.year), Integer.parseInt(saved.month) - 1,
                        Integer.parseInt(saved.day));
                timePicker.setHour(Integer.parseInt(saved.hour));
                timePicker.setMinute(Integer.parseInt(saved.minute));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Skip returns this BirthDetails untouched: nothing is copied into it and it is not saved.
        BirthDetails details = new BirthDetails();
        if (view.getId() == R.id.proceed_btn) {
            String name = nameInput.getText().toString().trim();
            String place = placeInput.getText().toString().trim();
            if (name.length() == 0 || place.length() == 0) {
                AppUtils.showSnackbar(container, getResources().getString(R.string.enter_name_and_place), this);
                return;
            }
            details.name = name;
            details.place = place;
            details.gender = maleRadio.isChecked() ? "male" : "female";
            details.day = String.valueOf(datePicker.getDayOfMonth());
            // Converted back to 1-based, the form onCreate expects when it restores the profile.
            details.month = String.valueOf(datePicker.getMonth() + 1);
            details.year = String.valueOf(datePicker.getYear());
            details.hour = String.valueOf(timePicker.getHour());
            details.minute = String.valueOf(timePicker.getMinute());
            details.second = "0";
            // The place is not looked up: the coordinates and time zone are those of the app's
            // default city.
            ConsultationDetails city = AppUtils.createDefaultCity();
            details.latitudeDegrees = city.getCallRate();
            details.latitudeMinutes = city.getChatRate();
            details.latitudeNs = city.getMobile();
            details.longitudeDegrees = city.getVideoRate();
            details.longitudeMinutes = city.getFreeMinutes();
            details.longitudeEw = city.getEmail();
            details.timezone = String.valueOf(city.getAmount());
            details.maritalStatus = "";
            details.occupation = "";
            // Set only on Proceed; a Skip result leaves this field unset.
            details.resolved = true;
            // Saved only on Proceed, so Skip keeps the previously stored profile for the next
            // chat.
            AppUtils.saveChatProfile(this, details);
        }
        Intent result = new Intent();
        // True for Skip as well as Proceed.
        result.putExtra("IS_PROCEED", true);
        result.putExtra("USER_DETAIL", details);
        result.putExtra("fromWhere", fromWhere);
        setResult(RESULT_OK, result);
        finish();
    }
}
