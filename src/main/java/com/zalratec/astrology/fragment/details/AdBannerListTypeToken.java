/*
 * Gson type token for an ArrayList of AdBanner, letting Gson parse JSON into that generic list; it
 * also holds the DetailsFragment given at construction.
 */
package com.zalratec.astrology.fragment.details;

import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.model.AdBanner;

import java.util.ArrayList;

final class AdBannerListTypeToken extends TypeToken<ArrayList<AdBanner>> {
    final DetailsFragment detailsFragment;

    AdBannerListTypeToken(DetailsFragment detailsFragment) {
        this.detailsFragment = detailsFragment;
    }
}
