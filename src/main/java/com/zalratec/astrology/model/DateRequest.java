package com.zalratec.astrology.model;

import java.io.Serializable;

/**
 * The parameters of a festival request (language code, year, city id), handed from a festival
 * list to the festival detail screen, which posts them again with the festival's own url.
 */
public final class DateRequest implements Serializable {
    public String language;
    public String date;
    public String cityId;

    public DateRequest(String language, String date, String cityId) {
        this.language = language;
        this.date = date;
        this.cityId = cityId;
    }
}
