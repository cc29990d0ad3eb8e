/*
 * Answers the kundli and match-making report routes with text-only PDFs. chart() turns the birth
 * fields into sidereal longitudes, which are the engine's tropical ones less the Lahiri ayanamsa,
 * with the lagna taken from the engine's index 12. kundli() keeps each page of the groups read at
 * construction from data/reports2-pages.json when "pages" is empty or lists its "group.page"
 * index, and page() renders it by id. matching() cuts each koota out of Matching.answer's tagged
 * text with value(). Pdf fills 50-line pages; toString() numbers the catalog 1, the page tree 2
 * and the font 3, puts page i at 4+2i with its content at 5+2i, and records offsets for the xref.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PlanetPositions;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's PDF reports (AppConstants.KUNDLI_PDF_URL and MARRIAGE_PDF_URL, read
 * by misc.DownloadPdfService), each a plain text PDF made here:
 *
 * kundli-report.asp: the kundli of one birth (name, sex, day, month, year, hrs, min, sec, place,
 * timezone, latdeg, latmin, latns, longdeg, longmin, longew; southchart 1 for the South Indian
 * style), cast with the app's chart engine (com.zalratec.astro.PlanetPositions, Lahiri ayanamsa):
 * the pages named in "pages" as group.page indexes of data/reports2-pages.json (the print screen's
 * page list; all pages without it), and for module=1 the muntha of "years" varshphal years from
 * "startyear".
 *
 * matchmaking-report.asp: the Ashtakoot match of the boy's birth (fields ending in 1) and the
 * girl's (ending in 2), as Matching works it out.
 */
final class Reports2 {

    static final String[] SIGNS = Matching.SIGNS;
    static final String[] NAKSHATRAS = Matching.NAKSHATRAS;
    static final String[] GRAHAS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn", "Rahu", "Ketu"};
    /** Vimshottari order of the dasha lords (indexes of GRAHAS) and their years. */
    static final int[] DASHA_LORDS = {8, 5, 0, 1, 2, 7, 4, 6, 3};
    static final int[] DASHA_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};
    /** Houses of Mangal dosh, counted from the lagna or the Moon. */
    static final List<Integer> MANGAL_HOUSES = Arrays.asList(1, 2, 4, 7, 8, 12);

    private final JsonArray groups;

    private Reports2() {
        groups = JsonParser.parseReader(new InputStreamReader(
                Reports2.class.getResourceAsStream("data/reports2-pages.json"), StandardCharsets.UTF_8))
                .getAsJsonObject().getAsJsonArray("groups");
    }

    static void addTo(Server server) {
        Reports2 reports = new Reports2();
        server.route("/pdf/kundli-report.asp", reports::kundli);
        server.route("/pdf/matchmaking-report.asp", Reports2::matching);
    }

    /** One birth chart: sidereal longitudes of the nine grahas and the lagna (index 9). */
    static final class Chart {
        LocalDateTime birth;
        GeoLocation place;
        double ayanamsa;
        double[] longitudes = new double[10];

        int sign(int body) {
            return (int) (longitudes[body] / 30);
        }

        /** The house of the body counted from the sign of the body "from" (whole signs). */
        int house(int body, int from) {
            return (sign(body) - sign(from) + 12) % 12 + 1;
        }
    }

    static Chart chart(Map<String, String> p) {
        Chart chart = new Chart();
        chart.birth = LocalDateTime.of(Integer.parseInt(p.get("year").trim()), Integer.parseInt(p.get("month").trim()),
                Integer.parseInt(p.get("day").trim()), Integer.parseInt(p.get("hrs").trim()),
                Integer.parseInt(p.get("min").trim()), Integer.parseInt(p.getOrDefault("sec", "0").trim()));
        chart.place = new GeoLocation(degrees(p.get("latdeg"), p.get("latmin"), p.get("latns"), "S"),
                degrees(p.get("longdeg"), p.get("longmin"), p.get("longew"), "W"),
                Double.parseDouble(p.get("timezone").trim()));
        double hour = chart.birth.getHour() + chart.birth.getMinute() / 60.0 + chart.birth.getSecond() / 3600.0;
        double[] tropical = PlanetPositions.compute(chart.birth.getYear(), chart.birth.getMonthValue(),
                chart.birth.getDayOfMonth(), hour, chart.place);
        chart.ayanamsa = PlanetPositions.lahiriAyanamsa(chart.birth.getYear(), chart.birth.getMonthValue(),
                chart.birth.getDayOfMonth(), hour, chart.place);
        for (int i = 0; i < 9; i++) {
            chart.longitudes[i] = sidereal(tropical[i], chart.ayanamsa);
        }
        chart.longitudes[9] = sidereal(tropical[12], chart.ayanamsa);
        return chart;
    }

    private String kundli(Map<String, String> p) {
        Chart chart = chart(p);
        Pdf pdf = new Pdf();
        pdf.line("Kundli of " + p.getOrDefault("name", "").replace('_', ' ').trim());
        pdf.line(("1".equals(p.get("southchart")) ? "South" : "North") + " Indian chart style");
        String pages = p.getOrDefault("pages", "");
        for (int g = 0; g < groups.size(); g++) {
            JsonArray groupPages = groups.get(g).getAsJsonObject().getAsJsonArray("pages");
            for (int i = 0; i < groupPages.size(); i++) {
                if (pages.isEmpty() || Arrays.asList(pages.split(",")).contains(g + "." + i)) {
                    JsonObject page = groupPages.get(i).getAsJsonObject();
                    pdf.line("");
                    pdf.line(page.get("title").getAsString());
                    page(pdf, page.get("id").getAsString(), chart, p);
                }
            }
        }
        if ("1".equals(p.get("module"))) {
            varshphal(pdf, chart, Integer.parseInt(p.get("startyear").trim()), Integer.parseInt(p.get("years").trim()));
        }
        return pdf.toString();
    }

    private static void page(Pdf pdf, String id, Chart chart, Map<String, String> p) {
        int moon = (int) (chart.longitudes[1] * 27 / 360);
        switch (id) {
            case "birth":
                pdf.line("Name: " + p.getOrDefault("name", "").replace('_', ' ').trim() + ", sex: " + p.getOrDefault("sex", ""));
                pdf.line("Born: " + chart.birth.toLocalDate() + " at " + chart.birth.toLocalTime() + ", " + p.getOrDefault("place", ""));
                pdf.line(String.format(Locale.US, "Latitude %.2f, longitude %.2f, time zone %.2f",
                        chart.place.latitude, chart.place.longitude, chart.place.timezone));
                pdf.line("Ayanamsa (Lahiri): " + dms(chart.ayanamsa));
                pdf.line("Lagna: " + SIGNS[chart.sign(9)] + ", Moon sign: " + SIGNS[chart.sign(1)] + ", Sun sign: " + SIGNS[chart.sign(0)]);
                pdf.line("Birth nakshatra: " + NAKSHATRAS[moon] + " pada " + pada(chart.longitudes[1]));
                break;
            case "planets":
                for (int i = 0; i < 10; i++) {
                    pdf.line((i == 9 ? "Lagna" : GRAHAS[i]) + ": " + SIGNS[chart.sign(i)] + " " + dms(chart.longitudes[i] % 30)
                            + ", house " + chart.house(i, 9));
                }
                break;
            case "nakshatras":
                for (int i = 0; i < 10; i++) {
                    int n = (int) (chart.longitudes[i] * 27 / 360);
                    pdf.line((i == 9 ? "Lagna" : GRAHAS[i]) + ": " + NAKSHATRAS[n] + " pada " + pada(chart.longitudes[i])
                            + ", lord " + GRAHAS[DASHA_LORDS[n % 9]]);
                }
                break;
            case "lagna":
            case "moon":
                houses(pdf, chart, id.equals("lagna") ? chart.sign(9) : chart.sign(1), false);
                break;
            case "navamsa":
                houses(pdf, chart, navamsa(chart.longitudes[9]), true);
                break;
            case "mahadasha":
                for (Period period : mahadashas(chart)) {
                    pdf.line(GRAHAS[period.lord] + ": " + period.start.toLocalDate() + " to " + period.end.toLocalDate());
                }
                break;
            case "antardasha":
                LocalDateTime now = LocalDateTime.now();
                for (Period period : mahadashas(chart)) {
                    if (!now.isBefore(period.start) && now.isBefore(period.end)) {
                        pdf.line("Mahadasha of " + GRAHAS[period.lord] + ":");
                        for (Period sub : antardashas(period)) {
                            pdf.line(GRAHAS[period.lord] + "-" + GRAHAS[sub.lord] + ": " + sub.start.toLocalDate()
                                    + " to " + sub.end.toLocalDate());
                        }
                    }
                }
                break;
            case "mangal":
                int fromLagna = chart.house(2, 9);
                int fromMoon = chart.house(2, 1);
                pdf.line("Mars is in house " + fromLagna + " from the lagna and " + fromMoon + " from the Moon.");
                pdf.line(MANGAL_HOUSES.contains(fromLagna) || MANGAL_HOUSES.contains(fromMoon)
                        ? "The chart has Mangal dosh." : "The chart has no Mangal dosh.");
                break;
            case "sadesati":
                LocalDate today = LocalDate.now();
                double[] transit = PlanetPositions.compute(today.getYear(), today.getMonthValue(), today.getDayOfMonth(), 12, chart.place);
                int saturn = (int) (sidereal(transit[6], PlanetPositions.lahiriAyanamsa(today.getYear(),
                        today.getMonthValue(), today.getDayOfMonth(), 12, chart.place)) / 30);
                int fromMoonSign = (saturn - chart.sign(1) + 12) % 12 + 1;
                pdf.line("Saturn is now in " + SIGNS[saturn] + ", house " + fromMoonSign + " from the Moon sign "
                        + SIGNS[chart.sign(1)] + ".");
                pdf.line(fromMoonSign == 12 ? "Sade Sati is running: its rising phase."
                        : fromMoonSign == 1 ? "Sade Sati is running: its peak phase."
                        : fromMoonSign == 2 ? "Sade Sati is running: its setting phase." : "Sade Sati is not running.");
                break;
            default:
                break;
        }
    }

    /** The twelve houses from the sign "first", with the grahas in each (by D1 or by navamsa sign). */
    private static void houses(Pdf pdf, Chart chart, int first, boolean navamsa) {
        for (int h = 0; h < 12; h++) {
            int sign = (first + h) % 12;
            StringBuilder line = new StringBuilder("House " + (h + 1) + " (" + SIGNS[sign] + "):");
            for (int i = 0; i < 9; i++) {
                if ((navamsa ? navamsa(chart.longitudes[i]) : chart.sign(i)) == sign) {
                    line.append(' ').append(GRAHAS[i]);
                }
            }
            pdf.line(line.toString());
        }
    }

    /** The navamsa (D9) sign: each sign in nine parts of 3 deg 20 min, counted on from Aries. */
    static int navamsa(double longitude) {
        return (int) (longitude * 9 / 30) % 12;
    }

    static int pada(double longitude) {
        return (int) (longitude * 108 / 360) % 4 + 1;
    }

    static final class Period {
        int lord;
        LocalDateTime start;
        LocalDateTime end;
    }

    /** The nine mahadashas from the birth, the first one's elapsed part taken by the Moon's place in its nakshatra. */
    static List<Period> mahadashas(Chart chart) {
        double span = 360.0 / 27;
        int nakshatra = (int) (chart.longitudes[1] / span);
        double elapsed = (chart.longitudes[1] - nakshatra * span) / span;
        int first = nakshatra % 9;
        List<Period> periods = new ArrayList<>();
        LocalDateTime start = plusYears(chart.birth, -elapsed * DASHA_YEARS[first]);
        for (int k = 0; k < 9; k++) {
            Period period = new Period();
            period.lord = DASHA_LORDS[(first + k) % 9];
            period.start = k == 0 ? chart.birth : start;
            start = plusYears(start, DASHA_YEARS[(first + k) % 9]);
            period.end = start;
            periods.add(period);
        }
        return periods;
    }

    /** The nine antardashas of a whole mahadasha, from its own lord on, each lasting its share of 120 years. */
    static List<Period> antardashas(Period mahadasha) {
        int first = 0;
        while (DASHA_LORDS[first] != mahadasha.lord) {
            first++;
        }
        double years = DASHA_YEARS[first];
        LocalDateTime start = plusYears(mahadasha.end, -years);
        List<Period> periods = new ArrayList<>();
        for (int k = 0; k < 9; k++) {
            Period period = new Period();
            period.lord = DASHA_LORDS[(first + k) % 9];
            period.start = start;
            start = plusYears(start, years * DASHA_YEARS[(first + k) % 9] / 120);
            period.end = start;
            periods.add(period);
        }
        return periods;
    }

    /** The muntha of each varshphal year: the birth lagna's sign moved on one sign a year. */
    private static void varshphal(Pdf pdf, Chart chart, int startYear, int years) {
        pdf.line("");
        pdf.line("Varshphal");
        for (int year = startYear; year < startYear + years; year++) {
            int muntha = ((chart.sign(9) + year - chart.birth.getYear()) % 12 + 12) % 12;
            pdf.line(year + ": muntha in " + SIGNS[muntha] + ", house " + ((muntha - chart.sign(9) + 12) % 12 + 1)
                    + " of the birth chart");
        }
    }

    private static String matching(Map<String, String> p) {
        String tags = Matching.answer(Matching.birth(p, "1"), Matching.birth(p, "2"));
        Pdf pdf = new Pdf();
        pdf.line("Match making of " + p.getOrDefault("name1", "").trim() + " and " + p.getOrDefault("name2", "").trim());
        for (String koota : new String[]{"Varna", "Vasya", "Tara", "Yoni", "Maitri", "Gana", "Bhakoot", "Nadi"}) {
            pdf.line("");
            pdf.line(koota + ": " + value(tags, koota) + " points");
            pdf.line(value(tags, koota + "-Prediction"));
        }
        pdf.line("");
        pdf.line(value(tags, "Conclusion"));
        pdf.line("Mangal dosh: boy " + ("1".equals(value(tags, "BoyMangalDosha")) ? "yes" : "no")
                + ", girl " + ("1".equals(value(tags, "GirlMangalDosha")) ? "yes" : "no"));
        return pdf.toString();
    }

    private static String value(String tags, String name) {
        int start = tags.indexOf("<" + name + ">") + name.length() + 2;
        return tags.substring(start, tags.indexOf("</" + name + ">", start));
    }

    static LocalDateTime plusYears(LocalDateTime time, double years) {
        return time.plusSeconds(Math.round(years * 365.25 * 86400));
    }

    private static double sidereal(double tropical, double ayanamsa) {
        return ((tropical - ayanamsa) % 360 + 360) % 360;
    }

    private static String dms(double degrees) {
        int d = (int) degrees;
        int m = (int) ((degrees - d) * 60);
        return d + " deg " + m + " min";
    }

    private static double degrees(String deg, String min, String side, String negative) {
        double value = Double.parseDouble(deg.trim()) + Double.parseDouble(min.trim()) / 60.0;
        return side != null && side.trim().toUpperCase(Locale.US).startsWith(negative) ? -value : value;
    }

    /**
     * A PDF of text lines in Helvetica on A4 pages, 50 lines a page, ASCII only (other characters
     * become '?'), so it travels as the server's text body unchanged.
     */
    static final class Pdf {
        private final List<List<String>> pages = new ArrayList<>();

        /** Adds the text, broken at spaces into lines of at most 90 characters. */
        void line(String text) {
            String rest = text;
            while (rest.length() > 90 && rest.lastIndexOf(' ', 90) > 0) {
                int cut = rest.lastIndexOf(' ', 90);
                add(rest.substring(0, cut));
                rest = rest.substring(cut + 1);
            }
            add(rest);
        }

        private void add(String text) {
            if (pages.isEmpty() || pages.get(pages.size() - 1).size() == 50) {
                pages.add(new ArrayList<>());
            }
            pages.get(pages.size() - 1).add(text);
        }

        @Override
        public String toString() {
            List<String> objects = new ArrayList<>();
            objects.add("<< /Type /Catalog /Pages 2 0 R >>");
            StringBuilder kids = new StringBuilder();
            for (int i = 0; i < pages.size(); i++) {
                kids.append(4 + 2 * i).append(" 0 R ");
            }
            objects.add("<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
            objects.add("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>");
            for (int i = 0; i < pages.size(); i++) {
                objects.add("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 3 0 R >> >>"
                        + " /Contents " + (5 + 2 * i) + " 0 R >>");
                StringBuilder stream = new StringBuilder("BT /F1 11 Tf 14 TL 50 800 Td\n");
                for (String text : pages.get(i)) {
                    stream.append('(').append(escape(text)).append(") Tj T*\n");
                }
                stream.append("ET");
                objects.add("<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream");
            }
            StringBuilder out = new StringBuilder("%PDF-1.4\n");
            int[] offsets = new int[objects.size()];
            for (int i = 0; i < objects.size(); i++) {
                offsets[i] = out.length();
                out.append(i + 1).append(" 0 obj\n").append(objects.get(i)).append("\nendobj\n");
            }
            int xref = out.length();
            out.append("xref\n0 ").append(objects.size() + 1).append("\n0000000000 65535 f \n");
            for (int offset : offsets) {
                out.append(String.format(Locale.US, "%010d 00000 n \n", offset));
            }
            out.append("trailer\n<< /Size ").append(objects.size() + 1).append(" /Root 1 0 R >>\nstartxref\n")
                    .append(xref).append("\n%%EOF\n");
            return out.toString();
        }

        private static String escape(String text) {
            StringBuilder out = new StringBuilder();
            for (char c : text.toCharArray()) {
                if (c == '(' || c == ')' || c == '\\') {
                    out.append('\\').append(c);
                } else {
                    out.append(c < 32 || c > 126 ? '?' : c);
                }
            }
            return out.toString();
        }
    }
}
