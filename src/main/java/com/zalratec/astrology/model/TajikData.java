package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The tajik (varshphal) chart of one year of life: the sidereal longitudes at the moment the Sun
 * comes back to its birth longitude, at the birth place (ChartBuilder).
 */
public final class TajikData implements Serializable {
    public AppSettings chart = new AppSettings();
}
