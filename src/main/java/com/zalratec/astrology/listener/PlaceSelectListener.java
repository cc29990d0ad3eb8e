package com.zalratec.astrology.listener;

import android.os.Bundle;

/**
 * Host of the place tabs, handed the chosen place as a bundle: a city from the list, or a place
 * that is not in the list (typed coordinates or the device location).
 */
public interface PlaceSelectListener {
    void onPlaceSelected(Bundle bundle);

    void onPlaceSelectedNoCity(Bundle bundle);
}
