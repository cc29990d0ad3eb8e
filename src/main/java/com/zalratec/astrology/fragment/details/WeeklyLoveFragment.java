/*
 * Shows the weekly love horoscope for one zodiac sign picked from a spinner, with play, copy and
 * share actions on the prediction text. fetchHoroscope either reads a prediction cached in
 * per-language preferences or starts a request through AppUtils. That request returns through
 * onResponse or onError; onResponse caches the batch and then calls showHoroscope for the current
 * rashiIndex. Shown and shared date ranges are a Monday-to-Sunday span derived from a saved weekly
 * date string. onAttach must store a host that is a DetailedHoroscope before onCreateView, which
 * casts it. The package-visible fields activity and rashiIndex are also read or written by
 * WeeklyLoveSpinnerAdapter and WeeklyLoveSpinnerListener.
 */
package com.zalratec.astrology.fragment.details;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.model.GenericHoroscopePrediction;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.activity.DetailedHoroscope;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customcontrols.FlowTextView;
import com.zalratec.astrology.customcontrols.MessageDialog;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ResourceShapeHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements DetailsListener so the speech side can enable, disable and stop the play button.
 */
public final class WeeklyLoveFragment extends Fragment implements View.OnClickListener, ResponseCallback, DetailsListener {

    private static final String weeklyLoveKey = AppConstants.WEEKLY_LOVE_KEY;
    public Spinner signSpinner;
    public FlowTextView predictionText;
    /**
     * Language taken from the application object. It selects the preferences file for cached
     * predictions and is passed to the request and to heading formatting.
     */
    public int languageCode = 0;
    /**
     * Heading used by the context-menu copy and share. setRashi and onCreateView build it from a
     * template, replacing '#' with the sign's share name and '$' with the WhatsApp date range.
     */
    public String shareText = "";
    private TextView rashiSignText;
    ImageView rashiImage;
    private ImageView playImage;
    ScrollView scrollView;
    String serverErrorMessage = "Server Error: ";
    String rashiName = "";
    private ProgressBar progressBar;
    private LinearLayout playLayout;
    private LinearLayout shareLayout;
    private LinearLayout copyLayout;
    LinearLayout predictionLayout;
    TextView zodiacSignText, dateText, luckyNoText;
    private ResourceShapeHelper shapeUtils;
    /**
     * Links setMenuVisibility() and showHoroscope. A failed load while hidden only sets this flag,
     * and the next setMenuVisibility(true) shows the toast. While visible the flag is already true,
     * so a failure toasts at once.
     */
    boolean errorPending;
    /**
     * Index of the selected sign into rashiName_list, RASHI_IMAGES, the share-name array and the
     * saved predictions. The value -1 from the host is mapped to 0 before use.
     */
    int rashiIndex;
    Activity activity;
    private NetworkImageView topAdImage;
    AdBanner customAd;
    private ArrayList<AdBanner> customAdsList;
    int adRequestId;
    /**
     * 518400000 ms is six days. Both date-range methods add it to the week's Monday to reach that
     * week's Sunday.
     */
    private long cacheDurationMillis = 518400000L;
    LinearLayout customAdLayout = null;
    /**
     * Inflated once and reused when the view is recreated, so the ad view added to customAdLayout
     * is added only once.
     */
    View rootView = null;
    /**
     * Stays "False" unless the banner block in onCreateView finds a banner. A null isShowBanner
     * becomes "", which does not equal "False" and so counts as enabled.
     */
    private String customAdEnabled = "False";

    /**
     * Ends the loading state and either shows one sign's prediction or handles a failed lookup.
     * fetchHoroscope removed the action listeners during the request, and they are restored here.
     * The try swallows any exception from views that are not yet bound.
     */
    private void showHoroscope(String[] prediction) {
        try {
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            playLayout.setOnClickListener(this);
            copyLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
        } catch (Exception ignored) {
        }
        AppUtils.getTypeface(activity, languageCode, "Regular");
        // A null array means no saved prediction for this sign. Only the first element is
        // displayed.
        if (prediction != null) {
            updateHeading();
            dateText.setText(getDateRange());
            // Strips the literal source prefix before the HTML is rendered and also set as the
            // accessibility description.
            prediction[0] = prediction[0].replace("horoscopes.example,", "");
            predictionText.setText(Html.fromHtml(prediction[0]));
            predictionText.setContentDescription(Html.fromHtml(prediction[0]));
        } else {
            if (errorPending) {
                showErrorToast();
            }

            errorPending = true;
        }
    }

    /**
     * Same computation as getDateRange, but it uses the WhatsAppMonthName array and whatsapp_to,
     * giving the text for the share heading. If no date is saved, or the saved date fails to
     * parse, the current time is used.
     */
    private String getWhatsappDateRange() {
        Calendar c = Calendar.getInstance(Locale.US);
        String date = AppUtils.getStringPref(activity, "WEEKLY_LOVE_HOROSCOPE_DATE", "");
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat inFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
                Date ndate = inFormat.parse(date);
                c.setTime(ndate);
            }
        } catch (Exception e) {
        }

        // Calendar.MONDAY is 2. In the US locale the week runs Sunday to Saturday, so a Sunday
        // steps back one day first, as in getDateRange.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, -1);
        }
        // Moves to Monday within the current US week. Example: a Sunday the 14th becomes Saturday
        // the 13th and then Monday the 8th, and adding six days gives Sunday the 14th. Without the
        // step back, Sunday would jump forward to Monday the 15th.
        c.set(Calendar.DAY_OF_WEEK, 2);

        int dateFrom = c.get(Calendar.DATE);
        // Calendar months are 0-based, which matches the index into the month-name array.
        int monthFrom = c.get(Calendar.MONTH);
        c.setTimeInMillis(c.getTimeInMillis() + cacheDurationMillis);

        int dateTo = c.get(Calendar.DATE);
        int monthTo = c.get(Calendar.MONTH);
        String monthFromName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.WhatsAppMonthName)[monthFrom];
        String monthToName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.WhatsAppMonthName)[monthTo];
        String strToShareDateRange = "" + dateFrom + " " + monthFromName + " " +
                activity.getResources().getString(com.zalratec.astrology.R.string.whatsapp_to) + " " + dateTo + " " + monthToName;

        return strToShareDateRange;
    }

    /**
     * Shows serverErrorMessage, then empties it, so any later call shows an empty toast.
     */
    private void showErrorToast() {
        Toast.makeText(getActivity(), serverErrorMessage, Toast.LENGTH_SHORT).show();
        serverErrorMessage = "";
    }

    /**
     * Parses the ad list cached as JSON under CUSTOMADDS and stores the banner that
     * AppUtils.findAdBanner matches to "21" in customAd. A missing or empty cache leaves customAd
     * unchanged, and a parse failure is only printed.
     */
    private void loadCustomAds() {
        try {
            String cData = AppUtils.getStringPref(activity, "CUSTOMADDS", "");
            if (cData != null && !cData.equals("")) {
                customAdsList = new Gson()
                        .fromJson(cData, new TypeToken<ArrayList<AdBanner>>() {
                        }.getType());
                customAd = AppUtils.findAdBanner(customAdsList, "21");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats weeklyLoveHeading for the current language and strips the #, $ and parenthesis
     * markers before showing it. It also scrolls the page to the top, so each sign change starts
     * at the heading.
     */
    private void updateHeading() {

        String rashi = AppUtils.formatHeading(languageCode, activity.getResources().getString(com.zalratec.astrology.R.string.weeklyLoveHeading));
        rashi = rashi.replace("#", "").replace("$", "").replace("(", "").replace(")", "");
        rashiSignText.setText(rashi);
        scrollView.fullScroll(ScrollView.FOCUS_UP);
    }

    /**
     * Stores the index under "rashiType". onCreateView and onResume take the sign from the host's
     * selectedRashi.
     */
    public static WeeklyLoveFragment newInstance(int rashiIndex) {
        WeeklyLoveFragment fragment = new WeeklyLoveFragment();
        Bundle args = new Bundle();
        args.putInt("rashiType", rashiIndex);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Uses the cache only when today's date key equals the key stored under WEEKLOVESHOROSCOPEKEY,
     * which onResponse saves from the prediction's own date. Otherwise it starts a request. During
     * the request the progress bar shows and the three action listeners are removed, so copy,
     * share and play cannot act on old text. showHoroscope or onError restore them.
     */
    private void fetchHoroscope() {
        SharedPreferences sharedPreferences = AppUtils.getHoroscopePreferences(activity, languageCode);
        String toDayTime = String.valueOf(AppUtils.getDateKey(Calendar.getInstance()));

        if (!toDayTime.equalsIgnoreCase(sharedPreferences.getString("WEEKLOVESHOROSCOPEKEY", ""))) {
            if (AppUtils.isNetworkAvailable(activity)) {
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                    playLayout.setOnClickListener(null);
                    copyLayout.setOnClickListener(null);
                    shareLayout.setOnClickListener(null);
                }
                // The result arrives later through onResponse or onError on this fragment.
                AppUtils.requestWeeklyLoveHoroscope(languageCode, getActivity(), this, adRequestId);
            } else {
                // When offline with no matching cache, only a dialog is shown and the old text
                // stays. The cast requires the host to be a DetailedHoroscope.
                new MessageDialog(activity, activity.getLayoutInflater(), activity,
                        ((DetailedHoroscope) activity).regularTypeface).
                        show(activity.getResources().getString(com.zalratec.astrology.R.string.internet_is_not_working));
            }
        } else {
            showHoroscope(AppUtils.getSavedPrediction(sharedPreferences, rashiIndex));
        }
    }

    /**
     * Switches the page to another sign. rashiNumber must be a valid index into rashiName_list,
     * RASHI_IMAGES and the share-name array. The prediction is reloaded first, so on a cache hit
     * it is already shown before shareText is rebuilt.
     */
    void setRashi(int rashiNumber) {
        rashiIndex = rashiNumber;
        rashiName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.rashiName_list)[rashiNumber];
        rashiImage.setImageResource(AppConstants.RASHI_IMAGES[rashiNumber]);
        zodiacSignText.setText(rashiName);
        updateHeading();
        fetchHoroscope();
        shareText = activity.getResources().getString(com.zalratec.astrology.R.string.text_share_whatsapp_heading_weekly_love);
        shareText = shareText.replace("#", activity.getResources().getStringArray(com.zalratec.astrology.R.array.rasiname_list_share_whatsapp)[rashiNumber]);
        shareText = shareText.replace("$", getWhatsappDateRange());
    }

    /**
     * Builds the on-screen text "from-day month to-day month" for the week of the date saved by
     * onResponse, using MonthName and str_to. Example: Monday the 8th plus six days gives "8
     * <month> <to> 14 <month>". A week that crosses a month end shows two different month names.
     */
    private String getDateRange() {
        Calendar c = Calendar.getInstance(Locale.US);
        String date = AppUtils.getStringPref(activity, "WEEKLY_LOVE_HOROSCOPE_DATE", "");
        try {
            if (!TextUtils.isEmpty(date)) {
                SimpleDateFormat inFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
                Date ndate = inFormat.parse(date);
                c.setTime(ndate);
            }
        } catch (Exception e) {
        }


        // US weeks start on Sunday, so a Sunday is first moved to Saturday. Setting Monday then
        // lands on the Monday before it, not the one after.
        if (c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DATE, -1); // Subtract 1 day.
        }
        c.set(Calendar.DAY_OF_WEEK, 2);

        int dateFrom = c.get(Calendar.DATE);
        int monthFrom = c.get(Calendar.MONTH);
        c.setTimeInMillis(c.getTimeInMillis() + cacheDurationMillis);

        int dateTo = c.get(Calendar.DATE);
        int monthTo = c.get(Calendar.MONTH);
        String monthFromName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.MonthName)[monthFrom];
        String monthToName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.MonthName)[monthTo];
        String strToShareDateRange = "" + dateFrom + " " + monthFromName + " " +
                activity.getResources().getString(com.zalratec.astrology.R.string.str_to) + " " + dateTo + " " + monthToName;

        return strToShareDateRange;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Copies the app language to the host as well, so both use the same code.
        languageCode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        ((BaseActivity2) getActivity()).languageCode = languageCode;
        // -1 in selectedRashi means no sign is chosen yet, and sign 0 is used.
        rashiIndex = ((DetailedHoroscope) activity).selectedRashi;
        if (rashiIndex == -1) {
            rashiIndex = 0;
        }

        if (rootView == null) {
            rootView = inflater.inflate(
                    com.zalratec.astrology.R.layout.lay_daily_weekly_monthly_horoscope, container, false);
        }
        signSpinner = (Spinner) rootView.findViewById(com.zalratec.astrology.R.id.sign_spinner);
        scrollView = (ScrollView) rootView.findViewById(com.zalratec.astrology.R.id.scroll_view);
        // Guarded so a reused rootView does not receive a second ad view.
        if (customAdLayout == null) {
            customAdLayout = (LinearLayout) rootView.findViewById(com.zalratec.astrology.R.id.llCustomAdv);
            customAdLayout.addView(AppUtils.createCustomAdView(activity, ((DetailedHoroscope) activity).regularTypeface, "SHOWL"));
        }
        shapeUtils = new ResourceShapeHelper();
        LinearLayout whatsapp = (LinearLayout) rootView.findViewById(com.zalratec.astrology.R.id.whatsappll);
        // WhatsApp sharing is handed to the host, and only when the host is a DetailedHoroscope.
        whatsapp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (activity instanceof DetailedHoroscope) {
                    ((DetailedHoroscope) activity).openWhatsAppShare(AppConstants.WHATSAPP_WEEKLY_LOVE);
                }
            }
        });

        rashiName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.rashiName_list)[rashiIndex];
        progressBar = (ProgressBar) rootView.findViewById(com.zalratec.astrology.R.id.progressBar1);
        rashiSignText = (TextView) rootView.findViewById(com.zalratec.astrology.R.id.textViewShowMoonRashiSign);
        updateHeading();
        rashiSignText.setTypeface(((DetailedHoroscope) activity).headingTypeface, Typeface.BOLD);
        rashiImage = (ImageView) rootView.findViewById(com.zalratec.astrology.R.id.imageViewRasi);
        rashiImage.setImageResource(AppConstants.RASHI_IMAGES[rashiIndex]);
        int size = 250;
        rashiImage.setBackgroundDrawable(ResourceShapeHelper.createCircleDrawable(getActivity().
                getResources().getColor(com.zalratec.astrology.R.color.dark_purple), size, size));
        predictionLayout = (LinearLayout) rootView.findViewById(com.zalratec.astrology.R.id.linearlayout);
        predictionText = (FlowTextView) rootView.findViewById(com.zalratec.astrology.R.id.textViewPrediction);
        predictionText.setTypeface(((DetailedHoroscope) activity).contentTypeface);
        predictionText.setTextSize(activity.getResources().getDimension(com.zalratec.astrology.R.dimen.body_text_size));
        predictionText.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        zodiacSignText = (TextView) rootView.findViewById(com.zalratec.astrology.R.id.zodiac_sign_text);
        dateText = (TextView) rootView.findViewById(com.zalratec.astrology.R.id.date_text);
        luckyNoText = (TextView) rootView.findViewById(com.zalratec.astrology.R.id.lucky_no_text);

        zodiacSignText.setText(rashiName);
        dateText.setText(getDateRange());
        // Registers this fragment with BaseActivity3, whose static speech state drives the play
        // button.
        BaseActivity3.setSpeechListener(this);
        playLayout = (LinearLayout) rootView.findViewById(com.zalratec.astrology.R.id.imagePlayll);
        shareLayout = (LinearLayout) rootView.findViewById(com.zalratec.astrology.R.id.imagesharell);
        copyLayout = (LinearLayout) rootView.findViewById(com.zalratec.astrology.R.id.imagecopyll);
        playImage = (ImageView) rootView.findViewById(com.zalratec.astrology.R.id.imagePlay);
        playImage.setImageResource(com.zalratec.astrology.R.mipmap.ic_play);
        playLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
        // Play starts disabled and is enabled here only if TTS is already ready. Otherwise it
        // stays disabled until enableSpeakButton is called.
        disableSpeakButton(playImage);
        if (BaseActivity3.isSpeechReady) {
            enableSpeakButton(playImage);
        }
        // A long press on the prediction opens the copy/share menu built in onCreateContextMenu.
        predictionText.setOnCreateContextMenuListener(this);

        fetchHoroscope();
        // The date range in the share heading comes from the weekly date saved by the last
        // onResponse, or from the current date if none is saved.
        shareText = activity.getResources().getString(com.zalratec.astrology.R.string.text_share_whatsapp_heading_weekly_love);
        shareText = shareText.replace("#", activity.getResources().getStringArray(com.zalratec.astrology.R.array.rasiname_list_share_whatsapp)[rashiIndex]);
        shareText = shareText.replace("$", getWhatsappDateRange());



        //Implementation of Custom Add
        topAdImage = (NetworkImageView) rootView.findViewById(com.zalratec.astrology.R.id.topAdImage);
        // The banner block runs only if loadCustomAds in onCreate found a banner with at least one
        // image.
        if (customAd != null && customAd.imageList != null && customAd.imageList.size() > 0) {
            final AdBanner adBanner = this.customAd;
            // Reloads customAd from preferences. adBanner keeps the instance checked above, and
            // that instance is used for the display decision.
            loadCustomAds();
            if (adBanner != null) {
                customAdEnabled = adBanner.isShowBanner;
                // A missing flag becomes "", which is not "False", so the banner is shown.
                if (customAdEnabled == null) {
                    customAdEnabled = "";
                }
            }

            if (adBanner != null && adBanner.imageList != null && adBanner.imageList.size() > 0 && !customAdEnabled.equalsIgnoreCase("False")) {
                if (topAdImage != null) {
                    topAdImage.setVisibility(View.VISIBLE);
                    topAdImage.setImageUrl(adBanner.imageList.get(0).imageUrl, VolleySingleton.getInstance(activity).imageLoader);
                }

            } else {
                if (topAdImage != null) {
                    topAdImage.setVisibility(View.GONE);
                }

            }

            // A custom-ad status other than 1 hides the banner whatever the flag says.
            if (AppUtils.getCustomAdStatus(activity) != 1) {
                if (topAdImage != null) {
                    topAdImage.setVisibility(View.GONE);
                }
            }

        }


        // Records the click, then opens the deep link of the first image in customAd.
        topAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_TOP_AD_CLICK, null);
                AppUtils.trackAdClick(activity, "S21");
                BannerItem bannerItem = customAd.imageList.get(0);
                AppUtils.openAdLink(getActivity(), bannerItem.deepLinkUrl, languageCode);

            }
        });

        return rootView;
    }

    /**
     * Keeps the host for all later use. onDetach() sets it back to null, and onResponse checks for
     * that.
     */
    @Override
    public void onAttach(Activity activity1) {
        super.onAttach(activity1);
        activity = activity1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads the cached ad list once per fragment instance, before onCreateView checks
        // customAd.
        loadCustomAds();
    }

    @Override
    public void onError(String err) {

        try {
            if (progressBar.isShown()) {
                progressBar.setVisibility(View.GONE);
            }
            playLayout.setOnClickListener(this);
            copyLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResponse(String strJson, int method) {

        // Returns once onDetach() has cleared the host, since the preferences and views below need
        // it.
        if (activity == null) return;
        SharedPreferences sharedPreferences = AppUtils.getHoroscopePreferences(activity, languageCode);
        // Re-decode the response as UTF-8
        try {
            // ISO-8859-1 maps each char back to one byte, so UTF-8 text that was read as Latin-1
            // is restored. If this throws, the original string is kept.
            strJson = new String(strJson.getBytes("ISO-8859-1"), "UTF-8");
        } catch (Exception e) {
        }

        List<GenericHoroscopePrediction> data =
                AppInfo.parsePredictions(strJson);
        if (data != null) {

            try {
                // The first prediction's date stands for the whole batch.
                String weeklyDate = data.get(0).getDate();
                Calendar currentDate = Calendar.getInstance();
                SimpleDateFormat formatter = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US);
                Date date = formatter.parse(weeklyDate);
                currentDate.setTime(date);

                //set the fetched response inside the prefrence
                AppUtils.savePredictions(data, sharedPreferences,
                        "WEEKLOVESHOROSCOPEKEY", String.valueOf(AppUtils.getDateKey(currentDate)));
                //saved whatsapp date for whatsapp weekly
                AppUtils.saveStringPreference(activity, "WEEKLY_LOVE_HOROSCOPE_DATE", weeklyDate);
            } catch (Exception e1) {
                Log.i("", e1.getMessage());
            }

            showHoroscope(AppUtils.getSavedPrediction(sharedPreferences, rashiIndex));
        }
    }


    @Override
    public void stopSpeech(View view) {
        playImage.setImageResource(com.zalratec.astrology.R.mipmap.ic_play);
        if (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking()) {
            BaseActivity3.textToSpeech.stop();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (!getUserVisibleHint()) {
            return false;
        }
        item.getMenuInfo();
        int itemId = item.getItemId();
        if (itemId == com.zalratec.astrology.R.id.copyMenu) {
            AppUtils.copyToClipboard(AppUtils.getShareText(getActivity(), shareText, predictionText.getText().toString()), getActivity(), predictionLayout);
            return true;
        } else if (itemId == com.zalratec.astrology.R.id.shareMenu) {
            AppUtils.shareText(getActivity(), AppUtils.getShareText(getActivity(), shareText, predictionText.getText().toString()));
            return true;
        } else {
            return super.onContextItemSelected(item);
        }

    }

    /**
     * Alpha 0.5 marks the disabled state; enableSpeakButton reverses all four settings.
     */
    @Override
    public void disableSpeakButton(View view) {
        playLayout.setClickable(false);
        playLayout.setEnabled(false);
        playLayout.setOnClickListener(null);
        playLayout.setAlpha(0.5f);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible) {
            if (errorPending) {
                showErrorToast();
            }
            errorPending = true;
        } else {
            errorPending = false;
        }
    }

    @Override
    public void enableSpeakButton(View view) {
        playLayout.setClickable(true);
        playLayout.setEnabled(true);
        playLayout.setOnClickListener(this);
        playLayout.setAlpha(1f);
    }

    /**
     * Resets the icon to play whenever the page becomes visible, so a leftover stop icon is not
     * shown.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && playImage != null) {
            playImage.setImageResource(com.zalratec.astrology.R.mipmap.ic_play);
        }

    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onPause() {
        super.onPause();
        stopSpeech(playImage);
        if (progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case com.zalratec.astrology.R.id.imagePlayll:

                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_PLAY_WEEKLY_LOVE, null);
                // If not speaking, a tap starts speech. If already speaking, or there is no
                // engine, it falls through to stopSpeech, which stops speech, so the button
                // toggles.
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {

                    // The heading and the prediction are read aloud together.
                    String txtToSpeak = rashiSignText.getText().toString().trim() + "\n" + predictionText.getText().toString();

                    if (txtToSpeak != null) {
                        // The icon switches to stop. stopSpeech and setUserVisibleHint switch it
                        // back to play.
                        playImage.setImageResource(com.zalratec.astrology.R.mipmap.ic_stop);
                        Log.i("TTS", "button clicked: " + txtToSpeak);
                        HashMap<String, String> myHashAlarm = new HashMap();
                        // Each request gets an utterance id made from the current time.
                        myHashAlarm.put(
                                TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, ""
                                        + System.currentTimeMillis());
                        // Text longer than BaseActivity3.maxSpeechLength is cut, so with a limit
                        // of n only characters 0 to n-1 are spoken.
                        if (txtToSpeak.length() > BaseActivity3.maxSpeechLength) {
                            txtToSpeak = txtToSpeak.substring(0, (BaseActivity3.maxSpeechLength));
                        }
                        // QUEUE_FLUSH drops anything still queued. An ERROR result is only logged,
                        // and the stop icon stays.
                        if (BaseActivity3.textToSpeech != null
                                && BaseActivity3.textToSpeech.speak(txtToSpeak, TextToSpeech.QUEUE_FLUSH, myHashAlarm) == TextToSpeech.ERROR) {
                            Log.e("TTS", "Error in converting Text to Speech!");
                        }
                    }
                } else {
                    stopSpeech(playImage);
                }
                break;
            case com.zalratec.astrology.R.id.imagecopyll:

                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_COPY_WEEKLY_LOVE, null);
                String txtToCopy = rashiSignText.getText().toString().trim() + "\n" + predictionText.getText().toString();

                if (txtToCopy != null) {
                    AppUtils.copyToClipboard(txtToCopy, getActivity(), predictionLayout);
                }
                break;
            case com.zalratec.astrology.R.id.imagesharell:

                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.EVENT_SHARE_WEEKLY_LOVE, null);
                String txtToShare = rashiSignText.getText().toString().trim() + "\n" + predictionText.getText().toString();

                if (txtToShare != null) {
                    AppUtils.shareText(getActivity(), txtToShare);
                }
                break;
            default:
                break;
        }
    }


    //Creating context menu
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Builds the copy/share menu from menucopy with a header title. onContextItemSelected
        // handles the choice.
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(com.zalratec.astrology.R.string.select_item));
        MenuInflater inflater = getActivity().getMenuInflater();
        inflater.inflate(com.zalratec.astrology.R.menu.menucopy, menu);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (activity != null) {
            AppUtils.getTypeface(activity, languageCode, "Regular");
            rashiIndex = ((DetailedHoroscope) activity).selectedRashi;
            if (rashiIndex == -1) {
                rashiIndex = 0;
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                signSpinner.setPopupBackgroundResource(com.zalratec.astrology.R.drawable.spinner_dropdown);
            }

            String[] rashiName = activity.getResources().getStringArray(com.zalratec.astrology.R.array.rashiName_list);
            WeeklyLoveSpinnerAdapter adapter = new WeeklyLoveSpinnerAdapter(WeeklyLoveFragment.this, activity, rashiName, rashiName);
            signSpinner.setAdapter(adapter);

            // The spinner shows the host's sign for a DetailedHoroscope and the saved sign for an
            // InputPanchangActivity. setRashi below always uses rashiIndex.
            int rashi = 0;
            if (activity instanceof DetailedHoroscope) {
                rashi = rashiIndex;
            } else if (activity instanceof InputPanchangActivity) {
                rashi = AppUtils.getSavedRashi(activity);
            }
            signSpinner.setSelected(false);
            signSpinner.setSelection(rashi, true);
            // Selecting an item later calls setRashi and also notifies the host.
            signSpinner.setOnItemSelectedListener(new WeeklyLoveSpinnerListener(WeeklyLoveFragment.this));
            setRashi(rashiIndex);
        }
    }
}
