package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalratec.astro.FestivalDates;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's panchang calendar endpoints that the panchang tab reads: the
 * festival of a date (calendars/lagna-table, AppConstants.YEAR_DATA_URL, read as a FestivalList)
 * and the festivals of a year by month (calendars/hindu-calendarapi2, CALENDAR_BASE_URL, read by
 * InputPanchangActivity.parseCalendarJson). The festivals are the tithi-based ones of
 * data/panchang-places.json, found from the tithis of each day that the app's own astronomy
 * (com.zalratec.astro) computes for the requested place (lid or cityid; a place the data file does
 * not know is taken as New Delhi).
 */
final class Panchang {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final JsonObject data;

    private Panchang() {
        data = JsonParser.parseReader(new InputStreamReader(
                Panchang.class.getResourceAsStream("data/panchang-places.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
    }

    static void addTo(Server server) {
        Panchang panchang = new Panchang();
        server.route("/calendars/lagna-table", panchang::festivalOfDay);
        server.route("/calendars/hindu-calendarapi2", panchang::festivalsOfYear);
    }

    /**
     * Parameters date (dd-MM-yyyy) and lid or cityid. Answers {"festivals":[{"festival_name_1"}]}
     * with the festival of that date, or an empty list on a day without one or a date that cannot
     * be read.
     */
    private String festivalOfDay(Map<String, String> params) {
        List<Map<String, String>> festivals = new ArrayList<>();
        try {
            String name = festival(LocalDate.parse(params.getOrDefault("date", ""), DAY), place(params));
            if (name != null) {
                Map<String, String> festival = new LinkedHashMap<>();
                festival.put("festival_name_1", name);
                festivals.add(festival);
            }
        } catch (RuntimeException e) {
            // An unreadable date answers no festival.
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("festivals", festivals);
        return Server.json(answer);
    }

    /**
     * Parameters date (the year) or year, and lid or cityid. Answers {"status":"1",
     * "hinducalendarapi":[{"monthname", "monthdata":[{festival_name, festival_date (dd-MM-yyyy),
     * festival_url, festival_image_url, festival_page_view}]}]} for the twelve months, or
     * {"status":"0"} when the year is not a number.
     */
    private String festivalsOfYear(Map<String, String> params) {
        Map<String, Object> answer = new LinkedHashMap<>();
        int year;
        try {
            year = Integer.parseInt(params.getOrDefault("date", params.getOrDefault("year", "")).trim());
        } catch (NumberFormatException e) {
            answer.put("status", "0");
            return Server.json(answer);
        }
        GeoLocation place = place(params);
        List<Map<String, Object>> months = new ArrayList<>();
        for (Month month : Month.values()) {
            List<Map<String, String>> rows = new ArrayList<>();
            for (LocalDate day = LocalDate.of(year, month, 1); day.getMonth() == month; day = day.plusDays(1)) {
                String name = festival(day, place);
                if (name != null) {
                    Map<String, String> row = new LinkedHashMap<>();
                    row.put("festival_name", name);
                    row.put("festival_date", DAY.format(day));
                    row.put("festival_url", "");
                    row.put("festival_image_url", "");
                    row.put("festival_page_view", "0");
                    rows.add(row);
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("monthname", month.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
            entry.put("monthdata", rows);
            months.add(entry);
        }
        answer.put("status", "1");
        answer.put("hinducalendarapi", months);
        return Server.json(answer);
    }

    /** The place of the request's lid (or cityid), New Delhi for an unknown one. */
    private GeoLocation place(Map<String, String> params) {
        JsonObject places = data.getAsJsonObject("places");
        String id = params.getOrDefault("lid", params.getOrDefault("cityid", ""));
        JsonObject place = places.has(id) ? places.getAsJsonObject(id)
                : places.getAsJsonObject(data.get("default").getAsString());
        return new GeoLocation(place.get("lat").getAsDouble(), place.get("lon").getAsDouble(),
                place.get("zone").getAsDouble());
    }

    /**
     * The festival of the tithi at the day's sunrise at the place, or of one that begins and ends
     * before the next sunrise (kshaya), or null; a tithi that held the day before's sunrise too is
     * that day's (as com.zalratec.astro.FestivalDates counts them).
     */
    private String festival(LocalDate day, GeoLocation place) {
        double julianDay = PanchangCalculator.julianDay(day.getYear(), day.getMonthValue(), day.getDayOfMonth());
        PanchangCalculator calculator = new PanchangCalculator();
        int[] before = FestivalDates.tithisOfDay(calculator, julianDay - 1, place);
        JsonObject festivals = data.getAsJsonObject("tithiFestivals");
        for (int tithi : FestivalDates.tithisOfDay(calculator, julianDay, place)) {
            String key = String.valueOf(tithi);
            if (!FestivalDates.contains(before, tithi) && festivals.has(key)) {
                return festivals.get(key).getAsString();
            }
        }
        return null;
    }
}
