/*
 * Gathers static helpers that the user-facing screens call directly, with no instance state apart
 * from two static caches. Most methods read or write one of several SharedPreferences stores: the
 * "VartaPref" file for session, wallet, phone and city data; separate files holding profile JSON
 * and token values; and the default preferences for flags. Values written by a save method are
 * read back by a matching getter under the same file and key, so the two must change together.
 * Other helpers format times, turn degree-and-minute strings into signed decimal coordinates, run
 * the location permission prompt, start payments, log analytics events and queue Volley requests.
 */
package com.zalratec.astrology.vartauser.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.RequestQueue;
import com.google.gson.Gson;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.fcmservice.MyCloudRegistrationService;
import com.zalratec.astrology.listener.OrderListener;
import com.zalratec.astrology.vartauser.model.BirthDetails;
import com.zalratec.astrology.vartauser.model.ConsultationDetails;
import com.zalratec.astrology.vartauser.model.Label;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;
import com.zalratec.astrology.vartauser.ui.activity.FeedbackActivity;

import java.math.BigDecimal;
import java.math.MathContext;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

import static android.content.Context.MODE_PRIVATE;

public final class AppUtils {
    /**
     * Cache filled by getAppIdHash; while it is empty every call to that method queries the
     * package manager again.
     */
    public static String appSignatureHash = "";

    /**
     * Reads the value that saveAppInstanceId writes under the same file and key, returning "0"
     * when nothing has been saved.
     */
    public static String getStoredPlanId(Context context) {
        SharedPreferences purchase = context.getSharedPreferences(AppConstants.ONE_RS_DIALOG_PREF, MODE_PRIVATE);
        return purchase.getString(AppConstants.ONE_RS_DIALOG_KEY, "0");
    }

    /**
     * Reads the value that saveToken writes to VartaPref under USER_PASSWORD_KEY, or "" when none
     * is stored.
     */
    public static String getStoredReferenceId(Context context) {
        SharedPreferences purchase = context.getSharedPreferences("VartaPref", Context.MODE_PRIVATE);
        return purchase.getString(AppConstants.USER_PASSWORD_KEY, "");
    }

    /**
     * Reads the value that saveDeviceKey writes under AMOUNT_ON_DIALOG_KEY, returning "0" when
     * nothing has been saved.
     */
    public static String getStoredTokenCount(Context context) {
        SharedPreferences purchase = context.getSharedPreferences(AppConstants.AMOUNT_ON_DIALOG_PREF, MODE_PRIVATE);
        return purchase.getString(AppConstants.AMOUNT_ON_DIALOG_KEY, "0");
    }

    /**
     * SHA-1 fingerprint of the app's signing certificate as lowercase hex
     */
    private static String getCertificateSha1(Context context) {
        String tag;
        String message;
        try {
            // The package name is fixed here rather than taken from the context, and only the
            // first returned signature is hashed.
            Signature[] sigs = context.getPackageManager().getPackageInfo("com.zalratec.astrology", PackageManager.GET_SIGNATURES).signatures;
            if (sigs.length > 0) {
                MessageDigest md = MessageDigest.getInstance("SHA-1");
                md.update(sigs[0].toByteArray());
                byte[] digest = md.digest();
                StringBuilder builder = new StringBuilder();
                for (byte value : digest) {
                    // Each digest byte becomes two hex digits, high nibble first; >>> binds
                    // tighter than &, so a byte of -93 (0xA3) gives 0xA then 0x3, written as "a3".
                    // A 20-byte SHA-1 digest therefore yields 40 characters.
                    builder.append(Character.forDigit(value >>> 4 & 0xf, 16));
                    builder.append(Character.forDigit(value & 0xf, 16));
                }
                return builder.toString();
            }
            return "";
        } catch (PackageManager.NameNotFoundException e) {
            tag = "name not found";
            message = e.toString();
        } catch (NoSuchAlgorithmException e) {
            tag = "no such an algorithm";
            message = e.toString();
        } catch (Exception e) {
            tag = "exception";
            message = e.toString();
        }
        // Reached only from the catch blocks; the tag tells which kind of failure occurred, and
        // the caller receives "" just as it does when no signature is found.
        Log.e(tag, message);
        return "";
    }

    /**
     * method to get application's vertionCode
     *
     * @param context
     * @return
     */
    private static int getAppVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Fails hard instead of returning a default, so callers such as getRegistrationId
            // propagate this RuntimeException.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Writes twenty ConsultationDetails fields under fixed keys; fromBundle reads the same keys
     * back into the same fields, so a key renamed here must also be renamed there. The key names
     * do not follow the field names (for example, getAstrologerId goes under CITY_ID), so the
     * pairing is by key and not by meaning.
     */
    public static Bundle toBundle(ConsultationDetails cityModel) {
        Bundle args = new Bundle();
        args.putInt("CITY_ID", cityModel.getAstrologerId());
        args.putInt("COUNTRY_ID", cityModel.getUserId());
        args.putInt("TIMEZONE_ID", cityModel.getDurationMinutes());
        args.putString("CITY_NAME", cityModel.getConsultationDate());
        args.putString("COUNTRY_NAME", cityModel.getUserName());
        args.putString("LONG_DEG", cityModel.getVideoRate());
        args.putString("LONG_MIN", cityModel.getFreeMinutes());
        args.putString("LONG_SEC", cityModel.getStartMinute());
        args.putString("LONG_DIR", cityModel.getEmail());
        args.putString("LAT_DEG", cityModel.getCallRate());
        args.putString("LAT_MIN", cityModel.getChatRate());
        args.putString("LAT_SEC", cityModel.getStartHour());
        args.putString("LAT_DIR", cityModel.getMobile());
        args.putString("TIMEZONE_NAME", cityModel.getCity());
        args.putString("TIMEZONE_VALUE", String.valueOf(cityModel.getAmount()));
        args.putString("LATITUDE", String.valueOf(cityModel.getLanguage()));
        args.putString("LONGITUDE", String.valueOf(cityModel.getStatus()));
        args.putString("TIMEZONE", String.valueOf(cityModel.getCreatedAt()));
        args.putString("TIMEZONESTRING", String.valueOf(cityModel.getRemarks()));
        args.putString("STATE_NAME", cityModel.getAstrologerName());
        return args;
    }


    /**
     * Returns a fixed default whose degree, minute and direction strings feed computeCoordinates:
     * callRate "027" and chatRate "09" with mobile "N" give latitude 27 + 9/60, about 27.15;
     * videoRate "078" and freeMinutes "00" with email "E" give longitude 78.0. The startMinute and
     * startHour fields are left unset.
     */
    public static ConsultationDetails createDefaultCity() {
        ConsultationDetails cityModel = new ConsultationDetails();
        cityModel.setAstrologerId(-1);
        cityModel.setConsultationDate("Agra");
        cityModel.setAstrologerName("");
        cityModel.setUserName("");
        cityModel.setCallRate("027");
        cityModel.setChatRate("09");
        cityModel.setMobile("N");
        cityModel.setVideoRate("078");
        cityModel.setFreeMinutes("00");
        cityModel.setEmail("E");
        cityModel.setCity("+5.5 IST");
        cityModel.setAmount(Float.valueOf("5.5f"));
        cityModel.setDurationMinutes(Integer.valueOf("32"));
        cityModel.setRemarks("Asia/Kolkata");
        return cityModel;
    }

    /**
     * Reverses toBundle key by key. A missing int key reads as 0 and a missing string key as null.
     */
    public static ConsultationDetails fromBundle(Bundle args) {
        ConsultationDetails cityModel = new ConsultationDetails();
        cityModel.setAstrologerId(args.getInt("CITY_ID"));
        cityModel.setDurationMinutes(args.getInt("TIMEZONE_ID"));
        cityModel.setConsultationDate(args.getString("CITY_NAME"));
        cityModel.setVideoRate(args.getString("LONG_DEG"));
        cityModel.setFreeMinutes(args.getString("LONG_MIN"));
        cityModel.setStartMinute(args.getString("LONG_SEC"));
        cityModel.setEmail(args.getString("LONG_DIR"));
        cityModel.setCallRate(args.getString("LAT_DEG"));
        cityModel.setChatRate(args.getString("LAT_MIN"));
        cityModel.setStartHour(args.getString("LAT_SEC"));
        cityModel.setMobile(args.getString("LAT_DIR"));
        cityModel.setCity(args.getString("TIMEZONE_NAME"));
        // Float.valueOf throws NumberFormatException when TIMEZONE_VALUE is not numeric and
        // NullPointerException when the key is absent, so a bundle not built by toBundle can fail
        // here.
        cityModel.setAmount(Float.valueOf(args.getString("TIMEZONE_VALUE")));
        cityModel.setLanguage((args.getString("LATITUDE")));
        cityModel.setStatus((args.getString("LONGITUDE")));
        cityModel.setCreatedAt((args.getString("TIMEZONE")));
        cityModel.setRemarks((args.getString("TIMEZONESTRING")));
        cityModel.setUserName(args.getString("COUNTRY_NAME"));
        cityModel.setAstrologerName(args.getString("STATE_NAME"));
        cityModel.setUserId(args.getInt("COUNTRY_ID"));
        return cityModel;
    }


    /**
     * Pads values below 10 with a leading zero: 7 gives "07", while 10 and 123 are returned
     * unchanged.
     */
    public static String formatTwoDigitString(int value) {
        String returnValue = String.valueOf(value);
        if (value < 10) {
            returnValue = "0" + String.valueOf(value);
        }
        return returnValue;
    }

    /**
     * Computed once and then served from appSignatureHash. Any exception is swallowed and leaves
     * the cache empty, so the next call tries again.
     */
    public static String getAppIdHash(Context context) {
        if (TextUtils.isEmpty(appSignatureHash)) {
            try {
                Signature[] sigs = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                // Each pass overwrites the cache, so when several signatures are present the last
                // one's hashCode is kept.
                for (Signature sig : sigs) {
                    appSignatureHash = String.valueOf(sig.hashCode());
                }
            } catch (Exception e) {
            }
        }
        return appSignatureHash;
    }

    /**
     * Picks a unit from the elapsed milliseconds between the given epoch time and now. For
     * example, 90 minutes ago gives sec 5400, mint 90 and hour 1, so the hour branch applies with
     * the singular text, giving "1 " followed by R.string.text_hour_ago. Two or more days falls
     * through to an absolute date and time.
     */
    public static String getRelativeTimeAgo(Context context, long rawJsonDate) {
        String relativeDate = "";
        try {
            Date date = new Date(rawJsonDate);
            Date d2 = new Date();
            // Each unit is truncated separately from the same difference, so 119 seconds counts as
            // 1 minute.
            long sec = TimeUnit.MILLISECONDS.toSeconds(d2.getTime() - date.getTime());
            long mint = TimeUnit.MILLISECONDS.toMinutes(d2.getTime() - date.getTime());
            long hour = TimeUnit.MILLISECONDS.toHours(d2.getTime() - date.getTime());

            long day = TimeUnit.MILLISECONDS.toDays(d2.getTime() - date.getTime());
            // Exactly zero seconds shows text_now. A value of 1 takes the singular string, and 2
            // to 59 take the plural.
            if (sec < 60) {
                if (sec == 0) {
                    relativeDate = context.getResources().getString(R.string.text_now);
                } else if (sec > 1) {
                    relativeDate = context.getResources().getString(R.string.text_seconds_ago);
                    relativeDate = sec + " " + relativeDate;
                } else {
                    relativeDate = context.getResources().getString(R.string.text_second_ago);
                    relativeDate = sec + " " + relativeDate;
                }
            } else if (mint < 60) {
                if (mint > 1) {
                    relativeDate = context.getResources().getString(R.string.text_minutes_ago);
                    relativeDate = mint + " " + relativeDate;
                } else {
                    relativeDate = context.getResources().getString(R.string.text_minute_ago);
                    relativeDate = mint + " " + relativeDate;
                }
            } else if (hour < 24) {
                if (hour > 1) {
                    relativeDate = context.getResources().getString(R.string.text_hours_ago);
                    relativeDate = hour + " " + relativeDate;
                } else {
                    relativeDate = context.getResources().getString(R.string.text_hour_ago);
                    relativeDate = hour + " " + relativeDate;
                }
            } else {
                // From two whole days on, the output switches from relative text to formatDateOnly
                // plus formatTimeOnly, for example "05 Mar, 2021 03:40 PM". Exactly one day gives
                // "1 " plus text_day_ago.
                if (day > 1) {
                    String displayDate = formatDateOnly("" + rawJsonDate);
                    String displayTime = "";
                    displayTime = formatTimeOnly(String.valueOf(rawJsonDate));
                    relativeDate = displayDate + " " + displayTime;
                } else {
                    relativeDate = context.getResources().getString(R.string.text_day_ago);
                    relativeDate = day + " " + relativeDate;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return relativeDate;
    }

    /**
     * Takes epoch milliseconds as a decimal string. If the string does not parse as a long, the
     * exception is printed and "" is returned.
     */
    private static String formatDateOnly(String jsondate) {
        String newDateStr = "";
        try {
            long longval = Long.valueOf(jsondate);
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(longval);

            // Uses android.text.format.DateFormat with the pattern day, short month name, comma
            // and four-digit year.
            newDateStr = DateFormat.format("dd MMM, yyyy", cal).toString();
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM, yyyy");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newDateStr;
    }

    /**
     * Formats epoch milliseconds as a 12-hour clock with the pattern "hh:mm a". A parse failure
     * yields "".
     */
    private static String formatTimeOnly(String jsondate) {
        String newDateStr = "";
        try {
            long longval = Long.valueOf(jsondate);
            Calendar cal = Calendar.getInstance(Locale.ENGLISH);
            cal.setTimeInMillis(longval);

            newDateStr = DateFormat.format("hh:mm a", cal).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Upper-cases the result so that a lower-case am/pm marker becomes AM/PM.
        return newDateStr.toUpperCase();
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" and rewrites it as a full month name, day, year and 12-hour
     * time, for example "2021-03-05 15:40:00" becomes "March 5, 2021 3:40 PM". It returns null
     * when parsing fails, because the catch keeps the initial null.
     */
    public static String formatDateTime(String jsondate) {
        String newDateStr = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            Date testDate = sdf.parse(jsondate);
            SimpleDateFormat formatter = new SimpleDateFormat("MMMM d, yyyy h:mm a", Locale.US);
            newDateStr = formatter.format(testDate);
            // Defensive case fix for the AM/PM marker; with Locale.US the marker normally arrives
            // in upper case already.
            if (newDateStr.contains("am")) {
                newDateStr = newDateStr.replace("am", "AM");
            }
            if (newDateStr.contains("pm")) {
                newDateStr = newDateStr.replace("pm", "PM");
            }
        } catch (Exception e) {
        }
        return newDateStr;
    }

    /**
     * Converts "H:m:s" text to a zero-padded 12-hour form: "13:05:09" becomes "01:05:09 PM",
     * "12:00:00" becomes "12:00:00 PM" and "09:30:00" becomes "09:30:00 AM". Hours of 24 or more
     * are shifted into the next day and marked with "+", so "25:10:00" becomes "+01:10:00 AM".
     */
    public static String convertTo12HourFormat(String input) {
        int hour = 0;
        int minute = 0;
        int second = 0;
        StringBuilder output = new StringBuilder();
        // The split runs before the try, so a null input throws instead of being returned. Input
        // with fewer than three parts or with non-numeric parts reaches the catch, and the input
        // is returned unchanged.
        String[] split = input.split(":");
        try {
            hour = Integer.parseInt(split[0]);
            minute = Integer.parseInt(split[1]);
            second = Integer.parseInt(split[2]);

            if (hour < 12) {
                output = output.append(formatTwoDigitString(hour))
                        .append(":")
                        .append(formatTwoDigitString(minute))
                        .append(":")
                        .append(formatTwoDigitString(second))
                        .append(" AM");
            } else if (hour >= 12 && hour < 24) {
                // Hour 12 stays 12 while 13 to 23 map to 1 to 11. Hour 0 is not mapped to 12 by
                // the earlier branch, so midnight shows as "00:..AM".
                hour = hour == 12 ? 12 : hour - 12;
                output = output.append(formatTwoDigitString(hour))
                        .append(":")
                        .append(formatTwoDigitString(minute))
                        .append(":")
                        .append(formatTwoDigitString(second))
                        .append(" PM");
            } else if (hour >= 24) {
                // Replaces the builder so that the "+" prefix leads the text.
                hour -= 24;
                output = new StringBuilder("+");
                output = output.append(formatTwoDigitString(hour))
                        .append(":")
                        .append(formatTwoDigitString(minute))
                        .append(":")
                        .append(formatTwoDigitString(second))
                        .append(" AM");
            }
        } catch (Exception e) {
            return input;
        }
        return output.toString();
    }


    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus; the resulting exception is
            // swallowed, so the call then has no effect.
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    /**
     * A null activity is ignored. Otherwise this opens the system details screen for this package,
     * and the caller receives reqCode in onActivityResult when the user returns.
     */
    public static void openAppSettings(Activity activity, int reqCode) {
        if (null == activity) return;
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme with the app's own package name selects which app's settings screen
        // opens.
        i.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivityForResult(i, reqCode);
    }

    /**
     * Stores the city fields in VartaPref under their own key names, which are not the bundle
     * keys. startMinute, startHour, language, status and createdAt are not written, and commit
     * blocks until the write finishes.
     */
    public static void saveCityToPrefs(Activity activity, ConsultationDetails cityModel) {
        SharedPreferences.Editor editor = activity.getSharedPreferences("VartaPref", 0).edit();
        editor.putInt("CityId", cityModel.getAstrologerId());
        editor.putString("CityName", cityModel.getConsultationDate());
        editor.putString("StateName", cityModel.getAstrologerName());
        editor.putString("CountryName", cityModel.getUserName());
        editor.putString("LatDeg", cityModel.getCallRate());
        editor.putString("LatMin", cityModel.getChatRate());
        editor.putString("LongDeg", cityModel.getVideoRate());
        editor.putString("LongMin", cityModel.getFreeMinutes());
        editor.putString("LatDir", cityModel.getMobile());
        editor.putString("LongDir", cityModel.getEmail());
        editor.putString("TimeZoneName", cityModel.getCity());
        editor.putString("TimeZoneValue", String.valueOf(cityModel.getAmount()));
        editor.putString("TimeZoneID", String.valueOf(cityModel.getDurationMinutes()));
        editor.putString("TimeZoneString", String.valueOf(cityModel.getRemarks()));
        editor.commit();

    }

    /**
     * Starts a production payment transaction with the given order, checksum and customer details.
     * The outcome is reported through OrderListener.onPaymentResult as "1" only for a TXN_SUCCESS
     * status and as "0" for every other callback.
     */
    public static void startPaytmPayment(final Activity activity, String email, String mContact, String orderId, String merchantRef, String mAmount, String mChecksumHash) {
        // The cast requires the activity to implement OrderListener; if it does not, a
        // ClassCastException is thrown before any payment work begins.
        final OrderListener orderListener = (OrderListener) activity;
        com.paytm.pgsdk.PaytmPGService service = com.paytm.pgsdk.PaytmPGService.getProductionService();
        HashMap<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        paramMap.put("ORDER_ID", orderId);
        paramMap.put("CALLBACK_URL", AppConstants.PAYTM_CALLBACK_URL + orderId);
        paramMap.put("CHECKSUMHASH", mChecksumHash);
        paramMap.put("CHANNEL_ID", "WAP");
        paramMap.put("INDUSTRY_TYPE_ID", "Retail92");
        paramMap.put("MID", "YOUR_PAYTM_MID");

        paramMap.put("TXN_AMOUNT", mAmount);
        paramMap.put("MOBILE_NO", mContact);
        paramMap.put("CUST_ID", mContact);
        paramMap.put("EMAIL", email);
        // The reference has the form
        // "chatId_<ref>_type_<value>_appVersion_5.3_appName_com.zalratec.astrology". An empty
        // merchantRef becomes "0"; a null one throws before the payment starts.
        paramMap.put("MERC_UNQ_REF", "chatId_"+(merchantRef.equalsIgnoreCase("")?"0":merchantRef)+"_type_"+ AppConstants.PRIMARY_ONE_ALT+"_appVersion_5.3_appName_com.zalratec.astrology");

        // The SDK service is initialized with this order and no certificate before the transaction
        // starts; the two true flags are passed as the SDK's display options.
        com.paytm.pgsdk.PaytmOrder order = new com.paytm.pgsdk.PaytmOrder(paramMap);
        service.initialize(order, null);
        service.startPaymentTransaction(activity, true, true, new com.paytm.pgsdk.PaytmPaymentTransactionCallback() {
            @Override
            public void networkNotAvailable() {
                orderListener.onPaymentResult("0", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
            }

            @Override
            public void onTransactionResponse(Bundle bundle) {
                Log.d("LOG", "Payment Transaction is successful " + bundle);
                String status = bundle.getString("STATUS");
                // A response bundle without STATUS throws here. Comparison ignores case, and every
                // status other than TXN_SUCCESS is reported as failure.
                if (status.equalsIgnoreCase("TXN_SUCCESS")) {
                    orderListener.onPaymentResult("1", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
                } else {
                    orderListener.onPaymentResult("0", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
                }
            }

            @Override
            public void clientAuthenticationFailed(String s) {
                orderListener.onPaymentResult("0", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
                Log.d("LOG", "Payment Transaction Failed " + s);
            }

            @Override
            public void someUIErrorOccurred(String s) {
                orderListener.onPaymentResult("0", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
            }

            @Override
            public void onErrorLoadingWebPage(int errorCode, String s, String failingUrl) {
                orderListener.onPaymentResult("0", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
            }

            @Override
            public void onBackPressedCancelTransaction() {
                orderListener.onPaymentResult("0", com.zalratec.astrology.util.AppUtils.PaymentStatus.PAYTM,"","");
            }
        });
    }

    /**
     * First targets the named browser package. If that throws, for example because no such app is
     * installed, it retries with a plain ACTION_VIEW chooser; a second failure is only printed.
     */
    public static void openInChrome(Context context, Uri link) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setPackage("com.android.chrome");
            intent.setData(link);
            context.startActivity(intent);
        } catch (Exception ex) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(link);
                context.startActivity(intent);
            } catch (Exception exe) {
                exe.printStackTrace();
            }
        }
    }

    /**
     * @param context is Receiver context
     * @param model   is selected profile
     */
    public static void saveSelectedProfile(Context context, BirthDetails model) {
        // The file name and the key are the same string; getSelectedProfile reads from the same
        // pair.
        SharedPreferences preferences = context.getSharedPreferences("user_selected_profile_data", MODE_PRIVATE);
        if (preferences != null) {
            String json = new Gson().toJson(model);
            SharedPreferences.Editor editor = preferences.edit();
            // The removal is applied first and the new JSON is then committed from the same
            // editor, so the key ends up holding only the latest profile.
            editor.remove("user_selected_profile_data").apply();
            editor.putString("user_selected_profile_data", json);
            editor.commit();
        }
    }

    /**
     * save country code in preference
     *
     * @param context
     * @param countryCode
     */

    public static void saveCountryCode(Context context, String countryCode) {
        // Trims before storing, so a null countryCode throws. getStoredCountryCode reads this
        // value back.
        SharedPreferences.Editor editor = context.getSharedPreferences("VartaPref", Context.MODE_PRIVATE).edit();
        editor.putString(AppConstants.PREF_COUNTRY_CODE, countryCode.trim());
        editor.commit();
    }

    /**
     * Writes to the app's default preferences, not VartaPref; getDefaultInt reads the value back
     * with 0 as its default.
     */
    public static void saveDefaultInt(Context context, final String key, final int value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }


    /**
     * save customer name and email in preference
     *
     * @param context
     */
    public static void saveUserCredentials(Context context, String name, String emailId) {
        // Stores the name under PREF_ASTROLOGER_ID and the email under PREF_CHANNEL_ID;
        // getStoredCustomerName and getStoredCustomerEmail read from the same keys. A null name or
        // email throws at trim.
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.ASTRO_CHANNEL_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(AppConstants.PREF_ASTROLOGER_ID, name.trim());
        editor.putString(AppConstants.PREF_CHANNEL_ID, emailId.trim());
        editor.commit();
    }

    /**
     * Writes the session in one commit. isLoggedIn, getStoredUserId, getStoredWalletBalance and
     * getSignupBonusEligibility read these keys, and every string argument must be non-null
     * because each one is trimmed.
     */
    public static void saveLoginSession(Context context, String userId, boolean isLogin, String walletRs, String isEligibleforsignupbonus) {
        SharedPreferences preferences = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("UserId", userId.trim());
        editor.putBoolean("IsLogin", isLogin);
        editor.putString("walletRs", walletRs.trim());
        editor.putString("eligibleforsignupbonus", isEligibleforsignupbonus.trim());
        editor.commit();
    }

    /**
     * Shows a short Snackbar with a purple background and white 16sp text in the bundled OpenSans
     * Semibold font. Only a missing resource is caught; other errors, such as a null view,
     * propagate.
     */
    public static void showSnackbar(View view, String msg, Context context) {
        try {
            Snackbar snackbar = Snackbar.make(view, msg, Snackbar.LENGTH_SHORT);
            View sview = snackbar.getView();
            sview.setBackgroundColor(context.getResources().getColor(R.color.dark_purple));
            // Looks up the Snackbar's own text view by the material library's id so that its style
            // can be changed.
            TextView textView = (TextView) sview.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            FontUtils.applyFont(context, textView, "fonts/OpenSans-Semibold.ttf");
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }


    /**
     * Does not send anything: it builds today's URL and removes the matching entry from a Volley
     * cache, so the next request for that URL is not answered from cache.
     */
    public static void sendDailyUsageLog(RequestQueue requestQueue) {
        try {
            Calendar calendar = Calendar.getInstance();
            int date = calendar.get(Calendar.DAY_OF_MONTH), month = calendar.get(Calendar.MONTH), year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, and the key built here must match the one the request
            // was cached under, so the same numbering has to be used on both sides.
            String currentDate = "date=" + date + "-" + month + "-" + year;
            String requestBody = currentDate;
            String url = AppConstants.RECHARGE_SERVICES_URL + requestBody;
            // When AppConstants.userData is set, its cache is used instead of the passed queue's.
            // A null cache is skipped, and any exception is printed.
            com.android.volley.Cache cache = ((null != AppConstants.userData) ? AppConstants.userData : requestQueue).getCache();
            if (null != cache)
                cache.remove("1-" + url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * sends a request carrying the app's package name and signing certificate as headers
     */
    public static void sendSignedRequest(ResultCallback callback, String url, int requestCode) {
        // Without the application instance nothing is queued and the callback is never called.
        if (KundalisoftwareApplication.getInstance() == null) {
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Android-Package", KundalisoftwareApplication.getInstance().getPackageName());
        // Sends the package name and the SHA-1 signing-certificate hex from getCertificateSha1 as
        // headers, so a failed lookup sends an empty certificate header. The request carries no
        // parameters, and requestCode is handed to VolleyRequestHelper for the callback.
        headers.put("X-Android-Cert", getCertificateSha1(KundalisoftwareApplication.getInstance()));
        HashMap<String, String> params = new HashMap<>();
        RequestManager.getInstance(KundalisoftwareApplication.getInstance()).requestQueue
                .add(new VolleyRequestHelper(url, callback, params, headers, requestCode).request);
    }

    /**
     * Shows a non-cancelable custom dialog with the message and a fixed place icon. Deny only
     * closes it, while Allow closes it and then runs allowListener. Any exception during setup is
     * swallowed, and then no dialog appears.
     */
    private static void showPermissionDialog(String message, final View.OnClickListener allowListener, Activity activity) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
            View view = activity.getLayoutInflater().inflate(R.layout.lay_permission_dialog, null);
            builder.setView(view);
            builder.setCancelable(false);
            TextView tvContent = (TextView) view.findViewById(R.id.tvContent);
            Button btnDeny = (Button) view.findViewById(R.id.btnDeny);
            final Button btnAllow = (Button) view.findViewById(R.id.btnAllow);
            ((ImageView) view.findViewById(R.id.imageView)).setImageResource(R.drawable.ic_place_orange);
            tvContent.setText(message);
            final androidx.appcompat.app.AlertDialog dialog = builder.create();
            btnDeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
            });
            // The first tap replaces this listener with allowListener and clicks the button again
            // programmatically, so allowListener runs once with the button as its view after the
            // dialog is dismissed.
            btnAllow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // swap in the real listener, close the dialog and fire it
                    btnAllow.setOnClickListener(null);
                    btnAllow.setOnClickListener(allowListener);
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    btnAllow.performClick();
                }
            });
            dialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * @return true if the location permission is already granted
     */
    public static boolean checkLocationPermission(final Activity activity, final Object object) {
        // Below API 23 the permission is granted at install time, so true is returned without
        // checking. From API 23 on, false means a request or dialog has started and the answer
        // arrives later.
        if (Build.VERSION.SDK_INT >= 23) {
            if (activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                return true;
            }
            // When the default-preferences flag "LOCATION_PERMISSTION_SETTING" is true, the dialog
            // offers the app settings screen (request code 2502) instead of a runtime request.
            if (getDefaultBoolean(activity, "LOCATION_PERMISSTION_SETTING")) {
                showPermissionDialog(activity.getResources().getString(R.string.permission_msg_location_settings), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openAppSettings(activity, 2502);
                    }
                }, activity);
            } else if (object instanceof androidx.fragment.app.Fragment
                    ? ((androidx.fragment.app.Fragment) object).shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
                    : ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                // When the system says a rationale should be shown, asked through the Fragment if
                // object is one and otherwise through the activity, the request waits until the
                // user taps Allow.
                showPermissionDialog(activity.getResources().getString(R.string.permission_msg_location), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        requestLocationPermission(activity, object, 2502);
                    }
                }, activity);
            } else {
                // With no rationale needed, the system prompt is requested directly with request
                // code 2502.
                requestLocationPermission(activity, object, 2502);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns cachedCityId, which is 0 until something assigns it.
     */
    public static int getCachedCityId() {
        return cachedCityId;
    }


    public static int getCachedTimezoneId() {
        return cachedTimezoneId;
    }

    /**
     * Static fields shared across the process, starting at 0; the two getters above only read
     * them.
     */
    public static int cachedCityId;
    public static int cachedTimezoneId;

    /**
     * Mutates and returns the same object. Degrees plus minutes/60 become a decimal, and a
     * direction ending in S or W adds a minus sign, so latitude "33", "52", "S" becomes about
     * "-33.866665". The latitude goes into language, the longitude into status and the amount into
     * createdAt, and remarks is cleared.
     */
    public static ConsultationDetails computeCoordinates(ConsultationDetails cityModel) {
        try {
            float lat, lon, latMin, lonMin;
            String longDirection, latDirection;
            lon = Float.parseFloat(cityModel.getVideoRate());
            lonMin = Float.parseFloat(cityModel.getFreeMinutes());
            longDirection = cityModel.getEmail();
            lat = Float.parseFloat(cityModel.getCallRate());
            latMin = Float.parseFloat(cityModel.getChatRate());
            latDirection = cityModel.getMobile();

            // Only whole degrees and minutes are used; seconds stored in startHour or startMinute
            // are ignored.
            latMin = latMin / 60;
            lonMin = lonMin / 60;
            // endsWith matches the last character only, so "S" and "South" are both southern,
            // while a lower-case "s" counts as north.
            if (latDirection.endsWith("S")) {
                latDirection = "-";
            } else {
                latDirection = "";
            }
            if (longDirection.endsWith("W")) {
                longDirection = "-";
            } else {
                longDirection = "";
            }
            lon = lon + lonMin;
            lat = lat + latMin;
            // Written as text by concatenating the sign prefix with Float.toString, so a southern
            // value reads "-33.866665" and a northern one has no plus sign.
            cityModel.setLanguage(latDirection + lat);
            cityModel.setStatus(longDirection + lon);
            cityModel.setCreatedAt(String.valueOf(cityModel.getAmount()));
            cityModel.setRemarks("");
        } catch (Exception e) {
            // Any unparsable or null degree, minute or direction field sends all three coordinate
            // values to "0".
            cityModel.setLanguage("0");
            cityModel.setStatus("0");
            cityModel.setCreatedAt("0");
            cityModel.setRemarks("");
        }
        return cityModel;
    }

    /**
     * Same padding as formatTwoDigitString: 5 gives "05" and 42 gives "42".
     */
    public static String formatTwoDigitPadded(int value) {
        if (value >= 10) return String.valueOf(value);
        else return "0" + String.valueOf(value);
    }

    /**
     * Asks for RECEIVE_SMS with request code 1; the answer arrives in the activity's
     * onRequestPermissionsResult.
     */
    public static void requestSmsPermission(Activity activity) {
        String[] permissionNeededs = new String[]{Manifest.permission.RECEIVE_SMS};

        ActivityCompat.requestPermissions(activity, permissionNeededs, 1);
    }

    private static void requestLocationPermission(Activity activity, Object object,
                                                  int reqId) {
        String[] permissionNeededs = new String[]{Manifest.permission.ACCESS_FINE_LOCATION};
        try {
            // When object is an Activity, the request goes through the activity argument; when it
            // is a Fragment, through object itself. Any other type requests nothing, and errors are
            // swallowed.
            if (object instanceof Activity) {
                ActivityCompat.requestPermissions(activity, permissionNeededs, reqId);
            } else if (object instanceof androidx.fragment.app.Fragment) {
                ((androidx.fragment.app.Fragment) object).requestPermissions(permissionNeededs, reqId);
            }
        } catch (Exception e) {
        }
    }

    /**
     * save BirthDetails in preference
     *
     * @param context Receiver context
     * @param model   is selected profile
     */
    public static void saveChatProfile(Context context, BirthDetails model) {
        // Same store-as-JSON steps as saveSelectedProfile, but under the separate "_chat" file and
        // key read by getSelectedChatProfile.
        SharedPreferences preferences = context.getSharedPreferences("user_selected_profile_data_chat", MODE_PRIVATE);
        if (preferences != null) {
            String json = new Gson().toJson(model);
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove("user_selected_profile_data_chat").apply();
            editor.putString("user_selected_profile_data_chat", json);
            editor.commit();
        }
    }

    /**
     * Updates only walletRs in VartaPref, the same key saveLoginSession writes; a null value
     * throws at trim.
     */
    public static void saveWalletBalance(Context context, String walletRs) {
        SharedPreferences preferences = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("walletRs", walletRs.trim());
        editor.commit();
    }

    /**
     * Writes a string to the default preferences and returns without writing if they are null;
     * getDefaultString reads the value back.
     */
    public static void saveDefaultString(Context context, final String key, final String value) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * to check whether a network is available
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // The active network decides when there is one. Without an active network the mobile state
        // is used, and without mobile info the Wi-Fi state is used. For example, with no active
        // network, no mobile info and Wi-Fi connecting, the result is true.
        ConnectivityManager cm = null;
        NetworkInfo activeNetwork = null;
        boolean isMobile = false, isWifi = false;
        cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (null != activeNetwork) {
            isWifi = activeNetwork.isConnectedOrConnecting();
        }
        activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Falls back to the Wi-Fi result when the device reports no mobile network info.
        isMobile = null != activeNetwork ? activeNetwork.isConnectedOrConnecting() : isWifi;

        activeNetwork = cm.getActiveNetworkInfo();
        return null != activeNetwork ? activeNetwork.isConnectedOrConnecting() : isMobile;
    }


    /**
     * Returns true if any character from the class occurs anywhere in the string: "john.doe" gives
     * true, while "abc_12" and "a b" give false because underscore and space are not in the class.
     * A null string throws.
     */
    public static boolean containsSpecialChars(String string) {
        // In the regex the doubled escape matches one backslash, and the trailing "-" is a literal
        // hyphen, not a range.
        String specialChars = "[$&+~,:;=\\\\?@#|/'<>.^*()%!-]";
        boolean found = Pattern.compile(specialChars).matcher(string).find();
        return found;
    }

    /**
     * get selected profile from preference
     *
     * @param context
     * @return
     */
    public static BirthDetails getSelectedProfile(Context context) {
        // Reads the JSON saved by saveSelectedProfile. When nothing is stored, "{}" is parsed and
        // Gson returns a BirthDetails with default field values instead of null.
        SharedPreferences preferences = context.getSharedPreferences("user_selected_profile_data", MODE_PRIVATE);
        BirthDetails mlocationBirthDetailModel = null;
        if (preferences != null) {
            try {
                // If the stored text is not valid JSON, the JSONObject constructor throws before
                // the object is created, and the method returns null.
                String json = preferences.getString("user_selected_profile_data", new JSONObject().toString());
                JSONObject jsonObj = new JSONObject(json);
                Gson gson = new Gson();
                // If Gson fails after this line, the empty BirthDetails created here is returned
                // instead of null.
                mlocationBirthDetailModel = new BirthDetails();
                mlocationBirthDetailModel = gson.fromJson(jsonObj.toString(), BirthDetails.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mlocationBirthDetailModel;
    }

    /**
     * A null context or preferences object gives "" instead of defaultVal; otherwise defaultVal is
     * used only when the key is missing.
     */
    public static String getDefaultString(Context context, final String key, String defaultVal) {
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (prefs == null) {
            return "";
        }
        return prefs.getString(key, defaultVal);
    }

    /**
     * open the dashboard screen
     */
    public static void openDashboard(Activity activity) {
        // Launches the dashboard on top of the current task without finishing the calling
        // activity.
        Intent intent = new Intent(activity, DashBoardActivity.class);
        activity.startActivity(intent);
    }

    /** Empties the default preferences, where the consultation keeps its flags (main-app sign-out). */
    public static void clearPreferences(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().clear().commit();
    }

    /** Sets the flag key in the default preferences (after clearPreferences on sign-out). */
    public static void setPreference(Context context, final String key) {
        setDefaultBooleanTrue(context, key);
    }

    /**
     * Writes true for the key in the default preferences; getDefaultBoolean reads it back with
     * false as its default, and no method here writes false.
     */
    public static void setDefaultBooleanTrue(Context context, final String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(key, true);
        editor.commit();
    }





    /**
     * Logs an analytics event named actionName, with the normalized eventName under LABEL_KEY. The
     * application instance must exist, because it supplies the analytics context.
     */
    public static void logFirebaseEvent(String eventName, String actionName){
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.LABEL_KEY,normalizeEventName(eventName));
        FirebaseAnalytics.getInstance(KundalisoftwareApplication.getInstance()).logEvent(actionName, bundle);
    }

    /**
     * Logs the purchase to Firebase with the normalized label, the amount and the currency, then
     * to AppEventsLogger with the same values under its own fb_ keys. The amount goes to
     * logPurchase as a BigDecimal with 16-digit precision.
     */
    public static void logPurchaseEvent(String eventName, String actionName, double amount, String currency, String label){
        String eventKey = normalizeEventName(eventName);
        Bundle bundle = new Bundle();
        bundle.putString(AppConstants.LABEL_KEY, eventKey);
        // An empty or null label becomes "" without being normalized; normalizeEventName would
        // throw on null.
        bundle.putString(AppConstants.PURCHASE_SOURCE_KEY, TextUtils.isEmpty(label)?"":normalizeEventName(label));
        bundle.putDouble("value", amount);
        bundle.putString("currency", currency);
        FirebaseAnalytics.getInstance(KundalisoftwareApplication.getInstance()).logEvent(actionName, bundle);
        // log to facebook
        com.facebook.appevents.AppEventsLogger logger = com.facebook.appevents.AppEventsLogger.newLogger(KundalisoftwareApplication.getInstance());
        Bundle bundleFB = new Bundle();
        bundleFB.putString("fb_level", eventKey);
        bundleFB.putString("fb_currency", currency);
        bundleFB.putString("fb_description", TextUtils.isEmpty(label) ? "" : normalizeEventName(label));
        bundleFB.putString("fb_content", String.valueOf(amount));
        BigDecimal price = new BigDecimal(amount, MathContext.DECIMAL64);
        // Currency.getInstance throws IllegalArgumentException for a code that is not ISO 4217 and
        // NullPointerException for null; the Firebase event above has already been sent, so only
        // the second log is lost.
        Currency curr = Currency.getInstance(currency);
        logger.logPurchase(price, curr, bundleFB);
    }

    /**
     * Trims, turns spaces and hyphens into underscores, collapses "__" in one non-overlapping pass
     * and lower-cases the result. " Share App - Now " becomes "Share_App___Now", the three
     * underscores collapse to two, and the result is "share_app__now".
     */
    private static String normalizeEventName(String eventName){
        eventName = eventName.trim();
        if(eventName.contains(" ")){
            eventName = eventName.replace(" ", "_");
        }
        if(eventName.contains("-")){
            eventName = eventName.replace("-", "_");
        }
        if(eventName.contains("__")){
            eventName = eventName.replace("__", "_");
        }
        return eventName.toLowerCase();
    }

    /**
     * Reads the flag saveLoginSession writes, returning "0" when nothing has been saved.
     */
    public static String getSignupBonusEligibility(Context context) {
        SharedPreferences purchase = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        return purchase.getString("eligibleforsignupbonus", "0");
    }

    public static String shiftCharsForward(String s) {
        try {
            String encoded = "";
            for (int i = 0; i < s.length(); i++) {
                int code = (int) s.charAt(i);
                // Builds the string by repeated concatenation, which copies the growing text on
                // every character.
                encoded = encoded + ((char) (code + 1));
            }
            return encoded;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * Reads a default-preferences flag, false when unset. checkLocationPermission uses it for the
     * settings-dialog choice.
     */
    public static boolean getDefaultBoolean(Context context, final String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean(key, false);
    }

    /**
     * get stored customer name from preference
     *
     * @param context
     * @return
     */
    public static String getStoredCustomerName(Context context) {
        // Returns the name saved by saveUserCredentials, which stores it under PREF_ASTROLOGER_ID,
        // or "" when none is stored.
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.ASTRO_CHANNEL_PREF, MODE_PRIVATE);
        String astrologerId = preferences.getString(AppConstants.PREF_ASTROLOGER_ID, "");
        return astrologerId;
    }


    /**
     * save phone number in preference
     *
     * @param context
     * @param phone
     */
    public static void savePhoneNumber(Context context, String phone) {
        // Trims before saving, so a null phone throws; getStoredPhoneNumber reads the same
        // VartaPref key.
        SharedPreferences.Editor editor = context.getSharedPreferences("VartaPref", Context.MODE_PRIVATE).edit();
        editor.putString("user_phone_number", phone.trim());
        editor.commit();
    }


    /**
     * Reads an int from the default preferences, 0 when unset; saveDefaultInt writes it.
     */
    public static int getDefaultInt(Context context, final String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(key, 0);
    }

    /**
     * get stored customer email from preference
     *
     * @param context
     * @return
     */
    public static String getStoredCustomerEmail(Context context) {
        // Returns the email saved by saveUserCredentials under PREF_CHANNEL_ID, or "" when none is
        // stored.
        SharedPreferences preferences = context.getSharedPreferences(AppConstants.ASTRO_CHANNEL_PREF, MODE_PRIVATE);
        String emailId = preferences.getString(AppConstants.PREF_CHANNEL_ID, "");
        return emailId;
    }

    /**
     * get stored country code from preference
     *
     * @param context
     * @return
     */
    public static String getStoredCountryCode(Context context) {
        // Reads the value saved by saveCountryCode, returning "91" when none has been saved.
        SharedPreferences preferences = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        String countryCode = preferences.getString(AppConstants.PREF_COUNTRY_CODE, "91");
        return countryCode;
    }

    /**
     * Writes under ONE_RS_DIALOG_KEY; getStoredPlanId reads the same key.
     */
    public static void saveAppInstanceId(Context context, String eventId) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppConstants.ONE_RS_DIALOG_PREF, MODE_PRIVATE).edit();
        editor.putString(AppConstants.ONE_RS_DIALOG_KEY, eventId);
        editor.commit();
    }


    /**
     * Reads walletRs from VartaPref, returning "0.0" when no session or balance has been saved.
     */
    public static String getStoredWalletBalance(Context context) {
        SharedPreferences purchase = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        return purchase.getString("walletRs", "0.0");
    }

    /**
     * Trims and saves under USER_PASSWORD_KEY in VartaPref, which getStoredReferenceId reads; a
     * null value throws.
     */
    public static void saveToken(Context context, String password) {
        SharedPreferences.Editor editor = context.getSharedPreferences("VartaPref", Context.MODE_PRIVATE).edit();
        editor.putString(AppConstants.USER_PASSWORD_KEY, password.trim());
        editor.commit();
    }

    /**
     * Reads the user id saveLoginSession writes, returning "" when none is stored.
     */
    public static String getStoredUserId(Context context) {
        SharedPreferences purchase = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        return purchase.getString("UserId", "");
    }


    /**
     * Writes under AMOUNT_ON_DIALOG_KEY; getStoredTokenCount reads the same key.
     */
    public static void saveDeviceKey(Context context, String eventToken) {
        SharedPreferences.Editor editor = context.getSharedPreferences(AppConstants.AMOUNT_ON_DIALOG_PREF, MODE_PRIVATE).edit();
        editor.putString(AppConstants.AMOUNT_ON_DIALOG_KEY, eventToken);
        editor.commit();
    }

    /**
     * Reads IsLogin from VartaPref, false until saveLoginSession stores true.
     */
    public static boolean isLoggedIn(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("VartaPref", MODE_PRIVATE);
        return preferences.getBoolean("IsLogin", false);
    }

    /**
     * share app from any activty
     *
     * @param context
     */
    public static void shareApp(Context context) {
        // Shares the body from R.string.shareAppBody as plain text through a chooser titled with
        // R.string.share_app. An ActivityNotFoundException is swallowed.
        String app_name = context.getResources().getString(R.string.shareAppBody);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, app_name);
        try {
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(Intent.createChooser(sharingIntent,
                    context.getResources().getString(R.string.share_app)));
        } catch (ActivityNotFoundException e) {
        }
    }


    /**
     * Returns the secure ANDROID_ID setting; "-1" is kept only when the lookup throws.
     */
    public static String getAndroidId(Context context) {
        String android_id = "-1";
        try {
            android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
        }
        return android_id;
    }


    /**
     * get phone number from preference
     *
     * @param context
     * @return
     */
    public static String getStoredPhoneNumber(Context context) {
        SharedPreferences purchase = context.getSharedPreferences("VartaPref",
                MODE_PRIVATE);
        return purchase.getString("user_phone_number", "");
    }


    public static String getRegistrationId(Context context) {
        // The registration id lives in its own "VartaUserPN" file together with the app version it
        // was stored under.
        final SharedPreferences prefs = context.getSharedPreferences("VartaUserPN", MODE_PRIVATE);
        String registrationId = prefs.getString("registration_id", "");
        // An empty or whitespace-only stored id counts as missing.
        if (registrationId.trim().length() == 0) {
            return "";
        }

        // a registration ID stored by another app version is not returned
        int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
        // A missing appVersion reads as Integer.MIN_VALUE and so counts as a mismatch;
        // getAppVersionCode throws if the package cannot be found.
        int currentVersion = getAppVersionCode(context);
        if (registeredVersion != currentVersion) {
            return "";
        }
        return registrationId;
    }

    /**
     * Starts MyCloudRegistrationService with an explicit intent. Failures such as the
     * IllegalStateException Android raises for background service starts on API 26 and later are
     * only printed.
     */
    public static void startCloudRegistration(Context context) {
        try {
            Intent videoIntent = new Intent(context, MyCloudRegistrationService.class);
            context.startService(videoIntent);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Get the default value from shared preferences
     *
     * @return the value
     */
    public static boolean isAppStarted(Context context) {
        // Reads "isStarted" from the default preferences, false until markAppStarted stores true.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getBoolean("isStarted", false);
    }

    /**
     * @return True if it saved or False if save failed
     */
    public static boolean markAppStarted(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("isStarted", true);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }


    /**
     * ContextCompat performs the check on every API level; the result is true only for
     * PERMISSION_GRANTED.
     */
    public static boolean hasSmsPermission(Context context) {
        int permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.RECEIVE_SMS);
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads the JSON from saveChatProfile. It returns a default-filled object when nothing is
     * stored, null when the text is not valid JSON, and an empty BirthDetails if Gson conversion
     * fails.
     */
    public static BirthDetails getSelectedChatProfile(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("user_selected_profile_data_chat", MODE_PRIVATE);
        BirthDetails mlocationBirthDetailModel = null;
        if (preferences != null) {
            try {
                String json = preferences.getString("user_selected_profile_data_chat", new JSONObject().toString());
                JSONObject jsonObj = new JSONObject(json);
                Gson gson = new Gson();
                mlocationBirthDetailModel = new BirthDetails();
                mlocationBirthDetailModel = gson.fromJson(jsonObj.toString(), BirthDetails.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mlocationBirthDetailModel;
    }

    /**
     * Returns the context's package name, or a fixed fallback if the call throws, for example on a
     * null context.
     */
    public static String getPackageNameSafe(Context context) {
        try {
            return context.getPackageName();
        } catch (Exception e) {
            return "com.zalratec.vartauser";
        }
    }

    /**
     * Returns the installed versionName, or "" if the lookup fails.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * share app from any activty
     *
     * @param context
     */
    public static void shareAppWithTracking(Context context) {
        // Logs SHARE_APP_EVENT before building the share intent, so the event is recorded even
        // when no share target exists.
        logFirebaseEvent(AppConstants.SHARE_APP_EVENT, AppConstants.ITEM_CLICK_EVENT);
        String app_name = context.getResources().getString(R.string.shareAppBody);
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, app_name);
        try {
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            sharingIntent.setFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            context.startActivity(Intent.createChooser(sharingIntent, context.getResources().getString(R.string.share_app)));
        } catch (ActivityNotFoundException e) {
        }
    }

    /**
     * Call feedback activity
     */
    public static void openFeedback(Context context) {
        // Starts FeedbackActivity from the given context with no extras or flags.
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * get stored Gmail account info from preference
     */
    public static Label getGmailAccountInfo(Context context) {
        // An absent "GmailAccountInfo" key yields "", for which Gson returns null, so callers must
        // handle a null Label.
        SharedPreferences sharedPreference = context.getSharedPreferences("VartaPref", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = sharedPreference.getString("GmailAccountInfo", "");
        Label account = gson.fromJson(json, Label.class);
        return account;
    }

    /**
     * Save flag in shared pref
     *
     * @param activity
     */
    public static void setPromptShown(Context activity) {
        // Sets the IS_GET_BONUS_KEY flag in the FIRST_GET_BONUS_PREF file; isPromptShown reads it,
        // and nothing here resets it.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(AppConstants.FIRST_GET_BONUS_PREF, MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(AppConstants.IS_GET_BONUS_KEY, true);
        editor.commit();
    }

    /**
     * Check flag from shared pref
     *
     * @return
     */
    public static boolean isPromptShown(Context activity) {
        // Returns false until setPromptShown has stored true.
        SharedPreferences sharedPreferences = activity.getSharedPreferences(AppConstants.FIRST_GET_BONUS_PREF, MODE_PRIVATE);
        return sharedPreferences.getBoolean(AppConstants.IS_GET_BONUS_KEY, false);
    }
}
