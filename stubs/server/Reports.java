package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PlanetPositions;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's kundli report endpoints: the varshphal (annual, Tajik) chart of a
 * year (CHART_URL), cast for the moment the Sun comes back to its birth longitude in that year,
 * with the Lahiri ayanamsa and the muntha's house; and the numerology report of a name and birth
 * date (numerology-calculator), its numbers computed and its texts picked by number from
 * data/reports-numerology.json.
 */
final class Reports {

    private static final String[] BODIES = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu",
            "Ketu", "Uranus", "Neptune", "Pluto"};
    /** Chaldean values of the letters A to Z. */
    private static final int[] CHALDEAN = {1, 2, 3, 4, 5, 8, 3, 5, 1, 1, 2, 3, 4, 5, 7, 8, 1, 2, 3, 4, 6, 6, 6, 5, 1, 7};

    private final JsonObject numbers;

    private Reports() {
        numbers = JsonParser.parseReader(new InputStreamReader(
                Reports.class.getResourceAsStream("data/reports-numerology.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Reports reports = new Reports();
        server.route("/as/varshphal-planets.asp", reports::varshphal);
        server.route("/api/numerology-calculator.asp", reports::numerology);
    }

    /**
     * Birth data (day, month, year, hrs, min, sec, dst, longdeg, longmin, longew, latdeg, latmin,
     * latns, timezone) and varshphalyear, the calendar year of the annual chart. Answers the
     * sidereal longitudes as <Lagna>..</Lagna><Sun>..</Sun>... and <MunthaInBhav>, the house of
     * the muntha (the birth lagna's sign moved on one sign a year) from the annual lagna.
     */
    private String varshphal(Map<String, String> p) {
        int day = Integer.parseInt(p.get("day").trim());
        int month = Integer.parseInt(p.get("month").trim());
        int birthYear = Integer.parseInt(p.get("year").trim());
        int year = Integer.parseInt(p.get("varshphalyear").trim());
        double hour = Integer.parseInt(p.get("hrs").trim()) + Integer.parseInt(p.get("min").trim()) / 60.0
                + Integer.parseInt(p.getOrDefault("sec", "0").trim()) / 3600.0 - ("1".equals(p.get("dst")) ? 1 : 0);
        double latitude = degrees(p.get("latdeg"), p.get("latmin"), p.get("latns"), "S");
        double longitude = degrees(p.get("longdeg"), p.get("longmin"), p.get("longew"), "W");
        GeoLocation place = new GeoLocation(latitude, longitude, Double.parseDouble(p.get("timezone").trim()));

        double[] birth = PlanetPositions.compute(birthYear, month, day, hour, place);
        // The Sun moves about 0.9856 degrees a day: step the hour until it stands where it stood.
        double at = hour;
        double[] annual = PlanetPositions.compute(year, month, day, at, place);
        for (int i = 0; i < 8; i++) {
            double gap = ((birth[0] - annual[0]) % 360 + 540) % 360 - 180;
            at += gap / 0.9856 * 24;
            annual = PlanetPositions.compute(year, month, day, at, place);
        }
        double ayanamsa = PlanetPositions.lahiriAyanamsa(year, month, day, at, place);
        double birthAyanamsa = PlanetPositions.lahiriAyanamsa(birthYear, month, day, hour, place);
        int birthLagnaSign = (int) (sidereal(birth[12], birthAyanamsa) / 30);
        int lagnaSign = (int) (sidereal(annual[12], ayanamsa) / 30);
        int munthaSign = (birthLagnaSign + (year - birthYear) % 12 + 12) % 12;

        StringBuilder out = new StringBuilder("<Chart>");
        out.append(tag("Lagna", sidereal(annual[12], ayanamsa)));
        for (int i = 0; i < BODIES.length; i++) {
            out.append(tag(BODIES[i], sidereal(annual[i], ayanamsa)));
        }
        out.append("<MunthaInBhav>").append((munthaSign - lagnaSign + 12) % 12 + 1).append("</MunthaInBhav>");
        return out.append("</Chart>").toString();
    }

    /**
     * userName, day, month, year: the radical number (of the day), the destiny number (of the whole
     * date) and the name number (Chaldean values of the name's letters), each reduced to one digit,
     * with the facts and texts of the radical, destiny and name numbers.
     */
    private String numerology(Map<String, String> p) {
        String name = p.getOrDefault("userName", "").trim();
        int day = Integer.parseInt(p.get("day").trim());
        int radical = reduce(day);
        int destiny = reduce(digitSum(day) + digitSum(Integer.parseInt(p.get("month").trim()))
                + digitSum(Integer.parseInt(p.get("year").trim())));
        int nameTotal = 0;
        for (char c : name.toUpperCase(Locale.US).toCharArray()) {
            if (c >= 'A' && c <= 'Z') {
                nameTotal += CHALDEAN[c - 'A'];
            }
        }
        int nameNumber = nameTotal == 0 ? 0 : reduce(nameTotal);

        JsonObject facts = numbers.getAsJsonObject(String.valueOf(radical));
        JsonObject report = new JsonObject();
        report.addProperty("Radical_Number", String.valueOf(radical));
        report.addProperty("Destiny_Number", String.valueOf(destiny));
        report.addProperty("Name_Number", String.valueOf(nameNumber));
        for (String key : facts.keySet()) {
            report.add(key, facts.get(key));
        }
        report.addProperty("Radical_Number_Desc", text(radical, "About"));
        report.addProperty("Destiny_Number_Desc", text(destiny, "About"));
        report.addProperty("Name_Number_Desc", nameNumber == 0 ? "" : text(nameNumber, "About"));
        report.addProperty("Name_Number_Text_Desc", nameNumber == 0 ? "" : name + ": " + text(nameNumber, "Name"));
        return Server.GSON.toJson(report);
    }

    private String text(int number, String key) {
        return numbers.getAsJsonObject("texts").getAsJsonObject(String.valueOf(number)).get(key).getAsString();
    }

    static int digitSum(int value) {
        int sum = 0;
        for (int v = Math.abs(value); v > 0; v /= 10) {
            sum += v % 10;
        }
        return sum;
    }

    /** Sums the digits again and again down to one digit, 1 to 9. */
    static int reduce(int value) {
        int v = value;
        while (v > 9) {
            v = digitSum(v);
        }
        return v;
    }

    private static double sidereal(double tropical, double ayanamsa) {
        return ((tropical - ayanamsa) % 360 + 360) % 360;
    }

    private static String tag(String name, double value) {
        return "<" + name + ">" + String.format(Locale.US, "%.4f", value) + "</" + name + ">";
    }

    private static double degrees(String deg, String min, String side, String negative) {
        double value = Double.parseDouble(deg.trim()) + Double.parseDouble(min.trim()) / 60.0;
        return side != null && side.trim().toUpperCase(Locale.US).startsWith(negative) ? -value : value;
    }
}
