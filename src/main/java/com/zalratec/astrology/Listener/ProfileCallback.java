package com.zalratec.astrology.Listener;

import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;

/**
 * Host of the birth-details form (AddProfileFragment): opens the pickers the form asks for and
 * takes the profile entered.
 */
public interface ProfileCallback {
    void onAddProfileCreated();

    /** The profile entered; isNew when it was filled in the form rather than picked. */
    void onProfileSelected(UserProfile2 profile, boolean isNew);

    void openDatePicker(BirthTime birthTime);

    void openTimePicker(BirthTime birthTime);

    void openPlacePicker(Place place);
}
