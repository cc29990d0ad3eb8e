/*
 * Makes sure next year's yearly horoscope is stored for the app's current language and records
 * whether it has content in a boolean preference. onHandleIntent compares the stored year with
 * next year and, on a mismatch, resets the stored data and requests it over the network with this
 * service as the callback. onResponse repairs the text encoding, parses and saves the predictions,
 * then sets the flag. onError sets the flag to false. The language field is set in onHandleIntent
 * before the request and read again in onResponse, so both use the same preferences store.
 */
package com.zalratec.astrology.misc;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.zalralor.android.model.GenericHoroscopePrediction;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class YearlyHoroscopeService extends IntentService implements ResponseCallback {

    /**
     * onResponse reads this value after onHandleIntent has set it from the application, so the
     * response is saved to the same language's store.
     */
    public int language = 0;
    private boolean horoscopeAvailable = false;

    public YearlyHoroscopeService() {
        super(YearlyHoroscopeService.class.getName());
}

    @Override
    public final void onResponse(String responseString, int actionType) {
        if (!TextUtils.isEmpty(responseString)) {
            try {
                // Each char is taken as one ISO-8859-1 byte and the bytes are decoded as UTF-8,
                // which restores UTF-8 text that was read as Latin-1; if this throws, the original
                // string is kept.
                String string = new String(responseString.getBytes("ISO-8859-1"),
                        "UTF-8");
                responseString = string;
            } catch (Exception e) {
            }

            SharedPreferences preferences = AppUtils.getPreferences(this, language);
            Date date = new Date();
            String year = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime());
            int nextYearNo = Integer.valueOf(year).intValue() + 1;
            String nextYear = String.valueOf(nextYearNo);
            List<GenericHoroscopePrediction> yearlyRashiFhalModelList = AppInfo.parsePredictions(responseString);
            if (yearlyRashiFhalModelList != null && yearlyRashiFhalModelList.size() > 0) {
                // Languages 0 and 1 use a different save routine from all other languages; both
                // routines store the list under the next-year key, tagged with nextYear.
                if (language == 0 || language == 1) {
                    AppUtils.saveHoroscopeListForBaseLanguages(yearlyRashiFhalModelList, preferences, "YEARLYHOROSCOPEKEYFORNEXTYEAR", nextYear);
                } else {
                    AppUtils.saveHoroscopeList(yearlyRashiFhalModelList, preferences, "YEARLYHOROSCOPEKEYFORNEXTYEAR", nextYear);
                }
            }
            String[] animalId = AppUtils.getYearlyHoroscope(preferences, language);
            // flag whether the stored horoscope has content
            if (animalId != null && !TextUtils.isEmpty(animalId[1].trim())) {
                horoscopeAvailable = true;
            } else {
                horoscopeAvailable = false;
            }
           AppUtils.saveBooleanPreference(getApplicationContext(), "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", horoscopeAvailable);
        }

    }

    @Override
    public final void onError(String errorMessage) {
        // Any request failure marks next year's horoscope as unavailable.
        AppUtils.saveBooleanPreference(getApplicationContext(), "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", false);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        language = ((KundalisoftwareApplication) getApplicationContext()).language;
        Date date = new Date();
        String year = new SimpleDateFormat("yyyy", Locale.ENGLISH).format(date.getTime());
        int nextYearNo = Integer.valueOf(year).intValue() + 1;
        String nextYear = String.valueOf(nextYearNo);
        SharedPreferences preferences = com.zalratec.astrology.util.AppUtils.getPreferences(this, language);

        // if next year's horoscope is not stored yet, request it
        if (!nextYear.equalsIgnoreCase(preferences.getString("YEARLYHOROSCOPEKEYFORNEXTYEAR", ""))) {
            // The reset runs before the network check, so an offline run also clears the stored
            // yearly data before recording false.
            com.zalratec.astrology.util.AppUtils.resetYearlyHoroscope(language, this, preferences);
            if (com.zalratec.astrology.util.AppUtils.isNetworkAvailable(this)) {
                try {
                    // The result arrives through onResponse or onError, and the return that
                    // follows leaves the flag for those callbacks to write.
                    com.zalratec.astrology.util.AppUtils.fetchYearlyHoroscope(getApplicationContext(), this, language);
                } catch (Exception e) {
                    // A fetch that throws only clears the field; no preference is written on this
                    // path.
                    horoscopeAvailable = false;
                }
                return;
            } else {
                AppUtils.saveBooleanPreference(getApplicationContext(), "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", false);
                return;
            }
        }
        // already stored: flag whether it has content
        String[] horoscopeArray = AppUtils.getYearlyHoroscope(preferences, language);
        // This is the same test as in onResponse: a blank second entry counts as no horoscope.
        if(horoscopeArray != null && !TextUtils.isEmpty(horoscopeArray[1].trim())) {
            horoscopeAvailable = true;
        } else {
            horoscopeAvailable = false;
        }

        AppUtils.saveBooleanPreference(getApplicationContext(), "YEARLYHOROSCOPEKEYFORNEXTYEARBOOLEAN", horoscopeAvailable);
    }
}
