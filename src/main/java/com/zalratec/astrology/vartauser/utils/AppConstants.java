/*
 * Holds app-wide strings, numbers, endpoint addresses and a few mutable fields that screens share.
 * Every field is public static, and all but PAYTM_CHECKSUM_URL are non-final, so any class can
 * reassign any of them at runtime. The mutable ones, such as astrologerList, userData,
 * pendingDeepLink, lastUpdateTime, pendingCallId and pendingAction, act as process-wide state:
 * they start at their initial values each time the process starts and keep nothing across
 * restarts.
 */
package com.zalratec.astrology.vartauser.utils;

import com.android.volley.RequestQueue;

import com.zalratec.astrology.vartauser.model.Astrologer;

import java.util.ArrayList;

/**
 * to hold all the app constants here
 */

public final class AppConstants {

    public static String BACKGROUND_COUNTDOWN_FINISH_EVENT = "background_countdown_finish";
    /**
     * Starts false and, being non-final, can be switched while the app runs.
     */
    public static boolean isDebugMode = false;
    /**
     * Several status codes share a value, for example STATUS_CODE_ONE_B and STATUS_CODE_ONE_C are
     * both "1", so code that compares values cannot tell them apart.
     */
    public static String STATUS_CODE_TWO_A = "2";
    public static String STATUS_CODE_ONE_B = "1";
    public static String STATUS_CODE_ONE_C = "1";
    public static String STATUS_CODE_ZERO_D = "0";
    public static String STATUS_CODE_THREE_E = "3";
    public static String STATUS_CODE_ZERO_F = "0";
    public static String STATUS_CODE_TWO_G = "2";
    public static String STATUS_CODE_ONE_H = "1";
    /**
     * The user type values repeat the same three strings twice, so the X, Y and Z constants equal
     * the U, V and W ones.
     */
    public static String USER_TYPE_TWO_U = "2";
    public static String USER_TYPE_ONE_V = "1";
    public static String USER_TYPE_ZERO_W = "0";
    public static String USER_TYPE_TWO_X = "2";
    public static String USER_TYPE_ONE_Y = "1";
    public static String USER_TYPE_ZERO_Z = "0";
    public static String RECHARGE_PRICE_KEY = "recharge_price";
    /**
     * PRIMARY_ONE, ONE_VALUE and PRIMARY_ONE_ALT all hold 1, and changing one leaves the others as
     * they were.
     */
    public static int PRIMARY_ONE = 1;
    /**
     * DEFAULT_PREFERENCE below copies this value once when the class initializes, so reassigning
     * FIRST_INSTALL_APP_KEY later leaves DEFAULT_PREFERENCE unchanged.
     */
    public static String FIRST_INSTALL_APP_KEY = "first_install_app";
    /** The flag set again after a sign-out has cleared the default preferences. */
    public static String DEFAULT_PREFERENCE = FIRST_INSTALL_APP_KEY;

    /**
     * Shared list that starts empty; ArrayList is not synchronized, so threads that share it must
     * coordinate access themselves.
     */
    public static ArrayList<Astrologer> astrologerList = new ArrayList<>();
    /**
     * Holds a Volley RequestQueue and stays null until some code assigns it.
     */
    public static RequestQueue userData;
    /**
     * Starts as a non-null string, so reading it before any assignment never yields null.
     */
    public static String pendingDeepLink = "";
    /**
     * Defaults to 0 until assigned; pendingAction below also defaults to 0.
     */
    public static long lastUpdateTime;
    public static String pendingCallId = "";

    /**
     * The screen-name values that follow must be compared exactly; LOGIN_SIGNUP_SCREEN uses mixed
     * case while the others are lower case with underscores.
     */
    public static String IS_FROM_SCREEN_KEY = "is_from_screen";
    public static String RECHARGE_SCREEN = "recharge_screen";
    public static String PROFILE_SCREEN = "profile_screen";
    public static String DASHBOARD_CALL_NOW_SCREEN = "dashboard_call_now_screen";
    public static String ASTROLOGER_DETAIL_CALL_NOW_SCREEN = "astrologer_detail_call_now_screen";
    public static String LOGIN_SIGNUP_SCREEN = "LoginSignupScreen";
    public static String LOGOUT_BUTTON = "logout_btn";
    public static String DASHBOARD_SCREEN = "dashboard";
    public static String CALL_SID_KEY = "callsid";

    public static int pendingAction;

    public static int ONE_VALUE = 1;
    public static String HOME_FRAGMENT_TAG = "HomeFragment";
    public static String PROFILE_FRAGMENT_TAG = "ProfileFragment";

    public static String NOTIFICATION_CHANNEL_ID_KEY = "notification_channelidd";

    public static String ITEM_CLICK_EVENT = "item_click";
    public static String PAYMENT_FAILED_EVENT = "payment_failed";
    public static String REG_SOURCE_KEY = "regsource";
    public static String OPEN_SCREEN_KEY = "open_screen";
    public static String DEEPLINK_CLICK_EVENT = "deeplink_click";
    public static String NOTIFICATION_EVENT = "notification";
    public static String SIGNUP_LOGIN_SUCCESS_EVENT = "signup_login_sucess";
    public static String LABEL_KEY = "label";
    public static String PURCHASE_SOURCE_KEY = "purchase_source";
    public static String INSTANCE_ID_KEY = "ISInstanceID";
    public static String COUNTRY_CODE_KEY = "countrycode";
    public static String PREF_COUNTRY_CODE = "pref_country_code";
    public static String DEVICE_ID_KEY = "deviceid";

    public static int VALUE_TWO = 2;
    public static int PRIMARY_ONE_ALT = 1;
    public static String NOTIFICATION_COUNT_KEY = "notificationCount";

    public static String MAIN_CHAT_FRAGMENT_TAG = "MainChatFragment";

    public static String CHAT_CLICK_EVENT = "CHAT_CLICK";
    //shared pref
    public static String ASTRO_CHANNEL_PREF = "app_pref_astro_channel";
    /**
     * These preference names are plain strings, so a reader and a writer must use the same
     * constant to reach the same stored value.
     */
    public static String PREF_ASTROLOGER_ID = "pref_astrologer_id";
    public static String PREF_CHANNEL_ID = "pref_channel_id";

    public static String TERMS_CONDITIONS_URL = "https://www.portal.example/terms-conditions.asp";
    public static String DISCLAIMER_URL = "https://www.portal.example/controls/i_disclaimer.asp";
    public static String PRIVACY_POLICY_URL = "https://www.portal.example/privacy-policy.asp";

    /**
     * Ends with the order-id parameter name and its equals sign, so the caller appends the order
     * id directly; for order 42 the result ends in ORDER_ID=42.
     */
    public static String PAYTM_CALLBACK_URL = "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID=";
    public static String INAPP_VERIFY_BASE_URL = "https://verify.portal.example/";
    /**
     * Final, and built once by concatenating the base address with the checksum page path when the
     * class initializes, so reassigning INAPP_VERIFY_BASE_URL afterwards does not change this
     * value.
     */
    public static final String PAYTM_CHECKSUM_URL = INAPP_VERIFY_BASE_URL
            + "paytmCheckSumGeneratorv2.jsp";

    /**
     * The dialog, bonus and one-rupee settings each come as a pair: a _PREF name and a _KEY name.
     */
    public static String AMOUNT_ON_DIALOG_PREF = "app_pref_amount_on_dialog";
    public static String AMOUNT_ON_DIALOG_KEY = "key_amount_on_dialog";
    public static String USER_PASSWORD_KEY = "user_password";

    /**
     * The API endpoints share one host. RECHARGE_SERVICES_URL ends with a question mark, so
     * callers append query parameters straight after it.
     */
    public static String COUNTRY_LIST_URL = "https://api.portal.example/api/getcountrylist";
    public static String REGISTER_URL = "https://api.portal.example/api/register";
    public static String RECHARGE_SERVICES_URL = "https://api.portal.example/api/get-recharge-services?";
    public static String WALLET_RECHARGE_URL = "https://api.portal.example/api/wallet-recharge";
    public static String CONSULTATION_HISTORY_URL = "https://api.portal.example/api/consultation-history";
    public static String SUBMIT_OTP_URL = "https://api.portal.example/api/submit-otp";
    public static String ASTROLOGERS_LIST_URL = "https://api.portal.example/api/astrologers-list";
    public static String CONNECT_CALL_URL = "https://api.portal.example/api/connect-call";
    public static String ASTROLOGER_DETAILS_URL = "https://api.portal.example/api/astrologer-details";
    public static String SUBMIT_FEEDBACK_URL = "https://api.portal.example/api/submit-feedback";
    public static String CHECK_CALL_STATUS_URL = "https://api.portal.example/api/check-call-status";
    public static String UPDATE_USER_PROFILE_URL = "https://api.portal.example/api/update-user-profile";
    public static String WALLET_BALANCE_URL = "https://api.portal.example/api/get-wallet-balance";
    public static String BANNER_URL = "https://api.portal.example/api/get-banner-v3";
    public static String CONNECT_CHAT_URL = "https://api.portal.example/api/connect-chat";
    public static String END_CHAT_URL = "https://api.portal.example/api/endchat";
    public static String USER_CHAT_ACCEPT_URL = "https://api.portal.example/api/user-chat-accept";
    public static String REFRESH_USER_PROFILE_URL = "https://api.portal.example/api/refresh-user-profile";

    public static String SUPPORT_PHONE_1 = "+91-5550100000";
    public static String SUPPORT_PHONE_2 = "+915550100001";
    public static String SUPPORT_PHONE_3 = "05550100002";
    public static String SUPPORT_PHONE_4 = "05550100003";
    public static String SUPPORT_PHONE_5 = "05550100004";

    public static String VARTA_WEBSITE_URL = "https://app.portal.example/";
    public static String SHARE_APP_EVENT = "Share_App";
    public static String SOURCE_KEY = "source";
    public static  String TODAY_OFFER_IMAGE_URL = "https://app.portal.example/images/today-offer.png";

    /**
     * Unlike the API endpoints above, this address points to a separate host.
     */
    public static String FEEDBACK_XML_URL =
            "https://api2.portal.example/as/app-xml/feedback-xml-v3.asp";

    public static String ASTROLOGER_STATUS_DISABLED_EVENT = "ASTROLOGER_STATUS_DISABLED";

    public static String CALL_API_FAILED_EVENT = "CALL_API_FAILED";

    public static String CHANNEL_ID_KEY = "channelid";
    public static String LOAD_MORE_FEEDBACK_URL = "https://api.portal.example/api/loadmorefeedback";

    public static String SEND_OTP_VIA_CALL_URL = "https://api.portal.example/api/send-otp-via-call";
    public static String FIRST_GET_BONUS_PREF = "app_pref_first_get_bonus";
    public static String IS_GET_BONUS_KEY = "key_is_get_bonus";

    public static String PREF_FILE_NAME = "KS_Varta_User_app";

    public static String ONE_RS_DIALOG_PREF = "app_pref_one_rs_dialog";
    public static String ONE_RS_DIALOG_KEY = "key_one_rs_dialog";

    public static String USER_LOGIN_URL = "https://api.portal.example/api/userlogin";
    /**
     * The payment type names are case-sensitive strings, so "Paytm" and "RazorPay" must be matched
     * exactly as written.
     */
    public static String PAYTM_PAYMENT_TYPE = "Paytm";

    public static String RAZORPAY_PAYMENT_TYPE = "RazorPay";
}
