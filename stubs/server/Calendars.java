package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalratec.astro.FestivalDates;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PanchangCalculator;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's yearly fast and festival lists of the panchang screen
 * (AppConstants PURNIMA_TYPE ... SANKRANTI_TYPE: festival/purnima, ekadashi, pradosh-vrat,
 * shivratri/masik-shivratri, sankashti-chaturthi, amavasya, sankranti; FESTIVAL_TYPE:
 * calendars/indiancalendarapi) and for the festival pages their rows link to (the festurl of
 * ActFestivalNavratraView: festival/detail/&lt;name&gt;). The dates are computed for the requested
 * year and place with the app's own astronomy (com.zalratec.astro.FestivalDates): a fast falls on
 * the day its tithi holds at sunrise, a festival on its tithi in its lunar month (amanta, from
 * PanchangCalculator.lunarMonthInfo) or on its Sun sign entry. Names, texts and the festivals'
 * months and tithis come from data/calendars-festivals.json; places from
 * data/panchang-places.json (lid or cityid; a place it does not know is taken as New Delhi).
 */
final class Calendars {

    private static final String SITE = "https://panchang.starseer.example";
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy, EEEE", Locale.ENGLISH);
    private static final DateTimeFormatter MOMENT = DateTimeFormatter.ofPattern("dd MMM, hh:mm a", Locale.ENGLISH);

    private final JsonObject data;
    private final JsonObject places;

    private Calendars() {
        data = read("data/calendars-festivals.json");
        places = read("data/panchang-places.json");
    }

    private static JsonObject read(String name) {
        return JsonParser.parseReader(new InputStreamReader(Calendars.class.getResourceAsStream(name),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Calendars calendars = new Calendars();
        server.route("/festival/purnima", params -> calendars.fastList("purnima", params));
        server.route("/festival/ekadashi", params -> calendars.fastList("ekadashi", params));
        server.route("/festival/pradosh-vrat", params -> calendars.fastList("pradosh-vrat", params));
        server.route("/festival/shivratri/masik-shivratri", params -> calendars.fastList("masik-shivratri", params));
        server.route("/festival/sankashti-chaturthi", params -> calendars.fastList("sankashti-chaturthi", params));
        server.route("/festival/amavasya", params -> calendars.fastList("amavasya", params));
        server.route("/festival/sankranti", params -> calendars.fastList("sankranti", params));
        server.route("/calendars/indiancalendarapi", calendars::festivalList);
        for (String fast : calendars.data.getAsJsonObject("fasts").keySet()) {
            server.route("/festival/detail/" + fast, params -> calendars.fastDetail(fast, params));
        }
        for (JsonElement festival : calendars.data.getAsJsonArray("festivals")) {
            JsonObject entry = festival.getAsJsonObject();
            server.route("/festival/detail/" + entry.get("slug").getAsString(),
                    params -> calendars.festivalDetail(entry, params));
        }
    }

    /** One dated row of a list or card of a page: the keys of the app's Festival2. */
    private static final class Row {
        final LocalDate date;
        final Map<String, Object> fields = new LinkedHashMap<>();

        Row(String name, LocalDate date, String url) {
            this.date = date;
            fields.put("festival_name", name);
            fields.put("festival_date", DAY.format(date));
            fields.put("festival_url", url);
            fields.put("festival_image_url", "");
            fields.put("festival_page_view", "0");
        }
    }

    /** The year of the request (date, else year), or null when it is not a number. */
    private static Integer year(Map<String, String> params) {
        try {
            return Integer.parseInt(params.getOrDefault("date", params.getOrDefault("year", "")).trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The place of the request's lid (or cityid), New Delhi for an unknown one. */
    private GeoLocation place(Map<String, String> params) {
        JsonObject known = places.getAsJsonObject("places");
        String id = params.getOrDefault("lid", "");
        if (!known.has(id)) {
            id = params.getOrDefault("cityid", "");
        }
        JsonObject place = known.has(id) ? known.getAsJsonObject(id)
                : known.getAsJsonObject(places.get("default").getAsString());
        return new GeoLocation(place.get("lat").getAsDouble(), place.get("lon").getAsDouble(),
                place.get("zone").getAsDouble());
    }

    private static LocalDate date(int[] day) {
        return LocalDate.of(day[0], day[1], day[2]);
    }

    private static double julianDay(LocalDate date) {
        return PanchangCalculator.julianDay(date.getYear(), date.getMonthValue(), date.getDayOfMonth());
    }

    /**
     * The amanta month (1 = Chaitra) of the tithi that falls on the day, and whether it is an adhik
     * (extra) month. The month is that of the day's sunrise, except for a Pratipada that begins
     * after the sunrise of a new moon: it opens the next month, as the next sunrise shows.
     */
    private static int[] lunarMonth(LocalDate date, int tithi, GeoLocation place) {
        PanchangCalculator calculator = new PanchangCalculator();
        if (tithi == 1 && (int) calculator.tithiPhaseTimes(julianDay(date), place)[0] != 1) {
            date = date.plusDays(1);
        }
        return calculator.lunarMonthInfo(julianDay(date), place);
    }

    private String monthName(int month) {
        return data.getAsJsonArray("months").get(month - 1).getAsString();
    }

    /** The rows of a fast: its days of the year, each named with its lunar month and fortnight. */
    private List<Row> fastRows(String fast, int year, GeoLocation place) {
        JsonObject entry = data.getAsJsonObject("fasts").getAsJsonObject(fast);
        String name = entry.get("name").getAsString();
        String url = SITE + "/festival/detail/" + fast;
        List<Row> rows = new ArrayList<>();
        if (fast.equals("sankranti")) {
            for (int[] day : FestivalDates.sankrantiDays(year, place)) {
                rows.add(new Row(data.getAsJsonArray("sankrantis").get(day[3] - 1).getAsString(), date(day), url));
            }
            return rows;
        }
        for (JsonElement tithi : entry.getAsJsonArray("tithis")) {
            for (int[] day : FestivalDates.tithiDays(year, tithi.getAsInt(), place)) {
                int[] month = lunarMonth(date(day), tithi.getAsInt(), place);
                String label = (month[1] == 1 ? "Adhik " : "") + monthName(month[0])
                        + (entry.getAsJsonArray("tithis").size() > 1 ? (tithi.getAsInt() <= 15 ? " Shukla" : " Krishna") : "");
                rows.add(new Row(name + " (" + label + ")", date(day), url));
            }
        }
        rows.sort(Comparator.comparing(row -> row.date));
        return rows;
    }

    /** The day of the year on which a festival of the data file falls, or null. */
    private LocalDate festivalDay(JsonObject festival, int year, GeoLocation place) {
        if (festival.has("sign")) {
            for (int[] day : FestivalDates.sankrantiDays(year, place)) {
                if (day[3] == festival.get("sign").getAsInt()) {
                    return date(day);
                }
            }
            return null;
        }
        for (int[] day : FestivalDates.tithiDays(year, festival.get("tithi").getAsInt(), place)) {
            int[] month = lunarMonth(date(day), festival.get("tithi").getAsInt(), place);
            if (month[0] == festival.get("month").getAsInt() && month[1] == 0) {
                return date(day);
            }
        }
        return null;
    }

    private static String answer(String key, List<Row> rows) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Row row : rows) {
            list.add(row.fields);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put(key, list);
        return Server.json(answer);
    }

    /**
     * Parameters date (the year) or year, and lid or cityid. Answers {"festivalapidata":[{festival_name,
     * festival_date, festival_url, festival_image_url, festival_page_view}]}, the year's days of the
     * fast in order; a year that is not a number answers an empty list.
     */
    private String fastList(String fast, Map<String, String> params) {
        Integer year = year(params);
        return answer("festivalapidata", year == null ? new ArrayList<>() : fastRows(fast, year, place(params)));
    }

    /** The festivals of the year in order, as {"indiancalendarapi":[...]} with the same row keys. */
    private String festivalList(Map<String, String> params) {
        Integer year = year(params);
        List<Row> rows = new ArrayList<>();
        if (year != null) {
            GeoLocation place = place(params);
            for (JsonElement element : data.getAsJsonArray("festivals")) {
                JsonObject festival = element.getAsJsonObject();
                LocalDate day = festivalDay(festival, year, place);
                if (day != null) {
                    rows.add(new Row(festival.get("name").getAsString(), day,
                            SITE + "/festival/detail/" + festival.get("slug").getAsString()));
                }
            }
            rows.sort(Comparator.comparing(row -> row.date));
        }
        return answer("indiancalendarapi", rows);
    }

    /** A clock time of hours counted from the day's midnight (24 and more is a later day). */
    private static String moment(LocalDate date, double hours) {
        return MOMENT.format(date.atStartOfDay().plusMinutes(Math.round(hours * 60)));
    }

    /**
     * The muhurat box of a day: the begin and end of the tithi it is kept for (none for a solar
     * day), sunrise and sunset, as the keys of the app's Muhurat.
     */
    private static Map<String, String> timings(LocalDate date, int tithi, GeoLocation place) {
        double julianDay = julianDay(date);
        PanchangCalculator calculator = new PanchangCalculator();
        List<String> lines = new ArrayList<>();
        if (tithi > 0) {
            double[] today = calculator.tithiPhaseTimes(julianDay, place);
            double[] before = calculator.tithiPhaseTimes(julianDay - 1, place);
            int previous = tithi == 1 ? 30 : tithi - 1;
            // The tithi begins when the one before it ends: earlier today, or on the day before.
            double begin = today.length > 2 && (int) today[2] == tithi ? today[1]
                    : (before.length > 2 && (int) before[2] == previous ? before[3] : before[1]) - 24.0;
            double end = (int) today[0] == tithi ? today[1] : today[3];
            lines.add("Tithi begins: " + moment(date, begin));
            lines.add("Tithi ends: " + moment(date, end));
        }
        lines.add("Sunrise: " + moment(date, PanchangCalculator.computeSunrise(julianDay, place)));
        lines.add("Sunset: " + moment(date, PanchangCalculator.computeSunset(julianDay, place)));
        Map<String, String> box = new LinkedHashMap<>();
        box.put("muhurat_box_heading", "Timings");
        for (int i = 1; i <= 8; i++) {
            box.put("muhurat_" + i, i <= lines.size() ? lines.get(i - 1) : "");
        }
        return box;
    }

    private static Row card(String name, LocalDate date, String text, int tithi, GeoLocation place) {
        Row row = new Row(name, date, "");
        row.fields.put("festival_contant", text);
        List<Map<String, String>> boxes = new ArrayList<>();
        boxes.add(timings(date, tithi, place));
        row.fields.put("festival_muhurat", boxes);
        return row;
    }

    /** The page of a fast: a card with the tithi timings for each of its days of the year. */
    private String fastDetail(String fast, Map<String, String> params) {
        Integer year = year(params);
        List<Row> cards = new ArrayList<>();
        if (year != null) {
            GeoLocation place = place(params);
            String text = data.getAsJsonObject("fasts").getAsJsonObject(fast).get("text").getAsString();
            for (Row row : fastRows(fast, year, place)) {
                int tithi = fast.equals("sankranti") ? 0
                        : (int) new PanchangCalculator().tithiPhaseTimes(julianDay(row.date), place)[0];
                JsonArray tithis = data.getAsJsonObject("fasts").getAsJsonObject(fast).getAsJsonArray("tithis");
                // A kshaya tithi is not the one at sunrise: it is the next one.
                if (tithi > 0 && !tithis.contains(new com.google.gson.JsonPrimitive(tithi))) {
                    tithi = tithi % 30 + 1;
                }
                cards.add(card((String) row.fields.get("festival_name"), row.date, text, tithi, place));
            }
        }
        return answer("festivalapidata", cards);
    }

    /** The page of a festival: its card, or one card for each of its days (Navratri). */
    private String festivalDetail(JsonObject festival, Map<String, String> params) {
        Integer year = year(params);
        List<Row> cards = new ArrayList<>();
        if (year != null) {
            GeoLocation place = place(params);
            LocalDate day = festivalDay(festival, year, place);
            int tithi = festival.has("tithi") ? festival.get("tithi").getAsInt() : 0;
            String name = festival.get("name").getAsString();
            String text = festival.get("text").getAsString();
            if (day != null && festival.has("days")) {
                JsonArray days = festival.getAsJsonArray("days");
                for (int i = 0; i < days.size(); i++) {
                    cards.add(card(name + " Day " + (i + 1) + ": " + days.get(i).getAsString(), day.plusDays(i),
                            text, 0, place));
                }
            } else if (day != null) {
                cards.add(card(name, day, text, tithi, place));
            }
        }
        return answer("festivalapidata", cards);
    }
}
