package com.zalratec.astrology.listener;

import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;

/**
 * Host of the birth-details pickers: told of the profile, birth time and place chosen, or that
 * the picker was cancelled.
 */
public interface ProfileCallback {
    void onProfileChanged(UserProfile2 profile, boolean isNumberChanged);

    void onBirthTimeChanged(BirthTime birthTime);

    void onCancel();

    void onBirthTimeSelected(BirthTime time);

    void onPlaceSelected(Place place);
}
