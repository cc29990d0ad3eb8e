package com.zalratec.astrology.util;

import com.zalratec.astrology.R;

/**
 * The app's server addresses, keys and switches. Requests go to the hosts written here; the
 * system property app.server points them at another server (see ServerRewriter).
 */
public final class AppConstants {
    public static boolean isInterstitialAdEnabled = true;
    public static String interstitialAdUnitId = "ca-app-pub-0000000000000000/0000000000";

    // ------------------------------------------------------------------------------------------
    // Hosts. The API host and the panchang host are those of AppConstants2 (ApiBaseUrl, the
    // festival URLs), written out here so that this class needs nothing else to load.
    // ------------------------------------------------------------------------------------------
    private static final String API = "https://api2.starseer.example/";
    private static final String WEBSITE = "http://m.starseer.example";
    private static final String PANCHANG = "https://panchang.starseer.example/";

    /** The key field of the app's API requests: a placeholder, as the code's other keys. */
    public static final String API_KEY = "YOUR_API_KEY";
    /** Where users write to (AppConstants2.FeedbackEmailAddresses). */
    public static final String SUPPORT_EMAIL = "feedback@starseer.example";

    // --- accounts (POST, form fields as the callers send them) ---
    /** key, us, pw, name, logintype, source; answers {msgcode, the user's fields}. */
    public static final String SIGNUP_URL = API + "as/usersignupV4.asp";
    /** Login check: the encoded credentials; answers [{"Result":"1", chart data}]. */
    public static final String LOGIN_URL = API + "as/userlogincheckV4.asp";
    /** After a login: whether the account has charts saved. */
    public static final String IS_CHART_DATA_EXIST = API + "as/userlogincheckV5.asp";
    /** us, key; answers [{"result":"0|1|2"}]. The path of AppConstants2.ForgetPasswordUrl. */
    public static final String FORGOT_PASSWORD_URL = API + "as/astrosage-xml/forget-password.asp";
    /** Key, ma, pw, deviceid; answers {Result:"1"|"3", FullAddress:{...}}. */
    public static final String ASTROSHOP_LOGIN_URL = API + "ac/astroshop/user-login.asp";

    // --- charts and matching ---
    /** Birth data and varshphalyear; answers the planets as tagged text (<Lagna>...<MunthaInBhav>). */
    public static final String CHART_URL = API + "as/varshphal-planets.asp";
    /** Birth data and type: the text of a report tab of the chart screen. */
    public static final String KUNDLI_REPORT_URL = API + "as/kundli-report.asp";
    /** Saves a chart (us, pw, Name...ChartId; XML /product/{chartid,msgcode}) or a boy/girl pair. */
    public static final String SAVE_CHART_URL = API + "as/xml/savechart-xml-v4.asp";
    /** us, pw, chartid: the notes kept with a saved chart; answers {msgcode, notes}. */
    public static final String CHART_NOTES_URL = API + "as/chart-notes.asp";
    /** us, pw, chartid, notes: keeps the notes with the saved chart; answers {msgcode}. */
    public static final String SAVE_CHART_NOTES_URL = API + "as/save-chart-notes.asp";
    /** name1..timeZone1, name2..timeZone2; answers the matching points as tagged text. */
    public static final String MATCH_MAKING_URL = API + "as/horoscope-matching.asp";
    /** key, us, pw, chartid (paging); answers {result, chartdata:[...]}. */
    public static final String PROFILE_LIST_URL = API + "as/saved-charts-list.asp";

    // --- shop, services, astrologers ---
    /** Key; answers the astrologer list. The path of AppConstants2.AstrologerListUrl. */
    public static final String ASTROLOGER_LIST_URL = API + "ac/astroshop/astrologer-list.asp";
    /** The Volley cache key of the astrologer list, which is fetched by POST ("1-" + URL). */
    public static final String ASTROLOGER_CACHE_KEY = "1-" + ASTROLOGER_LIST_URL;
    /** Key, langcode, asus, asuserplanid; answers the product categories and products. */
    public static final String ASTROSHOP_DATA_URL = API + "ac/astroshop/product-listv5.asp";
    /** Key, profile_Id, langcode, app_version_code, asus, asuserplanid; answers ServiceDetail[]. */
    public static final String ASTRO_SERVICE_URL = API + "ac/astroshop/service-list-v9.asp";
    /** Followed by "service=...&lang=..."; answers the ServiceDetail[] of that service. */
    public static final String SERVICE_PRICE_URL = API + "ac/astroshop/service-list-customized-v3.asp?";
    /** Key, ma, langcode, deviceid; answers [{Result}, products...]. */
    public static final String ORDER_HISTORY_URL = API + "ac/astroshop/order-history.asp";
    /** The order of a paid service (AppConstants2.ServiceOrderUrl); answers the order id. */
    public static final String SERVICE_ORDER_URL = API + "ac/astroshop/service-order.asp";
    /** The banner list (AdBanner[]), read for the custom ads. */
    public static final String CUSTOM_ADS_URL = API + "ac/astroshop/all-banner-image-urls-v2.asp";

    // --- PDF reports: the birth data or "languagecode" follow as a query ---
    public static final String KUNDLI_PDF_URL = "https://www.starseer.example/pdf/kundli-report.asp";
    public static final String MARRIAGE_PDF_URL = "https://www.starseer.example/pdf/matchmaking-report.asp";

    // --- horoscopes ---
    /** The sign horoscopes of every period, as an RSS feed: ?type=daily|weekly|monthly|yearly|weeklylove&language=. */
    public static String HOROSCOPE_PREDICTION_URL = API + "as/horoscope/horoscope-prediction-rss-v7.asp";
    /** The personalised daily horoscope of a birth chart, as JSONP. */
    public static String PERSONALISED_HOROSCOPE_URL = API + "as/horoscope/personalised-horoscope.asp";

    // --- panchang and festivals: each is followed by the language code, "&cityid=" and "&year=" ---
    public static final String CALENDAR_BASE_URL = PANCHANG + "calendars/hindu-calendarapi2?lang=";
    public static final String PURNIMA_TYPE = PANCHANG + "festival/purnima?lang=";
    public static final String EKADASHI_TYPE = PANCHANG + "festival/ekadashi?lang=";
    public static final String PRADOSH_TYPE = PANCHANG + "festival/pradosh-vrat?lang=";
    public static final String MASIK_SHIVRATRI_TYPE = PANCHANG + "festival/shivratri/masik-shivratri?lang=";
    public static final String SANKASHTI_TYPE = PANCHANG + "festival/sankashti-chaturthi?lang=";
    public static final String AMAVASYA_TYPE = PANCHANG + "festival/amavasya?lang=";
    public static final String SANKRANTI_TYPE = PANCHANG + "festival/sankranti?lang=";
    /** All festivals of a year (the indiancalendarapi list, which is sent without isapi). */
    public static final String FESTIVAL_TYPE = PANCHANG + "calendars/indiancalendarapi?lang=";
    /** The same lists under the names the festival pages use. */
    public static final String PURNIMA_REQUEST_TYPE = PURNIMA_TYPE;
    public static final String EKADASHI_FESTIVAL_KEY = EKADASHI_TYPE;
    public static final String PRADOSH_FESTIVAL_KEY = PRADOSH_TYPE;
    public static final String MASIK_SHIVRATRI_KEY = MASIK_SHIVRATRI_TYPE;
    public static final String FESTIVAL_DATES_URL = AMAVASYA_TYPE;
    public static final String SANKRANTI_FESTIVAL_KEY = SANKRANTI_TYPE;
    public static final String MODULE_PURNIMA_FAST = FESTIVAL_TYPE;
    /** The lagna periods of a year (movable, fixed and dual signs). */
    public static final String YEAR_DATA_URL = PANCHANG + "calendars/lagna-table?lang=";
    public static final String PANCHANG_YEAR_URL = YEAR_DATA_URL;
    public static final String FESTIVAL_TYPE_MOVABLE = "Movable";
    public static final String FESTIVAL_TYPE_FIXED = "Fixed";
    public static final String FESTIVAL_TYPE_DUAL = "Dual";

    // --- articles ---
    /** The learn-astrology blog feed (AppConstants2.BlogFeedUrl). */
    public static final String blogUrl = "https://astrology.starseer.example/feeds/posts/default/-/learn%20astrology?alt=rss";

    // --- web pages ---
    public static final String DISCLAIMER_URL = WEBSITE + "/disclaimer.asp";
    public static final String PRIVACY_POLICY_URL = WEBSITE + "/privacy-policy.asp";
    public static final String TERMS_AND_CONDITIONS_URL = WEBSITE + "/terms-and-conditions.asp";
    public static final String TERMS_OF_USE_URL = WEBSITE + "/terms-of-use.asp";
    public static final String TERMS_OF_USE_TITLE = "Terms of Use";
    /** Sample reports of the cloud plans; the default is AppConstants2.SampleReportEnglishPdfUrl. */
    public static final String SAMPLE_REPORT_URL = "https://www.starseer.example/pdf/samplereportE.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_1 = "https://www.starseer.example/pdf/samplereport-plan1.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_2 = "https://www.starseer.example/pdf/samplereport-plan2.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_4 = "https://www.starseer.example/pdf/samplereport-plan4.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_5 = "https://www.starseer.example/pdf/samplereport-plan5.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_6 = "https://www.starseer.example/pdf/samplereport-plan6.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_7 = "https://www.starseer.example/pdf/samplereport-plan7.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_8 = "https://www.starseer.example/pdf/samplereport-plan8.pdf";
    public static final String SAMPLE_REPORT_URL_PLAN_9 = "https://www.starseer.example/pdf/samplereport-plan9.pdf";
    /** The yantra picture is this prefix followed by its image path; the buy link, the prefix and its code. */
    public static final String YANTRA_IMAGE_URL = "https://www.starseer.example/images/yantra/";
    public static final String BUY_YANTRA_PREFIX = "https://buy.vedicportal.example/yantra/";
    /** Paytm's callback; the order id follows. */
    public static final String PAYTM_CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    // --- deep links: the https forms of the links the callers also match as http ---
    public static final String REPORTS_PDF_URL = "https://www.vendor-site.example/offer/reports-pdf/";
    public static final String OFFER_URL = "https://www.vendor-site.example/offer";
    public static final String SHARE_APP_URL = "https://www.vendor-site.example/virtual/shareapp";
    public static final String SHOP_URL_ONE = "http://www.vendor-site.example/shop/";
    public static final String SHOP_URL_TWO = "https://www.vendor-site.example/shop/";
    public static final String REPORTS_PDF_URL_PART = "https://www.vedicportal.example/offer/reports-pdf/";
    public static final String OFFER_URL_PART = "https://www.vedicportal.example/offer";
    public static final String SHARE_APP_URL_PART = "https://www.vedicportal.example/virtual/shareapp";
    public static final String SUBSCRIPTION_URL_PART_1 = "http://www.vedicportal.example/subscription";
    public static final String SUBSCRIPTION_URL_PART_2 = "https://www.vedicportal.example/subscription";
    /** Links the home cards open when their banner has none (deep links of the app's own site). */
    public static final String ASTROLOGER_CHAT_SHOW = "https://buy.vedicportal.example/astrologer";
    public static final String ASTROLOGER_CALL_SHOW = "https://www.vedicportal.example/talk-to-astrologers";
    public static final String ASTROLOGER_APPOINTMENT_SHOW = "https://buy.vedicportal.example/service";
    public static final String ASTROLOGER_VIDEO_SHOW = "https://www.vedicportal.example/videos";
    public static final String FESTIVALS_SHOW_AD = "https://www.vedicportal.example/festivals";
    /** Query parameter of a deep link: "true" opens the page inside the app. */
    public static final String OPEN_IN_APP_PARAM = "openinapp";
    public static final String PARTNER_DEFAULT_ID = "0";

    // ------------------------------------------------------------------------------------------
    // Tag Manager container entries (GTM-XXXXXXX), each also kept as a preference under the same
    // name. DashBoardActivity reads the same entries as AdConfigFetchTask, under CONFIG_KEY_*.
    // ------------------------------------------------------------------------------------------
    public static final String KEY_ADV_CARD_VISIBLE = "AdvCardVisible";
    public static final String KEY_ADV_CARD = "AdvCard";
    public static final String KEY_ADV_SAVE_DATA = "AdvSaveData";
    public static final String KEY_ADV_FIRST_CARD = "AdvFirstCard";
    public static final String KEY_ADV_FIRST_CARD_IMAGE_COLOR = "AdvFirstCardImageColor";
    public static final String KEY_ADV_FIRST_CARD_ICON = "AdvFirstCardIcon";
    public static final String KEY_ADV_FIRST_CARD_BG_COLOR = "AdvFirstCardBgColor";
    public static final String KEY_ADV_SECOND_CARD_BG_COLOR = "AdvSecondCardBgColor";
    public static final String KEY_ADV_SECOND_CARD_IMAGE = "AdvSecondCardImage";
    public static final String KEY_ADV_SECOND_CARD_INDIA = "AdvSecondCardIndia";
    public static final String KEY_ADV_SECOND_CARD_UK = "AdvSecondCardUk";
    public static final String KEY_ADV_SECOND_CARD_USA = "AdvSecondCardUsa";
    public static final String KEY_ABOUT_US_CURVED_BG_VISIBILITY = "AboutUsCurvedBgVisibility";
    public static final String KEY_ABOUT_US_SOCIAL_MEDIA_LINK_VISIBILITY = "AboutUsSocialMediaLinkVisibility";
    /** The YouTube Data API key (kept in AppSettings2.userName). */
    public static final String KEY_USER_NAME = "YouTubeApiKey";
    public static final String KEY_ADV_CARD_VISIBILITY = "AdvCardVisibility";
    public static final String CONFIG_KEY_H = KEY_ADV_CARD_VISIBLE;
    public static final String CONFIG_KEY_I = KEY_ADV_CARD;
    public static final String CONFIG_KEY_J = KEY_ADV_SAVE_DATA;
    public static final String CONFIG_KEY_K = KEY_ADV_FIRST_CARD;
    public static final String CONFIG_KEY_L = KEY_ADV_FIRST_CARD_IMAGE_COLOR;
    public static final String CONFIG_KEY_M = KEY_ADV_FIRST_CARD_ICON;
    public static final String CONFIG_KEY_N = KEY_ADV_FIRST_CARD_BG_COLOR;
    public static final String CONFIG_KEY_O = KEY_ADV_SECOND_CARD_BG_COLOR;
    public static final String CONFIG_KEY_P = KEY_ADV_SECOND_CARD_IMAGE;
    public static final String CONFIG_KEY_Q = KEY_ADV_SECOND_CARD_INDIA;
    public static final String CONFIG_KEY_R = KEY_ADV_SECOND_CARD_UK;
    public static final String CONFIG_KEY_S = KEY_ADV_SECOND_CARD_USA;
    public static final String CONFIG_KEY_T = KEY_ABOUT_US_CURVED_BG_VISIBILITY;
    public static final String CONFIG_KEY_V = KEY_ABOUT_US_SOCIAL_MEDIA_LINK_VISIBILITY;
    public static final String CONFIG_KEY_W = KEY_USER_NAME;
    public static final String CONFIG_KEY_U = KEY_ADV_CARD_VISIBILITY;
    /** Set from the container's show_silver_plan / show_gold_plan: whether the plan offers are shown. */
    public static boolean SHOW_SILVER_PLAN = false;
    public static boolean SHOW_GOLD_PLAN = false;
    public static boolean isSilverPlanVisible = false;
    public static boolean isGoldPlanVisible = false;

    // ------------------------------------------------------------------------------------------
    // Intent extras and preference keys
    // ------------------------------------------------------------------------------------------
    /** Intent extras of DetailedHoroscope: the sign (0-11), and the tab (0-4) or sign index from HomeFragment. */
    public static final String EXTRA_SELECTED_RASHI = "extra_selected_rashi";
    public static final String EXTRA_SUB_INDEX = "extra_sub_index";
    public static final String EXTRA_MODULE_TYPE = "extra_module_type";
    public static final String MODULE_TYPE_HOROSCOPE = "Horoscope";
    public static final String MODULE_TYPE_PANCHANG = "Panchang";
    public static final String EXTRA_INITIAL_TAB = "extra_initial_tab";
    public static final String EXTRA_LIMIT = "extra_limit";

    /**
     * ProfileDialogAct reads one extra, SOURCE_SCREEN_KEY, and hands its value to ProfileAdapter
     * as the mode; every screen that opens it puts its mode under that key.
     */
    public static final String SOURCE_SCREEN_KEY = "source_screen";
    public static final String MODULE_TYPE_KEY = SOURCE_SCREEN_KEY;
    public static final String PROFILE_DIALOG_SOURCE = SOURCE_SCREEN_KEY;
    public static final String PROFILE_EXTRA_KEY = SOURCE_SCREEN_KEY;
    public static final String PROFILE_REQUEST_EXTRA = SOURCE_SCREEN_KEY;
    public static final String extraKey = SOURCE_SCREEN_KEY;
    public static final String KEYLOGINVISIT = SOURCE_SCREEN_KEY;
    public static final String MODE_KUNDLI = "kundli";
    public static final String MODE_PANCHANG = "panchang";
    public static final String MODE_DASHA = "dasha";
    public static final String MODE_HOME = "home";
    public static final String MODE_VARSHPHAL = "varshphal";
    public static final String MODE_LALKITAB = "lalkitab";
    public static final String MODE_KP = "kp";
    public static final String MODE_NUMEROLOGY = "numerology";
    public static final String MODE_REPORTS = "reports";
    public static final String MODE_MATCHING = "matching";
    /** Picking a saved profile: the list without the add-profile buttons. */
    public static final String SOURCE_SCREEN_WITHOUT_ADD_PROFILE = "pick_profile";
    public static final String PROFILE_REQUEST_VALUE = MODE_KUNDLI;
    public static final String PROFILE_EXTRA_VALUE = MODE_HOME;
    public static final String extraValue = MODE_REPORTS;
    public static final String SOURCE_ASK_QUESTION = MODE_KUNDLI;
    public static final String KEYLOGINVISITNAVVIGATION = MODE_HOME;
    public static final String MODULE_PROFILE_VIEW = MODE_HOME;
    public static final String MODULE_PROFILE_PICK = MODE_MATCHING;

    /** Extras of the PDF download service, and those its result hands back. */
    public static final String PDF_URL_EXTRA = "pdf_url";
    public static final String PDF_URL = PDF_URL_EXTRA;
    public static final String PDF_RECEIVER_EXTRA = "receiver";
    public static final String DOWNLOAD_RECEIVER = PDF_RECEIVER_EXTRA;
    public static final String PDF_SHARE_EXTRA = "is_share";
    public static final String MATCHING_TOPIC = PDF_SHARE_EXTRA;
    public static final String EXTRA_IS_SHARE = PDF_SHARE_EXTRA;
    public static final String PDF_IS_SOUTH_EXTRA = "is_south";
    public static final String IS_SOUTH_PDF = PDF_IS_SOUTH_EXTRA;
    public static final String EXTRA_FILE_NAME = "file_name";
    public static final String EXTRA_UNUSED_FLAG = "is_open";
    public static final String EXTRA_REMAINING_COUNT = "remaining_download";
    public static final String EXTRA_STATUS = "status";
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_SUCCESS_ALT = 2;
    /** Folder of the downloaded PDFs on external storage. */
    public static final String PDF_FOLDER = "Kundli";

    public static final String NOTIFICATION_COUNT_KEY = "notificationCount";
    public static final String CHAT_NOTIFICATION_COUNT_KEY = "chat_notification_count";
    public static final String CHAT_HISTORY_COUNT = "chat_history_count";
    public static final String SHARED_KEY_STORE_REGISTRATION_ID_STATUS = "registration_id_status";
    public static final String FREE_QUESTION_ORDERED = "free_question_ordered";
    public static final String PREF_KEY_COUNTRYCODE = "pref_country_code";
    public static final String PLAN_MONTHLY_PREF = "plan_monthly";
    public static final String dailyHoroscopeKey = "daily_horoscope";
    public static final String WEEKLY_LOVE_KEY = "WEEKLOVESHOROSCOPEKEY";
    public static final String KEY_CITY = "city";
    public static final String KEY_STATE = "state";
    public static final String KEY_PROVINCE = "province";
    public static final String KEY_SECONDS = "seconds";
    public static final String KEY_LAST_CALCULATION_TIME = "last_calculation_time";
    public static final String DEFAULT_CITY = "New Delhi";
    public static final String DEFAULT_STATE = "Delhi";
    public static final String DEFAULT_PROVINCE = "India";
    public static final String DEFAULT_SECONDS = "0";

    // ------------------------------------------------------------------------------------------
    // Values the callers compare
    // ------------------------------------------------------------------------------------------
    /** Genders of the onboarding and profile forms; 0 means none chosen. */
    public static final int MALE = 1;
    public static final int FEMALE = 2;
    public static final int GENDER_MALE = MALE;
    public static final int GENDER_FEMALE = FEMALE;
    /** Module ids that DetailedHoroscope answers with a WhatsApp share of the shown page. */
    public static final int MODULE_WHATSAPP = 1001;
    public static final int WHATSAPP_WEEKLY_LOVE = 1002;
    public static final String ASK_QUESTION_SERVICE_TYPE = "ask-a-question-android";
    public static final String PAYTM_ORDER_TYPE = "ask-a-question";
    public static final String RAZORPAY_ORDER_TYPE = "ask-a-question";
    /** Screen name of the plan-specific module view; "free_fifty" is replaced by the plan word. */
    public static final String PLAN_KEY_TEMPLATE = "Open_free_fifty_charts_plan";

    /** Chart styles: the stored ChartStyle preference, 0 north (diamond), 1 south (grid), 2 east (cross). */
    public static final class ChartStyle {
        public static final int NORTH = 0;
        public static final int SOUTH = 1;
        public static final int EAST = 2;
        public static final int DIAMOND = NORTH;
        public static final int GRID = SOUTH;
        public static final int CROSS = EAST;
    }

    /** The same styles as the degree chart (ChartView2) names them. */
    public static final class ChartType {
        public static final int NORTH_INDIAN = ChartStyle.NORTH;
        public static final int SOUTH_INDIAN = ChartStyle.SOUTH;
        public static final int EAST_INDIAN = ChartStyle.EAST;
    }

    /** Ids of the label charts that PlanetChartView draws. */
    public static final int SL = 1;
    public static final int TMC = 2;
    public static final int FMC = 3;
    public static final int DK = 4;
    public static final int FRS = 5;
    public static final int SIXTH_CHART = 6;
    public static final int SC = 7;
    public static final int avamsa = 8;
    public static final int DC = 9;
    public static final int VC = 10;
    public static final int ELEVENTH_CHART = 11;
    public static final int TC = 12;
    public static final int THIRTEENTH_CHART = 13;
    public static final int kalamsa = 14;
    public static final int dchakramsa = 15;
    public static final int SARAV = 16;

    /** A label chart; PLANETS is the chart of two halves that PlanetChartView splits. */
    public static final class LabelChartType {
        public static final int PLANETS = SL;
        public final int id;

        LabelChartType(int id) {
            this.id = id;
        }
    }

    public static final LabelChartType splitChartType = new LabelChartType(LabelChartType.PLANETS);
    /** Planets from this index on (Uranus, Neptune, Pluto) are left out when names are hidden. */
    public static final int VISIBLE_PLANET_COUNT = 9;

    public static final class ShareConfig {
        /** File name of the shared screenshot. */
        public static final String SCREENSHOT = "screenshot.png";
    }

    // ------------------------------------------------------------------------------------------
    // Lists
    // ------------------------------------------------------------------------------------------
    public static final int[] RASHI_IMAGES = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini,
            R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};
    public static final int[] SIGN_ICONS = RASHI_IMAGES;
    /** The premium reports of the horizontal report list (PremiumReportAdapter): one card each, ad slots 101-104. */
    public static final int[] PREMIUM_REPORT_IDS = {101, 102, 103, 104};
    /** The signs, as notification topics. */
    public static final String[] RAASI_NAMES = {"Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo",
            "Libra", "Scorpio", "Sagittarius", "Capricorn", "Aquarius", "Pisces"};
    /** Indexed by the language code (langPref/ASHL); no language has code 3. */
    public static final String[] LANGUAGE_CODES = {"English", "Hindi", "Tamil", "None", "Kannada",
            "Telugu", "Bengali", "Gujarati", "Malayalam", "Marathi"};
    public static final String[] LANGUAGE_EVENT_NAMES = LANGUAGE_CODES;
    public static final String[] LANGUAGE_NAMES = LANGUAGE_CODES;
    /** Indexed by the ChartStyle preference. */
    public static final String[] CHART_STYLE_NAMES = {"_north", "_south", "_east"};
    /** Sun to Pluto, in the order of the degree chart's planet longitudes. */
    public static final String[] planetSymbols = {"Su", "Mo", "Ma", "Me", "Ju", "Ve", "Sa", "Ra", "Ke",
            "Ur", "Ne", "Pl"};
    /** One per page of MuhuratHomeActivity. */
    public static final String[] SCREEN_NAMES = {"Vivah_Muhurat", "Mundan_Muhurat", "Griha_Pravesh_Muhurat",
            "Namkaran_Muhurat", "Annaprashan_Muhurat", "Karnavedh_Muhurat", "Vidyarambh_Muhurat",
            "Upnayan_Muhurat", "Vehicle_Purchase_Muhurat", "Property_Purchase_Muhurat",
            "Sarvartha_Siddhi_Muhurat", "Amrit_Siddhi_Muhurat"};
    /** One per page of InputPanchangActivity. */
    public static final String[] PAGE_TRACK_NAMES = {"Panchang", "Month_Calendar", "Purnima", "Ekadashi",
            "Pradosh", "Masik_Shivratri", "Sankashti_Chaturthi", "Amavasya", "Sankranti", "Yearly_Festivals"};

    // ------------------------------------------------------------------------------------------
    // Text
    // ------------------------------------------------------------------------------------------
    public static final String ITEM_SEPARATOR = " ";
    public static final String NOTE_SEPARATOR = ", ";
    public static final String NOTE_PREFIX = " - ";
    public static final String SUBTEXT_PREFIX = " - ";
    public static final String AYANAMSA_SEPARATOR = ": ";
    public static final String labelSeparator = " ";
    public static final String CHARSET_NAME = "UTF-8";
    public static final String SOURCE_CHARSET = "ISO-8859-1";
    public static final String TARGET_CHARSET = "UTF-8";

    // ------------------------------------------------------------------------------------------
    // State shared between screens
    // ------------------------------------------------------------------------------------------
    public static boolean profileChanged = false;
    public static boolean homeProfileChanged = false;
    public static boolean matchingProfileChanged = false;
    public static boolean profileUpdated = false;
    public static boolean profileSubmitted = false;
    public static boolean isProfileUpdated = false;
    public static boolean isProfileLoaded = false;
    public static boolean closeProfileDialog = false;
    public static boolean isChartRequested = false;
    public static boolean isLoggedOut = false;
    public static boolean isUserLoggedOut = false;
    public static boolean IS_LOGIN_COMPLETED = false;
    public static boolean REFRESH_DASHBOARD = false;
    public static boolean SHOULD_BUILD_CHART = false;
    public static boolean refreshRequired = false;
    public static boolean reloadRequired = false;
    public static boolean refreshOnResumeEnabled = false;
    public static boolean refreshPending = false;
    /** Set by ChartLayout from the heading size. */
    public static int chartTextHeight = 0;
    public static int chartTextOffset = 0;

    // ------------------------------------------------------------------------------------------
    // Analytics names (categories, actions, labels, screens)
    // ------------------------------------------------------------------------------------------
    public static final String ANALYTICS_CATEGORY = "Kundli";
    public static final String EVENT_CATEGORY = "Horoscope";
    public static final String ANALYTICS_LABEL = "Launch";
    public static final String EVENT_LABEL = "Settings";
    public static final String EVENT_SOURCE = "source";
    public static final String TRACKER_NAME = "Kundli_Modules";
    public static final String SCREEN_NAME = "Panchang_Modules";
    public static final String SCREEN_HOME = "Home_Screen";
    public static final String HOME_SCREEN = "Home_Screen";
    public static final String homeEventCategory = "Home_Screen_Icons";
    public static final String analyticsCategory = "Sub_Screen";
    public static final String SCREEN_TRACK_KEY = "Output_Master_Screen";

    // deep links of the home screens
    public static final String ACTION_GOLD_PLAN = "Deeplink_Gold_Plan";
    public static final String ACTION_SILVER_PLAN = "Deeplink_Silver_Plan";
    public static final String ACTION_PLATINUM_PLAN = "Deeplink_Platinum_Plan";
    public static final String ACTION_ASK_QUESTION = "Deeplink_Ask_Question";
    public static final String ACTION_MARRIAGE_QUESTION = "Deeplink_Marriage_Question";
    public static final String ACTION_CAREER_QUESTION = "Deeplink_Career_Question";
    public static final String ACTION_HEALTH_QUESTION = "Deeplink_Health_Question";
    public static final String ACTION_HOUSE_QUESTION = "Deeplink_House_Question";
    public static final String ACTION_TELEPHONIC_QUESTION = "Deeplink_Telephonic_Question";
    public static final String ACTION_CHAT_PAID = "Deeplink_Chat_Paid";
    public static final String ACTION_VIDEO_TV = "Deeplink_Video_Tv";
    public static final String ACTION_LEARN_ASTROLOGY = "Deeplink_Learn_Astrology";
    public static final String ACTION_BRIHAT = "Deeplink_Brihat_Horoscope";
    public static final String ACTION_COGNI_ASTRO = "Deeplink_Cogni_Astro";
    public static final String ACTION_DHRUV = "Deeplink_Dhruv";
    public static final String ACTION_SERVICE_SHOP = "Deeplink_Service_Shop";
    public static final String ACTION_ASTROLOGER_SHOP = "Deeplink_Astrologer_Shop";
    public static final String ACTION_ASTROSHOP = "Deeplink_Astroshop";
    public static final String ACTION_YOUTUBE = "Deeplink_Youtube";
    public static final String ACTION_SHARE_APP = "Deeplink_Share_App";
    public static final String YOUTUBE_EVENT = "Deeplink_Youtube";
    public static final String SHARE_EVENT = "Deeplink_Share_App";
    public static final String TALK_TO_ASTROLOGERS_EVENT = "Deeplink_Talk_To_Astrologers";
    public static final String GOLD_PLAN_EVENT = "Deeplink_Gold_Plan";
    public static final String SILVER_PLAN_EVENT = "Deeplink_Silver_Plan";
    public static final String PLATINUM_PLAN_EVENT = "Deeplink_Platinum_Plan";
    public static final String ASK_QUESTION_EVENT = "Deeplink_Ask_Question";
    public static final String MARRIAGE_QUESTION_EVENT = "Deeplink_Marriage_Question";
    public static final String CAREER_QUESTION_EVENT = "Deeplink_Career_Question";
    public static final String HEALTH_QUESTION_EVENT = "Deeplink_Health_Question";
    public static final String HOUSE_QUESTION_EVENT = "Deeplink_House_Question";
    public static final String TELEPHONIC_QUESTION_EVENT = "Deeplink_Telephonic_Question";
    public static final String CHAT_PAID_EVENT = "Deeplink_Chat_Paid";
    public static final String ASTROSAGE_TV_EVENT = "Deeplink_Video_Tv";
    public static final String LEARN_ASTROLOGY_EVENT = "Deeplink_Learn_Astrology";
    public static final String BRIHAT_EVENT = "Deeplink_Brihat_Horoscope";
    public static final String COGNI_ASTRO_EVENT = "Deeplink_Cogni_Astro";
    public static final String DHRUV_EVENT = "Deeplink_Dhruv";
    public static final String SERVICE_EVENT = "Deeplink_Service_Shop";
    public static final String ASTROLOGER_EVENT = "Deeplink_Astrologer_Shop";
    public static final String ASTROSHOP_EVENT = "Deeplink_Astroshop";

    // kundli modules
    public static final String CATEGORY_MODULE_CLICK = "Kundli_Module_Click";
    public static final String CATEGORY_MODULE_OPEN = "Kundli_Module_Open";
    public static final String ACTION_BANNER_CLICK = "Kundli_Banner_Click";
    public static final String ACTION_TITHI_CLICK = "Kundli_Tithi_Click";
    public static final String ACTION_CASE_0 = "Open_Kundli_Module_0";
    public static final String ACTION_CASE_1 = "Open_Kundli_Module_1";
    public static final String ACTION_CASE_2 = "Open_Kundli_Module_2";
    public static final String ACTION_CASE_3 = "Open_Kundli_Module_3";
    public static final String ACTION_CASE_4 = "Open_Kundli_Module_4";
    public static final String ACTION_CASE_5 = "Open_Kundli_Module_5";
    public static final String ACTION_CASE_6 = "Open_Kundli_Module_6";
    public static final String ACTION_CASE_7 = "Open_Kundli_Module_7";
    public static final String ACTION_CASE_8 = "Open_Kundli_Module_8";
    public static final String ACTION_CASE_9 = "Open_Kundli_Module_9";
    public static final String ACTION_CASE_10 = "Open_Kundli_Module_10";
    public static final String ACTION_CASE_11 = "Open_Kundli_Module_11";
    public static final String ACTION_CASE_12 = "Open_Kundli_Module_12";
    public static final String ACTION_CASE_13 = "Open_Kundli_Module_13";
    public static final String ACTION_CASE_14 = "Open_Kundli_Module_14";
    public static final String ACTION_CASE_15 = "Open_Kundli_Module_15";
    public static final String ACTION_CASE_16 = "Open_Kundli_Module_16";
    public static final String ACTION_CASE_17 = "Open_Kundli_Module_17";
    public static final String ACTION_CASE_18 = "Open_Kundli_Module_18";
    public static final String ACTION_CASE_19 = "Open_Kundli_Module_19";
    public static final String ACTION_CASE_20 = "Open_Kundli_Module_20";

    // panchang modules
    public static final String CATEGORY_MODULES = "Modules";
    public static final String CATEGORY_PANCHANG = "Panchang";
    public static final String EVENT_MODULE_1 = "Open_Module_1";
    public static final String EVENT_MODULE_2 = "Open_Module_2";
    public static final String EVENT_MODULE_3 = "Open_Module_3";
    public static final String EVENT_MODULE_4 = "Open_Module_4";
    public static final String EVENT_MODULE_5 = "Open_Module_5";
    public static final String EVENT_MODULE_6 = "Open_Module_6";
    public static final String EVENT_MODULE_7 = "Open_Module_7";
    public static final String EVENT_MODULE_8 = "Open_Module_8";
    public static final String EVENT_MODULE_9 = "Open_Module_9";
    public static final String EVENT_MODULE_10 = "Open_Module_10";
    public static final String EVENT_MODULE_11 = "Open_Module_11";
    public static final String EVENT_MODULE_12 = "Open_Module_12";
    public static final String EVENT_MODULE_13 = "Open_Module_13";
    public static final String EVENT_MODULE_14 = "Open_Module_14";
    public static final String EVENT_AD_CLICK_TOP = "Panchang_Top_Ad_Click";
    public static final String EVENT_AD_CLICK_BOTTOM = "Panchang_Bottom_Ad_Click";
    public static final String EVENT_CATEGORY_ADS = "Ads";
    public static final String EVENT_ACTION_TOP_AD = "Top_Ad_Click";
    public static final String EVENT_ACTION_BOTTOM_AD = "Bottom_Ad_Click";
    public static final String LABEL_AD_CLICK = "Ad_Click";
    public static final String CATEGORY_NAVIGATION = "Panchang_Navigation";
    public static final String ACTION_CLICK = "Click";
    public static final String EVENT_SETTINGS = "Panchang_Settings";
    public static final String EVENT_PREMIUM = "Panchang_Premium";
    public static final String EVENT_PROFILE = "Panchang_Profile";
    public static final String EVENT_NOTIFICATION = "Panchang_Notification";
    public static final String EVENT_PAGE_CHANGE = "Panchang_Page";
    public static final String AD_CLICK_CATEGORY = "Month_Calendar";
    public static final String AD_CLICK_ACTION = "Month_Calendar_Ad_Click";
    public static final String AD_EVENT_CATEGORY = "Yearly_Festivals";
    public static final String AD_EVENT_ACTION = "Yearly_Festivals_Ad_Click";
    public static final String BANNER_EVENT_CATEGORY = "Festivals";
    public static final String BANNER_EVENT_ACTION = "Festival_Banner_Click";
    public static final String BANNER_EVENT_LABEL = "Festival_Banner_Click";
    public static final String BANNER_CLICK_CATEGORY = "Masik_Shivratri";
    public static final String BANNER_CLICK_LABEL = "Masik_Shivratri_Banner_Click";
    public static final String EVENT_BANNER_CLICK = "Sankranti";
    public static final String LABEL_SANKRANTI_BANNER = "Sankranti_Banner_Click";

    // horoscope modules and pages
    public static final String EVENT_OPEN_DAILY_HOROSCOPE = "Open_Daily_Horoscope";
    public static final String EVENT_OPEN_WEEKLY_HOROSCOPE = "Open_Weekly_Horoscope";
    public static final String EVENT_OPEN_WEEKLY_LOVE_HOROSCOPE = "Open_Weekly_Love_Horoscope";
    public static final String EVENT_OPEN_MONTHLY_HOROSCOPE = "Open_Monthly_Horoscope";
    public static final String EVENT_OPEN_VARSHFAL = "Open_Varshfal";
    public static final String EVENT_TOP_AD = "Horoscope_Top_Ad_Click";
    public static final String EVENT_BOTTOM_AD = "Horoscope_Bottom_Ad_Click";
    public static final String LOG_SOURCE_MODULE = "Horoscope_Modules";
    public static final String LOG_SOURCE_BANNER = "Horoscope_Banner";
    public static final String EVENT_TOP_AD_CLICK = "top_ad_click";
    public static final String EVENT_PLAY_CLICK = "play_click";
    public static final String EVENT_COPY_CLICK = "copy_click";
    public static final String EVENT_SHARE_CLICK = "share_click";
    public static final String EVENT_PLAY_WEEKLY_LOVE = "play_weekly_love";
    public static final String EVENT_COPY_WEEKLY_LOVE = "copy_weekly_love";
    public static final String EVENT_SHARE_WEEKLY_LOVE = "share_weekly_love";

    // home
    public static final String EVENT_ADD_KUNDLI = "Home_Add_Kundli";
    public static final String EVENT_ADD_CONSULT = "Home_Add_Consult";
    public static final String EVENT_ADD_MATCH = "Home_Add_Match";
    public static final String EVENT_HOME_AD_BANNER = "Home_Ad_Banner";
    public static final String EVENT_PANCHANG_ITEM_1 = "Home_Panchang";
    public static final String EVENT_PANCHANG_ITEM_2 = "Home_Month_Calendar";
    public static final String MODULE_EVENT_CATEGORY = "Main_Module";
    public static final String SERVICE_MODULE_NAME = "Service_Main_Module";
    public static final String ASTROLOGER_MODULE_NAME = "Astrologer_Main_Module";
    public static final String LOGIN_EVENT_CATEGORY = "Login_Status";
    public static final String SILVER_DIALOG_EVENT = "Silver_Plan_Dialog";
    public static final String SILVER_DIALOG_CATEGORY = "Home_Screen";
    public static final String SILVER_CATEGORY = "Dashboard";
    public static final String SILVER_BUY_EVENT = "Silver_Plan_Buy";
    public static final String SILVER_PLAN_BUY_CLICK = "Silver_Plan_Buy";
    public static final String SILVER_PLAN_SEND_CODE_CLICK = "Silver_Plan_Send_Code";
    public static final String NOTIFICATION_EVENT = "Notification";
    public static final String NOTIFICATION_CLICK = "Notification_Click";
    public static final String NAVIGATION_CATEGORY = "Bottom_Navigation";
    public static final String NAV_EVENT_CATEGORY = "Bottom_Navigation";
    public static final String NAV_HOME_EVENT = "Nav_Home";
    public static final String NAV_PROFILE_EVENT = "Nav_Profile";
    public static final String NAV_NOTIFICATION_EVENT = "Nav_Notification";
    public static final String NAV_PREMIUM_EVENT = "Nav_Premium";
    public static final String NAV_SETTINGS_EVENT = "Nav_Settings";
    public static final String SLIDE_CLICK = "Slide_Click";
    public static final String ASTRO_SHOP_SLIDE_CLICK = "Astroshop_Slide_Click";
    public static final String LOG_EVENT_TYPE = "Slide";

    // kundli output
    public static final String NOTES_ACTION = "Notes";
    public static final String PRINT_ACTION = "Print";
    public static final String PRINT_LABEL = "Print_Kundli";
    public static final String PRINT_SCREEN_KEY = "Print_Screen";
    public static final String DOWNLOAD_PDF_ACTION = "Download_Pdf";
    public static final String DOWNLOAD_PDF_LABEL = "Kundli_Pdf";
    public static final String ANALYTICS_SHARE_CATEGORY = "Share";
    public static final String SHARE_SCREEN_KEY = "Share_Screen";
    public static final String SHARE_SCREEN_VALUE = "Output_Master_Screen";
    public static final String ANALYTICS_DOWNLOAD_PDF = "Download_Pdf";
    public static final String ANALYTICS_KUNDLI_PDF = "Kundli_Pdf";
    public static final String ANALYTICS_MARRIAGE_PDF = "Marriage_Pdf";
    public static final String ANALYTICS_ASK_QUESTION_MARRIAGE = "Ask_Question_Marriage";
    public static final String ANALYTICS_EVENT_SOURCE = "Reports";
    public static final String ANALYTICS_EVENT_TYPE = "Reports";
    public static final String TOP_AD_CLICK = "Reports_Top_Ad_Click";
    public static final String BOTTOM_AD_CLICK = "Reports_Bottom_Ad_Click";
    public static final String GA_CATEGORY = "Yearly_Modules";
    public static final String GA_LABEL = "Yearly_Modules";
    public static final String SAVED_CHART_CATEGORY = "Saved_Charts";
    public static final String SAVED_CHART_ACTION = "Open_Saved_Chart";
    public static final String SAVED_CHART_LABEL = "Saved_Charts";
    public static final String PROFILE_SEARCH_EVENT_CATEGORY = "Profiles";
    public static final String PROFILE_SEARCH_EVENT_ACTION = "Profile_Search";
    public static final String PROFILE_SEARCH_EVENT_LABEL = "Profiles";
    public static final String PROCEED_EVENT_CATEGORY = "Add_Profile_Proceed";
    public static final String PROCEED_EVENT_LABEL = "Add_Profile";
    public static final String SEARCH_EVENT_CATEGORY = "Search";
    public static final String SEARCH_SUGGESTION_CLICKED = "Search_Suggestion_Clicked";

    // matching
    public static final String CATEGORY_MATCHING = "Matching";
    public static final String MATCHING_SCREEN = "Matching_Interpretation";
    public static final String ACTION_MATCHING_1 = "Matching_Varna";
    public static final String ACTION_MATCHING_2 = "Matching_Vasya";
    public static final String ACTION_MATCHING_3 = "Matching_Tara";
    public static final String ACTION_MATCHING_4 = "Matching_Yoni";
    public static final String ACTION_MATCHING_5 = "Matching_Maitri";
    public static final String ACTION_MATCHING_6 = "Matching_Gana";
    public static final String ACTION_MATCHING_7 = "Matching_Bhakoot";
    public static final String ACTION_MATCHING_8 = "Matching_Nadi";
    public static final String MATCHING_EVENT_CATEGORY = "Matching_Conclusion";
    public static final String MATCHING_SCREEN_LABEL = "Matching_Conclusion";
    public static final String CONSULT_ASTROLOGER_EVENT = "Matching_Consult_Astrologer";
    public static final String SHARE_PDF_EVENT = "Matching_Share_Pdf";

    // accounts and settings
    public static final String ANALYTICS_ACTION_LOGIN = "Login";
    public static final String ANALYTICS_ACTION_FORGOT = "Forgot_Password";
    public static final String EVENT_ACTION = "Register";
    public static final String LOGIN_EVENT_LABEL = "Login_Home";
    public static final String SIGNUP_EVENT_CATEGORY = "Sign_Up";
    public static final String SIGN_OUT_EVENT_CATEGORY = "Sign_Out";
    public static final String SIGN_OUT_EVENT_LABEL = "Sign_Out";
    public static final String LOGOUT_EVENT = "Logout";
    public static final String CHANGE_PASSWORD_CATEGORY = "Change_Password";
    public static final String CHANGE_PASSWORD_ACTION = "Change_Password_Submit";
    public static final String EVENT_CATEGORY_LANGUAGE = "Language";
    public static final String ASTROSHOP_LOGIN_EVENT = "Astroshop_Login";
    public static final String ASTROSHOP_LOGIN_LABEL = "Astroshop_Login";
    public static final String PLAN_UPGRADE_EVENT_LABEL = "Plan_Upgrade";
    public static final String VIEW_SAMPLE_CATEGORY = "Cloud_Plans";
    public static final String VIEW_SAMPLE_ACTION = "View_Sample_Report";
    public static final String VIEW_SAMPLE_LABEL = "Cloud_Plans";

    // ask a question and payments
    public static final String PURCHASE_EVENT_CATEGORY = "Ask_Question_Purchase";
    public static final String PURCHASE_EVENT = "Ask_Question_Purchased";
    public static final String GOOGLE_PAYMENT_EVENT = "Ask_Question_Google_Wallet";
    public static final String RAZORPAY_PAYMENT_EVENT = "Ask_Question_Razorpay";
    public static final String PAYTM_PAYMENT_EVENT = "Ask_Question_Paytm";
    public static final String PAYMENT_INITIATED_LABEL = "Payment_Initiated";
    public static final String PAYMENT_FAILED_LABEL = "Payment_Failed";
    public static final String PAYMENT_EVENT_CATEGORY = "Payment";
    public static final String PAYMENT_FAILED_EVENT = "Payment_Failed";

    // videos
    public static final String GA_KP_SCREEN_NAME = "Videos";
    public static final String EVENT_OPEN = "Open_Videos";
    public static final String EVENT_SEARCH = "Search_Videos";
    public static final String BTN_BANNER = "Videos_Banner_Click";
    public static final String GA_BANNER_AD_CLK_LABEL = "Videos_Ad_Click";
    public static final String LABEL_VIDEO_LIST = "Video_List";
    public static final String LABEL_YOUTUBE_RESULTS_FRM = "Youtube_Results";
    public static final String EVENT_CATEGORY_VIDEO = "Videos";
    public static final String EVENT_YOUTUBE_PLAYER = "Youtube_Player";
    public static final String EVENT_ACTION_OPEN = "Open";
    public static final String VIDEO_CATEGORY = "Videos";
    public static final String VIDEO_CLICK_ACTION = "Video_Click";
    public static final String VIDEO_EVENT_CATEGORY = "Videos";
    public static final String VIDEO_PLAYER_EVENT = "Video_Player";
    public static final String VIDEO_PLAYER_LABEL = "Open";

    /** key, us (encoded), pw, npw and the account fields the edit screen shows; answers {msgcode, user fields}. */
    public static final String UPDATE_PROFILE_URL = API + "as/update-user-profile.asp";

    /** Key, ma, orderid; answers {status, response:{scan:[{time, status_detail, location}]}}. */
    public static final String ORDER_TRACKING_URL = API + "ac/astroshop/order-tracking.asp";

    /** key, us (encoded); answers the user's plan as the account holds it. */
    public static final String USER_PLAN_DETAILS_URL = API + "as/user-plan-details.asp";

    /**
     * key, us (encoded), pw, plan (the SKU), signature, purchasedata, developerpayload of a Play purchase;
     * answers {msgcode "22" plan activated | "23" not verified | "0" wrong credentials, the plan's fields}.
     */
    public static final String VERIFY_PLAN_PURCHASE_URL = API + "as/verify-plan-purchase.asp";
}
