package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

/**
 * Stands in for the backend's horoscope endpoints: the sign horoscopes of a period as an RSS feed
 * (horoscope-prediction-rss-v7.asp, read by DetailsFragment, WeeklyLoveFragment and the yearly
 * horoscope service) and the personalised daily horoscope of a birth chart as JSONP
 * (personalised-horoscope.asp, read by PersonalisedHoroscopeFragment). The texts are put together
 * from data/horoscope-sentences.json: the sentences are picked by sign, period type and the
 * period's date, so another sign or another day, week, month or year reads differently, and the
 * same request on the same day reads the same. The Moon sign of a birth chart is computed from the
 * birth date, time and time zone.
 */
final class Horoscope {

    private static final String[] TYPES = {"daily", "weekly", "monthly", "yearly", "weeklylove"};
    private static final DateTimeFormatter PUB_DATE =
            DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);

    private final JsonObject data;
    private final List<String> signs = new ArrayList<>();

    private Horoscope() {
        data = JsonParser.parseReader(new InputStreamReader(
                Horoscope.class.getResourceAsStream("data/horoscope-sentences.json"), StandardCharsets.UTF_8))
                .getAsJsonObject();
        data.getAsJsonArray("signs").forEach(sign -> signs.add(sign.getAsString()));
    }

    static void addTo(Server server) {
        Horoscope horoscope = new Horoscope();
        server.route("/as/horoscope/horoscope-prediction-rss-v7.asp", horoscope::predictions);
        server.route("/as/horoscope/personalised-horoscope.asp", horoscope::personalised);
    }

    /**
     * Parameters type (daily, weekly, monthly, yearly, weeklylove), language and, for yearly,
     * RequestedYear (empty: this year). Answers an RSS feed with one item per sign, in sign order:
     * title (the sign), pubDate (the first day of the period), description, luckyno and, except
     * for weekly love, seven section elements (title attribute, text). An unknown type gets a feed
     * without items.
     */
    private String predictions(Map<String, String> params) {
        String type = params.getOrDefault("type", "").toLowerCase(Locale.ROOT);
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel>")
                .append("<title>").append(escape(type)).append(" horoscope</title>")
                .append("<language>").append(escape(params.getOrDefault("language", ""))).append("</language>");
        if (List.of(TYPES).contains(type)) {
            LocalDate start = periodStart(type, today, params.getOrDefault("RequestedYear", ""));
            for (String sign : signs) {
                Random pick = new Random((sign + "|" + type + "|" + start).hashCode());
                rss.append("<item><title>").append(sign).append("</title><pubDate>")
                        .append(PUB_DATE.format(start.atStartOfDay())).append("</pubDate><description>")
                        .append(escape(text(sign, type.equals("weeklylove") ? "love" : "general", pick)))
                        .append("</description><luckyno>").append(1 + pick.nextInt(9)).append("</luckyno>");
                if (!type.equals("weeklylove")) {
                    for (Map.Entry<String, com.google.gson.JsonElement> section : data.getAsJsonObject("sections").entrySet()) {
                        rss.append("<section title=\"").append(escape(section.getKey())).append("\">")
                                .append(escape(oneOf(section.getValue().getAsJsonArray(), pick))).append("</section>");
                    }
                }
                rss.append("</item>");
            }
        }
        return rss.append("</channel></rss>").toString();
    }

    /** The day the period of the type starts: today, this Monday, the 1st of the month, 1 January. */
    private static LocalDate periodStart(String type, LocalDate today, String requestedYear) {
        switch (type) {
            case "weekly":
            case "weeklylove":
                return today.with(DayOfWeek.MONDAY);
            case "monthly":
                return today.withDayOfMonth(1);
            case "yearly":
                return LocalDate.of(requestedYear.matches("\\d{4}") ? Integer.parseInt(requestedYear) : today.getYear(), 1, 1);
            default:
                return today;
        }
    }

    /**
     * Parameters name, sex, day, month (1-12), year, hrs, min, sec, timezone (hours east of UTC),
     * chartstyle, languagecode. Answers jsonCallback({"dailyhoroscope":[{Description, Date,
     * Luckyno}]}); for today, from the Moon sign of the birth chart and the name. Birth details
     * that are missing or not a date get a plain error text instead.
     */
    private String personalised(Map<String, String> params) {
        LocalDateTime birth;
        double timeZone;
        try {
            birth = LocalDateTime.of(Integer.parseInt(params.get("year")), Integer.parseInt(params.get("month")),
                    Integer.parseInt(params.get("day")), Integer.parseInt(params.getOrDefault("hrs", "0")),
                    Integer.parseInt(params.getOrDefault("min", "0")), Integer.parseInt(params.getOrDefault("sec", "0")));
            timeZone = Double.parseDouble(params.getOrDefault("timezone", "0"));
        } catch (RuntimeException e) {
            return "Invalid birth details";
        }
        String sign = signs.get(moonSign(birth, timeZone));
        LocalDate today = LocalDate.now(ZoneOffset.UTC);
        Random pick = new Random((sign + "|" + params.getOrDefault("name", "") + "|" + today).hashCode());
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("Description", "Your Moon sign is " + sign + ". " + text(sign, "general", pick));
        entry.put("Date", PUB_DATE.format(today.atStartOfDay()));
        entry.put("Luckyno", "Lucky No: " + (1 + pick.nextInt(9)));
        return "jsonCallback(" + Server.json(Collections.singletonMap("dailyhoroscope", List.of(entry))) + ");";
    }

    /** A trait sentence of the sign, then two different sentences of the pool. */
    private String text(String sign, String pool, Random pick) {
        List<String> sentences = new ArrayList<>();
        data.getAsJsonArray(pool).forEach(sentence -> sentences.add(sentence.getAsString()));
        Collections.shuffle(sentences, pick);
        return oneOf(data.getAsJsonObject("traits").getAsJsonArray(sign), pick) + " " + sentences.get(0) + " " + sentences.get(1);
    }

    private static String oneOf(com.google.gson.JsonArray sentences, Random pick) {
        return sentences.get(pick.nextInt(sentences.size())).getAsString();
    }

    /**
     * The sidereal (Lahiri) sign of the Moon, 0 = Aries, at the local birth time of the zone: the
     * main terms of the Moon's longitude (about 0.3 degrees), less the ayanamsa.
     */
    static int moonSign(LocalDateTime birth, double timeZone) {
        double d = (birth.toEpochSecond(ZoneOffset.UTC) - timeZone * 3600) / 86400.0 - 10957.5;
        double e = Math.toRadians(297.8502 + 12.19074912 * d);
        double m = Math.toRadians(357.5291 + 0.98560028 * d);
        double mp = Math.toRadians(134.9634 + 13.06499295 * d);
        double f = Math.toRadians(93.2721 + 13.22935024 * d);
        double longitude = 218.3164 + 13.17639648 * d + 6.289 * Math.sin(mp) + 1.274 * Math.sin(2 * e - mp)
                + 0.658 * Math.sin(2 * e) + 0.214 * Math.sin(2 * mp) - 0.186 * Math.sin(m) - 0.114 * Math.sin(2 * f);
        return (int) (((longitude - 23.853 - 0.0000382 * d) % 360 + 360) % 360 / 30);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
