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
 * data/reports-numerology.json; and the text of a report tab of the chart screen (kundli-report),
 * read from the birth chart with the sentences of data/reports-kundli.json.
 */
final class Reports {

    private static final String[] BODIES = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu",
            "Ketu", "Uranus", "Neptune", "Pluto"};
    /** Chaldean values of the letters A to Z. */
    private static final int[] CHALDEAN = {1, 2, 3, 4, 5, 8, 3, 5, 1, 1, 2, 3, 4, 5, 7, 8, 1, 2, 3, 4, 6, 6, 6, 5, 1, 7};

    /** The planet (0 Sun to 8 Ketu) that rules each sign. */
    private static final int[] SIGN_LORDS = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    /** The lords of the nakshatras in their Vimshottari order, from Ashwini on. */
    private static final int[] STAR_LORDS = {8, 5, 0, 1, 2, 7, 4, 6, 3};

    private final JsonObject numbers;
    private final JsonObject kundli;

    private Reports() {
        numbers = JsonParser.parseReader(new InputStreamReader(
                Reports.class.getResourceAsStream("data/reports-numerology.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        kundli = JsonParser.parseReader(new InputStreamReader(
                Reports.class.getResourceAsStream("data/reports-kundli.json"), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    static void addTo(Server server) {
        Reports reports = new Reports();
        server.route("/as/varshphal-planets.asp", reports::varshphal);
        server.route("/api/numerology-calculator.asp", reports::numerology);
        server.route("/as/kundli-report.asp", reports::kundliReport);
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

    /**
     * Birth data as for varshphal, and type, the report of a chart tab. The type's reading in the
     * data is a house, a planet, the lagna lord, all planets, the birth facts, the yogas, the doshas
     * (or one of them), the first mahadasha or a remedy of the lagna lord, read from the sidereal
     * (Lahiri) birth chart with whole-sign houses. An unknown type gets an empty text.
     */
    private String kundliReport(Map<String, String> p) {
        com.google.gson.JsonElement reading = kundli.getAsJsonObject("types").get(p.getOrDefault("type", ""));
        if (reading == null) {
            return "";
        }
        int day = Integer.parseInt(p.get("day").trim());
        int month = Integer.parseInt(p.get("month").trim());
        int year = Integer.parseInt(p.get("year").trim());
        double hour = Integer.parseInt(p.get("hrs").trim()) + Integer.parseInt(p.get("min").trim()) / 60.0
                + Integer.parseInt(p.getOrDefault("sec", "0").trim()) / 3600.0 - ("1".equals(p.get("dst")) ? 1 : 0);
        GeoLocation place = new GeoLocation(degrees(p.get("latdeg"), p.get("latmin"), p.get("latns"), "S"),
                degrees(p.get("longdeg"), p.get("longmin"), p.get("longew"), "W"), Double.parseDouble(p.get("timezone").trim()));
        double[] tropical = PlanetPositions.compute(year, month, day, hour, place);
        double ayanamsa = PlanetPositions.lahiriAyanamsa(year, month, day, hour, place);
        double[] longitude = new double[9];
        int[] sign = new int[9];
        for (int i = 0; i < 9; i++) {
            longitude[i] = sidereal(tropical[i], ayanamsa);
            sign[i] = (int) (longitude[i] / 30);
        }
        int lagna = (int) (sidereal(tropical[12], ayanamsa) / 30);
        int lord = SIGN_LORDS[lagna];
        String[] focus = reading.getAsString().split(" ");
        StringBuilder out = new StringBuilder();
        switch (focus[0]) {
            case "house": {
                int house = Integer.parseInt(focus[1]);
                int houseSign = (lagna + house - 1) % 12;
                int houseLord = SIGN_LORDS[houseSign];
                out.append("House ").append(house).append(", of ").append(item("houseMatters", house - 1)).append(", falls in ")
                        .append(item("signs", houseSign)).append(": ").append(item("signTraits", houseSign)).append(". Its lord ")
                        .append(item("planets", houseLord)).append(" sits in house ").append(houseOf(sign[houseLord], lagna))
                        .append(", of ").append(item("houseMatters", houseOf(sign[houseLord], lagna) - 1)).append(".");
                StringBuilder in = new StringBuilder();
                for (int i = 0; i < 9; i++) {
                    if (sign[i] == houseSign) {
                        in.append(in.length() == 0 ? "" : ", ").append(item("planets", i)).append(" (").append(item("planetNatures", i)).append(")");
                    }
                }
                out.append(in.length() == 0 ? " No planet stands in it." : " In it stand " + in + ".");
                break;
            }
            case "planet":
                planet(out, Integer.parseInt(focus[1]), longitude, lagna);
                break;
            case "lagnalord":
                out.append("Your lagna is ").append(item("signs", lagna)).append(", and its lord is ").append(item("planets", lord)).append(".\n");
                planet(out, lord, longitude, lagna);
                break;
            case "planets":
                for (int i = 0; i < 9; i++) {
                    planet(out, i, longitude, lagna);
                    out.append("\n");
                }
                break;
            case "birth":
                out.append("Lagna: ").append(item("signs", lagna)).append("\nMoon sign: ").append(item("signs", sign[1]))
                        .append("\nSun sign: ").append(item("signs", sign[0])).append("\nNakshatra: ")
                        .append(item("nakshatras", (int) (longitude[1] * 27 / 360)));
                break;
            case "yogas":
                int fromMoon = (sign[4] - sign[1] + 12) % 12;
                out.append("Gajakesari yoga: ").append(fromMoon % 3 == 0 ? "formed, Jupiter stands in a kendra from the Moon."
                        : "not formed.").append("\nBudhaditya yoga: ").append(sign[0] == sign[3]
                        ? "formed, the Sun and Mercury share " + item("signs", sign[0]) + "." : "not formed.")
                        .append("\nChandra-Mangal yoga: ").append(sign[1] == sign[2]
                        ? "formed, the Moon and Mars share " + item("signs", sign[1]) + "." : "not formed.");
                break;
            case "doshas":
            case "manglik":
            case "kalsarpa":
            case "sadesati":
                if (!focus[0].equals("kalsarpa") && !focus[0].equals("sadesati")) {
                    int mars = houseOf(sign[2], lagna);
                    boolean manglik = mars == 1 || mars == 2 || mars == 4 || mars == 7 || mars == 8 || mars == 12;
                    out.append("Manglik dosha: ").append(manglik ? "present" : "absent").append(", Mars is in house ").append(mars).append(".\n");
                }
                if (!focus[0].equals("manglik") && !focus[0].equals("sadesati")) {
                    int ahead = 0;
                    for (int i = 0; i < 7; i++) {
                        ahead += (longitude[i] - longitude[7] + 360) % 360 < 180 ? 1 : 0;
                    }
                    out.append("Kalsarpa dosha: ").append(ahead == 0 || ahead == 7
                            ? "present, all seven planets lie on one side of Rahu and Ketu." : "absent, the planets lie on both sides of Rahu and Ketu.").append("\n");
                }
                if (!focus[0].equals("manglik") && !focus[0].equals("kalsarpa")) {
                    java.time.LocalDate today = java.time.LocalDate.now(java.time.ZoneOffset.UTC);
                    int saturn = (int) (sidereal(PlanetPositions.compute(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 12, place)[6],
                            PlanetPositions.lahiriAyanamsa(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 12, place)) / 30);
                    int fromBirthMoon = (saturn - sign[1] + 12) % 12;
                    out.append("Sade sati: ").append(fromBirthMoon == 11 || fromBirthMoon <= 1 ? "running" : "not running")
                            .append(", Saturn now moves through ").append(item("signs", saturn)).append(" and your Moon is in ")
                            .append(item("signs", sign[1])).append(".");
                }
                break;
            case "dasha":
                int star = (int) (longitude[1] * 27 / 360);
                int starLord = STAR_LORDS[star % 9];
                out.append("The Moon in ").append(item("nakshatras", star)).append(" starts life in the mahadasha of ")
                        .append(item("planets", starLord)).append(", a time of ").append(item("planetNatures", starLord)).append(".");
                break;
            default:
                out.append("For a ").append(item("signs", lagna)).append(" lagna, ruled by ").append(item("planets", lord))
                        .append(", the ").append(focus[0]).append(" is ").append(item(focus[0].equals("gem") ? "gems"
                        : focus[0].equals("mantra") ? "mantras" : "rudraksha", lord)).append(".");
                break;
        }
        return out.toString().trim();
    }

    /** A planet's sign, house and nakshatra. */
    private void planet(StringBuilder out, int planet, double[] longitude, int lagna) {
        int sign = (int) (longitude[planet] / 30);
        out.append(item("planets", planet)).append(", of ").append(item("planetNatures", planet)).append(", is in ")
                .append(item("signs", sign)).append(" (").append(item("signTraits", sign)).append("), in house ")
                .append(houseOf(sign, lagna)).append(", of ").append(item("houseMatters", houseOf(sign, lagna) - 1))
                .append(", in the nakshatra ").append(item("nakshatras", (int) (longitude[planet] * 27 / 360))).append(".");
    }

    private static int houseOf(int sign, int lagna) {
        return (sign - lagna + 12) % 12 + 1;
    }

    private String item(String list, int index) {
        return kundli.getAsJsonArray(list).get(index).getAsString();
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
