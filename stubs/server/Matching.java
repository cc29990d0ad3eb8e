package server;

import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PlanetPositions;

import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's match making (horoscope-matching.asp, AppConstants.MATCH_MAKING_URL,
 * read by MatchMakingInputActivity.parseMatchResult): the Ashtakoot (guna milan) match of the boy's
 * birth (fields ending in 1) and the girl's (ending in 2).
 *
 * Each birth's Moon, Mars and ascendant come from the app's own chart engine
 * (com.zalratec.astro.PlanetPositions, made sidereal with the Lahiri ayanamsa, the clock time one
 * hour back with DST, as misc/ChartBuilder does). The Moon's sign and nakshatra give the eight
 * kootas by the classical rules: Varna 1, Vasya 2, Tara 3, Yoni 4, Graha Maitri 5, Gana 6,
 * Bhakoot 7 and Nadi 8 points at most, 36 in all. Mangal dosha is Mars in the 1st, 2nd, 4th, 7th,
 * 8th or 12th house from the ascendant (1) or not (0), the index of matching_mangal_dosh_list.
 *
 * The answer is the tag text the app cuts apart: the points of each koota, its text
 * (X-Prediction), the conclusion, the Moon signs (1-12) and the Moon's degrees in them, and the
 * Mangal dosha of both. Birth fields that are missing or not numbers get an empty answer.
 */
final class Matching {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira",
            "Ardra", "Punarvasu", "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni",
            "Hasta", "Chitra", "Swati", "Vishakha", "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha",
            "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha", "Purva Bhadrapada",
            "Uttara Bhadrapada", "Revati"};

    /** Varna of each Moon sign: water signs Brahmin (3), fire Kshatriya (2), earth Vaishya (1), air Shudra (0). */
    private static final int[] VARNA = {2, 1, 0, 3, 2, 1, 0, 3, 2, 1, 0, 3};
    private static final String[] VARNA_NAMES = {"Shudra", "Vaishya", "Kshatriya", "Brahmin"};

    /** The signs each sign holds in its control (vashya). */
    private static final int[][] VASHYA = {{4, 7}, {3, 6}, {5}, {7, 8}, {6}, {11, 2}, {9, 5}, {3},
            {11}, {0, 10}, {0}, {9}};

    /** Yoni animal of each nakshatra, an index of YONI_NAMES. */
    private static final int[] YONI = {0, 1, 2, 3, 3, 4, 5, 2, 5, 6, 6, 7, 8, 9, 8, 9, 10, 10, 4, 11,
            12, 11, 13, 0, 13, 7, 1};
    private static final String[] YONI_NAMES = {"Horse", "Elephant", "Sheep", "Serpent", "Dog", "Cat",
            "Rat", "Cow", "Buffalo", "Tiger", "Deer", "Monkey", "Mongoose", "Lion"};
    /** Yoni points of two animals: 4 the same, 0 sworn enemies (horse-buffalo, cat-rat ...). */
    private static final int[][] YONI_POINTS = {
            {4, 2, 2, 3, 2, 2, 2, 1, 0, 1, 3, 3, 2, 1},
            {2, 4, 3, 3, 2, 2, 2, 2, 3, 1, 2, 3, 2, 0},
            {2, 3, 4, 2, 1, 2, 1, 3, 3, 1, 2, 0, 3, 1},
            {3, 3, 2, 4, 2, 1, 1, 1, 1, 2, 2, 2, 0, 2},
            {2, 2, 1, 2, 4, 2, 1, 2, 2, 1, 0, 2, 1, 1},
            {2, 2, 2, 1, 2, 4, 0, 2, 2, 1, 3, 3, 2, 1},
            {2, 2, 1, 1, 1, 0, 4, 2, 2, 2, 2, 2, 1, 2},
            {1, 2, 3, 1, 2, 2, 2, 4, 3, 0, 3, 2, 2, 1},
            {0, 3, 3, 1, 2, 2, 2, 3, 4, 1, 2, 2, 2, 1},
            {1, 1, 1, 2, 1, 1, 2, 0, 1, 4, 1, 1, 2, 1},
            {3, 2, 2, 2, 0, 3, 2, 3, 2, 1, 4, 2, 2, 1},
            {3, 3, 0, 2, 2, 3, 2, 2, 2, 1, 2, 4, 3, 2},
            {2, 2, 3, 0, 1, 2, 1, 2, 2, 2, 2, 3, 4, 2},
            {1, 0, 1, 2, 1, 1, 2, 1, 1, 1, 1, 2, 2, 4}};

    /** Lord of each sign, an index of PLANETS. */
    private static final int[] LORD = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    private static final String[] PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn"};
    /** How each planet (row) takes each other one (column): 2 friend, 1 neutral, 0 enemy. */
    private static final int[][] FRIENDSHIP = {
            {2, 2, 2, 1, 2, 0, 0},
            {2, 2, 1, 2, 1, 1, 1},
            {2, 2, 2, 0, 2, 1, 1},
            {2, 0, 1, 2, 1, 2, 1},
            {2, 2, 2, 0, 2, 0, 1},
            {0, 0, 1, 2, 1, 2, 2},
            {0, 0, 0, 2, 1, 2, 2}};

    /** Gana of each nakshatra: 0 Deva, 1 Manushya, 2 Rakshasa. */
    private static final int[] GANA = {0, 1, 2, 1, 0, 1, 0, 0, 2, 2, 1, 1, 0, 2, 0, 2, 0, 2, 2, 1, 1,
            0, 2, 2, 1, 1, 0};
    private static final String[] GANA_NAMES = {"Deva", "Manushya", "Rakshasa"};
    /** Gana points by the girl's gana (row) and the boy's (column). */
    private static final int[][] GANA_POINTS = {{6, 5, 1}, {6, 6, 0}, {0, 0, 6}};

    /** Nadi of the nakshatras in turn, repeating every six: Adi, Madhya, Antya, Antya, Madhya, Adi. */
    private static final int[] NADI = {0, 1, 2, 2, 1, 0};
    private static final String[] NADI_NAMES = {"Adi", "Madhya", "Antya"};

    private Matching() {
    }

    static void addTo(Server server) {
        server.route("/as/horoscope-matching.asp", Matching::match);
    }

    /** What the match reads of one birth. */
    static final class Birth {
        int sign;
        int nakshatra;
        double moonDegree;
        int mangalDosha;
    }

    private static String match(Map<String, String> params) {
        Birth boy;
        Birth girl;
        try {
            boy = birth(params, "1");
            girl = birth(params, "2");
        } catch (RuntimeException e) {
            return "";
        }
        return answer(boy, girl);
    }

    /** The birth of the fields ending in the suffix, through the chart engine. */
    static Birth birth(Map<String, String> params, String suffix) {
        double latitude = coordinate(params, "Lat", suffix, "NS", "S");
        double longitude = coordinate(params, "Long", suffix, "EW", "W");
        GeoLocation location = new GeoLocation(latitude, longitude, Double.parseDouble(params.get("timeZone" + suffix)));
        int year = Integer.parseInt(params.get("year" + suffix));
        int month = Integer.parseInt(params.get("month" + suffix));
        int day = Integer.parseInt(params.get("day" + suffix));
        double hour = Integer.parseInt(params.get("hrs" + suffix)) + Integer.parseInt(params.get("min" + suffix)) / 60.0
                + Integer.parseInt(params.getOrDefault("sec" + suffix, "0")) / 3600.0
                - ("1".equals(params.get("dst" + suffix)) ? 1 : 0);

        double[] tropical = PlanetPositions.compute(year, month, day, hour, location);
        double ayanamsa = PlanetPositions.lahiriAyanamsa(year, month, day, hour, location);
        double moon = sidereal(tropical[1], ayanamsa);
        int mars = (int) (sidereal(tropical[2], ayanamsa) / 30);
        int ascendant = (int) (sidereal(tropical[12], ayanamsa) / 30);

        Birth birth = new Birth();
        birth.sign = (int) (moon / 30);
        birth.nakshatra = (int) (moon * 27 / 360);
        birth.moonDegree = moon - birth.sign * 30;
        int house = (mars - ascendant + 12) % 12 + 1;
        birth.mangalDosha = house == 1 || house == 2 || house == 4 || house == 7 || house == 8 || house == 12 ? 1 : 0;
        return birth;
    }

    private static double sidereal(double tropical, double ayanamsa) {
        return ((tropical - ayanamsa) % 360 + 360) % 360;
    }

    /** Degrees, minutes and seconds of a latitude or longitude, negative on the south or west side. */
    private static double coordinate(Map<String, String> params, String axis, String suffix, String sideField, String negativeSide) {
        double value = Integer.parseInt(params.get(axis + "Deg" + suffix).trim())
                + Integer.parseInt(params.get(axis + "Min" + suffix).trim()) / 60.0
                + Integer.parseInt(params.getOrDefault(axis + "Sec" + suffix, "0").trim()) / 3600.0;
        return negativeSide.equalsIgnoreCase(params.get(axis + sideField + suffix)) ? -value : value;
    }

    /** The tag text of the match of the two births. */
    static String answer(Birth boy, Birth girl) {
        double varna = VARNA[boy.sign] >= VARNA[girl.sign] ? 1 : 0;
        double vasya = vasya(boy.sign, girl.sign);
        double tara = (goodTara(girl.nakshatra, boy.nakshatra) ? 1.5 : 0) + (goodTara(boy.nakshatra, girl.nakshatra) ? 1.5 : 0);
        double yoni = YONI_POINTS[YONI[boy.nakshatra]][YONI[girl.nakshatra]];
        double maitri = maitri(LORD[boy.sign], LORD[girl.sign]);
        double gana = GANA_POINTS[GANA[girl.nakshatra]][GANA[boy.nakshatra]];
        // The girl's sign counted from the boy's; 2/12, 5/9 and 6/8 apart is Bhakoot dosha.
        int apart = (girl.sign - boy.sign + 12) % 12 + 1;
        double bhakoot = apart == 2 || apart == 12 || apart == 5 || apart == 9 || apart == 6 || apart == 8 ? 0 : 7;
        int boyNadi = NADI[boy.nakshatra % 6];
        int girlNadi = NADI[girl.nakshatra % 6];
        double nadi = boyNadi == girlNadi ? 0 : 8;
        double total = varna + vasya + tara + yoni + maitri + gana + bhakoot + nadi;

        StringBuilder text = new StringBuilder("<Matching>");
        tag(text, "Varna", points(varna));
        tag(text, "Vasya", points(vasya));
        tag(text, "Tara", points(tara));
        tag(text, "Yoni", points(yoni));
        tag(text, "Maitri", points(maitri));
        tag(text, "Bhakoot", points(bhakoot));
        tag(text, "Nadi", points(nadi));
        tag(text, "Gana", points(gana));
        tag(text, "Conclusion", conclusion(total, bhakoot, nadi));
        tag(text, "BoyRasiNumber", String.valueOf(boy.sign + 1));
        tag(text, "GirlRasiNumber", String.valueOf(girl.sign + 1));
        tag(text, "Varna-Prediction", "The boy's varna is " + VARNA_NAMES[VARNA[boy.sign]] + " and the girl's "
                + VARNA_NAMES[VARNA[girl.sign]] + ". Varna tells how the two work together; it gives "
                + points(varna) + " of 1 point, when the boy's varna is not below the girl's.");
        tag(text, "Vasya-Prediction", "The boy's Moon is in " + SIGNS[boy.sign] + " and the girl's in " + SIGNS[girl.sign]
                + ". Vasya tells the hold each has on the other: " + points(vasya) + " of 2 points.");
        tag(text, "Tara-Prediction", "The boy's birth star is " + NAKSHATRAS[boy.nakshatra] + " and the girl's "
                + NAKSHATRAS[girl.nakshatra] + ". Tara tells how their fortunes go together: " + points(tara) + " of 3 points.");
        tag(text, "Yoni-Prediction", "The boy's yoni is the " + YONI_NAMES[YONI[boy.nakshatra]] + " and the girl's the "
                + YONI_NAMES[YONI[girl.nakshatra]] + ". Yoni tells their physical accord: " + points(yoni) + " of 4 points.");
        tag(text, "Maitri-Prediction", "The lord of the boy's Moon sign is " + PLANETS[LORD[boy.sign]] + " and of the girl's "
                + PLANETS[LORD[girl.sign]] + ". Graha Maitri tells their friendship: " + points(maitri) + " of 5 points.");
        tag(text, "Bhakoot-Prediction", "The girl's Moon sign is the " + ordinal(apart) + " from the boy's. Bhakoot tells"
                + " their love and the family's welfare: " + points(bhakoot) + " of 7 points.");
        tag(text, "Nadi-Prediction", "The boy's nadi is " + NADI_NAMES[boyNadi] + " and the girl's " + NADI_NAMES[girlNadi]
                + ". Nadi tells health and children: " + points(nadi) + " of 8 points.");
        tag(text, "Gana-Prediction", "The boy's gana is " + GANA_NAMES[GANA[boy.nakshatra]] + " and the girl's "
                + GANA_NAMES[GANA[girl.nakshatra]] + ". Gana tells their temperaments: " + points(gana) + " of 6 points.");
        tag(text, "MoonDegreeOfBoy", String.format(Locale.US, "%.2f", boy.moonDegree));
        tag(text, "MoonDegreeOfGirl", String.format(Locale.US, "%.2f", girl.moonDegree));
        tag(text, "BoyMangalDosha", String.valueOf(boy.mangalDosha));
        tag(text, "GirlMangalDosha", String.valueOf(girl.mangalDosha));
        return text.append("</Matching>").toString();
    }

    /** The same sign or each in the other's control: 2; one in the other's control: 1; else 0. */
    private static double vasya(int boySign, int girlSign) {
        if (boySign == girlSign) {
            return 2;
        }
        boolean boyHolds = holds(boySign, girlSign);
        boolean girlHolds = holds(girlSign, boySign);
        return boyHolds && girlHolds ? 2 : boyHolds || girlHolds ? 1 : 0;
    }

    private static boolean holds(int sign, int other) {
        for (int held : VASHYA[sign]) {
            if (held == other) {
                return true;
            }
        }
        return false;
    }

    /** Counting from one star to the other (both counted), the 3rd, 5th and 7th of every nine are ill. */
    private static boolean goodTara(int from, int to) {
        int count = ((to - from + 27) % 27 + 1) % 9;
        return count != 3 && count != 5 && count != 7;
    }

    /**
     * Graha Maitri by how each sign lord takes the other: the same lord or both friends 5, friend
     * and neutral 4, both neutral 3, friend and enemy 1, neutral and enemy 0.5, both enemies 0.
     */
    private static double maitri(int boyLord, int girlLord) {
        if (boyLord == girlLord) {
            return 5;
        }
        int one = FRIENDSHIP[boyLord][girlLord];
        int other = FRIENDSHIP[girlLord][boyLord];
        switch (one + other) {
            case 4:
                return 5;
            case 3:
                return 4;
            case 2:
                return one == 1 ? 3 : 1;
            case 1:
                return 0.5;
            default:
                return 0;
        }
    }

    private static String conclusion(double total, double bhakoot, double nadi) {
        String verdict;
        if (total < 18) {
            verdict = "The match is not recommended.";
        } else if (total <= 24) {
            verdict = "The match is average and acceptable.";
        } else if (total <= 32) {
            verdict = "The match is very good.";
        } else {
            verdict = "The match is excellent.";
        }
        return "The two charts get " + points(total) + " of 36 points. " + verdict
                + (nadi == 0 ? " There is Nadi dosha." : "") + (bhakoot == 0 ? " There is Bhakoot dosha." : "");
    }

    /** Whole points without a decimal part, half points as 1.5. */
    private static String points(double value) {
        return value == Math.floor(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static String ordinal(int n) {
        return n + (n == 1 ? "st" : n == 2 ? "nd" : n == 3 ? "rd" : "th");
    }

    private static void tag(StringBuilder text, String name, String value) {
        text.append('<').append(name).append('>').append(value).append("</").append(name).append('>');
    }
}
