package com.zalratec.astrology.util;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.android.volley.toolbox.StringRequest;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.Trigger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.model.GenericHoroscopePrediction;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.JobServices.HoroscopeService;
import com.zalratec.astrology.JobServices.JobManager;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PlanAlertFragment;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.Astrologer2;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.BookingRequest;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.Horoscope;
import com.zalratec.astrology.model.NotificationLanguage;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.model.PurchaseRecord;
import com.zalratec.astrology.model.RasiDetails;
import com.zalratec.astrology.model.ReportDetails;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.model.UserPlan;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.model.UserProfile2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

/**
 * Helpers shared by the app's screens: preferences, typefaces, sizes, formatting of times and
 * angles, the signed-in user and plan, requests, analytics, ads, links and small dialogs.
 *
 * Most values live in the default shared preferences, which signing out clears
 * (SignOutDialogFragment, SettingsFragment); the app language lives in "langPref"/"ASHL". Screens
 * are started by class name, so that this class does not need every screen to build.
 */
public final class AppUtils {
    private static final Hashtable<String, Typeface> typefaces = new Hashtable<>();
    private static final Gson gson = new Gson();
    private static final String SCREENS = "com.zalratec.astrology.activity.";

    /** The sign (0-11) chosen last on a horoscope screen, -1 before any. */
    private static int selectedIndex = -1;
    /** The year, month and day last picked on the calendar screens (month 1-12). */
    private static int selectedYear = Calendar.getInstance().get(Calendar.YEAR);
    private static int selectedMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
    private static int selectedDay = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);

    /**
     * The steps of a question payment that OrderListener.onPaymentResult reports. FAILED and
     * ORDER_SUCCESS are the Paytm checksum step (the checksum, empty when the request failed);
     * PAYTM and GET_FREE_QUESTION the end of a Paytm transaction ("1" paid, "0" not), the same codes
     * as CommonUtils.PaymentStatus. PAYMENT_SUCCESS is an order placed on the server (its id);
     * PAYMENT_FAILED and ORDER_FAILED the server's answer to a Paytm or a Razorpay payment update.
     */
    public static final class PaymentStatus {
        public static final int FAILED = CommonUtils.PaymentStatus.CHECKSUM_SUCCESS;
        public static final int ORDER_SUCCESS = CommonUtils.PaymentStatus.CHECKSUM_SUCCESS;
        public static final int PAYTM = CommonUtils.PaymentStatus.TRANSACTION_DONE;
        public static final int GET_FREE_QUESTION = CommonUtils.PaymentStatus.TRANSACTION_DONE;
        public static final int PAYMENT_SUCCESS = 3;
        public static final int PAYMENT_FAILED = 4;
        public static final int ORDER_FAILED = 5;
    }

    // ------------------------------------------------------------------------------------------
    // Preferences

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static String getStringPref(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static String getStringPref(Context context, String key) {
        return getStringPref(context, key, "");
    }

    public static String getStringPreference(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static String getPrefString(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static String getPreference(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static String getPreferenceString(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static String getPref(Context context, String key, String defaultValue) {
        return getStringPref(context, key, defaultValue);
    }

    public static void saveStringPreference(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void saveString(Context context, String key, String value) {
        saveStringPreference(context, key, value);
    }

    public static void saveStringPref(Context context, String key, String value) {
        saveStringPreference(context, key, value);
    }

    public static void setStringPref(Context context, String key, String value) {
        saveStringPreference(context, key, value);
    }

    /** Stores the given (empty) value in place of what the key held. */
    public static void clearPreference(Context context, String key, String value) {
        saveStringPreference(context, key, value);
    }

    public static boolean getBooleanPref(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }

    public static boolean getBooleanPreference(Context context, String key, boolean defaultValue) {
        return getBooleanPref(context, key, defaultValue);
    }

    public static void saveBooleanPreference(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void saveBoolean(Context context, String key, boolean value) {
        saveBooleanPreference(context, key, value);
    }

    public static void saveBooleanPref(Context context, String key, boolean value) {
        saveBooleanPreference(context, key, value);
    }

    public static void setBooleanPref(Context context, String key, boolean value) {
        saveBooleanPreference(context, key, value);
    }

    public static void setBooleanPreference(Context context, String key, boolean value) {
        saveBooleanPreference(context, key, value);
    }

    public static int getIntPref(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getIntPref(context, key, defaultValue);
    }

    public static void saveIntPref(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static void saveInt(Context context, String key, int value) {
        saveIntPref(context, key, value);
    }

    public static void saveIntPreference(Context context, String key, int value) {
        saveIntPref(context, key, value);
    }

    public static void setInt(Context context, String key, int value) {
        saveIntPref(context, key, value);
    }

    public static void setIntPref(Context context, String key, int value) {
        saveIntPref(context, key, value);
    }

    public static void setIntPreference(Context context, String key, int value) {
        saveIntPref(context, key, value);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    /** A list of strings kept as JSON under the key; null when none is kept. */
    public static void saveStringList(Context context, ArrayList<String> list, String key) {
        saveStringPreference(context, key, gson.toJson(list));
    }

    public static ArrayList<String> loadStringList(Context context, String key) {
        return gson.fromJson(getStringPref(context, key, ""), new TypeToken<ArrayList<String>>() {
        }.getType());
    }

    // ------------------------------------------------------------------------------------------
    // Language, chart style, typefaces

    /** The app language chosen by the user (langPref/ASHL): 0 English, 1 Hindi, ... */
    private static int appLanguage(Context context) {
        return context.getSharedPreferences("langPref", Context.MODE_PRIVATE).getInt("ASHL", 0);
    }

    public static int getLanguage(Context context) {
        return appLanguage(context);
    }

    /** The app language's code as the servers take it, e.g. "1" for Hindi. */
    public static String getLanguageCode(Context context) {
        return getLanguageCode(appLanguage(context));
    }

    public static String getLanguageCode(int language) {
        return String.valueOf(language);
    }

    public static String getLanguageId(int language) {
        return getLanguageCode(language);
    }

    public static String getLanguageName(int language) {
        return AppConstants.LANGUAGE_NAMES[language];
    }

    /** Appended to the name of a localized image: nothing for English, "_<code>" otherwise. */
    public static String getLanguageSuffix(int language) {
        return language == 0 ? "" : "_" + language;
    }

    public static String getImageSuffix(int language) {
        return getLanguageSuffix(language);
    }

    /** The image URL with the language suffix before its extension ("ad.png" -> "ad_1.png"); "" stays "". */
    public static String buildImageUrl(String url, String suffix) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        int dot = url.lastIndexOf('.');
        if (dot <= url.lastIndexOf('/')) {
            return url + suffix;
        }
        return url.substring(0, dot) + suffix + url.substring(dot);
    }

    public static String buildLocalizedUrl(String url, String suffix) {
        return buildImageUrl(url, suffix);
    }

    /** Chart style (KundliPref_new/ChartStyle): 0 north, 1 south, 2 east Indian. */
    private static int chartStyle(Context context) {
        return context.getSharedPreferences("KundliPref_new", Context.MODE_PRIVATE).getInt("ChartStyle", 0);
    }

    public static String getChartStyle(Context context) {
        return String.valueOf(chartStyle(context));
    }

    public static boolean isSouthIndian(Context context) {
        return chartStyle(context) == 1;
    }

    public static boolean useAlternateLayout(Context context) {
        return isSouthIndian(context);
    }

    public static boolean isHindiLocale(Context context) {
        return appLanguage(context) == 1;
    }

    public static boolean isLocalized(Context context) {
        return appLanguage(context) != 0;
    }

    /** The app language, which decides the fonts a screen needs (1 = Hindi). */
    public static int getDeviceFontMode(Context context) {
        return appLanguage(context);
    }

    /** True when the device's fonts cannot draw Devanagari. */
    public static boolean isHindiDeviceUnsupported(Context context) {
        return !new android.graphics.Paint().hasGlyph("\u0915");
    }

    /**
     * The Raleway face of the given weight for English (language 0); the system face for the
     * other languages, whose scripts Raleway lacks.
     */
    public static Typeface getTypeface(Context context, int language, String weight) {
        if (language != 0) {
            return Typeface.DEFAULT;
        }
        String path = "fonts/Raleway-" + weight + ".ttf";
        synchronized (typefaces) {
            if (!typefaces.containsKey(path)) {
                typefaces.put(path, Typeface.createFromAsset(context.getAssets(), path));
            }
            return typefaces.get(path);
        }
    }

    /** The regular face of the app language. */
    public static Typeface getTypeface(Context context) {
        return getTypeface(context, appLanguage(context), "Regular");
    }

    private static Typeface appTypeface(Context context, String weight) {
        return getTypeface(context, appLanguage(context), weight);
    }

    public static Typeface applyFont(Context context, int language, String weight) {
        return getTypeface(context, language, weight);
    }

    public static Typeface applyLanguageFont(Context context, int language, String weight) {
        return getTypeface(context, language, weight);
    }

    public static Typeface applyTypeface(Context context, int language, String weight) {
        return getTypeface(context, language, weight);
    }

    public static Typeface getLanguageTypeface(Context context, int language, String weight) {
        return getTypeface(context, language, weight);
    }

    public static Typeface loadTypeface(Context context, int language, String weight) {
        return getTypeface(context, language, weight);
    }

    public static Typeface setLanguageFont(Context context, int language, String weight) {
        return getTypeface(context, language, weight);
    }

    /** The regular face of the language of the given code (getLanguageCode). */
    public static Typeface getFont(String languageCode) {
        return getTypeface(KundalisoftwareApplication.getInstance(), toInt(languageCode), "Regular");
    }

    public static Typeface getAppTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getRegularTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getBodyTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getContentTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getDefaultTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getDescriptionTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getEditTextTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getLabelTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getTimeTypeface(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getPlanetFont(Context context) {
        return appTypeface(context, "Regular");
    }

    public static Typeface getHeadingTypeface(Context context) {
        return appTypeface(context, "Medium");
    }

    public static Typeface getButtonTypeface(Context context) {
        return appTypeface(context, "Medium");
    }

    public static Typeface getValueTypeface(Context context) {
        return appTypeface(context, "Medium");
    }

    public static Typeface getBoldTypeface(Context context) {
        return appTypeface(context, "Bold");
    }

    public static Typeface getDefaultBoldFont(Context context) {
        return appTypeface(context, "Bold");
    }

    public static Typeface getLightFont(Context context) {
        return appTypeface(context, "Light");
    }

    /** Sign and planet glyphs come from the system face. */
    public static Typeface getSymbolFont(Context context) {
        return Typeface.DEFAULT;
    }

    public static Typeface getIconFont(Context context) {
        return Typeface.DEFAULT;
    }

    // ------------------------------------------------------------------------------------------
    // Sizes and screen

    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    public static int convertDpToPixel(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixel(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int dpToPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int toPixels(Context context, int dp) {
        return dpToPx(context, dp);
    }

    public static int getScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isTabletDevice(Context context) {
        return isTablet(context);
    }

    /** The body text size in pixels at the user's font scale. */
    public static int getFontSize(Context context) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    /** Makes a list inside a scroll view as tall as all its rows. */
    public static void setListViewHeight(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(width, View.MeasureSpec.UNSPECIFIED);
            height += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    // ------------------------------------------------------------------------------------------
    // Network

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isOnline(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnectedToInternet(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isConnectedWithInternet(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isInternetAvailable(Context context) {
        return isNetworkAvailable(context);
    }

    // ------------------------------------------------------------------------------------------
    // Numbers, dates and times

    /** Two digits at least: 5 -> "05". */
    public static String padWithZero(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    public static String padNumber(int value) {
        return padWithZero(value);
    }

    public static String formatTwoDigits(int value) {
        return padWithZero(value);
    }

    public static String formatNumber(int value) {
        return padWithZero(value);
    }

    public static String formatDayOfMonth(int day) {
        return padWithZero(day);
    }

    public static int toInt(String value) {
        return Integer.parseInt(value.trim());
    }

    public static String nullSafe(String value) {
        return value == null ? "" : value;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().length() == 0;
    }

    /** A copy of the values in ascending order. */
    public static int[] arrangeValues(int[] values) {
        int[] sorted = values.clone();
        java.util.Arrays.sort(sorted);
        return sorted;
    }

    public static int[] copyValues(int[] values) {
        return values.clone();
    }

    /**
     * A time of day as "hh:mm am". The input is "H:M[:S]", which may carry the "+" the panchang
     * puts before a time of the next day; hours of 24 and more are also the next day. The "+"
     * comes back in front of the result; text that is no time comes back unchanged.
     */
    public static String formatTime(String time) {
        if (time == null) {
            return "";
        }
        String text = time.trim();
        boolean nextDay = text.startsWith("+");
        if (nextDay) {
            text = text.substring(1).trim();
        }
        String[] parts = text.split(":");
        try {
            int hour = Integer.parseInt(parts[0].trim());
            int minute = parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0;
            if (hour >= 24) {
                hour -= 24;
                nextDay = true;
            }
            return (nextDay ? "+" : "") + clockTime(hour, minute);
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /**
     * A time given in decimal hours as "HH:mm:ss", hours of the next day counted on from 24
     * ("25:30:00" for 25.5): the form the panchang's slot searches read and formatTime(String)
     * shows.
     */
    public static String formatTime(double hours) {
        return AstroUtil.formatDegrees(hours);
    }

    /** A time and its period ("am"/"pm"), e.g. from the panchak and bhadra list. */
    public static String formatTime(String time, String period) {
        return (time == null ? "" : time.trim()) + " " + (period == null ? "" : period.trim());
    }

    /** The date and time of a moment (milliseconds) as the notification lists show it. */
    public static String formatTime(Context context, long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.US).format(new Date(millis)).toLowerCase(Locale.US);
    }

    private static String clockTime(int hour, int minute) {
        int h12 = hour % 12 == 0 ? 12 : hour % 12;
        return padWithZero(h12) + ":" + padWithZero(minute) + (hour < 12 ? " am" : " pm");
    }

    public static String formatTimeText(String time) {
        return formatTime(time);
    }

    public static String formatEndTime(String time) {
        return formatTime(time);
    }

    public static String toDisplayTime(String time) {
        return formatTime(time);
    }

    public static String normalizeTime(String time) {
        return formatTime(time);
    }

    public static String formatDecimalTime(double hours) {
        return formatTime(hours);
    }

    /** Now, as chat messages carry it. */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US).format(new Date());
    }

    public static String getCurrentYear() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** Today as dd/MM/yyyy (format 1, the one the plan dialogs keep); the date pattern otherwise. */
    public static String getDateFormat(int format) {
        if (format == 1) {
            return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(new Date());
        }
        return "dd MMM yyyy";
    }

    /** Negative when first is before second, 0 on the same moment, positive after. */
    public static int compareDates(Date first, Date second) {
        return first.compareTo(second);
    }

    /** Today plus the given number of days, as dd/MM/yyyy: when the silver plan offer may show again. */
    public static String getSilverDialogTime(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(calendar.getTime());
    }

    /** True once the day of the given dd/MM/yyyy date has come; unreadable dates count as expired. */
    public static boolean isDialogExpired(String date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            Date today = format.parse(format.format(new Date()));
            return !today.before(format.parse(date));
        } catch (ParseException e) {
            return true;
        }
    }

    /** The day, or the last day of the month (0-based) when the month is shorter. */
    public static int getValidDay(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        return Math.min(day, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * The age from the first date to the second (months 1-12) as years + months / 60 + days / 3600,
     * so that toDegreeMinuteSecond gives it back as [days, months, years]; -1 when the first is later.
     */
    public static double getAge(int year, int month, int day, int toYear, int toMonth, int toDay) {
        Calendar from = Calendar.getInstance();
        from.clear();
        from.set(year, month - 1, day);
        Calendar to = Calendar.getInstance();
        to.clear();
        to.set(toYear, toMonth - 1, toDay);
        if (from.after(to)) {
            return -1;
        }
        int years = toYear - year, months = toMonth - month, days = toDay - day;
        if (days < 0) {
            // borrow the days of the month before the second date's
            to.add(Calendar.MONTH, -1);
            days += to.getActualMaximum(Calendar.DAY_OF_MONTH);
            months--;
        }
        if (months < 0) {
            months += 12;
            years--;
        }
        return years + months / 60.0 + days / 3600.0;
    }

    public static void setSelectedYear(int year) {
        selectedYear = year;
    }

    public static int getSelectedYear() {
        return selectedYear;
    }

    public static int getYear() {
        return selectedYear != 0 ? selectedYear : Calendar.getInstance().get(Calendar.YEAR);
    }

    public static void saveSelectedMonth(int month) {
        selectedMonth = month;
    }

    public static int getSelectedMonth() {
        return selectedMonth;
    }

    public static int getMonth() {
        return selectedMonth;
    }

    public static void saveSelectedDay(int day) {
        selectedDay = day;
    }

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    // ------------------------------------------------------------------------------------------
    // Degrees and the positions of a chart

    /** [seconds, minutes, degrees] of an angle in degrees. */
    public static int[] toDegreeMinuteSecond(double value) {
        int totalSeconds = (int) Math.round(Math.abs(value) * 3600);
        return new int[]{totalSeconds % 60, totalSeconds / 60 % 60, totalSeconds / 3600};
    }

    private static String dms(double value, String degreeMark, String minuteMark, String secondMark) {
        int[] parts = toDegreeMinuteSecond(value);
        return parts[2] + degreeMark + padWithZero(parts[1]) + minuteMark + padWithZero(parts[0]) + secondMark;
    }

    /** Degrees, minutes and seconds of the position within its sign, e.g. 12°05'33". */
    public static String formatDegree(double longitude) {
        return dms(longitude % 30, "\u00b0", "'", "\"");
    }

    public static String formatDegrees(double longitude) {
        int[] parts = toDegreeMinuteSecond(longitude % 30);
        return parts[2] + "\u00b0" + padWithZero(parts[1]) + "'";
    }

    public static String formatDegreesShort(double longitude) {
        return toDegreeMinuteSecond(longitude % 30)[2] + "\u00b0";
    }

    /** A decimal year (the dasha dates) as day, month and year joined by the separator: 2000.455 with "/" gives 15/6/2000. */
    public static String formatDegrees(double value, String separator) {
        int year = (int) value;
        double months = (value - year) * 12;
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, (int) months, 1);
        date.add(Calendar.DATE, (int) Math.round((months - (int) months) * 365 / 12));
        return date.get(Calendar.DATE) + separator + (date.get(Calendar.MONTH) + 1) + separator + date.get(Calendar.YEAR);
    }

    public static String formatDegrees(double longitude, String degreeMark, String minuteMark, String secondMark) {
        return dms(longitude % 30, degreeMark, minuteMark, secondMark);
    }

    public static String formatChartDegree(double longitude) {
        return formatDegreesShort(longitude);
    }

    public static String formatTableDegree(double longitude) {
        return formatDegrees(longitude);
    }

    public static String formatAngle(double longitude, String degreeMark, String minuteMark, String secondMark) {
        return dms(longitude % 30, degreeMark, minuteMark, secondMark);
    }

    public static String formatPosition(double longitude, String degreeMark, String minuteMark, String secondMark) {
        return dms(longitude % 30, degreeMark, minuteMark, secondMark);
    }

    /** A whole angle (not reduced to its sign), such as the ayanamsa or a latitude. */
    public static String formatAyanamsa(double value, String degreeMark, String minuteMark, String secondMark) {
        return dms(value, degreeMark, minuteMark, secondMark);
    }

    public static String formatLocation(double value, String degreeMark, String minuteMark, String secondMark) {
        return dms(value, degreeMark, minuteMark, secondMark);
    }

    public static String getAyanamsaPrefix(int ayanamsa) {
        return "(";
    }

    public static String getAyanamsaSuffix(int ayanamsa) {
        return ")";
    }

    /** The sign (0 Aries .. 11 Pisces) of a sidereal longitude. */
    public static int getSignIndex(double longitude) {
        return (int) (((longitude % 360) + 360) % 360 / 30);
    }

    public static int signIndex(double longitude) {
        return getSignIndex(longitude);
    }

    /** The name of an ayanamsa choice, "0" Lahiri, "1" KP new, "2" KP old, "3" Raman, "4" KP Khullar, "5" Sayana. */
    public static String getAyanamsaName(Context context, String ayanamsa) {
        int[] names = {R.string.ayanamsa_lahiri, R.string.ayanamsa_kp_new, R.string.ayanamsa_kp_old, R.string.ayanamsa_raman,
                R.string.ayanamsa_kp_khullar, R.string.ayanamsa_sayan};
        return context.getString(names[Integer.parseInt(ayanamsa.trim())]);
    }

    /** The weekday of a moment, in English. */
    public static String getDayLabel(com.zalratec.astrology.model.BirthTime time) {
        return new String[]{"Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday"}[getDayIndex(time) - 1];
    }

    /** The weekday of a moment, 1 Sunday to 7 Saturday. */
    public static int getDayIndex(com.zalratec.astrology.model.BirthTime time) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        calendar.clear();
        calendar.set(time.year, time.month, time.day);
        return calendar.get(java.util.Calendar.DAY_OF_WEEK);
    }

    /** The moon's nakshatra in a chart, 0 Ashwini to 26 Revati (the panchang's nakshatra row). */
    public static int getStartHour(com.zalratec.astrology.model.PlanetData chart) {
        return getNakshatraIndex(chart.moon);
    }

    /** The pada (quarter) of the moon's nakshatra in a chart, 1 to 4. */
    public static int getStartMinute(com.zalratec.astrology.model.PlanetData chart) {
        return (int) ((((chart.moon % 360) + 360) % 360) / (360.0 / 108)) % 4 + 1;
    }

    /** The nakshatra (0 Ashwini .. 26 Revati) of a sidereal longitude. */
    public static int getNakshatraIndex(double longitude) {
        return (int) (((longitude % 360) + 360) % 360 / (360.0 / 27));
    }

    public static int nakshatraIndex(double longitude) {
        return getNakshatraIndex(longitude);
    }

    /** The lord of the nakshatra, in the Vimshottari order Ketu, Venus, Sun, ... Mercury (0-8). */
    public static int timeZoneIndex(double longitude) {
        return getNakshatraIndex(longitude) % 9;
    }

    /** The house (1-12) counted from Aries: the sign number. */
    public static int getHouseNumber(double longitude) {
        return getSignIndex(longitude) + 1;
    }

    public static String getHousePrefix(int language) {
        return language == 0 ? "H" : "";
    }

    public static String getHouseSuffix(int language) {
        return "";
    }

    public static String getSeparator(int language) {
        return "-";
    }

    private static final int[] VIMSHOTTARI_YEARS = {7, 20, 6, 10, 7, 18, 16, 19, 17};

    /**
     * The KP lords of a longitude, "sign lord-star lord-sub lord-sub sub lord", named from the
     * sign lord names (12, by sign) and the star lord names (9, Vimshottari order).
     */
    public static String getPositionDetails(double longitude, String[] signLordNames, String[] starLordNames) {
        double span = 360.0 / 27;
        double within = (((longitude % 360) + 360) % 360) % span;
        int star = timeZoneIndex(longitude);
        int sub = star;
        double part = within / span * 120;
        while (part >= VIMSHOTTARI_YEARS[sub]) {
            part -= VIMSHOTTARI_YEARS[sub];
            sub = (sub + 1) % 9;
        }
        int subSub = sub;
        double subPart = part / VIMSHOTTARI_YEARS[sub] * 120;
        while (subPart >= VIMSHOTTARI_YEARS[subSub]) {
            subPart -= VIMSHOTTARI_YEARS[subSub];
            subSub = (subSub + 1) % 9;
        }
        return signLordNames[getSignIndex(longitude)] + "-" + starLordNames[star] + "-" + starLordNames[sub]
                + "-" + starLordNames[subSub];
    }

    /** The sign and its nakshatra lord, e.g. "Leo Ketu". */
    public static String formatAngleLabel(double longitude, String[] signNames, String[] lordNames) {
        return signNames[getSignIndex(longitude)] + " " + lordNames[timeZoneIndex(longitude)];
    }

    /**
     * Names of the panchang (tithi, paksha, vaara, karan) in the app language. The app has them
     * in English only, so the English name is kept.
     */
    public static String translate(String name, int language) {
        return name;
    }

    public static String getTithiName(Context context, String name) {
        return translate(name, appLanguage(context));
    }

    public static String getPakshaName(Context context, String name) {
        return translate(name, appLanguage(context));
    }

    public static String getVaaraName(Context context, String name) {
        return translate(name, appLanguage(context));
    }

    public static String getKaranName(Context context, String name) {
        return translate(name, appLanguage(context));
    }

    /** The heading for the screen: for English each word starts with a capital. */
    public static String formatHeading(int language, String heading) {
        if (language != 0) {
            return heading.trim();
        }
        StringBuilder text = new StringBuilder();
        for (String word : heading.trim().split(" ")) {
            if (word.length() > 0) {
                text.append(text.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
        }
        return text.toString();
    }

    /** The text with each of the first labels replaced by the label of the same index in the second. */
    public static String replaceLabels(String text, String[] fromLabels, String[] toLabels) {
        for (int i = 0; i < fromLabels.length && i < toLabels.length; i++) {
            text = text.replace(fromLabels[i], toLabels[i]);
        }
        return text;
    }

    /** The nakshatra name as a daily information row shows it (format 0: the name). */
    public static String formatNakshatraName(String name, int format) {
        return name.trim();
    }

    /** The ayanamsa the user chose (KundliPref_new/Ayanmasha), as text; "" when none is chosen. */
    public static String getAyanamsa(Context context) {
        SharedPreferences pref = context.getSharedPreferences("KundliPref_new", Context.MODE_PRIVATE);
        return pref.contains("Ayanmasha") ? String.valueOf(pref.getInt("Ayanmasha", 0)) : "";
    }

    // ------------------------------------------------------------------------------------------
    // The signed-in user

    /**
     * Keeps the sign-in: the login id, password and first name, whether the user is signed in and
     * whether the account is verified. Signing out calls it with empty values and false.
     */
    public static void saveLoginInfo(Context context, String userId, String password, String firstName,
                                     boolean loggedIn, boolean verified) {
        prefs(context).edit().putString("UserId", userId).putString("UserPassword", password)
                .putString("UserFirstName", firstName).putBoolean("isLogin", loggedIn)
                .putBoolean("isVerified", verified).apply();
    }

    public static void saveLoginDetails(Context context, String userId, String password, String firstName,
                                        boolean loggedIn, boolean verified) {
        saveLoginInfo(context, userId, password, firstName, loggedIn, verified);
    }

    public static void saveUserLoginDetails(Context context, String userId, String password, String firstName,
                                            boolean loggedIn, boolean verified) {
        saveLoginInfo(context, userId, password, firstName, loggedIn, verified);
    }

    public static void saveUserSession(Context context, String userId, String password, String firstName,
                                       boolean loggedIn, boolean verified) {
        saveLoginInfo(context, userId, password, firstName, loggedIn, verified);
    }

    public static boolean isLoggedIn(Context context) {
        return getBooleanPref(context, "isLogin", false);
    }

    public static boolean isUserLoggedIn(Context context) {
        return isLoggedIn(context);
    }

    public static boolean isLoginSaved(Context context) {
        return isLoggedIn(context);
    }

    public static boolean isVerified(Context context) {
        return getBooleanPref(context, "isVerified", false);
    }

    /** The login id (an e-mail address) of the signed-in user; "" when nobody is signed in. */
    public static String getUserId(Context context) {
        return getStringPref(context, "UserId", "");
    }

    public static String getLoginUserId(Context context) {
        return getUserId(context);
    }

    public static String getLoginName(Context context) {
        return getUserId(context);
    }

    public static String getUserEmail(Context context) {
        return getUserId(context);
    }

    public static String getSavedEmail(Context context) {
        return getUserId(context);
    }

    public static String getAsUser(Context context) {
        return getUserId(context);
    }

    public static String getPassword(Context context) {
        return getStringPref(context, "UserPassword", "");
    }

    public static String getLoginPassword(Context context) {
        return getPassword(context);
    }

    public static String getUserPassword(Context context) {
        return getPassword(context);
    }

    public static String getSavedPassword(Context context) {
        return getPassword(context);
    }

    /** The first name of the signed-in user. */
    public static String getUserName(int language) {
        return getStringPref(KundalisoftwareApplication.getInstance(), "UserFirstName", "");
    }

    /** The name shown for the signed-in user: the first name, else the part of the id before "@". */
    public static String getProfileName(Context context) {
        String name = getStringPref(context, "UserFirstName", "");
        return name.length() > 0 ? name : getNameFromEmail(getUserId(context));
    }

    public static String getNameFromEmail(String email) {
        return email.split("@")[0];
    }

    public static String generateUserName(String email) {
        return getNameFromEmail(email);
    }

    public static boolean isValidEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /** A name needs a letter and may hold letters, spaces, dots and apostrophes only. */
    public static boolean isInvalidName(String name) {
        return !name.matches("[\\p{L} .']*\\p{L}[\\p{L} .']*");
    }

    /** The e-mail given to the shop's sign-in (EmailLoginFragment) or picked as a hint. */
    public static void saveEmail(Context context, String email) {
        saveStringPreference(context, "AstroShopEmail", email);
    }

    public static void saveHintEmail(Context context, String email) {
        saveEmail(context, email);
    }

    public static String getEmail(Context context) {
        return getStringPref(context, "AstroShopEmail", "");
    }

    /** The shop's address answer (FullAddress) of the signed-in shop user. */
    public static void saveAddress(Context context, String address) {
        saveStringPreference(context, "AstroShopAddress", address);
    }

    /** Whether the user is signed in to the shop (EmailLoginFragment). */
    public static void setLoggedIn(Context context, boolean loggedIn) {
        saveBooleanPreference(context, "isAstroShopLogin", loggedIn);
    }

    /** A new sign-in starts with the logged-out marks of the last sign-out cleared. */
    public static void clearSessionFlags() {
        AppConstants.isLoggedOut = false;
        AppConstants.isUserLoggedOut = false;
    }

    public static void resetLoginState() {
        clearSessionFlags();
    }

    /** Forgets the signed-out user's account, plan and chosen profiles. */
    public static void clearUserData(Context context) {
        prefs(context).edit().remove("UserAccount").remove("UserPlanId").remove("PlanExpiryDate")
                .remove("PlanPurchaseDate").remove("SubscriptionId").apply();
        context.getSharedPreferences("user_selected_profile", Context.MODE_PRIVATE).edit().clear().apply();
    }

    public static void resetUserData(Context context) {
        clearUserData(context);
    }

    /** The answer of a sign-in or sign-up: every field as text. */
    public static HashMap<String, String> parseUserDetails(JSONObject answer) {
        HashMap<String, String> fields = new HashMap<>();
        Iterator<String> keys = answer.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            fields.put(key, answer.optString(key));
        }
        return fields;
    }

    public static HashMap<String, String> parseUserData(JSONObject answer) {
        return parseUserDetails(answer);
    }

    public static HashMap<String, String> jsonToMap(JSONObject answer) {
        return parseUserDetails(answer);
    }

    /**
     * Keeps the birth data of the chart the server holds for the user (the chart check's answer,
     * confirmed in BirthDetailConfirmDialog) as the user's birth profile.
     */
    public static void saveUserDetails(Context context, JSONObject birthData) {
        UserProfile2 profile = new UserProfile2();
        profile.name = birthData.optString("PersonName", "");
        profile.gender = birthData.optString("Sex", "M");
        BirthTime birthTime = new BirthTime();
        birthTime.day = birthData.optInt("Day");
        birthTime.month = birthData.optInt("Month") - 1;
        birthTime.year = birthData.optInt("Year");
        birthTime.hour = birthData.optInt("HourOfBirth");
        birthTime.minute = birthData.optInt("MinsOfBirth");
        birthTime.second = birthData.optInt("SecOfBirth");
        profile.birthTime = birthTime;
        profile.location.placeName = birthData.optString("Place", "");
        profile.location.timeZone = (float) birthData.optDouble("TimeZone", 0);
        profile.remark = birthData.optString("ChartId", "");
        saveUserProfile(context, profile);
    }

    public static void saveUserJson(Context context, JSONObject birthData) {
        saveUserDetails(context, birthData);
    }

    public static void saveChartData(Context context, JSONObject birthData) {
        saveUserDetails(context, birthData);
    }

    // ------------------------------------------------------------------------------------------
    // Profiles (Gson JSON in the preferences)

    /** The signed-in user's account (what the sign-in answer carries). */
    public static UserProfile getUserProfile(Context context) {
        return gson.fromJson(getStringPref(context, "UserAccount", ""), UserProfile.class);
    }

    public static void saveUserProfile(Context context, UserProfile profile) {
        saveStringPreference(context, "UserAccount", gson.toJson(profile));
    }

    /** The user's own birth profile (onboarding, login); a new one when none is kept. */
    public static UserProfile2 getUserProfile2(Context context) {
        UserProfile2 profile = gson.fromJson(getStringPref(context, "UserBirthProfile", ""), UserProfile2.class);
        return profile != null ? profile : new UserProfile2();
    }

    public static void saveUserProfile(Context context, UserProfile2 profile) {
        saveStringPreference(context, "UserBirthProfile", gson.toJson(profile));
    }

    public static void saveUserProfile2(Context context, UserProfile2 profile) {
        saveUserProfile(context, profile);
    }

    public static UserProfile2 getActiveProfile(Context context) {
        return getUserProfile2(context);
    }

    public static UserProfile2 getCurrentProfile(Context context) {
        return getUserProfile2(context);
    }

    public static UserProfile2 getLoggedInUser(Context context) {
        return getUserProfile2(context);
    }

    /** A profile with a name and a birth place can have its chart built. */
    public static boolean isValidProfile(UserProfile2 profile) {
        return profile != null && !TextUtils.isEmpty(profile.name) && profile.location != null
                && !TextUtils.isEmpty(profile.location.placeName);
    }

    /** The default kundli, set in AddProfileFragment. */
    public static void saveObject(Context context, UserProfile2 profile) {
        saveStringPreference(context, "DefaultKundliProfile", gson.toJson(profile));
    }

    public static UserProfile2 readSavedObject(Context context) {
        return gson.fromJson(getStringPref(context, "DefaultKundliProfile", ""), UserProfile2.class);
    }

    public static UserProfile2 getSavedProfile(Context context) {
        return readSavedObject(context);
    }

    /** The profile chosen from the saved profiles (ProfileAdapter); null when none is chosen. */
    public static void saveSelectedProfile(Context context, UserProfile2 profile) {
        context.getSharedPreferences("user_selected_profile", Context.MODE_PRIVATE).edit()
                .putString("profile", gson.toJson(profile)).apply();
    }

    public static UserProfile2 getSelectedProfile(Context context) {
        String json = context.getSharedPreferences("user_selected_profile", Context.MODE_PRIVATE).getString("profile", "");
        return gson.fromJson(json, UserProfile2.class);
    }

    public static boolean hasSelectedProfile(Context context) {
        return getSelectedProfile(context) != null;
    }

    public static void saveMatchingProfile(Context context, UserProfile2 profile) {
        saveSelectedProfile(context, profile);
    }

    public static void saveProfile(Context context, UserProfile2 profile) {
        saveSelectedProfile(context, profile);
    }

    /**
     * Keeps a profile in the list of profiles made on this device, replacing the one of the same
     * online chart id (remark) or, without one, of the same name and birth moment.
     */
    public static void storeProfile(Context context, UserProfile2 profile) {
        ArrayList<UserProfile2> profiles = gson.fromJson(getStringPref(context, "LocalProfiles", ""),
                new TypeToken<ArrayList<UserProfile2>>() {
                }.getType());
        if (profiles == null) {
            profiles = new ArrayList<>();
        }
        for (int i = profiles.size() - 1; i >= 0; i--) {
            if (sameProfile(profiles.get(i), profile)) {
                profiles.remove(i);
            }
        }
        profiles.add(0, profile);
        saveStringPreference(context, "LocalProfiles", gson.toJson(profiles));
    }

    private static boolean sameProfile(UserProfile2 a, UserProfile2 b) {
        if (!TextUtils.isEmpty(a.remark) && !a.remark.equals("-1")) {
            return a.remark.equals(b.remark);
        }
        return a.name.equals(b.name) && gson.toJson(a.birthTime).equals(gson.toJson(b.birthTime));
    }

    public static void saveProfileLocally(Context context, UserProfile2 profile) {
        storeProfile(context, profile);
    }

    /** Date and time (index 0, "dd/MM/yyyy hh:mm am") and place (index 1) of a birth profile. */
    public static String[] getBirthDetailValues(UserProfile2 profile) {
        BirthTime time = profile.birthTime;
        String date = padWithZero(time.day) + "/" + padWithZero(time.month + 1) + "/" + time.year;
        return new String[]{date + " " + formatTime(time.hour + ":" + time.minute), profile.location.placeName};
    }

    /** The online chart id of the user's default kundli; null when it has none. */
    public static String getDefaultChartId(Context context) {
        UserProfile2 profile = readSavedObject(context);
        return profile == null || profile.remark.isEmpty() ? null : profile.remark;
    }

    // ------------------------------------------------------------------------------------------
    // Plan (from the server's sign-in answer: userplanid, PlanExpiryDate, PlanPurchaseDate)

    public static void savePlanId(Context context, int planId) {
        saveIntPref(context, "UserPlanId", planId);
    }

    public static void saveUserPlanId(Context context, int planId) {
        savePlanId(context, planId);
    }

    /** The user's plan: 1 basic (free), 2 silver, higher ones gold and platinum. 1 when none is kept. */
    public static int getPlanType(Context context) {
        return getIntPref(context, "UserPlanId", 1);
    }

    public static int getUserPlanType(Context context) {
        return getPlanType(context);
    }

    public static int getPlanId(Context context) {
        return getPlanType(context);
    }

    public static int getUserPlanId(Context context) {
        return getPlanType(context);
    }

    public static int getAsUserPlanId(Context context) {
        return getPlanType(context);
    }

    public static int getAppVariant(Context context) {
        return getPlanType(context);
    }

    public static int getUserType(Context context) {
        return getPlanType(context);
    }

    public static String formatPlanCode(int planType) {
        return String.valueOf(planType);
    }

    /** A paid plan: anything above the basic plan. */
    public static boolean isUserPremium(Context context) {
        return getPlanType(context) > 1;
    }

    public static boolean hasUpgradedPlan(Context context) {
        return isUserPremium(context);
    }

    public static boolean hasDhruvAccess(Context context) {
        return isUserPremium(context);
    }

    public static boolean hasPurchasePlan(Context context) {
        return isUserPremium(context);
    }

    /** The plan's expiry date (MM/dd/yyyy) of the signed-in user; null when it has none. */
    public static String getPlanExpiryDate(Context context, String screen) {
        String date = getStringPref(context, "PlanExpiryDate", "");
        return TextUtils.isEmpty(date) ? null : date;
    }

    /** The Play subscription bought on this device; "" when none. */
    public static String getSubscriptionId(Context context) {
        return getStringPref(context, "SubscriptionId", "");
    }

    /** Ads are shown to users without a paid plan only. */
    public static boolean canLoadAds(Context context) {
        return getPlanType(context) == 1;
    }

    public static boolean shouldShowAds(Context context) {
        return canLoadAds(context);
    }

    public static boolean isAdEnabled(Context context) {
        return canLoadAds(context);
    }

    /** 1 while the app's own banners may show (a user without a paid plan), else 0. */
    public static int getCustomAdStatus(Context context) {
        return canLoadAds(context) ? 1 : 0;
    }

    public static int getShowAdsFlag(Context context) {
        return getCustomAdStatus(context);
    }

    public static int getShowAdsStatus(Context context) {
        return getCustomAdStatus(context);
    }

    public static int getAdStatus(Context context) {
        return getCustomAdStatus(context);
    }

    public static int getAdVisibilityStatus(Context context) {
        return getCustomAdStatus(context);
    }

    public static int getLoginStatus(Context context) {
        return getCustomAdStatus(context);
    }

    /** 1 while the Play billing service is bound (KundalisoftwareApplication), else 0. */
    public static int getBillingMode(Context context) {
        return KundalisoftwareApplication.billingService != null ? 1 : 0;
    }

    public static void onBillingConnected(Context context) {
    }

    // ------------------------------------------------------------------------------------------
    // Keys, device ids and the encoded request fields

    /** The key field of the app's API requests (a placeholder; the servers here check none). */
    public static String getApiKey(Context context) {
        return AppConstants.API_KEY;
    }

    public static String getKey(Context context) {
        return getApiKey(context);
    }

    public static String getAppKey(Context context) {
        return getApiKey(context);
    }

    public static String getRequestKey(Context context) {
        return getApiKey(context);
    }

    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceId(Context context) {
        return getAndroidId(context);
    }

    /**
     * The app's encoding of a user id, e-mail, device id or other field sent to its servers: each
     * character moved one code point up (the shift of vartauser.utils.AppUtils). The servers take
     * the encoded value as it is.
     */
    public static String encode(String value) {
        return com.zalratec.astrology.vartauser.utils.AppUtils.shiftCharsForward(value);
    }

    public static String encodeParam(String value) {
        return encode(value);
    }

    public static String encodeValue(String value) {
        return encode(value);
    }

    public static String encryptParam(String value) {
        return encode(value);
    }

    public static String encryptValue(String value) {
        return encode(value);
    }

    public static String encodeUserId(String userId) {
        return encode(userId);
    }

    public static String formatUserId(String userId) {
        return encode(userId);
    }

    public static String formatUserName(String userId) {
        return encode(userId);
    }

    public static String extractUserName(String userId) {
        return encode(userId);
    }

    public static String encodeServiceType(String serviceType) {
        return encode(serviceType);
    }

    /** The developer payload of a Play purchase: the encoded SKU and time. */
    public static String encodePayload(String payload) {
        return encode(payload);
    }

    public static String getDeveloperPayload(String payload) {
        return encode(payload);
    }

    /** The form body of the chart check after a sign-in: key, the encoded login id and the password. */
    public static String encodeCredentials(String userId, String password) {
        return "key=" + Uri.encode(AppConstants.API_KEY) + "&us=" + Uri.encode(encode(userId))
                + "&pw=" + Uri.encode(password);
    }

    public static String buildLoginUrl(String userId, String password) {
        return encodeCredentials(userId, password);
    }

    public static String getUserCredentialParams(String userId, String password) {
        return encodeCredentials(userId, password);
    }

    /** A code of the given length of digits and capital letters. */
    public static String generateCode(int length) {
        String characters = "ABCDEFGHIJKLMNPQRSTUVWXYZ123456789";
        Random random = new Random();
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(characters.charAt(random.nextInt(characters.length())));
        }
        return code.toString();
    }

    // ------------------------------------------------------------------------------------------
    // Requests (through the app's Volley queue, so that ServerRewriter applies)

    private static RequestQueue queue(Context context) {
        return VolleySingleton.getInstance(context).requestQueue;
    }

    private static void post(Context context, String url, Map<String, String> params, final VolleyCallback callback,
                             final int tag) {
        queue(context).add(new FormRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        }, params, tag));
    }

    /** The context of a callback that is a screen or a fragment of one. */
    /** The context of a callback that is a screen or a fragment of one; the app's for any other. */
    private static Context contextOf(Object callback) {
        return callback instanceof Fragment ? ((Fragment) callback).getActivity()
                : callback instanceof Context ? (Context) callback : KundalisoftwareApplication.getInstance();
    }

    /**
     * Sign-in, sign-up and social sign-in (logintype "login", "signup" or "socialmedia"; source
     * "android", "android_fb" or "android_google"). The answer (msgcode and the user's fields) goes
     * to the callback under the given tag.
     */
    public static void requestLogin(VolleyCallback callback, String loginId, String password, String name,
                                    String loginType, String source, int tag) {
        Map<String, String> params = new HashMap<>();
        params.put("key", AppConstants.API_KEY);
        params.put("us", loginId);
        // The encoded id too: the account's later requests send that form as "us".
        params.put("asus", encode(loginId));
        params.put("pw", password);
        params.put("name", name);
        params.put("logintype", loginType);
        params.put("source", source);
        post(contextOf(callback), AppConstants.SIGNUP_URL, params, callback, tag);
    }

    public static void submitLogin(VolleyCallback callback, String loginId, String password, String name,
                                   String loginType, String source, int tag) {
        requestLogin(callback, loginId, password, name, loginType, source, tag);
    }

    public static void socialLogin(VolleyCallback callback, String loginId, String password, String name,
                                   String loginType, String source, int tag) {
        requestLogin(callback, loginId, password, name, loginType, source, tag);
    }

    public static void registerUser(VolleyCallback callback, String loginId, String password, String name,
                                    String loginType, String source, int tag) {
        requestLogin(callback, loginId, password, name, loginType, source, tag);
    }

    /** POSTs a ready form body (encodeCredentials) and hands the answer to the callback. */
    public static void postRequest(final VolleyCallback callback, String url, final String body, final int tag) {
        queue(contextOf(callback)).add(new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        }) {
            @Override
            public byte[] getBody() {
                return body.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }

            @Override
            public String getBodyContentType() {
                return "application/x-www-form-urlencoded; charset=UTF-8";
            }
        });
    }

    public static void sendVolleyRequest(VolleyCallback callback, String url, String body, int tag) {
        postRequest(callback, url, body, tag);
    }

    /** POSTs the form fields. */
    public static void sendRequest(VolleyCallback callback, String url, Map<String, String> params, int tag) {
        post(contextOf(callback), url, params, callback, tag);
    }

    /** GETs the URL. */
    public static void sendRequest(final VolleyCallback callback, String url, final int tag) {
        queue(contextOf(callback)).add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(error);
            }
        }));
    }

    public static void get(Context context, String url, final ResponseCallback callback, final int tag) {
        queue(context).add(new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onResponse(response, tag);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onError(String.valueOf(error.getMessage()));
            }
        }));
    }

    // ------------------------------------------------------------------------------------------
    // Horoscopes

    /** The horoscope server's name of a language: "" for English, "hindi", "tamil", ... */
    private static String horoscopeLanguage(int language) {
        return language == 0 ? "" : AppConstants.LANGUAGE_NAMES[language].toLowerCase(Locale.US);
    }

    /**
     * Asks the server for the horoscopes of the twelve signs for one period type (daily, weekly,
     * monthly, yearly, weeklylove); the RSS text or the error goes to the callback.
     */
    public static void requestHoroscope(String type, int language, Context context, ResponseCallback callback,
                                        int requestId) {
        get(context, AppConstants.HOROSCOPE_PREDICTION_URL + "?type=" + type + "&language=" + horoscopeLanguage(language),
                callback, requestId);
    }

    public static void requestWeeklyLoveHoroscope(int language, Context context, ResponseCallback callback, int requestId) {
        requestHoroscope("weeklylove", language, context, callback, requestId);
    }

    /** Next year's horoscopes of the twelve signs, for YearlyHoroscopeService. */
    public static void fetchYearlyHoroscope(Context context, ResponseCallback callback, int language) {
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        get(context, AppConstants.HOROSCOPE_PREDICTION_URL + "?type=yearly&language=" + horoscopeLanguage(language)
                + "&RequestedYear=" + nextYear, callback, language);
    }

    /** The yearly horoscopes of one language. */
    public static SharedPreferences getPreferences(Context context, int language) {
        return context.getSharedPreferences("YearlyHoroscopePref" + language, Context.MODE_PRIVATE);
    }

    /** Keeps the parsed yearly horoscopes and, under keyName, the year they are for. */
    public static void saveHoroscopeList(List<?> horoscopes, SharedPreferences preferences, String keyName, String key) {
        preferences.edit().putString("YearlyHoroscopeList", gson.toJson(horoscopes)).putString(keyName, key).apply();
    }

    public static void saveHoroscopeListForBaseLanguages(List<?> horoscopes, SharedPreferences preferences,
                                                         String keyName, String key) {
        saveHoroscopeList(horoscopes, preferences, keyName, key);
    }

    /** [the year kept, the horoscopes kept (JSON)], or null when none are kept. */
    public static String[] getYearlyHoroscope(SharedPreferences preferences, int language) {
        String list = preferences.getString("YearlyHoroscopeList", null);
        return list == null ? null : new String[]{preferences.getString("YEARLYHOROSCOPEKEYFORNEXTYEAR", ""), list};
    }

    public static void resetYearlyHoroscope(int language, Context context, SharedPreferences preferences) {
        preferences.edit().clear().apply();
    }

    /** The saved horoscope texts of one language. */
    public static SharedPreferences getHoroscopePreferences(Context context, int language) {
        return context.getSharedPreferences("HoroscopePref" + language, Context.MODE_PRIVATE);
    }

    /** The day of the calendar as yyyymmdd. */
    public static int getDateKey(Calendar calendar) {
        return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
    }

    /** Keeps each sign's prediction (in sign order) and, under keyName, the day they are for. */
    public static void savePredictions(List<GenericHoroscopePrediction> predictions, SharedPreferences preferences,
                                       String keyName, String key) {
        SharedPreferences.Editor editor = preferences.edit();
        for (int i = 0; i < predictions.size(); i++) {
            editor.putString("prediction" + i, predictions.get(i).prediction);
        }
        editor.putString(keyName, key).apply();
    }

    /** The saved prediction of the sign, or null when none is saved. */
    public static String[] getSavedPrediction(SharedPreferences preferences, int rashiIndex) {
        String prediction = preferences.getString("prediction" + rashiIndex, null);
        return prediction == null ? null : new String[]{prediction};
    }

    /** Forgets the date of the last personalised horoscope shown. */
    public static void removeSharedPrefs(Context context) {
        prefs(context).edit().remove("PERSONALISED_HOROSCOPE_DATE").apply();
    }

    /** The personalised daily horoscope of the profile's birth details, in the given chart style and language. */
    public static String getPersonalisedHoroscopeUrl(UserProfile2 profile, int chartStyle, int language) {
        BirthTime birth = profile.birthTime;
        return AppConstants.PERSONALISED_HOROSCOPE_URL + "?name=" + Uri.encode(profile.name)
                + "&sex=" + Uri.encode(profile.gender) + "&day=" + birth.day + "&month=" + (birth.month + 1)
                + "&year=" + birth.year + "&hrs=" + birth.hour + "&min=" + birth.minute + "&sec=" + birth.second
                + "&timezone=" + profile.location.timeZone + "&chartstyle=" + chartStyle + "&languagecode=" + language;
    }

    /** The sign of the Moon at the profile's birth (sidereal, Lahiri), the personalised horoscope's sign. */
    public static RasiDetails getUserRasi(UserProfile2 profile, int language) {
        BirthTime birth = profile.birthTime;
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(birth.year, birth.month, birth.day, birth.hour, birth.minute, birth.second);
        double days = (utc.getTimeInMillis() - profile.location.timeZone * 3600000.0) / 86400000.0 - 10957.5;
        RasiDetails rasi = new RasiDetails();
        rasi.rasiIndex = (int) (((moonLongitude(days) - 23.853 - 0.0000382 * days) % 360 + 360) % 360 / 30);
        return rasi;
    }

    /** Tropical longitude of the Moon in degrees, days after 1 Jan 2000 12:00 UT (main terms, about 0.3 degrees). */
    private static double moonLongitude(double d) {
        double lp = 218.3164 + 13.17639648 * d;
        double e = Math.toRadians(297.8502 + 12.19074912 * d);
        double m = Math.toRadians(357.5291 + 0.98560028 * d);
        double mp = Math.toRadians(134.9634 + 13.06499295 * d);
        double f = Math.toRadians(93.2721 + 13.22935024 * d);
        return lp + 6.289 * Math.sin(mp) + 1.274 * Math.sin(2 * e - mp) + 0.658 * Math.sin(2 * e)
                + 0.214 * Math.sin(2 * mp) - 0.186 * Math.sin(m) - 0.114 * Math.sin(2 * f);
    }

    /**
     * Turns the daily horoscope notification of one rashi on or off: keeps the choice, and
     * schedules the sign's daily horoscope job (HoroscopeService) or cancels it.
     */
    public static void setRashiNotification(Context context, boolean enabled, int rashiIndex) {
        prefs(context).edit().putBoolean("RashiNotification", enabled).putInt("SavedRashi", rashiIndex).apply();
        JobManager.getInstance(context.getApplicationContext());
        FirebaseJobDispatcher dispatcher = JobManager.getDispatcher();
        if (enabled) {
            Bundle extras = new Bundle();
            extras.putString("key", AppConstants.RAASI_NAMES[getSavedRashi(context)]);
            dispatcher.mustSchedule(dispatcher.newJobBuilder().setService(HoroscopeService.class).setTag("HoroscopeService")
                    .setRecurring(true).setTrigger(Trigger.executionWindow(86400, 90000)).setExtras(extras).build());
        } else {
            dispatcher.cancel("HoroscopeService");
        }
    }

    public static void saveRashiNotificationSetting(Context context, boolean enabled, int rashiIndex) {
        setRashiNotification(context, enabled, rashiIndex);
    }

    public static boolean isRashiNotificationEnabled(Context context) {
        return getBooleanPref(context, "RashiNotification", false);
    }

    /** The sign saved with the daily horoscope notification, Aries when none (or when it was -1). */
    public static int getSavedRashi(Context context) {
        return Math.max(0, getIntPref(context, "SavedRashi", 0));
    }

    public static int getNotificationRashi(Context context) {
        return getSavedRashi(context);
    }

    // ------------------------------------------------------------------------------------------
    // Analytics: Google Analytics hits through the app's tracker; Firebase events

    private static Tracker tracker() {
        return KundalisoftwareApplication.getInstance().getTracker(KundalisoftwareApplication.TrackerType.APP_TRACKER);
    }

    /** An event hit with its category, action and (optional) label. */
    public static void trackEvent(String category, String action, String label) {
        HitBuilders.EventBuilder event = new HitBuilders.EventBuilder().setCategory(category).setAction(action);
        if (label != null) {
            event.setLabel(label);
        }
        tracker().send(event.build());
    }

    public static void sendAnalyticsEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void logEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void trackEventWithValue(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    public static void sendEvent(String category, String action, String label) {
        trackEvent(category, action, label);
    }

    /** A screen view hit. */
    public static void trackScreen(String category, String action, String screen) {
        Tracker tracker = tracker();
        tracker.set("&cd", screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
        trackEvent(category, action, screen);
    }

    public static void trackPage(String category, String action, String screen) {
        trackScreen(category, action, screen);
    }

    /**
     * A Firebase event (name made safe: trimmed, spaces and hyphens to underscores, lower case),
     * with the screen or label that sent it.
     */
    public static void logFirebaseEvent(String event, String source) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        FirebaseAnalytics.getInstance(KundalisoftwareApplication.getInstance())
                .logEvent(event.trim().replace(' ', '_').replace('-', '_').toLowerCase(Locale.US), bundle);
    }

    public static void trackEvent(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void logEvent(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void sendAnalyticsEvent(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void logAnalyticsEvent(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void logEventWithLabel(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void sendAnalytics(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void trackAction(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void trackClick(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void trackClickEvent(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void logAction(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void trackScreen(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void trackScreenView(String screen, String trackerName) {
        Tracker tracker = tracker();
        tracker.set("&cd", screen);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }

    /** The screen (the activity's name) a page or dialog shows again. */
    private static void screenShown(Activity activity) {
        trackScreenView(activity.getClass().getSimpleName(), "");
    }

    public static void onScreenVisible(Activity activity) {
        screenShown(activity);
    }

    public static void onScreenPause(Activity activity) {
        screenShown(activity);
    }

    public static void handleVisibilityChange(Activity activity) {
        screenShown(activity);
    }

    public static void handlePageVisible(Activity activity) {
        screenShown(activity);
    }

    public static void handleFragmentVisibility(Activity activity) {
        screenShown(activity);
    }

    public static void refreshActivity(Activity activity) {
        screenShown(activity);
    }

    public static void onDialogCancel(Activity activity) {
        screenShown(activity);
    }

    /** A purchase as a Firebase event with its value and currency. */
    public static void logPurchaseEvent(String event, String action, double amount, String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("source", action);
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, amount);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        FirebaseAnalytics.getInstance(KundalisoftwareApplication.getInstance())
                .logEvent(event.trim().replace(' ', '_').replace('-', '_').toLowerCase(Locale.US), bundle);
    }

    public static void trackPurchase(String event, String action, double amount, String currency) {
        logPurchaseEvent(event, action, amount, currency);
    }

    /** An e-commerce transaction hit of an in-app sale. */
    public static void logTransaction(Context context, String price, String currencyCode, String purchasePrice,
                                      String transactionId, String currency, String productName, String affiliation,
                                      String tax, String sku) {
        Map<String, String> hit = new HitBuilders.EventBuilder().setCategory("Transaction").setAction(productName)
                .setLabel(sku).build();
        hit.put("&ti", transactionId);
        hit.put("&ta", affiliation);
        hit.put("&tr", price);
        hit.put("&tt", tax);
        hit.put("&cu", currency);
        tracker().send(hit);
    }

    /** The source code of what led to a sale or an ad tap ("S" + slot, "SOPBH", ...), sent with later orders. */
    public static void saveSourceCode(Context context, String source) {
        saveStringPreference(context, "AdSource", source);
    }

    public static void setSourceCode(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void saveSourceTag(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void saveAdSource(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void saveClickSource(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void setClickSource(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void setBannerSource(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void setScreenSource(Context context, String source) {
        saveSourceCode(context, source);
    }

    /** A tap on the custom ad of a slot ("S" + slot): counted, and kept as the source. */
    public static void trackAdClick(Context context, String source) {
        trackEvent("CustomAd", "click", source);
        saveSourceCode(context, source);
    }

    public static void trackAdClick(String event, String source) {
        logFirebaseEvent(event, source);
    }

    public static void logAdClick(Context context, String source) {
        trackAdClick(context, source);
    }

    public static void recordAdClick(Context context, String source) {
        trackAdClick(context, source);
    }

    public static void trackBannerClick(Context context, String source) {
        trackAdClick(context, source);
    }

    public static void showAdSlot(Context context, String source) {
        saveSourceCode(context, source);
    }

    public static void trackScreen(Context context, String source) {
        saveSourceCode(context, source);
    }

    // ------------------------------------------------------------------------------------------
    // Ads: the app's own banners (the cached "CUSTOMADDS" list of AdBanner by slot), the custom
    // advertisement of the remote config, and AdMob banners and interstitials

    /** The banners of a JSON list (the cached "CUSTOMADDS"); empty when there are none. */
    public static ArrayList<AdBanner> parseAdBanners(String json) {
        ArrayList<AdBanner> ads = gson.fromJson(json, new TypeToken<ArrayList<AdBanner>>() {
        }.getType());
        return ads != null ? ads : new ArrayList<AdBanner>();
    }

    public static ArrayList<AdBanner> parseAdList(String json) {
        return parseAdBanners(json);
    }

    public static ArrayList<AdBanner> parseAds(String json) {
        return parseAdBanners(json);
    }

    public static ArrayList<AdBanner> parseBanners(String json) {
        return parseAdBanners(json);
    }

    public static ArrayList<AdBanner> parseCustomAds(String json) {
        return parseAdBanners(json);
    }

    /** The banner of the slot, or null. */
    public static AdBanner findAdBanner(List<AdBanner> ads, String slot) {
        if (ads != null) {
            for (AdBanner ad : ads) {
                if (slot.equals(ad.slot)) {
                    return ad;
                }
            }
        }
        return null;
    }

    /** The first image of the slot's banner; null when there is no banner or it has no image. */
    public static BannerItem firstBannerItem(List<AdBanner> ads, String slot) {
        AdBanner ad = findAdBanner(ads, slot);
        return ad == null || ad.imageList == null || ad.imageList.isEmpty() ? null : ad.imageList.get(0);
    }

    public static AdBanner findAdById(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner findAdBySlot(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner findBanner(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner findBannerBySlot(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner findCustomAd(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdBanner(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdBannerById(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdBannerForScreen(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdModel(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdsData(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdsForScreen(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdsForSlot(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getAdsInfo(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getBannerAds(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    public static AdBanner getBannerGroup(List<AdBanner> ads, String slot) {
        return findAdBanner(ads, slot);
    }

    /**
     * The custom advertisement of the remote config (AdConfigFetchTask: customAdvertisementImage,
     * customAdvertisementLink, customAdvertisementAdsVisibility) as an image that opens its link; a
     * tap is counted under the screen's source code. It stays hidden when the config turns it off
     * or the user has a paid plan.
     */
    public static View createCustomAdView(final Activity activity, Typeface typeface, final String source) {
        NetworkImageView adView = new NetworkImageView(activity);
        adView.setAdjustViewBounds(true);
        adView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        String image = getStringPref(activity, "customAdvertisementImage", "");
        final String link = getStringPref(activity, "customAdvertisementLink", "");
        if (canLoadAds(activity) && getBooleanPref(activity, "customAdvertisementAdsVisibility", false)
                && image.length() > 0) {
            adView.setImageUrl(image, VolleySingleton.getInstance(activity).imageLoader);
            adView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    trackAdClick(activity, source);
                    openLink(activity, link, appLanguage(activity));
                }
            });
        } else {
            adView.setVisibility(View.GONE);
        }
        return adView;
    }

    public static View createAdView(Activity activity, Typeface typeface, String source) {
        return createCustomAdView(activity, typeface, source);
    }

    public static View getCustomAdView(Activity activity, Typeface typeface, String source) {
        return createCustomAdView(activity, typeface, source);
    }

    /** An AdMob banner (unit "BannerAdId" of the remote config) in the layout, for users without a paid plan. */
    public static void loadBannerAd(Context context, LinearLayout layout) {
        layout.removeAllViews();
        String unitId = getStringPref(context, "BannerAdId", "");
        if (!canLoadAds(context) || unitId.length() == 0) {
            layout.setVisibility(View.GONE);
            return;
        }
        AdView adView = new AdView(context);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(unitId);
        layout.addView(adView);
        layout.setVisibility(View.VISIBLE);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void loadAdvertisement(Context context, LinearLayout layout) {
        loadBannerAd(context, layout);
    }

    public static void showAdvertisement(Context context, LinearLayout layout) {
        loadBannerAd(context, layout);
    }

    public static void refreshAdLayout(Context context, LinearLayout layout) {
        loadBannerAd(context, layout);
    }

    /** True when the application's preloaded interstitial is ready. */
    public static boolean isInterstitialLoaded() {
        InterstitialAd ad = KundalisoftwareApplication.getInstance().interstitialAd;
        return ad != null && ad.isLoaded();
    }

    public static boolean isInterstitialReady() {
        return isInterstitialLoaded();
    }

    /** Shows the preloaded interstitial; the listener hears when it closes. */
    public static void showInterstitial(AdListener listener) {
        InterstitialAd ad = KundalisoftwareApplication.getInstance().interstitialAd;
        ad.setAdListener(listener);
        ad.show();
    }

    public static void showInterstitialAd(AdListener listener) {
        showInterstitial(listener);
    }

    // ------------------------------------------------------------------------------------------
    // Links and screens

    /** An Intent for one of the app's screens, by class name. */
    private static Intent screen(Context context, String className) {
        return new Intent().setClassName(context, className);
    }

    /** Opens a link in the app that handles it (the browser, or this app for its own links). */
    public static void openUrl(Context context, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Opens a web page in the app's own web screen (SubScreen). */
    public static void openUrlInApp(Context context, Uri uri) {
        Intent intent = screen(context, SCREENS + "SubScreen");
        Bundle bundle = new Bundle();
        bundle.putString("URL", uri.toString());
        intent.putExtra("URLBUNDLE", bundle);
        context.startActivity(intent);
    }

    public static void openUrl(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void openUrl(String url, Context context, int language) {
        openUrl(context, url);
    }

    public static void openLink(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void openLink(String url, Context context, int language) {
        openUrl(context, url);
    }

    public static void openWebUrl(String url, Context context, int language) {
        openUrl(context, url);
    }

    public static void openAdLink(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void openAdUrl(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void openBanner(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void openBannerLink(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void handleBannerClick(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void handleCustomAdClick(Context context, String url, int language) {
        openUrl(context, url);
    }

    public static void openReportsPdf(String url, Context context, int language) {
        openUrlInApp(context, Uri.parse(url));
    }

    /**
     * A page of the shop: the products of a category (ShopActivity) when the kept shop answer has
     * a category whose url text is the page's last segment; else the page in the app's web screen.
     */
    public static void openStorePage(String url, Context context, int language) {
        String segment = Uri.parse(url).getLastPathSegment();
        try {
            JSONArray categories = new JSONArray(getStringPref(context, "Astroshop_data" + language, ""))
                    .getJSONObject(0).getJSONArray("ProductsCategoryName");
            for (int i = 0; i < categories.length(); i++) {
                if (categories.getJSONObject(i).getString("CategoryUrl").trim().equalsIgnoreCase(segment)) {
                    Intent intent = screen(context, SCREENS + "ShopActivity");
                    intent.putExtra("position", i);
                    context.startActivity(intent);
                    return;
                }
            }
        } catch (JSONException e) {
            // No shop answer kept yet: the web page.
        }
        openUrlInApp(context, Uri.parse(url));
    }

    /** The app's page in the Play store. */
    public static void openStorePage(Context context) {
        openUrl(context, "market://details?id=" + context.getPackageName());
    }

    public static void openMoreApps(Context context, int language) {
        openUrl(context, "market://search?q=pub:" + context.getString(R.string.app_name));
    }

    public static void openMagazine(Context context, int language) {
        context.startActivity(screen(context, SCREENS + "ActShowZalraTecArticlesWithTabs"));
    }

    public static void openOfferUrl(Context context, String url) {
        openUrlInApp(context, Uri.parse(url));
    }

    public static void openServiceUrl(Context context, String url) {
        openUrlInApp(context, Uri.parse(url));
    }

    public static void openServicePage(Context context, String url) {
        openUrlInApp(context, Uri.parse(url));
    }

    public static void openAstroShopUrl(Context context, String url) {
        openUrlInApp(context, Uri.parse(url));
    }

    public static void openAstrologerPage(Context context, String url) {
        openUrlInApp(context, Uri.parse(url));
    }

    /** A page of the shop; the shop's home page when none is given. */
    public static void openAstroshopPage(Context context, String url) {
        openUrlInApp(context, Uri.parse(TextUtils.isEmpty(url) ? AppConstants.SHOP_URL_TWO : url));
    }

    public static void openProductPage(Context context, String url, Typeface typeface, RequestQueue queue) {
        openAstroshopPage(context, url);
    }

    /** Opens the service a module names (its one caller names the ask-a-question service). */
    public static void openExternalApp(Context context, String service) {
        openAskQuestion(context, service);
    }

    /** A deep link of the app's web hosts, opened on the home screen that handles them. */
    public static void handleDeepLink(String url, Context context, int language) {
        Intent intent = screen(context, SCREENS + "HomeActivity");
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /** The services of the shop (PremiumActicity). */
    public static void openServiceList(Context context) {
        context.startActivity(screen(context, SCREENS + "PremiumActicity"));
    }

    public static void openMoreServices(Context context) {
        openServiceList(context);
    }

    /** The service whose page the link names; the list of services when none matches. */
    public static void openServiceDetail(Context context, List<ServiceDetail> services, String url, boolean fromList) {
        for (ServiceDetail service : services) {
            if (!TextUtils.isEmpty(service.urlText) && url.contains(service.urlText)) {
                openServicePage(context, url);
                return;
            }
        }
        openServiceList(context);
    }

    public static void openServiceSearch(Context context, List<ServiceDetail> services, String url, boolean fromList) {
        openServiceDetail(context, services, url, fromList);
    }

    /** The astrologers of the shop (AstrologerListActivity). */
    public static void openAstrologerList(Context context) {
        context.startActivity(screen(context, SCREENS + "AstrologerListActivity"));
    }

    /** The astrologer whose page the link names; the list of astrologers when none matches. */
    public static void openAstrologerProfiles(Context context, List<Astrologer2> astrologers, String url, boolean fromList) {
        for (Astrologer2 astrologer : astrologers) {
            if (!TextUtils.isEmpty(astrologer.urlText) && url.contains(astrologer.urlText)) {
                openAstrologerPage(context, url);
                return;
            }
        }
        if (!fromList) {
            openAstrologerList(context);
        }
    }

    public static void openAstrologerSearch(Context context, List<Astrologer2> astrologers, String url, boolean fromList) {
        openAstrologerProfiles(context, astrologers, url, fromList);
    }

    public static void redirectToAstrologer(Context context, List<Astrologer2> astrologers, String url, boolean fromList) {
        openAstrologerProfiles(context, astrologers, url, fromList);
    }

    /** Talk to an astrologer: the consultation screens. */
    public static void openAstrologerChat(Context context) {
        context.startActivity(screen(context, "com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity"));
    }

    public static void openPaidChat(Context context) {
        openAstrologerChat(context);
    }

    public static void openChatWithAstrologer(Context context) {
        openAstrologerChat(context);
    }

    /** Ask a question to an astrologer (PrashnaActivity), for the service the deep link names. */
    public static void openAskQuestion(Context context, String service) {
        Intent intent = screen(context, SCREENS + "PrashnaActivity");
        intent.putExtra("service", service);
        context.startActivity(intent);
    }

    public static void openQuestionForm(Context context, String service, boolean fromList) {
        openAskQuestion(context, service);
    }

    public static void openMarriageQuestion(Context context, String service, boolean fromList) {
        openAskQuestion(context, service);
    }

    /**
     * The horoscope module of a grid position: 0 daily, 2 weekly, 3 weekly love, 4 monthly and 5
     * yearly horoscope (DetailedHoroscope's pages), 1 the panchang.
     */
    public static void openModuleScreen(Activity activity, int moduleId) {
        if (moduleId == 1) {
            activity.startActivity(screen(activity, SCREENS + "InputPanchangActivity"));
            return;
        }
        int[] pages = {0, 0, 1, 5, 2, 3};
        Intent intent = screen(activity, SCREENS + "DetailedHoroscope");
        intent.putExtra(AppConstants.EXTRA_MODULE_TYPE, moduleId >= 0 && moduleId < pages.length ? pages[moduleId] : 0);
        activity.startActivity(intent);
    }

    /** The daily horoscope of the sign chosen last. */
    public static void openHoroscope(Activity activity) {
        openModuleScreen(activity, 0);
    }

    /** The product (ProductDetailActivity) with the products it stands for. */
    public static void openProduct(Product2 product, Context context, List<Product2> products) {
        Intent intent = screen(context, SCREENS + "ProductDetailActivity");
        Bundle extras = new Bundle();
        extras.putSerializable("key", getProductDetailList(product, products));
        extras.putSerializable("Item", product);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    public static void openProductDetail(Product2 product, Context context, List<Product2> products) {
        openProduct(product, context, products);
    }

    /** The products a product stands for: its children (parentId), or the product itself. */
    public static ArrayList<Product2> getProductDetailList(Product2 product, List<Product2> products) {
        ArrayList<Product2> details = new ArrayList<>();
        for (Product2 item : products) {
            if (product.productId != null && product.productId.equals(item.parentId) && item != product) {
                details.add(item);
            }
        }
        if (details.isEmpty()) {
            details.add(product);
        }
        return details;
    }

    public static ArrayList<Product2> getProductKey(Product2 product, List<Product2> products) {
        return getProductDetailList(product, products);
    }

    /**
     * The product of the shop list (the astroshop answer: category objects holding product lists)
     * whose url text is the deep link's path: {name, short description, index in its list}; null
     * when none is.
     */
    public static String[] getProductInfo(String shopJson, String path) {
        try {
            JSONArray categories = new JSONArray(shopJson);
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                Iterator<String> names = category.keys();
                while (names.hasNext()) {
                    JSONArray items = category.optJSONArray(names.next());
                    for (int j = 0; items != null && j < items.length(); j++) {
                        JSONObject item = items.optJSONObject(j);
                        if (item != null && path.equals(item.optString("P_url_text"))) {
                            return new String[]{item.optString("P_Name"), item.optString("P_SmallDesc"), String.valueOf(j)};
                        }
                    }
                }
            }
        } catch (JSONException e) {
            return null;
        }
        return null;
    }

    /** The sign-in screen, returning to the caller under the request code; the plan and source go with it. */
    public static void openLoginScreen(Activity activity, int language, int requestCode, String planKey, String source) {
        Intent intent = screen(activity, SCREENS + "LoginActivity");
        intent.putExtra("planKey", planKey);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The plan purchase screen (PurchasePlanHomeActivity) with a plan ("gold_year", "silver_year",
     * "platinum_year", or a screen id such as "screen_id_dhruv") preselected; the purchase itself
     * goes through the Play billing service.
     */
    public static void openPlanPurchase(Activity activity, int language, int requestCode, String planKey, String source) {
        Intent intent = screen(activity, SCREENS + "PurchasePlanHomeActivity");
        intent.putExtra("planKey", planKey);
        intent.putExtra("source", source);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startPlanPurchase(Activity activity, int language, int requestCode, String planKey, String source) {
        openPlanPurchase(activity, language, requestCode, planKey, source);
    }

    public static void openPurchasePlan(Activity activity, int language, int requestCode, String planKey, String source) {
        openPlanPurchase(activity, language, requestCode, planKey, source);
    }

    public static void openPurchaseScreen(Activity activity, int language, int requestCode, String planKey, String source) {
        openPlanPurchase(activity, language, requestCode, planKey, source);
    }

    public static void openBuyPlan(Activity activity, int language, int requestCode, String planKey, String source) {
        openPlanPurchase(activity, language, requestCode, planKey, source);
    }

    public static void handleUserChoice(Activity activity, int language, int requestCode, String planKey, String source) {
        openPlanPurchase(activity, language, requestCode, planKey, source);
    }

    /** A signed-in user goes to the plans; others sign in first. */
    public static void startLoginForResult(Activity activity, int language, int requestCode, String planKey, String source) {
        if (isLoggedIn(activity)) {
            openPlanPurchase(activity, language, requestCode, planKey, source);
        } else {
            openLoginScreen(activity, language, requestCode, planKey, source);
        }
    }

    /** The shop's plan messages: the discount of a paid plan, to its users. */
    public static void setDiscountPlanText(Context context, TextView textView, String paidPlanMessage,
                                           String basicPlanMessage, String type) {
        boolean show = isUserPremium(context) && !TextUtils.isEmpty(paidPlanMessage);
        textView.setText(show ? paidPlanMessage : "");
        textView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** The offer of a paid plan (tapping it opens the plans), to users of the basic plan. */
    public static void setBasicPlanMessage(Context context, TextView textView, LinearLayout layout,
                                           String paidPlanMessage, String basicPlanMessage) {
        boolean show = !isUserPremium(context) && !TextUtils.isEmpty(basicPlanMessage);
        textView.setText(show ? basicPlanMessage : "");
        layout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    // ------------------------------------------------------------------------------------------
    // Places and dates of the calendar screens

    /** The place of a place-search answer (ActPlaceSearch: CityID, CityName, ...). The city id is kept in minutes. */
    public static Place getPlaceFromBundle(Bundle bundle) {
        Place place = new Place();
        place.placeName = bundle.getString("CityName", "");
        place.region = place.placeName;
        place.district = TextUtils.isEmpty(bundle.getString("StateName")) ? null : bundle.getString("StateName");
        place.country = bundle.getString("CountryName", "");
        place.latitudeText = String.valueOf(bundle.getDouble("Latitude"));
        place.longitudeText = String.valueOf(bundle.getDouble("Longitude"));
        place.timeZone = bundle.getFloat("TimeZone");
        place.timeZoneName = bundle.getString("TimeZoneName", "");
        place.minutes = toInt(bundle.getString("CityID", "-1"));
        // The panchang reads latitude, longitude, zone offset and zone id from these four.
        place.city = place.latitudeText;
        place.state = place.longitudeText;
        place.province = String.valueOf(place.timeZone);
        place.zone = place.timeZoneName;
        return place;
    }

    public static Place getPlaceFromExtras(Bundle bundle) {
        return getPlaceFromBundle(bundle);
    }

    /** New Delhi, the place the calendars start with. */
    public static Place getDefaultPlace() {
        Place place = new Place();
        place.placeName = "New Delhi";
        place.region = place.placeName;
        place.district = "Delhi";
        place.country = "India";
        place.latitudeText = "28.6139";
        place.longitudeText = "77.2090";
        place.timeZone = 5.5f;
        place.timeZoneName = "Asia/Kolkata";
        place.minutes = 1261481;
        place.city = place.latitudeText;
        place.state = place.longitudeText;
        place.province = "5.5";
        place.zone = place.timeZoneName;
        return place;
    }

    public static Place getDefaultPlace(Context context) {
        return getDefaultPlace();
    }

    /** The place last chosen on a calendar screen; null when none is. */
    public static void savePlace(Context context, Place place) {
        saveStringPreference(context, "SavedPlace", gson.toJson(place));
    }

    public static Place getSavedPlace(Context context) {
        return gson.fromJson(getStringPref(context, "SavedPlace", ""), Place.class);
    }

    public static void saveLatestSearchedPlaceToPrefs(Context context, Place place) {
        savePlace(context, place);
    }

    public static Place getLatestSearchedPlace(Context context) {
        return getSavedPlace(context);
    }

    /** The user's current place (settings); null when none is chosen. */
    public static void saveCurrentPlace(Context context, Place place) {
        saveStringPreference(context, "CurrentPlace", gson.toJson(place));
    }

    /** Makes the place the one the calendar, panchang and muhurat screens open on. */
    public static void setCurrentPlace(Context context, Place place) {
        savePlace(context, place);
    }

    public static Place getCurrentPlace(Context context) {
        return gson.fromJson(getStringPref(context, "CurrentPlace", ""), Place.class);
    }

    /** The birth place of the user's profile. */
    public static Place getSelectedPlace(Context context) {
        return getUserProfile2(context).location;
    }

    /** "latitude, longitude, time zone" of a place. */
    public static String getPlaceDetails(Place place) {
        return place.latitudeText + ", " + place.longitudeText + ", " + place.timeZoneName;
    }

    /** The date picked on the panchang screens; kept until it is read back and cleared. */
    public static void saveDate(Context context, DateHolder date, boolean apply) {
        if (date == null || !apply) {
            clearSavedDate(context);
        } else {
            saveStringPreference(context, "SavedDate", gson.toJson(date));
        }
    }

    public static void setDate(Context context, DateHolder date, boolean apply) {
        saveDate(context, date, apply);
    }

    public static void saveSelectedDate(Context context, DateHolder date, boolean apply) {
        saveDate(context, date, apply);
    }

    public static void saveDateHolder(Context context, DateHolder date, boolean apply) {
        saveDate(context, date, apply);
    }

    public static DateHolder getSavedDate(Context context) {
        return gson.fromJson(getStringPref(context, "SavedDate", ""), DateHolder.class);
    }

    public static void clearSavedDate(Context context) {
        prefs(context).edit().remove("SavedDate").apply();
    }

    /** The cache key of a day's panchang for a country and display mode. */
    public static String buildCacheKey(Date date, String country, int displayMode) {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date) + "_" + country + "_" + displayMode;
    }

    /** Only today's panchang (with the days beside it) is cached. */
    public static boolean isCacheable(Date date) {
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd", Locale.US);
        return day.format(date).equals(day.format(new Date()));
    }

    public static void saveCachedPanchang(Context context, String key, com.zalratec.astrology.model.PanchangData data) {
        context.getSharedPreferences("PanchangCache", Context.MODE_PRIVATE).edit().putString(key, gson.toJson(data)).apply();
    }

    public static com.zalratec.astrology.model.PanchangData loadCachedPanchang(Context context, String key) {
        String json = context.getSharedPreferences("PanchangCache", Context.MODE_PRIVATE).getString(key, "");
        return gson.fromJson(json, com.zalratec.astrology.model.PanchangData.class);
    }

    /** The kundli PDF of the chart on screen (AppSession's current profile), in the language. */
    public static String getPdfBaseUrl(Context context, int language) {
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        BirthTime birth = profile.birthTime;
        return AppConstants.KUNDLI_PDF_URL + "?name=" + Uri.encode(profile.name) + "&sex=" + Uri.encode(profile.gender)
                + "&day=" + birth.day + "&month=" + (birth.month + 1) + "&year=" + birth.year + "&hrs=" + birth.hour
                + "&min=" + birth.minute + "&sec=" + birth.second + "&place=" + Uri.encode(profile.location.placeName)
                + "&timezone=" + profile.location.timeZone + "&latdeg=" + profile.location.latDeg.trim()
                + "&latmin=" + profile.location.latMin.trim() + "&latns=" + profile.location.latNS.trim()
                + "&longdeg=" + profile.location.longDeg.trim() + "&longmin=" + profile.location.longMin.trim()
                + "&longew=" + profile.location.longEW.trim() + "&chartstyle=" + chartStyle(context)
                + "&languagecode=" + language;
    }

    public static String getKundliPdfUrl(Context context, int language) {
        return getPdfBaseUrl(context, language);
    }

    /** The match making PDF of the pair on screen, in the language. */
    public static String getMarriagePdfUrl(Context context, int language) {
        MatchDataStore pair = MatchDataStore.getInstance();
        return AppConstants.MARRIAGE_PDF_URL + "?" + matchBirthQuery(pair.boyProfile, "1") + "&"
                + matchBirthQuery(pair.girlProfile, "2") + "&languagecode=" + language;
    }

    /** One birth as the match making request names it, each field ending in the suffix. */
    private static String matchBirthQuery(UserProfile2 profile, String suffix) {
        BirthTime birth = profile.birthTime;
        Place place = profile.location;
        return "name" + suffix + "=" + Uri.encode(profile.name) + "&day" + suffix + "=" + birth.day
                + "&month" + suffix + "=" + (birth.month + 1) + "&year" + suffix + "=" + birth.year
                + "&hrs" + suffix + "=" + birth.hour + "&min" + suffix + "=" + birth.minute
                + "&sec" + suffix + "=" + birth.second + "&place" + suffix + "=" + Uri.encode(place.placeName)
                + "&LongDeg" + suffix + "=" + place.longDeg.trim() + "&LongMin" + suffix + "=" + place.longMin.trim()
                + "&LongEW" + suffix + "=" + place.longEW.trim() + "&LatDeg" + suffix + "=" + place.latDeg.trim()
                + "&LatMin" + suffix + "=" + place.latMin.trim() + "&LatNS" + suffix + "=" + place.latNS.trim()
                + "&timeZone" + suffix + "=" + place.timeZone;
    }

    /** The value shown in the kundli PDF's offer text (remote config "KundliValue"). */
    public static String getKundliValue(Context context) {
        return getStringPref(context, "KundliValue", "");
    }

    public static String formatValue(String value) {
        return value.trim();
    }

    /** The folder for downloaded PDFs. */
    public static void prepareStorage(Context context) {
        File folder = new File(context.getExternalFilesDir(null), AppConstants.PDF_FOLDER);
        folder.mkdirs();
    }

    // ------------------------------------------------------------------------------------------
    // Messages, keyboard, dialogs, sharing

    public static void showSnackBar(View view, String message, Context context) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }

    public static void showSnackbar(Context context, View view, String message) {
        showSnackBar(view, message, context);
    }

    public static void showError(TextView view, String message, Context context) {
        showSnackBar(view, String.valueOf(message), context);
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** The keyboard stays hidden until the user taps a field. */
    public static void applyScreenSettings(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    public static void initCommonSettings(Activity activity) {
        applyScreenSettings(activity);
    }

    public static void reloadActivity(Activity activity) {
        activity.recreate();
    }

    private static void showMessage(Activity activity, String message) {
        new AlertDialog.Builder(activity).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    /**
     * The server refused to save a chart (code 6: the plan's limit of saved charts): the plans are
     * offered (UpgradePlanFragment's "gold_year" for 6, "silver_year" otherwise).
     */
    public static void showErrorDialog(final Activity activity, final int code) {
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.apputils_chart_limit))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openPlanPurchase(activity, appLanguage(activity), 1006, code == 6 ? "gold_year" : "silver_year",
                                "chart_save_limit");
                    }
                }).setNegativeButton(android.R.string.cancel, null).show();
    }

    /** The server refused to save the chart (code 2 or 6): the plan's cloud chart limit is reached. */
    public static void showMessageCode(Activity activity, int code, String userName) {
        PlanAlertFragment.newInstance().show(((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager(),
                "PLAN_ALERT");
    }

    /** The session is no longer valid: the user signs in again. */
    public static void showSessionExpiredDialog(final Activity activity) {
        new AlertDialog.Builder(activity).setMessage(activity.getString(R.string.apputils_session_expired))
                .setCancelable(false).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(screen(activity, SCREENS + "LoginActivity"));
                    }
                }).show();
    }

    /** Asks for the e-mail and phone a question needs, before it can be bought. */
    public static void showAskQuestionDialog(Activity activity, int category, boolean emailMissing, boolean phoneMissing) {
        showMessage(activity, activity.getString(R.string.apputils_email_phone_needed));
    }

    public static void copyToClipboard(String text, Context context, View view) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("horoscope", text));
        showSnackBar(view, context.getString(R.string.text_copied), context);
    }

    /** The heading, then the text, as the messaging apps get it. */
    public static String getShareText(Context context, String heading, String text) {
        return heading + "\n\n" + text;
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    public static void sharePlainText(Context context, String text, String subject, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public static void shareApp(Context context) {
        sharePlainText(context, context.getString(R.string.shareAppBody), context.getString(R.string.app_name),
                context.getString(R.string.share_app));
    }

    public static void openShareApp(Context context) {
        shareApp(context);
    }

    /** Shares the code of the silver plan offer. */
    public static void sendCode(Context context, String code) {
        shareText(context, code);
    }

    /** A mail to the app's support with the user's details. */
    public static void sendFeedback(Context context, String userDetails, String screen) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppConstants.SUPPORT_EMAIL));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " - " + screen);
        intent.putExtra(Intent.EXTRA_TEXT, userDetails);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /** The user id, app language and device, for a mail to support. */
    public static String getUserDetails(Context context) {
        return "User: " + getUserId(context) + "\nLanguage: " + appLanguage(context) + "\nDevice: "
                + android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL + ", Android " + android.os.Build.VERSION.RELEASE;
    }

    /** Html text whose links open. */
    public static void setLinkedHtmlText(TextView textView, Spanned text, Context context, Typeface typeface) {
        textView.setText(text);
        textView.setTypeface(typeface);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static void setSpannedText(TextView textView, Spanned text, Context context, Typeface typeface) {
        setLinkedHtmlText(textView, text, context, typeface);
    }

    /** The title of the screen a fragment shows in. */
    public static String getToolbarTitle(Activity activity) {
        return String.valueOf(activity.getTitle());
    }

    public static String getScreenTitle(Activity activity) {
        return getToolbarTitle(activity);
    }

    // ------------------------------------------------------------------------------------------
    // Date pickers

    /** The date picker dialog's buttons in the app's colour. */
    public static void applyDialogTheme(DatePickerDialog dialog) {
        int color = ContextCompat.getColor(dialog.getContext(), R.color.colorPrimary);
        Button positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        Button negative = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (positive != null) {
            positive.setTextColor(color);
        }
        if (negative != null) {
            negative.setTextColor(color);
        }
    }

    public static void applyDialogTheme(DatePickerDialog dialog, Activity activity) {
        applyDialogTheme(dialog);
    }

    public static void applyDialogStyle(DatePickerDialog dialog, Activity activity) {
        applyDialogTheme(dialog);
    }

    public static void styleDatePicker(DatePickerDialog dialog, Activity activity) {
        applyDialogTheme(dialog);
    }

    public static void styleDialog(DatePickerDialog dialog) {
        applyDialogTheme(dialog);
    }

    public static void styleDialogButtons(DatePickerDialog dialog) {
        applyDialogTheme(dialog);
    }

    /** The calendar screens in the app's theme. */
    public static void applyCalendarTheme(Activity activity) {
        activity.setTheme(R.style.AppTheme);
    }

    /** The app's own date picker serves the calendar screens on every device. */
    public static boolean isCustomDatePickerEnabled(Context context) {
        return true;
    }

    // ------------------------------------------------------------------------------------------
    // Permissions, screenshots, profile image

    /** Storage access for the PDFs; from Android 11 the platform grants no such permission, and none is needed. */
    public static boolean hasStorageAccess(Context context) {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermission(Activity activity, Object owner, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    /** Storage access for a download; without it the fragment asks (its result comes back to it). */
    public static boolean hasPermission(Context context, Fragment fragment) {
        if (hasStorageAccess(context)) {
            return true;
        }
        fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2501);
        return false;
    }

    public static boolean isLocationPermissionGranted(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestLocationPermission(Activity activity, int requestCode) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, requestCode);
    }

    /** The view drawn into a bitmap. */
    public static Bitmap getRootScreenshot(Context context, View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the screenshot to the app's cache under the file name and shares it. */
    public static void captureScreenshot(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getExternalCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(context,
                context.getPackageName(), file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_via)));
    }

    /** The picture of a profile: by its gender. */
    public static void loadProfileImage(Context context, UserProfile2 profile, ImageView imageView) {
        boolean female = profile != null && "F".equalsIgnoreCase(profile.gender);
        imageView.setImageResource(female ? R.drawable.ic_female : R.drawable.ic_male);
    }

    /** The picture of the signed-in account: its image, else by its gender (1 = female). */
    public static void loadProfileImage(Context context, UserProfile profile, ImageView imageView) {
        int placeholder = profile != null && profile.gender == 1 ? R.drawable.ic_female : R.drawable.ic_male;
        imageView.setImageResource(placeholder);
        if (profile != null && !TextUtils.isEmpty(profile.imageUrl)) {
            VolleySingleton.getInstance(context).imageLoader.get(profile.imageUrl,
                    com.android.volley.toolbox.ImageLoader.getImageListener(imageView, placeholder, placeholder));
        }
    }

    /** The picture the user chose (a file), else the one of the user's gender. */
    public static void loadProfileImage(Context context, String path, ImageView imageView) {
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
        } else {
            loadProfileImage(context, getUserProfile2(context), imageView);
        }
    }

    public static String getProfileImagePath(Context context) {
        return getStringPref(context, "ProfileImagePath", "");
    }

    // ------------------------------------------------------------------------------------------
    // Home screen, help overlays, offers

    private static int menuSize;

    /** The side menu's titles; their number also gives the ids (buildMenuIds). */
    public static List<String> buildMenuTitles(Context context, String[] titles, int language) {
        menuSize = titles.length;
        return new ArrayList<>(java.util.Arrays.asList(titles));
    }

    public static List<android.graphics.drawable.Drawable> buildMenuIcons(Context context, TypedArray icons, int language) {
        List<android.graphics.drawable.Drawable> drawables = new ArrayList<>();
        for (int i = 0; i < icons.length(); i++) {
            drawables.add(icons.getDrawable(i));
        }
        icons.recycle();
        return drawables;
    }

    /** The ids of the side menu's items: their positions. */
    public static List<Integer> buildMenuIds(Context context, int language) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < menuSize; i++) {
            ids.add(i);
        }
        return ids;
    }

    /** The horoscope texts kept under countKey + index, for as many as countKey counts. */
    public static ArrayList<String> getSavedHoroscopeKeys(Context context, String countKey) {
        ArrayList<String> keys = new ArrayList<>();
        int count = getIntPref(context, countKey, 0);
        for (int i = 0; i < count; i++) {
            if (getStringPref(context, countKey + i, "").length() > 0) {
                keys.add(countKey + i);
            }
        }
        return keys;
    }

    public static void showSavedHoroscopes(Activity activity, ArrayList<String> keys) {
        StringBuilder text = new StringBuilder();
        for (String key : keys) {
            text.append(getStringPref(activity, key, "")).append("\n\n");
        }
        showMessage(activity, text.toString().trim());
    }

    public static void setPartnerId(Context context, String partnerId) {
        saveStringPreference(context, "PartnerId", partnerId);
    }

    /** The signed-in user's id on the analytics hits. */
    public static void refreshUserData(Context context) {
        tracker().set("&uid", getUserId(context));
    }

    /** The help overlay of the chart screens is shown for the charts (module 0) only. */
    public static boolean isHelpForModule(int moduleType, int subModuleType) {
        return moduleType == 0;
    }

    public static int getHelpShownCount(Context context) {
        return toInt(getHelpCount(context));
    }

    public static String getHelpCount(Context context) {
        return getStringPref(context, "HelpShownCount", "0");
    }

    public static void setHelpShownCount(Context context, String count) {
        saveStringPreference(context, "HelpShownCount", count);
    }

    public static boolean shouldShowHelp(Context context) {
        return !getBooleanPref(context, "DashboardHelpShown", false);
    }

    public static void markHelpShown(Context context) {
        saveBooleanPreference(context, "DashboardHelpShown", true);
    }

    public static boolean shouldShowMatchMakingHelp(Context context) {
        return !getBooleanPref(context, "MatchMakingHelpShown", false);
    }

    public static void setMatchMakingHelpShown(Context context) {
        saveBooleanPreference(context, "MatchMakingHelpShown", true);
    }

    /** "Do not show again" on the offer to upgrade after the saved charts' limit. */
    public static void saveDoNotShowAgain(Context context, boolean doNotShow) {
        saveBooleanPreference(context, "DoNotShowUpgradePlan", doNotShow);
    }

    /** With the upgrade offer turned off, a refused chart save does not stop match making. */
    public static boolean isSaveErrorTolerated(Context context) {
        return getBooleanPref(context, "DoNotShowUpgradePlan", false);
    }

    /** The day the silver plan offer was shown last (dd/MM/yyyy); it shows again from the next day. */
    public static String getSilverDialogDate(Context context) {
        return getStringPref(context, "SilverDialogDate", "");
    }

    public static void saveSilverDialogTime(Context context, String date) {
        saveStringPreference(context, "SilverDialogDate", date);
    }

    public static String getDialogDate(Context context) {
        return getSilverDialogDate(context);
    }

    public static void setDialogDate(Context context, String date) {
        saveSilverDialogTime(context, date);
    }

    /** A plan or service purchase starts: the screens refresh their ads when it is done. */
    public static void preparePurchase(Context context) {
        context.getSharedPreferences("astrosagePurchasePlan", Context.MODE_PRIVATE).edit()
                .putBoolean("activityupdateafterplanpurchase", true).apply();
    }

    public static void handleUpgradeClick(Context context) {
        preparePurchase(context);
    }

    public static void prepareOrder(Context context) {
        preparePurchase(context);
    }

    /** Whether the chart on screen has been saved online. */
    public static boolean isDataLoaded() {
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        return profile != null && !TextUtils.isEmpty(profile.remark) && !profile.remark.equals("-1");
    }

    /** The tag of a report tab: the address of its text, for its type, the language and the profile's birth. */
    public static String getTabTag(int type, UserProfile2 profile, boolean dataLoaded, int language) {
        BirthTime time = profile.birthTime;
        Place place = profile.location;
        return AppConstants.KUNDLI_REPORT_URL + "?type=" + type + "&languageCode=" + language + "&day=" + time.day
                + "&month=" + (time.month + 1) + "&year=" + time.year + "&hrs=" + time.hour + "&min=" + time.minute
                + "&sec=" + time.second + "&dst=" + profile.houseSystem + "&latdeg=" + place.latDeg + "&latmin=" + place.latMin
                + "&latns=" + place.latNS + "&longdeg=" + place.longDeg + "&longmin=" + place.longMin + "&longew=" + place.longEW
                + "&timezone=" + place.timeZone;
    }

    public static String getTajikTabTag(int type, UserProfile2 profile, boolean dataLoaded, int language) {
        return getTabTag(type, profile, dataLoaded, language);
    }

    // ------------------------------------------------------------------------------------------
    // Notifications: the registration token and topics

    public static void saveRegistrationId(Context context, String registrationId) {
        saveStringPreference(context, "registration_id", registrationId);
    }

    public static String getRegistrationId(Context context) {
        return getStringPref(context, "registration_id", "");
    }

    public static String getRegistrationToken(Context context) {
        return getRegistrationId(context);
    }

    public static String getFcmToken(Context context) {
        return getRegistrationId(context);
    }

    public static void subscribeToTopic(String topic) {
        FirebaseMessaging.getInstance().subscribeToTopic(topic);
    }

    public static void unsubscribeFromTopic(String topic) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic);
    }

    public static void subscribeLanguage(String topic) {
        subscribeToTopic(topic);
    }

    public static void unsubscribeLanguage(String topic) {
        unsubscribeFromTopic(topic);
    }

    /** A topic is a sign or language name ("Aries", "Hindi"). */
    public static String getTopicName(String name) {
        return name;
    }

    public static String getTopicName(int language) {
        return AppConstants.LANGUAGE_CODES[language];
    }

    public static String getLanguageTopic(String name) {
        return getTopicName(name);
    }

    public static String getLanguageTopic(int language) {
        return getTopicName(language);
    }

    public static String getLanguageTopicName(int language) {
        return getTopicName(language);
    }

    public static String getLanguageUrl(int language) {
        return getTopicName(language);
    }

    public static String getCurrentLanguageTopic(Context context) {
        return getTopicName(appLanguage(context));
    }

    /** The id of the last blog post the user was told of; 0 before any. */
    public static int getBlogId(Context context) {
        return getIntPref(context, "BlogId", 0);
    }

    // ------------------------------------------------------------------------------------------
    // Videos

    /** The videos watched in one language (JSON list of VideoItem). */
    public static String getHistoryJson(Context context, String language) {
        return getStringPref(context, "VideoHistory" + language, "");
    }

    public static String getRecentVideosJson(Context context, String language) {
        return getHistoryJson(context, language);
    }

    public static void saveHistoryJson(Context context, String json, String language) {
        saveStringPreference(context, "VideoHistory" + language, json);
    }

    /** The items of a YouTube list answer. */
    public static ArrayList<Horoscope> parseVideoList(JSONObject answer) {
        ArrayList<Horoscope> items = gson.fromJson(answer.optJSONArray("items").toString(),
                new TypeToken<ArrayList<Horoscope>>() {
                }.getType());
        return items != null ? items : new ArrayList<Horoscope>();
    }

    public static ArrayList<ReportDetails> parsePlaylistItems(JSONObject answer) {
        ArrayList<ReportDetails> items = gson.fromJson(answer.optJSONArray("items").toString(),
                new TypeToken<ArrayList<ReportDetails>>() {
                }.getType());
        return items != null ? items : new ArrayList<ReportDetails>();
    }

    public static ArrayList<ReportDetails> parseSearchResults(JSONObject answer) {
        return parsePlaylistItems(answer);
    }

    // ------------------------------------------------------------------------------------------
    // Questions to astrologers: the chat, the order and its payment

    /** The chat with the astrologers kept on the device (ChatHistoryStore); null before any. */
    public static ArrayList<ChatMessage> getSavedChatList(Context context) {
        return gson.fromJson(getStringPref(context, "chatWithAstrologer", ""), new TypeToken<ArrayList<ChatMessage>>() {
        }.getType());
    }

    public static ArrayList<ChatMessage> getSavedChatMessages(Context context) {
        return getSavedChatList(context);
    }

    /** The birth details the user gave for questions (UserProfileAstroChat); null before any. */
    public static BookingRequest getSavedKundli(Context context) {
        return gson.fromJson(getStringPref(context, "UserProfileAstroChat", ""), BookingRequest.class);
    }

    public static BookingRequest getUserDetail(Context context) {
        return getSavedKundli(context);
    }

    public static boolean isKundliDetailComplete(BookingRequest details) {
        return details != null && !TextUtils.isEmpty(details.registeredName) && !TextUtils.isEmpty(details.dateOfBirth)
                && !TextUtils.isEmpty(details.monthOfBirth) && !TextUtils.isEmpty(details.yearOfBirth)
                && !TextUtils.isEmpty(details.birthPlace);
    }

    /** Where a question's payment stands, so that it can go on after the app was left. */
    public static void savePaymentState(Context context, int position, String orderId, String paidCount, String chatId,
                                        BookingRequest details) {
        prefs(context).edit().putString("MISC_PUR_SERVICE_LAYOUT_POSITION", String.valueOf(position))
                .putString("MISC_PUR_SERVICE_ORDER_ID", orderId).putString("MISC_PUR_SERVICE_PAID", paidCount)
                .putString("MISC_PUR_SERVICE_MSG_CHAT_ID", chatId)
                .putString("payment_key_for_service_obj", gson.toJson(details)).apply();
    }

    public static void savePendingOrder(Context context, int position, String orderId, String paidCount, String chatId,
                                        BookingRequest details) {
        savePaymentState(context, position, orderId, paidCount, chatId, details);
    }

    /**
     * Places the order of a question on the server; its id goes to the screen (an OrderListener)
     * as PAYMENT_SUCCESS with the price and its note, or "" when no order was placed.
     */
    public static void startOnlinePayment(final Activity activity, Typeface typeface, RequestQueue queue,
                                          final ServiceDetail service, String detailsJson, BookingRequest details,
                                          String chatId) {
        Map<String, String> params = new HashMap<>();
        params.put("key", getApiKey(activity));
        params.put("asus", encode(getUserId(activity)));
        params.put("ma", encode(getDeviceId(activity)));
        params.put("serviceid", String.valueOf(service.serviceId));
        params.put("price", String.valueOf(service.priceInRupees));
        params.put("paymode", String.valueOf(details.payMode));
        params.put("chatid", chatId);
        params.put("userdetails", detailsJson);
        params.put("languagecode", String.valueOf(appLanguage(activity)));
        queue.add(new FormRequest(Request.Method.POST, AppConstants.SERVICE_ORDER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String orderId = "";
                try {
                    orderId = new JSONArray(response).getJSONObject(0).optString("OrderId");
                } catch (JSONException e) {
                    orderId = "";
                }
                ((com.zalratec.astrology.listener.OrderListener) activity).onPaymentResult(orderId,
                        PaymentStatus.PAYMENT_SUCCESS, String.valueOf(service.priceInDollar), String.valueOf(service.priceInRupees));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((com.zalratec.astrology.listener.OrderListener) activity).onPaymentResult("",
                        PaymentStatus.PAYMENT_SUCCESS, "", "");
            }
        }, params, 0));
    }

    /** The Paytm transaction of an order (the Paytm SDK, as vartauser.utils.AppUtils starts it). */
    public static void startPaytmPayment(Activity activity, String email, String contact, String orderId, String chatId,
                                         String amount, String checksum) {
        com.zalratec.astrology.vartauser.utils.AppUtils.startPaytmPayment(activity, email, contact, orderId, chatId,
                amount, checksum);
    }

    private static void updatePayment(final Activity activity, RequestQueue queue, String url, Map<String, String> params,
                                      final int status) {
        queue.add(new FormRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String result = "";
                try {
                    result = new JSONArray(response).getJSONObject(0).optString("Result");
                } catch (JSONException e) {
                    result = "";
                }
                ((com.zalratec.astrology.listener.OrderListener) activity).onPaymentResult(result, status, "", "");
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ((com.zalratec.astrology.listener.OrderListener) activity).onPaymentResult("", status, "", "");
            }
        }, params, 0));
    }

    private static Map<String, String> paymentParams(Activity activity, String orderId, String chatId, String paidCount) {
        Map<String, String> params = new HashMap<>();
        params.put("key", getApiKey(activity));
        params.put("asus", encode(getUserId(activity)));
        params.put("ma", encode(getDeviceId(activity)));
        params.put("orderid", orderId);
        params.put("chatid", chatId);
        params.put("paymentstatus", paidCount);
        return params;
    }

    /** Tells the server how a Paytm payment ended ("1" paid); its answer comes back as PAYMENT_FAILED. */
    public static void updatePaytmPaymentStatus(Activity activity, Typeface typeface, RequestQueue queue, String orderId,
                                                String chatId, String paidCount, BookingRequest details, String url) {
        updatePayment(activity, queue, url, paymentParams(activity, orderId, chatId, paidCount), PaymentStatus.PAYMENT_FAILED);
    }

    /** Tells the server how a Razorpay payment ended; its answer comes back as ORDER_FAILED. */
    public static void updateRazorpayPaymentStatus(Activity activity, Typeface typeface, RequestQueue queue,
                                                   String orderId, String chatId, String paidCount, BookingRequest details,
                                                   String url, String paymentId, String message) {
        Map<String, String> params = paymentParams(activity, orderId, chatId, paidCount);
        params.put("paymentid", paymentId);
        params.put("message", message);
        updatePayment(activity, queue, url, params, PaymentStatus.ORDER_FAILED);
    }

    /** The push languages the user chose, saved as JSON; null when none were saved. */
    public static ArrayList<NotificationLanguage> getNotificationLanguages(Context context) {
        return gson.fromJson(getStringPref(context, "NotificationLanguages", ""),
                new TypeToken<ArrayList<NotificationLanguage>>() {}.getType());
    }

    /** A Play purchase of a question as the store returned it, to keep until the server verified it. */
    public static PurchaseRecord createPurchaseRecord(String signature, String purchaseData,
            String developerPayload, String userId, String price, String currencyCode) {
        PurchaseRecord record = new PurchaseRecord();
        record.signature = signature;
        record.purchaseData = purchaseData;
        record.developerPayload = developerPayload;
        record.userId = userId;
        record.price = price;
        record.currencyCode = currencyCode;
        return record;
    }

    /** The user's plan as the plan services saved it (Gson JSON under "UserPlan"); null before it was fetched. */
    public static UserPlan getUserPlan(Context context) {
        return gson.fromJson(getStringPref(context, "UserPlan", ""), UserPlan.class);
    }

    public static void saveUserPlan(Context context, UserPlan plan) {
        saveStringPreference(context, "UserPlan", gson.toJson(plan));
    }
}
