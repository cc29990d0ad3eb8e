/*
 * Stand-in for com.solar.calc.events.SunEventCalculator (outside code that no Maven registry
 * serves). It hands the work on to org.shredzone.commons:commons-suncalc.
 */
package com.solar.calc.events;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import org.shredzone.commons.suncalc.SunTimes;

public class SunEventCalculator {

    /**
     * Returns the sunrise (type 0) or sunset (type 1) of the given date at the place, as a UTC
     * clock time; the caller adds its own zone offset. The date is taken as the local mean solar
     * day of the longitude (east positive). Throws when the sun does not rise or set that day.
     */
    public static SunEventTime calculate(int year, int month, int day, double longitude, double latitude, int type) {
        ZoneOffset meanZone = ZoneOffset.ofTotalSeconds((int) Math.round(longitude * 240.0));
        SunTimes times = SunTimes.compute()
                .on(year, month, day)
                .timezone(meanZone)
                .at(latitude, longitude)
                .oneDay()
                .execute();
        ZonedDateTime event = type == 0 ? times.getRise() : times.getSet();
        if (event == null) {
            throw new IllegalStateException("no sun event on " + year + "-" + month + "-" + day);
        }
        ZonedDateTime utc = event.withZoneSameInstant(ZoneOffset.UTC);
        return new SunEventTime(utc.getHour(), utc.getMinute(), utc.getSecond());
    }
}
