/*
 * Holds the app-wide values other classes read: service endpoint URLs built on two base addresses,
 * website page URLs keyed by language code, key strings, analytics event and label strings,
 * payment method names, drawable ids for the twelve signs, and a few flags. Every member is a
 * public static field, and most are not final, so any class can reassign them at run time. All
 * initializers run once, in declaration order, the first time any field is touched. That includes
 * the device id lookup, and it means each derived URL captures the base addresses as they stood at
 * that moment.
 */
package com.zalratec.astrology.util;

import android.graphics.Typeface;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;

/**
 * This class contains public constants for this application.
 */
public final class AppConstants2 {
    /**
     * The app language of the legacy grid home (HomeScreen sets it, its grid picks the website's
     * language by it), and that of its web pages (SubScreen).
     */
    public static int languageCode;
    /**
     * Has no initializer, so it reads 0 until some code assigns it; nothing in this class keeps it
     * in step with languageCode.
     */
    public static int languageId;
    /**
     * This is the base for every endpoint built on ApiBaseUrl below. It ends with a slash, so each
     * path appended to it starts without one. Reassigning it at run time leaves the URLs already
     * built unchanged, since each was concatenated once when the class initialized.
     */
    public static String ApiBaseUrl = "https://api2.starseer.example/";
    /**
     * This is the base for the website page URLs. Unlike ApiBaseUrl it has no trailing slash, so
     * each path joined to it begins with a slash, as with AboutUsUrl, which is this base followed
     * by /aboutus.asp.
     */
    public static String WebsiteBaseUrl = "http://m.starseer.example";

    /**
     * Fields that concatenate a base must stay declared below it, because naming a static field in
     * an earlier initializer is an illegal forward reference and will not compile. Being final,
     * this URL is fixed for the life of the process.
     */
    public static final String RazorpayPaymentUpdateUrl = ApiBaseUrl + "ac/astroshop/product-razorpay-paymentupdate.asp";
    public static String AdUnitId1 = "YOUR_AD_UNIT_ID_1";
    public static String AdUnitId2 = "YOUR_AD_UNIT_ID_2";
    public static String AdUnitId3 = "YOUR_AD_UNIT_ID_3";
    public static String AdUnitId4 = "YOUR_AD_UNIT_ID_4";
    public static String DefaultMobileNumber = "11000000000";

    public static String BlogFeedUrl = "https://astrology.starseer.example/feeds/posts/default/-/learn%20astrology?alt=rss";

    public static String SupportPhoneNumber1 = "+910000000001";
    public static String SupportPhoneNumber2 = "+910000000002";


    /**
     * Starts as the platform's default typeface; it is public and not final, so other code may
     * swap it.
     */
    public static Typeface DefaultTypeface = Typeface.DEFAULT;
    /**
     * Copies the reference DefaultTypeface held at class initialization. A later assignment to
     * DefaultTypeface does not reach this field, so both must be set if they are to stay equal.
     */
    public static Typeface DefaultTypefaceAlias = DefaultTypeface;

    public static String ShareAppText = "Try this amazing app on your Android phone- App Name: Kundli by StarSeer. Download URL: https://play.google.com/store/apps/details?id=YOUR_APP_ID";
    public static String ShareAppMessage = "Try this amazing Astrology by StarSeer Android app";

    /**
     * These three page URLs are final and built from WebsiteBaseUrl at initialization, so they
     * keep the base address of that moment even if WebsiteBaseUrl is reassigned.
     */
    public static final String AboutUsUrl = WebsiteBaseUrl +"/aboutus.asp";
    public static final String ShareAppUrl = WebsiteBaseUrl +"/shareapp.asp";
    public static final String FeedbackUrl = WebsiteBaseUrl +"/feedback.asp";

    public static String UserProfileFilledKey = "isUserProfileFilled";
    /**
     * Home and matching URLs come per website language, and the digit in each field name equals
     * the language code in its query. Both languages 0 and 1 end with f=1.
     */
    public static String HomeUrlLanguage0 = WebsiteBaseUrl +"/default.asp?LanguageCode=0&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HomeUrlLanguage1 = WebsiteBaseUrl +"/default.asp?LanguageCode=1&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    /**
     * The matching pages mostly spell the query parameter in lower case as languagecode, while the
     * home pages spell it LanguageCode; each string is kept exactly as written.
     */
    public static String MatchingUrlLanguage0 = WebsiteBaseUrl +"/horoscopematching/default.asp?languagecode=0&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage1 = WebsiteBaseUrl +"/horoscopematching/default.asp?languagecode=1&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";

    public static final String ChatHistoryRegisterUrl = ApiBaseUrl + "ac/astrologerchat/register-chat-history.asp";
    public static String PaymentTypeKey = "typePayment";
    public static String UpdatePlanStatusKey = "updatePlanStatus";
    public static final String UserQuestionDetailsUrl = ApiBaseUrl + "ac/astrologerchat/get-user-question-details.asp";
    public static String EventKey = "EVENT";
    public static String AdSlotPrefix = "Open_Ad_slot_";
    /**
     * Three int modes numbered from 0; like the two choices numbered from 1 further down, they are
     * mutable statics, so any comparison against them sees a reassignment.
     */
    public static int ModeFirst = 0;
    public static int ModeSecond = 1;
    public static int ModeThird = 2;

    /**
     * Login and signup endpoints exist in several numbered variants side by side; each is a
     * separate field, so moving to another variant means changing which field a caller reads.
     */
    public static String LoginCheckV4Url = ApiBaseUrl + "as/userlogincheckV4.asp";
    public static String LoginCheckV5Url = ApiBaseUrl + "as/userlogincheckV5.asp";
    public static String SignupV3Url = ApiBaseUrl + "as/usersignupV3.asp";
    public static String SignupV2Url = ApiBaseUrl + "as/usersignupV2.asp";
    public static String SignupV4Url = ApiBaseUrl + "as/usersignupV4.asp";
    public static final String ResetPasswordUrl = ApiBaseUrl + "as/reset-password-v2.asp";
    public static final String UpdateAnswerRatingUrl = ApiBaseUrl + "ac/astrologerchat/update-answer-rating.asp";

    public static String AskQuestionGoogleWalletKey = "ASK_A_QUESTION_GOOGLE_WALLET";
    public static String ServiceListUrl = ApiBaseUrl + "ac/astroshop/service-list-customized-v3.asp";
    public static String AskQuestionPaytmKey = "ASK_A_QUESTION_PAYTM";
    public static final String PartnerIdSessionUrl = ApiBaseUrl + "ac/astroshop/partnerid-session.asp";
    public static final String ServiceOrderPaytmUrl = ApiBaseUrl + "ac/astroshop/service-order-paytm-v6.asp";
    public static final String ServicePaytmPaymentUpdateUrl = ApiBaseUrl + "ac/astroshop/service-paytm-paymentupdate-with-verification-v2.asp";

    /**
     * Category names are upper-case strings. String.equals is case sensitive, so a comparison must
     * use the same case: ProductsCategory is PRODUCTS, not Products.
     */
    public static String GemstoneCategory = "GEMSTONE";
    public static String YantrasCategory = "YANTRAS";
    public static String RudrakshaCategory = "RUDRAKSHA";
    public static String MalaCategory = "MALA";
    public static String NavagrahCategory = "NAVAGRAH";
    public static String JadiCategory = "JADI";
    public static String MiscCategory = "MISC";
    public static String ServiceCategory = "SERVICE";
    public static String AstrologerCategory = "ASTROLOGER";
    public static String ProductsCategory = "PRODUCTS";
    public static final String BannerImageUrlsUrl = ApiBaseUrl + "ac/astroshop/all-banner-image-urls-v2.asp";
    /**
     * Computed once at class initialization by passing the application instance to
     * AppUtils.getDeviceId. The first access to any field here triggers it, so the lookup runs
     * then with whatever getInstance returns at that moment. Being final, the result never changes
     * afterwards.
     */
    public static final String DeviceIdentifier = AppUtils.getDeviceId(KundalisoftwareApplication.getInstance());
    public static String ProductListUrl = ApiBaseUrl + "ac/astroshop/product-listv5.asp";
    public static String AstroShopScreenAdEvent = "Open_AstroShop_screen_ad";
    public static String HomeScreenAdEvent = "Open_Home_screen_ad";

    /**
     * Action and step names are upper-case strings, as are the names of the payment methods
     * further down, apart from three written in mixed case; a reader that compares them must match
     * spelling and case exactly.
     */
    public static String ViewAction = "VIEW";
    public static String BuyAction = "BUY";
    public static String ScreenAction = "SCREEN";
    public static String DownloadAction = "DOWNLOAD";
    public static String LaunchAction = "LAUNCH";
    public static String LanguageConfigScreenLabel = "_LANGUAGE CONFIG SCREEN";
    public static String ViewAndContinueLabel = "VIEW AND CONTINUE";
    public static String LoginAction = "LOGIN";
    public static String ShippingStep = "SHIPPING";
    public static String PaymentStep = "PAYMENT";
    public static String ProductPurchasedEvent = "PRODUCT_PURCHASED";
    public static String ProductPurchaseFailedEvent = "PRODUCT_PURCHASE_FAILED";
    public static String PaymentGatewayPaytm = "Paytm";
    public static String PaymentGatewayRazorpay = "Razorpay";
    public static String PaymentGatewayCcavenue = "CCAvenue";
    public static String PaymentMethodCod = "COD";

    /**
     * Starts as development and is not final, so any class can switch it at run time.
     */
    public static String BuildEnvironment = "development";
    public static int ChoiceOne = 1;
    public static int ChoiceTwo = 2;

    /**
     * These are key strings for per-method visibility flags. Their spellings and capitals differ
     * from one another (one writes RazorPay), so use the fields rather than retyping the strings.
     */
    public static String PaytmVisibilityKey = "PaytmVisibilityForProduct";
    public static String CcavenueVisibilityKey = "CcavenueVisibilityForProducts";
    public static String RazorpayVisibilityKey = "RazorPayVisibilityForProduct";
    /**
     * A one-element array; final fixes the array reference, not the element inside it.
     */
    public static final String[] FeedbackEmailAddresses = {"feedback@starseer.example"};

    /**
     * Ends with an ORDER_ID parameter that has no value.
     */
    public static String PaytmCallbackUrl = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";

    /**
     * The yearly horoscope URLs differ only in the language parameter, which is empty here and a
     * language name in those below. Each ends with the bare name RequestedYear, which carries no
     * value in these strings.
     */
    public static String YearlyHoroscopeUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=&RequestedYear";
    /**
     * Each language has one key for this year and one for next year. Several key strings spell the
     * language differently from the field name (Telegu, Kannad, Gujrati, Bangla), so go through
     * the fields and keep the strings as they are; an altered string is a different key.
     */
    public static String YearlyHoroscopePrefKey = "YearlyHoroscopePref";

    public static String RegisterUserUrl = ApiBaseUrl + "ac/astroshop/register-user-v3.asp";
    public static String CountryShippingPriceUrl = ApiBaseUrl + "ac/astroshop/country-shipping-price.asp";
    public static String CountryShippingPriceV2Url = ApiBaseUrl + "ac/astroshop/country-shipping-price-v2.asp";
    public static String ProductOrderUrl = ApiBaseUrl + "ac/astroshop/product-order-v7.asp";
    public static String CcavenuePaymentUpdateUrl = ApiBaseUrl + "ac/astroshop/CCAvenuePaymentupdate.asp";
    /**
     * These two point at a separate host rather than at either base, so changing ApiBaseUrl or
     * WebsiteBaseUrl does not move them.
     */
    public static String CcavenueResponseHandlerUrl = "https://marriage.starseer.example/ccavenue/ccavresponsehandler.aspx";
    public static String CcavenueRsaUrl = "https://marriage.starseer.example/ccavenue/GetRSA.aspx";
    public static String ChequeDetailsUrl = ApiBaseUrl + "ac/astroshop/cheque-details.asp";
    public static String ForgetPasswordUrl = ApiBaseUrl + "as/astrosage-xml/forget-password.asp";
    public static String CodPincodeCheckUrl = ApiBaseUrl + "ac/astroshop/COD-pincode-check.asp";
    public static String AstrologerListUrl = ApiBaseUrl + "ac/astroshop/astrologer-list.asp";
    public static String ServiceListV9Url = ApiBaseUrl + "ac/astroshop/service-list-v9.asp";
    public static String SaveUserAddressUrl = ApiBaseUrl + "ac/astroshop/saveuserAddress-v1.asp";
    public static String ServiceOrderUrl = ApiBaseUrl + "ac/astroshop/service-order.asp";
    public static String ServiceCcavenuePaymentUpdateUrl = ApiBaseUrl + "ac/astroshop/service-ccavenue-paymentupdate.asp";
    public static String YearlyHoroscopeHindiUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=hindi&RequestedYear";
    public static String YearlyHoroscopePrefHindiKey = "YearlyHoroscopePrefHindi";
    public static String NextYearHoroscopePrefKey = "YearlyHoroscopePrefnextyear";
    public static String NextYearHoroscopePrefHindiKey = "YearlyHoroscopePrefnextyearHindi";
    public static String YearlyHoroscopeTamilUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=tamil&RequestedYear";
    public static String YearlyHoroscopePrefTamilKey = "YearlyHoroscopePrefTamil";
    public static String NextYearHoroscopePrefTamilKey = "YearlyHoroscopePrefnextyearTamil";

    public static String YearlyHoroscopeBengaliUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=bengali&RequestedYear";
    public static String YearlyHoroscopePrefBanglaKey = "YearlyHoroscopePrefBangla";
    public static String NextYearHoroscopePrefBanglaKey = "YearlyHoroscopePrefnextyearBangla";

    public static String YearlyHoroscopeMarathiUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=marathi&RequestedYear";
    public static String YearlyHoroscopePrefMarathiKey = "YearlyHoroscopePrefMarathi";
    public static String NextYearHoroscopePrefMarathiKey = "YearlyHoroscopePrefnextyearMarathi";

    public static String YearlyHoroscopeTeluguUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=telugu&RequestedYear";
    public static String YearlyHoroscopePrefTeluguKey = "YearlyHoroscopePrefTelegu";
    public static String NextYearHoroscopePrefTeluguKey = "YearlyHoroscopePrefnextyearTelegu";

    public static String YearlyHoroscopeKannadaUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=kannada&RequestedYear";
    public static String YearlyHoroscopePrefKannadaKey = "YearlyHoroscopePrefKannad";
    public static String NextYearHoroscopePrefKannadaKey = "YearlyHoroscopePrefnextyearKannad";

    public static String YearlyHoroscopeGujaratiUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=gujarati&RequestedYear";
    public static String YearlyHoroscopePrefGujaratiKey = "YearlyHoroscopePrefGujrati";
    public static String NextYearHoroscopePrefGujaratiKey = "YearlyHoroscopePrefnextyearGujrati";

    public static String YearlyHoroscopeMalayalamUrl = ApiBaseUrl + "as/horoscope/horoscope-prediction-rss-v7.asp?type=yearly&language=malayalam&RequestedYear";
    public static String YearlyHoroscopePrefMalayalamKey = "YearlyHoroscopePrefMalayalam";
    public static String NextYearHoroscopePrefMalayalamKey = "YearlyHoroscopePrefnextyearMalayalam";

    /**
     * The marriage pages sit on their own host and select language with lang= values 2 and 1, a
     * separate scheme from the LanguageCode digits of the website URLs.
     */
    public static String MarriageUrlLanguage2 = "https://marriage.starseer.example/Default.aspx?lang=2&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MarriageUrlLanguage1 = "https://marriage.starseer.example/Default.aspx?lang=1&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";

    public static final String ProductCartShippingPriceUrl = ApiBaseUrl + "ac/astroshop/product-cart-shipping-price.asp";
    public static String ProductCartOrderUrl = ApiBaseUrl + "ac/astroshop/product-cart-order-v6.asp";
    public static final String ServiceBhpdfDeliverPaytmUrl = ApiBaseUrl + "ac/astroshop/service-bhpdf-deliver-paytm.asp";
    public static String PaytmTxnStatusUrl = "https://secure.paytm.in/oltp/HANDLER_INTERNAL/TXNSTATUS";
    public static String SampleReportEnglishPdfUrl = "https://www.starseer.example/pdf/samplereportE.pdf";
    public static String SampleReportHindiPdfUrl = "https://www.starseer.example/pdf/samplereportH.pdf";
    public static String BrihatHoroscopeProductDescUrl = ApiBaseUrl + "ac/astroshop/Brihat-horoscope-service-product-desc-v3.asp";
    public static String BigHoroscopeHomeEvent = "Big_Horscope_Home";
    public static String DownloadSampleEnglishEvent = "Download_Sample_English";
    public static String DownloadSampleHindiEvent = "Download_Sample_Hindi";
    public static String BigHoroscopeServiceEvent = "Big_Horscope_Service";
    /**
     * Holds the same string as BigHoroscopeServiceEvent, so the two are indistinguishable wherever
     * they are compared or logged.
     */
    public static String BigHoroscopeServiceClickEvent = "Big_Horscope_Service";
    public static String MarriageMatchQuestionEvent = "Ask_a_question_for_marriage_match_making";
    public static String ServicePaytmSelectedEvent = "SERVICE_PAYTM_SELECTED";
    public static String ServiceRazorpaySelectedEvent = "SERVICE_RAZORPAY_SELECTED";
    public static final String ServiceRazorpayPaymentUpdateUrl = ApiBaseUrl + "ac/astroshop/service-razorpay-paymentupdate-v2.asp";
    public static final String ServiceBhpdfDeliverRazorpayUrl = ApiBaseUrl + "ac/astroshop/service-bhpdf-deliver-razorpay.asp";
    public static String InstanceIdKey = "ISInstanceID";
    /**
     * Drawable ids for the twelve signs, in order from aries at index 0 to pisces at index 11, so
     * a zero-based sign number indexes it directly; index 4, for example, gives leo. The elements
     * are boxed Integer and unbox when read as int.
     */
    public static Integer[] ZodiacIconIds = {R.drawable.aries, R.drawable.taurus,
            R.drawable.gemini, R.drawable.cancer,
            R.drawable.leo, R.drawable.virgo, R.drawable.libra,
            R.drawable.scorpio, R.drawable.sagittarius, R.drawable.capricorn,
            R.drawable.aquarius, R.drawable.pisces};

    /**
     * Each of these calendar and festival URLs ends with lang= and no value, and none of them is
     * built on either base.
     */
    public static String PanchangCalendarUrl = "https://panchang.starseer.example/calendars/hindu-calendarapi2?lang=";
    public static String PurnimaFestivalUrl = "https://panchang.starseer.example/festival/purnima?lang=";
    public static String EkadashiFestivalUrl = "https://panchang.starseer.example/festival/ekadashi?lang=";
    public static String PradoshVratUrl = "https://panchang.starseer.example/festival/pradosh-vrat?lang=";
    public static String MasikShivratriUrl = "https://panchang.starseer.example/festival/shivratri/masik-shivratri?lang=";
    public static String SankashtiChaturthiUrl = "https://panchang.starseer.example/festival/sankashti-chaturthi?lang=";
    public static String AmavasyaFestivalUrl = "https://panchang.starseer.example/festival/amavasya?lang=";
    public static String SankrantiFestivalUrl = "https://panchang.starseer.example/festival/sankranti?lang=";
    /**
     * These keys and event names are lower-case with underscores, unlike the upper-case action
     * strings above.
     */
    public static String LabelKey = "label";

    public static String EmailIdKey = "email_id";
    public static String ItemClickEvent = "item_click";
    public static String PaymentFailedEvent = "payment_failed";
    public static String OpenScreenEvent = "open_screen";
    public static String DeeplinkClickEvent = "deeplink_click";
    public static String NotificationEvent = "notification";
    public static String SignInOutSuccessEvent = "sign_in_out_sucess";

    public static String AstroShopCategory= "ASTROSHOP";
    public static String ChooseLabel = "Choose";
    public static String FailedLabel = "failed";
    public static String DeepLinksKey = "DEEP_LINKS";

    /**
     * Language 2 differs from the others: its URLs carry hidefooterlink=1 instead of f=1, and it
     * also has a home page under a /tamil path with the same LanguageCode=2.
     */
    public static String TamilHomeUrl = WebsiteBaseUrl + "/tamil/default.asp?LanguageCode=2&hidefooterlink=1&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons";
    public static String HomeUrlLanguage2 = WebsiteBaseUrl + "/default.asp?LanguageCode=2&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&hidefooterlink=1";
    /**
     * Across this class, home URLs exist for codes 0, 1, 2 and 4 to 9. Matching URLs exist for 0,
     * 1 and 4 to 9, and horoscope URLs for 0, 2 and 4 to 9. No field covers code 3, so code that
     * picks a URL by language code finds no field for the gaps.
     */
    public static String HomeUrlLanguage6 = WebsiteBaseUrl + "/default.asp?LanguageCode=6&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HomeUrlLanguage5 = WebsiteBaseUrl + "/default.asp?LanguageCode=5&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HomeUrlLanguage9 = WebsiteBaseUrl + "/default.asp?LanguageCode=9&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HomeUrlLanguage4 = WebsiteBaseUrl + "/default.asp?LanguageCode=4&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HomeUrlLanguage7 = WebsiteBaseUrl + "/default.asp?LanguageCode=7&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HomeUrlLanguage8 = WebsiteBaseUrl + "/default.asp?LanguageCode=8&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage6 = WebsiteBaseUrl + "/horoscopematching/default.asp?LanguageCode=6&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage5 = WebsiteBaseUrl + "/horoscopematching/default.asp?languagecode=5&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage9 = WebsiteBaseUrl + "/horoscopematching/default.asp?languagecode=9&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage4 = WebsiteBaseUrl + "/horoscopematching/default.asp?languagecode=4&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage7 = WebsiteBaseUrl + "/horoscopematching/default.asp?LanguageCode=7&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String MatchingUrlLanguage8 = WebsiteBaseUrl + "/horoscopematching/default.asp?LanguageCode=8&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage0 = WebsiteBaseUrl + "/horoscope/?languagecode=0&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    /**
     * Carries no language code in its query, unlike the horoscope URLs around it.
     */
    public static String RashifalUrl = WebsiteBaseUrl + "/rashifal/?utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage2 = WebsiteBaseUrl + "/horoscope/?languagecode=2&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&hidefooterlink=1";
    public static String HoroscopeUrlLanguage6 = WebsiteBaseUrl + "/horoscope/?languagecode=6&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage5 = WebsiteBaseUrl + "/horoscope/?languagecode=5&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage9 = WebsiteBaseUrl + "/horoscope/?languagecode=9&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage4 = WebsiteBaseUrl + "/horoscope/?languagecode=4&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage7 = WebsiteBaseUrl + "/horoscope/?languagecode=7&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";
    public static String HoroscopeUrlLanguage8 = WebsiteBaseUrl + "/horoscope/?languagecode=8&utm_source=app&utm_medium=icon&utm_campaign=ks-home-icons&f=1";

    public static String DeveloperPageUrl = "https://play.google.com/store/apps/developer?id=StarSeer%20Labs&hl=en";

    /**
     * Start at 0 and true and, not being final, can be changed by any class.
     */
    public static int DefaultInt = 0;
    public static boolean IsEnabled = true;
}
