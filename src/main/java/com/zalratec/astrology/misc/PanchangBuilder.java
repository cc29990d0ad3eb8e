/*
 * Builds one PanchangData for a single date and place, turning results from PanchangCalculator,
 * MoonRiseSet and CalendarTables into localized display strings. Each constructor fixes the day
 * number, the GeoLocation with its daylight-adjusted UTC offset, and the NameLookup for the chosen
 * language. buildPanchang then runs fillAstroData and fillPlanetData in that order, and both write
 * into the one shared result object. Times are hour values formatted by AstroUtil.formatDegrees.
 * formatPeriodList renders alternating index and end-time arrays in one of three modes, and
 * formatSpan wraps start and end strings in each language's range phrase.
 */
package com.zalratec.astrology.misc;

import com.zalratec.astro.CalendarTables;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.MoonRiseSet;
import com.zalratec.astro.PanchangCalculator;
import com.zalratec.astrology.lookup.NameLookup;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.util.AstroUtil;
import java.util.Calendar;
import java.util.Date;

/**
 * Every input is fixed at construction, so one instance describes exactly one date and place; a
 * different date or location needs a new builder.
 */
public final class PanchangBuilder {

    /**
     * Selectors passed to formatPeriodList as partIndex: 1 gives name plus end time, 2 gives the
     * name only, and any other value, such as MODE_THREE, gives the end time only.
     */
    final int MODE_TWO = 2;
    final int MODE_THREE = 3;
    /**
     * Integer day number from PanchangCalculator.julianDay, cast to int so any fraction is
     * dropped; calculator calls use it for today and julianDay + 1 for the next day.
     */
    int julianDay;
    Date birthDate;
    String timeZoneId, cityId;
    PanchangCalculator solarCalc;
    MoonRiseSet lunarCalc;
    AstroUtil formatter;
    /**
     * Single output object, filled in place by fillAstroData and fillPlanetData and handed back by
     * buildPanchang.
     */
    PanchangData result;
    NameLookup names;
    double latitude;
    double longitude;
    /**
     * Hours from UTC; raised by one when AstroUtil.isDaylightTime reports daylight time for
     * timeZoneId at birthDate, before location is built from it.
     */
    double utcOffset;
    Calendar calendar;
    /**
     * Built last in each constructor from the final latitude, longitude and offset; every
     * astronomical and table call reads it.
     */
    GeoLocation location;
    /**
     * cityName, countryName and regionName are set only when the fixed place is used, and stay
     * null when caller coordinates are parsed.
     */
    String cityName;
    String countryName;
    String regionName;
    /**
     * Result of Language.fromCode; it picks the NameLookup and drives every language switch below.
     */
    int languageCode;

    /**
     * Same selector family as MODE_TWO and MODE_THREE, checked first in each formatPeriodList
     * branch.
     */
    final int MODE_ONE = 1;

    /**
     * Resolves the place in this order: the fixed city id pins hard-coded coordinates; otherwise
     * lat and lng are parsed unless either is exactly "0". Calendar.getInstance uses the JVM
     * default time zone, so the day number follows that zone and not timeZoneId.
     */
    public PanchangBuilder(Date birthDate, String cityId, String language, String lat, String lng,
                           String utcOffset, String timeZoneId) {
        this.birthDate = birthDate;
        this.cityId = cityId;
        this.timeZoneId = timeZoneId;
        calendar = Calendar.getInstance();
        calendar.setTime(this.birthDate);
        // Calendar.MONTH is zero-based, so adding one gives 1 to 12; a March date passes month 3.
        julianDay = (int) PanchangCalculator.julianDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        solarCalc = new PanchangCalculator();
        lunarCalc = new MoonRiseSet();
        formatter = new AstroUtil();
        result = new PanchangData();
        languageCode = Language.fromCode(language);
        names = AstroUtil.getNameLookup(languageCode);
        // cityId must not be null, or equals throws NullPointerException; for the fixed id, lat,
        // lng and utcOffset are ignored.
        if (this.cityId.equals("1261481")) {
            this.latitude = 28.6139;
            this.longitude = 77.2090;
            this.utcOffset = 5.5;
            cityName = "New Delhi";
            countryName = "India";
            regionName = "NCT";
            // timeZoneId is overwritten before the daylight test, so that test uses the pinned
            // zone rather than the caller's.
            this.timeZoneId = "Asia/Kolkata";
            if (AstroUtil.isDaylightTime(this.timeZoneId, this.birthDate)) {
                this.utcOffset += 1;
            }
            location = new GeoLocation(this.latitude, this.longitude, this.utcOffset);
            // false records that the caller's coordinates were not used for this result.
            result.useCoordinates = false;
        } else {
            // Fall back to New Delhi when either coordinate is missing
            if (lat.equals("0") | lng.equals("0")) {
                // This branch ignores the passed utcOffset string as well, and replaces timeZoneId
                // so the later daylight test runs against the pinned zone; only the exact string
                // "0" triggers it, so "0.0" is parsed as a coordinate.
                this.latitude = 28.6139;
                this.longitude = 77.2090;
                this.utcOffset = 5.5;
                cityName = "New Delhi";
                countryName = "India";
                regionName = "NCT";
                this.timeZoneId = "Asia/Kolkata";
                result.useCoordinates = false;
            } else {
                // Float.valueOf parses to float before widening to double, so coordinates keep
                // only float precision; a non-numeric string throws NumberFormatException.
                this.latitude = Float.valueOf(lat);
                this.longitude = Float.valueOf(lng);
                this.utcOffset = Float.valueOf(utcOffset);
                result.useCoordinates = true;
            }
            // The daylight adjustment runs after either branch has chosen its offset, so a pinned
            // 5.5 would become 6.5 if the zone reported daylight time.
            if (AstroUtil.isDaylightTime(this.timeZoneId, this.birthDate)) {
                this.utcOffset += 1;
            }
            location = new GeoLocation(this.latitude, this.longitude, this.utcOffset);
        }
    }

    /**
     * Same setup without a city id: lat, lng and utcOffset are always parsed with no "0" fallback,
     * and the city, country and region names stay null.
     */
    public PanchangBuilder(Date birthDate, String language, String lat, String lng,
                           String utcOffset, String timeZoneId) {
        this.birthDate = birthDate;
        this.timeZoneId = timeZoneId;
        calendar = Calendar.getInstance();
        calendar.setTime(this.birthDate);
        julianDay = (int) PanchangCalculator.julianDay(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        solarCalc = new PanchangCalculator();
        lunarCalc = new MoonRiseSet();
        formatter = new AstroUtil();
        result = new PanchangData();
        languageCode = Language.fromCode(language);
        names = AstroUtil.getNameLookup(languageCode);


        // Float parsing here has the same float precision and NumberFormatException behaviour as
        // in the other constructor.
        this.latitude = Float.valueOf(lat);
        this.longitude = Float.valueOf(lng);
        this.utcOffset = Float.valueOf(utcOffset);
        result.useCoordinates = true;
        if (AstroUtil.isDaylightTime(this.timeZoneId, this.birthDate)) {
            this.utcOffset += 1;
        }
        location = new GeoLocation(this.latitude, this.longitude, this.utcOffset);
    }

    /**
     * Formats an hour value with AstroUtil.formatDegrees; moonrise, moonset and formatPeriod's
     * middle case all pass through here.
     */
    private String formatTime(double time) {
        if (time < 24.0)
            return AstroUtil.formatDegrees(time);

        // The calendar date is read here but not shown in the result
        Date date = AstroUtil.nextDay(birthDate);
        Calendar dayCalendar = Calendar.getInstance();
        dayCalendar.setTime(date);
        int day = dayCalendar.get(Calendar.DAY_OF_WEEK);
        int month = dayCalendar.get(Calendar.MONTH);
        int year = dayCalendar.get(Calendar.YEAR);
        int dayOfMonth = dayCalendar.get(Calendar.DAY_OF_MONTH);
        switch (languageCode) {
            default:
                break;
        }
        return AstroUtil.formatDegrees(time);
    }

    /**
     * Classifies an end time against the next sunrise: below 24 it is a plain time; above sunrise
     * + 24 it becomes a localized full-night word; in between it goes to formatTime. With sunrise
     * 6.1, 26.5 is formatted as a time, while 30.2 exceeds 30.1 and gives "Full Night" in the
     * default language.
     */
    private String formatPeriod(double time, double sunrise) {
        if (time < 24.0)
            return AstroUtil.formatDegrees(time);
        // The comparison is strict, so a time exactly equal to sunrise + 24 still formats as a
        // time.
        if (time > sunrise + 24.0) {
            switch (languageCode) {
                case Language.HINDI:
                    return "पूर्ण रात्रि";//Full Night
                case Language.TAMIL:
                    return "முழு இரவு";//Full Night
                case Language.TELUGU:
                    return "నిండా రాత్రి";//Full Night
                case Language.KANNADA:
                    return "ಪೂರ್ಣ ರಾತ್ರಿ";//Full Night
                case Language.MALAYALAM:
                    return "\u0d2a\u0d42\u0d7c\u0d23\u0d4d\u0d23 \u0d30\u0d3e\u0d24\u0d4d\u0d30\u0d3f";//Full Night
                case Language.GUJARATI:
                    return "પૂર્ણ રાત્રિ";//Full Night
                case Language.MARATHI:
                    return "पूर्ण रात्र";//Full Night
                case Language.BENGALI:
                    return "পূর্ণ রাতে";//Full Night
                // Any languageCode without its own case gets the English text.
                default:
                    return "Full Night";
            }
        }

        return formatTime(time);
    }

    /**
     * Truncates value to an int index and looks up a name by kind; the kind match is exact and
     * case-sensitive, and an unmatched kind returns the index digits, so 7.9 with kind "X" gives
     * "7".
     */
    private String formatNamedValue(double value, String kind) {
        int index = (int) value;
        String label = String.valueOf(index);
        switch (kind) {
            case "MoonSign":
                label = names.getMoonSignName(index);
                break;
            case "Tith":
                label = names.getTithiName(index);
                break;
            case "Naksh":
                label = names.getNakshatraName(index);
                break;
            case "Yog":
                label = names.getYogaName(index);
                break;
            case "Karan":
                label = names.getKaranaName(index);
                break;
        }
        return label;
    }

    /**
     * Wraps two preformatted times in the language's range phrase; most cases put the start first
     * and a connector after it, while BENGALI and the default start with a leading word. In the
     * default case, "A" and "B" give "From A To B".
     */
    private String formatSpan(String startLabel, String endLabel) {
        StringBuilder builder;
        switch (languageCode) {
            case Language.HINDI:
                builder = new StringBuilder().append(startLabel);
                builder.append(" से  ").append(endLabel).append(" तक");
                break;
            case Language.TAMIL:
                builder = new StringBuilder().append(startLabel);
                builder.append(" ").append(endLabel).append(", இருந்து");
                break;
            case Language.TELUGU:
                builder = new StringBuilder().append(startLabel);
                builder.append(" నుండి ").append(endLabel);
                break;
            case Language.KANNADA:
                builder = new StringBuilder().append(startLabel);
                builder.append(" ರಿಂದ ").append(endLabel);
                break;
            case Language.MALAYALAM:
                builder = new StringBuilder().append(startLabel);
                builder.append(" \u0d2e\u0d41\u0d24\u0d7d ").append(endLabel).append(" വരെ");
                break;
            case Language.GUJARATI:
                builder = new StringBuilder().append(startLabel);
                builder.append(" થી ").append(endLabel).append(" ના");
                break;
            case Language.MARATHI:
                builder = new StringBuilder().append(startLabel);
                builder.append(" से ").append(endLabel).append(" तक");
                break;
            case Language.BENGALI:
                builder = new StringBuilder("ফরম ");
                builder.append(startLabel).append(" থেকে ").append(endLabel);
                break;
            default:
                builder = new StringBuilder("From ");
                builder.append(startLabel).append(" To ").append(endLabel);
                break;
        }
        return builder.toString();
    }

    /**
     * Reads times as pairs [index, endTime, index, endTime, ...], stepping two at a time; an empty
     * array returns "". Modes that read times[i + 1] need an even length, or the last pair throws
     * ArrayIndexOutOfBoundsException. In the default language with MODE_ONE, {3, 14.5, 4, 27.0}
     * gives name 3 " upto " time 14.5, then ",\n", then name 4 " upto " formatPeriod(27.0).
     */
    private String formatPeriodList(double[] times, String kind, double nextSunrise, int partIndex) {
        String summary = "";
        for (int i = 0; i < times.length; i += 2) {
            StringBuilder builder;
            switch (languageCode) {
                case Language.HINDI:
                    if (partIndex == MODE_ONE) {
                        // At i == 0 the builder starts empty, and later pairs start from the
                        // previous summary plus ",\n", so entries end up comma-and-newline
                        // separated.
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" तक");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.TAMIL:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" வரை");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.TELUGU:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" వరకు");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.KANNADA:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" ವರೆಗೆ");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.MALAYALAM:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" \u0d15\u0d46\u0d3e\u0d23\u0d4d\u0d1f\u0d4d");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.GUJARATI:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" સુધી");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.MARATHI:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" तक");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                case Language.BENGALI:
                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" - ").append(formatPeriod(times[i + 1], nextSunrise)).append(" তক");
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
                // The default text joins name and time with " upto " and adds no trailing word,
                // unlike the " - " plus suffix used in the other languages.
                default:

                    if (partIndex == MODE_ONE) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind)).append(" upto ").append(formatPeriod(times[i + 1], nextSunrise));
                    } else if (partIndex == MODE_TWO) {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatNamedValue(times[i], kind));
                    } else {
                        builder = new StringBuilder(i == 0 ? "" : summary + ",\n");
                        builder.append(formatPeriod(times[i + 1], nextSunrise));
                    }
                    break;
            }

            // summary is replaced by the whole text so far, so the final loop pass holds every
            // entry.
            summary = builder.toString();
        }
        return summary;
    }

    /**
     * Joins nameList entries picked by indices with ", "; each index must lie inside nameList, and
     * an empty indices array returns "".
     */
    private static String joinNames(int[] indices, String[] nameList) {
        String accumulated = "";
        for (int idx : indices) {
            accumulated = new StringBuilder(accumulated)
                    .append(accumulated == "" ? "" : ", ").append(nameList[idx]).toString();
        }
        return accumulated;
    }

    /**
     * Fills sun and moon times, season, samvat years, month names, paksha, weekday, and the moon
     * sign, tithi, nakshatra, karana and yoga strings. tomorrowRise, computed for julianDay + 1,
     * is the cut-off passed to every formatPeriodList and formatPeriod call here.
     */
    private void fillAstroData() {
        double todayRise = PanchangCalculator.computeSunrise(julianDay, location);
        double todaySet = PanchangCalculator.computeSunset(julianDay, location);
        double tomorrowRise = PanchangCalculator.computeSunrise(julianDay + 1, location);
        // The element order is read as [0] month code, [1] a flag tested against 1, and [2] the
        // next month code; monthCode also feeds getSamvatParts and samvatIndex.
        int[] lunarInfo = solarCalc.lunarMonthInfo(julianDay, location);
        int monthCode = lunarInfo[0];
        int monthLoop = lunarInfo[1];
        int nextMonthCode = lunarInfo[2];
        int[] samvat = solarCalc.getSamvatParts(julianDay, location, monthCode);
        double[] lunarRiseSet = lunarCalc.calculateRiseSet(julianDay, location);
        double[] tithiHeader = solarCalc.tithiTimes(julianDay, location);
        result.sunrise = todayRise;
        result.sunset = todaySet;
        // sunrise and sunset keep the raw hours, while sunRise and sunSet hold the formatted text
        // of the same values.
        result.sunRise = AstroUtil.formatDegrees(todayRise);
        result.sunSet = AstroUtil.formatDegrees(todaySet);
        // Label 1 and 2 stand in when there is no moonrise or moonset
        result.moonrise = lunarRiseSet[0] != 0 ? formatTime(lunarRiseSet[0]) : names.getLabel(1);
        result.moonset = lunarRiseSet[2] != 0 ? formatTime(lunarRiseSet[2]) : names.getLabel(2);
        result.ritu = names.getRituName(solarCalc.solarMonthIndex(julianDay, location));
        result.shakaSamvatName = names.getSamvatName(solarCalc.samvatIndex(julianDay, location, monthCode));

        // Month codes are 1-based, so subtracting one gives the getMonthName index, so code 1
        // reads index 0; when the flag is 1, label 3 is appended to both names.
        if (monthLoop == 1) {
            result.amantMonth = names.getMonthName(monthCode - 1) + " " + names.getLabel(3);
            result.purnimantMonth = names.getMonthName(nextMonthCode - 1) + " " + names.getLabel(3);
        } else {
            result.amantMonth = names.getMonthName(monthCode - 1);
            result.purnimantMonth = names.getMonthName(nextMonthCode - 1);
        }

        result.paksha = names.getPakshaName(solarCalc.pakshaIndex(julianDay, location));
        result.weekday = names.getWeekdayName(PanchangCalculator.weekdayIndex(julianDay));


        // Only elements 1 to 3 of samvat are used; appending "" turns each int into its decimal
        // string.
        result.kaliSamvat = samvat[3] + "";
        result.shakaSamvat = samvat[1] + "";
        result.vikramSamvat = samvat[2] + "";

        // Here the cut-off is today's sunrise plus 24 hours. If the first end time passes it, one
        // name fills moonSign1 and moonSign, and chandraBalaEnd is left unset.
        if (tithiHeader[1] > todayRise + 24.0) {
            String val = formatNamedValue(tithiHeader[0], "MoonSign");
            result.moonSign1 = val;
            result.moonSign = val;
        } else {
            // Otherwise all three forms come from the same array, so moonSign1, moonSign and
            // chandraBalaEnd line up entry by entry.
            result.moonSign1 = formatPeriodList(tithiHeader, "MoonSign", tomorrowRise, MODE_ONE);
            result.moonSign = formatPeriodList(tithiHeader, "MoonSign", tomorrowRise, MODE_TWO);
            result.chandraBalaEnd = formatPeriodList(tithiHeader, "MoonSign", tomorrowRise, MODE_THREE);
        }


        double[] tithiTimes = solarCalc.tithiPhaseTimes(julianDay, location);
        // The raw array is stored next to the three formatted forms.
        result.tithiTimes = tithiTimes;
        result.tithi1 = formatPeriodList(tithiTimes, "Tith", tomorrowRise, MODE_ONE);
        result.tithi = formatPeriodList(tithiTimes, "Tith", tomorrowRise, MODE_TWO);
        result.tithiTime = formatPeriodList(tithiTimes, "Tith", tomorrowRise, MODE_THREE);

        double[] nakshatra = solarCalc.nakshatraTimes(julianDay, location);
        result.nakshatra1 = formatPeriodList(nakshatra, "Naksh", tomorrowRise, MODE_ONE);
        result.nakshatra = formatPeriodList(nakshatra, "Naksh", tomorrowRise, MODE_TWO);
        result.nakshatraTime = formatPeriodList(nakshatra, "Naksh", tomorrowRise, MODE_THREE);
        // Tara bala holds until the day's first nakshatra ends.
        result.taraBalaEnd = formatPeriod(nakshatra[1], tomorrowRise);

        // ghatiTimes supplies the pairs rendered with kind "Karan", so its indices are looked up
        // with getKaranaName.
        double[] karana = solarCalc.ghatiTimes(julianDay, location);
        result.karana1 = formatPeriodList(karana, "Karan", tomorrowRise, MODE_ONE);
        result.karana = formatPeriodList(karana, "Karan", tomorrowRise, MODE_TWO);
        result.karanaTime = formatPeriodList(karana, "Karan", tomorrowRise, MODE_THREE);

        double[] yog = solarCalc.yogaTimes(julianDay, location);
        result.yoga1 = formatPeriodList(yog, "Yog", tomorrowRise, MODE_ONE);
        result.yoga = formatPeriodList(yog, "Yog", tomorrowRise, MODE_TWO);
        result.yogaTime = formatPeriodList(yog, "Yog", tomorrowRise, MODE_THREE);
    }

    /**
     * Uses CalendarTables to split the day into steps and to pick weekday-dependent band numbers,
     * writing each band both as a formatSpan phrase and as separate start and end strings. Band
     * numbers are 1-based: band n spans steps[n - 1] to steps[n], so band 3 uses localSteps[2] and
     * localSteps[3], and a band of 0 would throw ArrayIndexOutOfBoundsException.
     */
    private void fillPlanetData() {
        double[] localSteps = CalendarTables.fifteenStepTimes(julianDay, location);
        int[] weekdayBands = CalendarTables.weekdaySpans(julianDay);
        int[] auspiciousBands = CalendarTables.weekdaySpanSets(julianDay);
        // These steps start from CalendarTables.computeSunrise with a count argument of 8; they
        // are indexed only by the weekdaySpanTriples bands below.
        double[] nightSteps = CalendarTables
                .evenlySpacedTimes(julianDay, location, CalendarTables.computeSunrise(julianDay, location), 8);
        int[] auspiciousNightBands = CalendarTables.weekdaySpanTriples(julianDay);

        result.dayDuration = AstroUtil.formatDegrees(CalendarTables.localJulianDay(julianDay, location));

        // When weekdayIndex is 3, label 0 replaces the muhurta period and abhijit start and
        // abhijitEnd is empty; on other days the span is localSteps[7] to localSteps[8].
        if (PanchangCalculator.weekdayIndex(julianDay) != 3) {
            result.muhurtaPeriod = formatSpan(AstroUtil.formatDegrees(localSteps[7]), AstroUtil.formatDegrees(localSteps[8]));
            result.abhijitStart = AstroUtil.formatDegrees(localSteps[7]);
            result.abhijitEnd = AstroUtil.formatDegrees(localSteps[8]);
        } else {
            result.muhurtaPeriod = names.getLabel(0);
            result.abhijitStart = names.getLabel(0);
            result.abhijitEnd = "";
        }

        // The first four bands come from weekdaySpans in fixed order, each written to formatSpan
        // text and to its own start and end fields.
        String firstStart = AstroUtil.formatDegrees(localSteps[weekdayBands[0] - 1]);
        String firstEnd = AstroUtil.formatDegrees(localSteps[weekdayBands[0]]);
        result.firstPeriod = formatSpan(firstStart, firstEnd);
        result.kulikaStart = firstStart;
        result.kulikaEnd = firstEnd;

        String secondStart = AstroUtil.formatDegrees(localSteps[weekdayBands[1] - 1]);
        String secondEnd = AstroUtil.formatDegrees(localSteps[weekdayBands[1]]);
        result.secondPeriod = formatSpan(secondStart, secondEnd);
        result.kantakaStart = secondStart;
        result.kantakaEnd = secondEnd;

        String thirdStart = AstroUtil.formatDegrees(localSteps[weekdayBands[2] - 1]);
        String thirdEnd = AstroUtil.formatDegrees(localSteps[weekdayBands[2]]);
        result.thirdPeriod = formatSpan(thirdStart, thirdEnd);
        result.kalavelaStart = thirdStart;
        result.kalavelaEnd = thirdEnd;

        String fourthStart = AstroUtil.formatDegrees(localSteps[weekdayBands[3] - 1]);
        String fourthEnd = AstroUtil.formatDegrees(localSteps[weekdayBands[3]]);
        result.fourthPeriod = formatSpan(fourthStart, fourthEnd);
        result.yamghantaStart = fourthStart;
        result.yamghantaEnd = fourthEnd;

        // With two or more entries only the first two bands are used; with one, a single span is
        // written, and an empty array would throw on element 0.
        if (auspiciousBands.length > 1) {
            String auspStart1 = AstroUtil.formatDegrees(localSteps[auspiciousBands[0] - 1]);
            String auspEnd1 = AstroUtil.formatDegrees(localSteps[auspiciousBands[0]]);
            String auspStart2 = AstroUtil.formatDegrees(localSteps[auspiciousBands[1] - 1]);
            String auspEnd2 = AstroUtil.formatDegrees(localSteps[auspiciousBands[1]]);
            result.auspiciousPeriod = formatSpan(auspStart1, auspEnd1) + ", " + formatSpan(auspStart2, auspEnd2);
            result.dustMuhuratStart = auspStart1 + "\n" + auspStart2;
            result.dustMuhuratEnd = auspEnd1 + ",\n" + auspEnd2;
        } else {
            String auspStart = AstroUtil.formatDegrees(localSteps[auspiciousBands[0] - 1]);
            String auspEnd = AstroUtil.formatDegrees(localSteps[auspiciousBands[0]]);
            result.auspiciousPeriod = formatSpan(auspStart, auspEnd);
            result.dustMuhuratStart = auspStart;
            result.dustMuhuratEnd = auspEnd;
        }

        // These three bands index nightSteps rather than localSteps, using elements 0, 1 and 2 of
        // weekdaySpanTriples.
        String fifthStart = AstroUtil.formatDegrees(nightSteps[auspiciousNightBands[0] - 1]);
        String fifthEnd = AstroUtil.formatDegrees(nightSteps[auspiciousNightBands[0]]);
        result.fifthPeriod = formatSpan(fifthStart, fifthEnd);
        result.rahuKaalStart = fifthStart;
        result.rahuKaalEnd = fifthEnd;

        String sixthStart = AstroUtil.formatDegrees(nightSteps[auspiciousNightBands[1] - 1]);
        String sixthEnd = AstroUtil.formatDegrees(nightSteps[auspiciousNightBands[1]]);
        result.sixthPeriod = formatSpan(sixthStart, sixthEnd);
        result.gulikaStart = sixthStart;
        result.gulikaEnd = sixthEnd;

        String seventhStart = AstroUtil.formatDegrees(nightSteps[auspiciousNightBands[2] - 1]);
        String seventhEnd = AstroUtil.formatDegrees(nightSteps[auspiciousNightBands[2]]);
        result.seventhPeriod = formatSpan(seventhStart, seventhEnd);
        result.yamagandaStart = seventhStart;
        result.yamagandaEnd = seventhEnd;

        // weekdayGroup is 1-based, so one is subtracted before getDirectionName.
        result.dishaShool = names.getDirectionName(CalendarTables.weekdayGroup(julianDay) - 1);

        // nakshatraTimes is called again; its first element, truncated, is the day's first
        // nakshatra index, which auspiciousDays maps to indices into the nakshatra name list.
        int nakshatraAnchor = (int) solarCalc.nakshatraTimes(julianDay, location)[0];
        result.taraBala = joinNames(CalendarTables.auspiciousDays(nakshatraAnchor), names.getNakshatraNames());

        // tithiTimes is the same call whose first element fillAstroData formats as the moon sign;
        // here it is truncated and passed to auspiciousMonths, and the result is joined against
        // month names.
        int tithiAnchor = (int) solarCalc.tithiTimes(julianDay, location)[0];
        result.chandraBala = joinNames(CalendarTables.auspiciousMonths(tithiAnchor), names.getMonthNames());
    }

    /**
     * Runs fillAstroData before fillPlanetData and returns the builder's own result, so a second
     * call redoes the work and overwrites the same object.
     */
    public final PanchangData buildPanchang() {
        fillAstroData();
        fillPlanetData();
        return result;
    }
}
