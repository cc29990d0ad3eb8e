package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zalratec.astro.GeoLocation;
import com.zalratec.astro.PlanetPositions;

import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stands in for the backend's endpoints of the start chain's other screens:
 * <ul>
 * <li>match making (horoscope-matching.asp, AppConstants.MATCH_MAKING_URL, read by
 * MatchMakingInputActivity): the Ashtakoot (guna milan) match of the boy's chart (fields ending in
 * 1) and the girl's (ending in 2). The Moon, Mars and the ascendant of each birth are computed
 * with the app's own astronomy (com.zalratec.astro, sidereal by Lahiri); from the Moon's nakshatra
 * and sign the eight kootas are scored by the classical rules. The answer is tag text: the points
 * of each koota, its text (X-Prediction), the conclusion, the Moon signs and degrees and the
 * Mangal dosha of both (0 none, 1 Mars in the 1st, 2nd, 4th, 7th, 8th or 12th house);</li>
 * <li>the premium reports (service-list-v9.asp, ASTRO_SERVICE_URL, read by PremiumFragment) of
 * data/chain-services.json in the language asked for, at the price of the user's plan;</li>
 * <li>the shop's astrologers (astrologer-list.asp, ASTROLOGER_LIST_URL) of
 * data/chain-astrologers.json;</li>
 * <li>the learn-astrology videos (video-details.asp, read by LearnAstrologyActivity) and a video's
 * description (videos-description.asp) in the language asked for;</li>
 * <li>the channel's video feed (youtube.com/feeds/videos.xml, Atom) and the YouTube Data API's
 * search of the channel (youtube/v3/search: q, maxResults, pageToken), over the channel videos of
 * data/chain-videos.json.</li>
 * </ul>
 */
final class Chain {

    static final String[] SIGNS = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra",
            "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    static final String[] NAKSHATRAS = {"Ashwini", "Bharani", "Krittika", "Rohini", "Mrigashira",
            "Ardra", "Punarvasu", "Pushya", "Ashlesha", "Magha", "Purva Phalguni", "Uttara Phalguni",
            "Hasta", "Chitra", "Swati", "Vishakha", "Anuradha", "Jyeshtha", "Mula", "Purva Ashadha",
            "Uttara Ashadha", "Shravana", "Dhanishta", "Shatabhisha", "Purva Bhadrapada",
            "Uttara Bhadrapada", "Revati"};

    /** Varna of each sign: 0 Shudra, 1 Vaishya, 2 Kshatriya, 3 Brahmin. */
    private static final int[] VARNA = {2, 1, 0, 3, 2, 1, 0, 3, 2, 1, 0, 3};
    private static final String[] VARNA_NAMES = {"Shudra", "Vaishya", "Kshatriya", "Brahmin"};
    /** The signs under the control (vashya) of each sign. */
    private static final int[][] VASHYA = {{4, 7}, {3, 6}, {5}, {7, 8}, {6}, {11, 2}, {9, 5}, {3},
            {11}, {0, 10}, {0}, {9}};
    /** Yoni animal of each nakshatra, index into YONI_NAMES. */
    private static final int[] YONI = {0, 1, 2, 3, 3, 4, 5, 2, 5, 6, 6, 7, 8, 9, 8, 9, 10, 10, 4, 11,
            12, 11, 13, 0, 13, 7, 1};
    private static final String[] YONI_NAMES = {"Horse", "Elephant", "Sheep", "Serpent", "Dog", "Cat",
            "Rat", "Cow", "Buffalo", "Tiger", "Deer", "Monkey", "Mongoose", "Lion"};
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
    /** Lord of each sign: 0 Sun, 1 Moon, 2 Mars, 3 Mercury, 4 Jupiter, 5 Venus, 6 Saturn. */
    private static final int[] LORD = {2, 5, 3, 1, 0, 3, 5, 2, 4, 6, 6, 4};
    private static final String[] PLANETS = {"Sun", "Moon", "Mars", "Mercury", "Jupiter", "Venus", "Saturn"};
    /** How each planet takes each other one: 2 friend, 1 neutral, 0 enemy. */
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
    private static final String[] NADI_NAMES = {"Adi", "Madhya", "Antya"};

    private final JsonObject services;
    private final JsonArray astrologers;
    private final JsonObject videos;

    private Chain() {
        services = read("data/chain-services.json").getAsJsonObject();
        astrologers = read("data/chain-astrologers.json").getAsJsonArray();
        videos = read("data/chain-videos.json").getAsJsonObject();
    }

    private static JsonElement read(String file) {
        return JsonParser.parseReader(new InputStreamReader(Chain.class.getResourceAsStream(file), StandardCharsets.UTF_8));
    }

    static void addTo(Server server) {
        Chain chain = new Chain();
        server.route("/as/horoscope-matching.asp", Chain::match);
        server.route("/ac/astroshop/service-list-v9.asp", chain::serviceList);
        server.route("/ac/astroshop/astrologer-list.asp", p -> Server.json(chain.astrologers));
        server.route("/api/learnastrology/video-details.asp", chain::learnVideos);
        server.route("/learnastrology/videos-description.asp", chain::videoDescription);
        server.route("/feeds/videos.xml", chain::channelFeed);
        server.route("/youtube/v3/search", chain::search);
    }

    /** Language 1 is Hindi; every other language gets the English texts. */
    private static int language(String code) {
        return "1".equals(code) ? 1 : 0;
    }

    /**
     * Fields langcode and asuserplanid: the reports with their texts in the language and their
     * prices less the plan's discount.
     */
    private String serviceList(Map<String, String> params) {
        int language = language(params.get("langcode"));
        JsonObject discounts = services.getAsJsonObject("planDiscountPercent");
        String plan = params.getOrDefault("asuserplanid", "1");
        BigDecimal factor = BigDecimal.valueOf(100 - (discounts.has(plan) ? discounts.get(plan).getAsInt() : 0)).movePointLeft(2);
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement element : services.getAsJsonArray("services")) {
            JsonObject service = element.getAsJsonObject();
            Map<String, String> detail = new LinkedHashMap<>();
            detail.put("ServiceId", service.get("ServiceId").getAsString());
            detail.put("Title", service.getAsJsonArray("Title").get(language).getAsString());
            detail.put("SmallDesc", service.getAsJsonArray("SmallDesc").get(language).getAsString());
            detail.put("DetailDesc", service.getAsJsonArray("DetailDesc").get(language).getAsString());
            detail.put("DeliveryTime", service.get("DeliveryTime").getAsString());
            detail.put("PriceInRS", money(service.get("PriceInRS").getAsBigDecimal().multiply(factor)));
            detail.put("PriceInDollor", money(service.get("PriceInDollor").getAsBigDecimal().multiply(factor)));
            detail.put("OriginalPriceInRS", money(service.get("PriceInRS").getAsBigDecimal()));
            detail.put("OriginalPriceInDollor", money(service.get("PriceInDollor").getAsBigDecimal()));
            detail.put("UrlText", "https://www.starseer.example/services/" + service.get("UrlText").getAsString());
            list.add(detail);
        }
        return Server.json(list);
    }

    private static String money(BigDecimal value) {
        return value.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Query lang: the lessons with their titles in the language, in course order. */
    private String learnVideos(Map<String, String> params) {
        int language = language(params.get("lang"));
        List<Map<String, String>> list = new ArrayList<>();
        for (JsonElement element : videos.getAsJsonArray("learn")) {
            JsonObject video = element.getAsJsonObject();
            Map<String, String> item = new LinkedHashMap<>();
            item.put("Videoid", video.get("Videoid").getAsString());
            item.put("Title", video.getAsJsonArray("Title").get(language).getAsString());
            item.put("Isfeatured", video.get("Isfeatured").getAsString());
            item.put("VideoURL", video.get("Videoid").getAsString());
            list.add(item);
        }
        return Server.json(list);
    }

    /** Fields videoid and languageCode: [{VideoDescriptioin}], empty for an unknown video. */
    private String videoDescription(Map<String, String> params) {
        int language = language(params.get("languageCode"));
        for (JsonElement element : videos.getAsJsonArray("learn")) {
            JsonObject video = element.getAsJsonObject();
            if (video.get("Videoid").getAsString().equals(params.get("videoid"))) {
                return Server.json(List.of(Map.of("VideoDescriptioin",
                        video.getAsJsonArray("Description").get(language).getAsString())));
            }
        }
        return "[]";
    }

    /** The channel's videos, newest first, as an Atom feed. */
    private String channelFeed(Map<String, String> params) {
        StringBuilder atom = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<feed xmlns:yt=\"http://www.youtube.com/xml/schemas/2015\""
                + " xmlns:media=\"http://search.yahoo.com/mrss/\" xmlns=\"http://www.w3.org/2005/Atom\"><title>Channel</title>");
        for (JsonElement element : videos.getAsJsonArray("channel")) {
            JsonObject video = element.getAsJsonObject();
            String id = video.get("videoId").getAsString();
            atom.append("<entry><id>yt:video:").append(id).append("</id><yt:videoId>").append(id)
                    .append("</yt:videoId><title>").append(escape(video.get("title").getAsString()))
                    .append("</title><link rel=\"alternate\" href=\"https://www.youtube.com/watch?v=").append(id)
                    .append("\"/><published>").append(video.get("published").getAsString())
                    .append("</published><media:group><media:thumbnail url=\"https://i.ytimg.com/vi/").append(id)
                    .append("/hqdefault.jpg\" width=\"480\" height=\"360\"/><media:description>")
                    .append(escape(video.get("description").getAsString())).append("</media:description></media:group></entry>");
        }
        return atom.append("</feed>").toString();
    }

    /**
     * Query q (words, all of which must be in a video's title or description, case ignored),
     * maxResults (default 5) and pageToken (the index of the first result, as the previous page
     * gave it): {items: [{id: {videoId}, snippet: {title, description}}], pageInfo: {totalResults,
     * resultsPerPage}, nextPageToken while more follow}.
     */
    private String search(Map<String, String> params) {
        String[] words = params.getOrDefault("q", "").toLowerCase(Locale.ROOT).trim().split("\\s+");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : videos.getAsJsonArray("channel")) {
            JsonObject video = element.getAsJsonObject();
            String text = (video.get("title").getAsString() + " " + video.get("description").getAsString()).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String word : words) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(video);
            }
        }
        int size = parse(params.get("maxResults"), 5);
        int start = Math.min(parse(params.get("pageToken"), 0), found.size());
        int end = Math.min(start + size, found.size());
        List<Map<String, Object>> items = new ArrayList<>();
        for (JsonObject video : found.subList(start, end)) {
            items.add(Map.of("id", Map.of("kind", "youtube#video", "videoId", video.get("videoId").getAsString()),
                    "snippet", Map.of("title", video.get("title").getAsString(),
                            "description", video.get("description").getAsString())));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("items", items);
        answer.put("pageInfo", Map.of("totalResults", found.size(), "resultsPerPage", size));
        if (end < found.size()) {
            answer.put("nextPageToken", String.valueOf(end));
        }
        return Server.json(answer);
    }

    private static int parse(String value, int otherwise) {
        try {
            return Integer.parseInt(value);
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** The Moon's nakshatra and sign, its degree in the sign, and the Mangal dosha of one birth. */
    static final class Birth {
        int nakshatra;
        int sign;
        double moonDegree;
        int mangalDosha;
    }

    static Birth birth(Map<String, String> params, String suffix) {
        double latitude = degrees(params, "Lat", suffix, "S");
        double longitude = degrees(params, "Long", suffix, "W");
        GeoLocation location = new GeoLocation(latitude, longitude,
                Double.parseDouble(params.get("timeZone" + suffix)));
        int year = Integer.parseInt(params.get("year" + suffix));
        int month = Integer.parseInt(params.get("month" + suffix));
        int day = Integer.parseInt(params.get("day" + suffix));
        double hour = Integer.parseInt(params.get("hrs" + suffix)) + Integer.parseInt(params.get("min" + suffix)) / 60.0
                + Integer.parseInt(params.getOrDefault("sec" + suffix, "0")) / 3600.0
                - ("1".equals(params.get("dst" + suffix)) ? 1 : 0);
        double[] tropical = PlanetPositions.compute(year, month, day, hour, location);
        double ayanamsa = PlanetPositions.lahiriAyanamsa(year, month, day, hour, location);
        double moon = sidereal(tropical[1], ayanamsa);
        Birth birth = new Birth();
        birth.nakshatra = (int) (moon / (360.0 / 27));
        birth.sign = (int) (moon / 30);
        birth.moonDegree = moon % 30;
        int mars = (int) (sidereal(tropical[2], ayanamsa) / 30);
        int ascendant = (int) (sidereal(tropical[12], ayanamsa) / 30);
        int house = (mars - ascendant + 12) % 12 + 1;
        birth.mangalDosha = house == 1 || house == 2 || house == 4 || house == 7 || house == 8 || house == 12 ? 1 : 0;
        return birth;
    }

    private static double sidereal(double tropical, double ayanamsa) {
        return ((tropical - ayanamsa) % 360 + 360) % 360;
    }

    /** Degrees, minutes and seconds with the negative side (S or W) given a minus sign. */
    private static double degrees(Map<String, String> params, String axis, String suffix, String negative) {
        double value = Integer.parseInt(params.get(axis + "Deg" + suffix))
                + Integer.parseInt(params.get(axis + "Min" + suffix)) / 60.0
                + Integer.parseInt(params.getOrDefault(axis + "Sec" + suffix, "0")) / 3600.0;
        return negative.equalsIgnoreCase(params.get(axis + (axis.equals("Lat") ? "NS" : "EW") + suffix)) ? -value : value;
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
        return answer(params.getOrDefault("name1", "The boy"), params.getOrDefault("name2", "the girl"), boy, girl);
    }

    /** The tag text of the match of the two births. */
    static String answer(String boyName, String girlName, Birth boy, Birth girl) {
        double varna = VARNA[boy.sign] >= VARNA[girl.sign] ? 1 : 0;
        double vasya = vasya(boy.sign, girl.sign);
        double tara = (taraGood(girl.nakshatra, boy.nakshatra) ? 1.5 : 0) + (taraGood(boy.nakshatra, girl.nakshatra) ? 1.5 : 0);
        double yoni = YONI_POINTS[YONI[boy.nakshatra]][YONI[girl.nakshatra]];
        double maitri = maitri(LORD[boy.sign], LORD[girl.sign]);
        double gana = GANA_POINTS[GANA[girl.nakshatra]][GANA[boy.nakshatra]];
        int distance = (girl.sign - boy.sign + 12) % 12 + 1;
        double bhakoot = distance == 2 || distance == 12 || distance == 5 || distance == 9 || distance == 6 || distance == 8 ? 0 : 7;
        double nadi = nadi(boy.nakshatra) == nadi(girl.nakshatra) ? 0 : 8;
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
        tag(text, "Varna-Prediction", "The boy's varna is " + VARNA_NAMES[VARNA[boy.sign]] + " and the girl's is "
                + VARNA_NAMES[VARNA[girl.sign]] + ". Varna shows how the two work together: " + points(varna) + " of 1 point.");
        tag(text, "Vasya-Prediction", "The Moon of the boy is in " + SIGNS[boy.sign] + " and of the girl in " + SIGNS[girl.sign]
                + ". Vasya shows the hold each has on the other: " + points(vasya) + " of 2 points.");
        tag(text, "Tara-Prediction", "The boy's nakshatra is " + NAKSHATRAS[boy.nakshatra] + " and the girl's is "
                + NAKSHATRAS[girl.nakshatra] + ". Tara shows how their fortunes go together: " + points(tara) + " of 3 points.");
        tag(text, "Yoni-Prediction", "The boy's yoni is the " + YONI_NAMES[YONI[boy.nakshatra]] + " and the girl's the "
                + YONI_NAMES[YONI[girl.nakshatra]] + ". Yoni shows their physical and mental accord: " + points(yoni) + " of 4 points.");
        tag(text, "Maitri-Prediction", "The lord of the boy's Moon sign is " + PLANETS[LORD[boy.sign]] + " and of the girl's "
                + PLANETS[LORD[girl.sign]] + ". Graha Maitri shows their friendship: " + points(maitri) + " of 5 points.");
        tag(text, "Bhakoot-Prediction", "The girl's Moon sign is the " + ordinal(distance) + " from the boy's. Bhakoot shows"
                + " love and the family's welfare: " + points(bhakoot) + " of 7 points.");
        tag(text, "Nadi-Prediction", "The boy's nadi is " + NADI_NAMES[nadi(boy.nakshatra)] + " and the girl's is "
                + NADI_NAMES[nadi(girl.nakshatra)] + ". Nadi shows health and children: " + points(nadi) + " of 8 points.");
        tag(text, "Gana-Prediction", "The boy's gana is " + GANA_NAMES[GANA[boy.nakshatra]] + " and the girl's is "
                + GANA_NAMES[GANA[girl.nakshatra]] + ". Gana shows their temperaments: " + points(gana) + " of 6 points.");
        tag(text, "MoonDegreeOfBoy", String.format(Locale.US, "%.2f", boy.moonDegree));
        tag(text, "MoonDegreeOfGirl", String.format(Locale.US, "%.2f", girl.moonDegree));
        tag(text, "BoyMangalDosha", String.valueOf(boy.mangalDosha));
        tag(text, "GirlMangalDosha", String.valueOf(girl.mangalDosha));
        return text.append("</Matching>").toString();
    }

    /** Same sign, or each in the other's control: 2; one in the other's control: 1; else 0. */
    private static double vasya(int boySign, int girlSign) {
        if (boySign == girlSign) {
            return 2;
        }
        boolean boyHolds = holds(boySign, girlSign);
        boolean girlHolds = holds(girlSign, boySign);
        return boyHolds && girlHolds ? 2 : boyHolds || girlHolds ? 1 : 0;
    }

    private static boolean holds(int sign, int other) {
        for (int s : VASHYA[sign]) {
            if (s == other) {
                return true;
            }
        }
        return false;
    }

    /** Counted from one nakshatra to the other, the 3rd, 5th and 7th of each nine are ill. */
    private static boolean taraGood(int from, int to) {
        int remainder = ((to - from + 27) % 27 + 1) % 9;
        return remainder != 3 && remainder != 5 && remainder != 7;
    }

    /** By how each sign lord takes the other: both friends 5 ... both enemies 0. */
    private static double maitri(int boyLord, int girlLord) {
        if (boyLord == girlLord) {
            return 5;
        }
        int a = FRIENDSHIP[boyLord][girlLord];
        int b = FRIENDSHIP[girlLord][boyLord];
        switch (a + b) {
            case 4:
                return 5;
            case 3:
                return 4;
            case 2:
                return a == 1 ? 3 : 1;
            case 1:
                return 0.5;
            default:
                return 0;
        }
    }

    /** 0 Adi, 1 Madhya, 2 Antya: the nakshatras go Adi, Madhya, Antya, Antya, Madhya, Adi. */
    private static int nadi(int nakshatra) {
        return new int[]{0, 1, 2, 2, 1, 0}[nakshatra % 6];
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
        String doshas = (nadi == 0 ? " There is Nadi dosha." : "") + (bhakoot == 0 ? " There is Bhakoot dosha." : "");
        return "The two charts get " + points(total) + " of 36 points. " + verdict + doshas;
    }

    private static String points(double value) {
        return value == Math.floor(value) ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static String ordinal(int n) {
        return n + (n == 1 ? "st" : n == 2 ? "nd" : n == 3 ? "rd" : "th");
    }

    private static void tag(StringBuilder text, String name, String value) {
        text.append('<').append(name).append('>').append(value.replace("<", "&lt;")).append("</").append(name).append('>');
    }
}
