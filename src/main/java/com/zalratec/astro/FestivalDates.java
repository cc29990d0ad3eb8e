package com.zalratec.astro;

import java.util.ArrayList;
import java.util.List;

/**
 * The days of a year on which a tithi falls, and the days the Sun enters a sign (sankranti), at a
 * place. A tithi falls on the day whose sunrise it holds; a tithi that begins and ends between two
 * sunrises (kshaya) falls on the day it runs in, and a tithi that holds two sunrises (vriddhi) on
 * the first of them, so each tithi of each lunation falls on exactly one day. Days are
 * {year, month 1-12, day}.
 */
public final class FestivalDates {

    private FestivalDates() {
    }

    /** The tithis (1-30) that run at a day's sunrise or begin and end before the next one. */
    public static int[] tithisOfDay(PanchangCalculator calculator, double julianDay, GeoLocation place) {
        double[] times = calculator.tithiPhaseTimes(julianDay, place);
        return times.length > 2 ? new int[]{(int) times[0], (int) times[2]} : new int[]{(int) times[0]};
    }

    public static boolean contains(int[] tithis, int tithi) {
        for (int t : tithis) {
            if (t == tithi) {
                return true;
            }
        }
        return false;
    }

    /** {year, month, day} of a Julian day number as PanchangCalculator.julianDay counts them. */
    public static int[] toDate(double julianDay) {
        return PanchangCalculator.toCalendarDate(julianDay);
    }

    /** The days of the year on which the tithi (1-30) falls, in order. */
    public static List<int[]> tithiDays(int year, int tithi, GeoLocation place) {
        PanchangCalculator calculator = new PanchangCalculator();
        List<int[]> days = new ArrayList<>();
        double first = PanchangCalculator.julianDay(year, 1, 1);
        double end = PanchangCalculator.julianDay(year + 1, 1, 1);
        int[] previous = tithisOfDay(calculator, first - 1, place);
        for (double day = first; day < end; day++) {
            int[] tithis = tithisOfDay(calculator, day, place);
            if (contains(tithis, tithi) && !contains(previous, tithi)) {
                days.add(toDate(day));
            }
            previous = tithis;
        }
        return days;
    }

    /** The sidereal sign (1-12) of the Sun at the start of the day. */
    private static int sunSign(CelestialPositions positions, double julianDay) {
        double longitude = positions.getSunTrueLongitude(julianDay);
        if (longitude < 0) {
            longitude += 360.0;
        }
        return (int) (longitude / 30.0) % 12 + 1;
    }

    /** The days of the year on which the Sun enters a sign, as {year, month, day, sign 1-12}. */
    public static List<int[]> sankrantiDays(int year, GeoLocation place) {
        CelestialPositions positions = new CelestialPositions();
        positions.location = place;
        List<int[]> days = new ArrayList<>();
        double first = PanchangCalculator.julianDay(year, 1, 1);
        double end = PanchangCalculator.julianDay(year + 1, 1, 1);
        int sign = sunSign(positions, first);
        for (double day = first; day < end; day++) {
            int next = sunSign(positions, day + 1);
            if (next != sign) {
                int[] date = toDate(day);
                days.add(new int[]{date[0], date[1], date[2], next});
            }
            sign = next;
        }
        return days;
    }
}
