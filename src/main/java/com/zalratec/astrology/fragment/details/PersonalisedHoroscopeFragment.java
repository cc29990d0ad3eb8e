/*
 * Shows a personalised daily horoscope for the birth profile kept in preferences. The profile
 * becomes a request URL, Volley fetches the reply, the jsonCallback(...) wrapper is stripped, and
 * the first dailyhoroscope entry is shown with its lucky number. onAttach and onCreateView set the
 * shared activity field, onCreate picks the saved custom ad banner, and onCreateView binds the
 * views and calls loadHoroscope. loadHoroscope leads to fetchPrediction and requestPrediction, and
 * replies come back through onResponseReceived, onResponse and showPrediction. The play, copy and
 * share buttons and a long-press menu reuse the shown text, and speech goes through the static
 * TextToSpeech held by BaseActivity3. onDestroyView clears activity, and the reply handlers skip
 * their work while it is null.
 */
package com.zalratec.astrology.fragment.details;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.NetworkImageView;
import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleyRequestHandler;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.PremiumReportAdapter;
import com.zalratec.astrology.activity.ActShowZalraTecArticles;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.activity.DetailedHoroscope;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.model.BannerItem;
import com.zalratec.astrology.model.RasiDetails;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;
import com.zalratec.astrology.util.ResourceShapeHelper;
import com.zalratec.astrology.util.TypefaceUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Displays the personalised daily horoscope.
 */

public final class PersonalisedHoroscopeFragment extends Fragment implements View.OnClickListener, ResponseCallback, VolleyCallback, DetailsListener {
    private static final String adsUrl;

    static {
        adsUrl = AppConstants.CUSTOM_ADS_URL;
    }

    /**
     * shareMode takes one of these values. They are final ints with constant initialisers, which
     * is what lets them serve as switch labels in prepareShareHeading; that switch only builds a
     * heading for SHARE_ONE.
     */
    public final int SHARE_ONE = 0;
    public final int SHARE_TWO = 1;
    private ResourceShapeHelper rashiHelper;
    public Spinner signSpinner;
    /**
     * Created in onCreateView; requestPrediction passes its chartStyle into the prediction URL, so
     * it must exist before any load starts.
     */
    public ChartLayout textHelper = null;
    public Typeface typeface;
    /**
     * Set to the application's language value in onCreateView and passed as the int argument to
     * the AppUtils helpers and to PremiumReportAdapter.
     */
    public int userId = 0;
    /**
     * Index into the sign name arrays. It comes from the "rashiType" argument, or from
     * AppUtils.getSelectedIndex() in onResume when the host is DetailedHoroscope; -1 is mapped to
     * 0 in both places.
     */
    public int rashiIndex;
    int shareMode;
    /**
     * Toggled by onHiddenChanged: set when the fragment is hidden and cleared when it is shown
     * again.
     */
    boolean speakingFlag;
    String errorPrefix = "Server Error: ";
    String rashiName = "";
    /**
     * Heading placed in front of the prediction when the long-press menu copies or shares it;
     * rebuilt by prepareShareHeading after each reply.
     */
    public String shareHeading = "";
    Button tomorrowButton;
    public TextView predictionText = null;
    ImageView rashiImage;
    AdBanner adsData;
    /**
     * Full sign name list; showPrediction compares its second entry with "NO_INTERNET" before
     * finishing.
     */
    String[] rashiNames;
    /**
     * Assigned in onAttach and onCreateView and cleared in onDestroyView. The reply and error
     * handlers check it for null, so a reply that arrives after the view is gone leaves the UI
     * untouched.
     */
    Activity activity;
    TextView premiumTitleText;
    RecyclerView pdfRecyclerView;
    PremiumReportAdapter pdfAdapter;
    RelativeLayout contentLayout;
    LinearLayout customAdLayout = null;
    /**
     * Inflated only while null, so a later onCreateView call reuses the same view hierarchy and
     * rebinds the fields to it.
     */
    View rootView = null;
    private TextView moonRashiSignText;
    private TextView ascendantText;
    private ProgressBar progressBar;
    private NetworkImageView topAdImage;
    /**
     * Parsed in onCreate from the "CUSTOMADDS" preference; adsData is the entry from it that the
     * top ad image uses.
     */
    private ArrayList<AdBanner> customAdsList;
    private LinearLayout remedyCard;
    private LinearLayout totalRatingCard;
    private LinearLayout auspiciousCard;
    private TextView remediesTitleText;
    private TextView remediesContentText;
    private TextView healthText;
    private TextView wealthText;
    private TextView familyText;
    private TextView loveMattersText;
    private TextView occupationText;

    private TextView marriedLifeText;
    private ProgressBar ratingBarHealth;
    private ProgressBar ratingBarWealth;
    private ProgressBar ratingBarFamily;
    private ProgressBar ratingBarMatters;
    private ProgressBar ratingBarOccupation;
    private ProgressBar ratingBarMarriedLife;
    private TextView todayRatingText;
    private TextView zodiacSignText;
    private TextView dateText;
    private TextView luckyNumberText;
    private LinearLayout auspiciousLayout;
    private ScrollView scrollView;
    private LinearLayout playLayout;
    private LinearLayout shareLayout;
    private LinearLayout copyLayout;
    private ImageView playImage;
    private String falseFlag = "False";
    int typeOne = 1;
    int typeTwo = 2;
    int typeThree = 3;
    int typeFour = 4;
    /**
     * Replaced by onCreateView and by each loadHoroscope call; onResume shows its name field.
     */
    UserProfile2 userProfile = new UserProfile2();
    /**
     * Reset to false by each onCreateView, so the first onResume after a new view runs the heading
     * setup and loadHoroscope once.
     */
    boolean loaded = false;
    LinearLayout rootLayout;

    /**
     * Final step of a successful reply. It hides the spinner and reattaches the play, copy and
     * share listeners that fetchPrediction removed. The try block means that if a view is missing,
     * the prediction text is still set.
     */
    private void showPrediction(String strPrediction, String strLuckyNo) {

        //update ui
        try {
            if (progressBar.isShown())
                progressBar.setVisibility(View.GONE);

            playLayout.setOnClickListener(this);
            copyLayout.setOnClickListener(this);
            shareLayout.setOnClickListener(this);

        } catch (Exception e) {
        }

        AppUtils.getTypeface(getActivity(), userId, "Regular");
        String strFinalPrediction = strPrediction;
        updateHeading();
        predictionText.setText(Html.fromHtml(strFinalPrediction));

        auspiciousCard.setVisibility(View.GONE);
        // The lucky number keeps only the part after the first colon. For example, "Lucky No: 7"
        // splits into ["Lucky No", " 7"] and shows "7". A value with no colon is shown whole, and
        // an empty value shows as empty.
        String[] listLuckyNumber = strLuckyNo.split(":");
        if (listLuckyNumber != null && listLuckyNumber.length > 1)
            strLuckyNo = listLuckyNumber[1];
        luckyNumberText.setText(getActivity().getResources().getString(R.string.luckey_number) + " : " + strLuckyNo.trim());

        predictionText.setContentDescription(Html.fromHtml(strFinalPrediction));

        // When the second entry of the sign name list equals "NO_INTERNET", the text is blanked, a
        // no-internet snackbar is shown, and the share heading is left unchanged.
        if (rashiNames[1].equals("NO_INTERNET")) {
            predictionText.setText(" ");
            predictionText.setContentDescription("");
            AppUtils.showSnackBar(rootLayout, activity.getResources().getString(R.string.internet_is_not_working), getActivity());
            return;
        }
        // Runs after the reply's date has been saved, so the share heading uses the date of the
        // reply just shown.
        prepareShareHeading();
    }

    /**
     * Builds the date put into the share heading. It starts from the saved reply date, or from now
     * when that date is empty or does not match the pattern. For example, an English short date of
     * "3/7/24" gives "7 " + WhatsAppMonthName[2] + ", 2024". Fewer than three slash-separated
     * parts give "".
     */
    private String buildShareDate() {

        Date strCurrDate = new Date();
        String tempDate = null;
        int currMonth = 0;
        String strFinalDate = "";


        String strPersonalizedHoroscopeDate = AppUtils.getStringPref(activity, "PERSONALISED_HOROSCOPE_DATE", "");

        try {


            if (!TextUtils.isEmpty(strPersonalizedHoroscopeDate)) {

                // The pattern expects the day-name form of the stored date, such as "Thu, 07 Mar
                // 2024 10:00:00". Any parse failure is swallowed, which keeps the current date.
                strCurrDate = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US).parse(strPersonalizedHoroscopeDate);

            }
        } catch (Exception e) {

        }

        // The English SHORT style gives month/day/two-digit year, which is why part 0 is read as
        // the month, part 1 as the day, and "20" is put before part 2.
        DateFormat shortDateFormat = SimpleDateFormat
                .getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
        tempDate = shortDateFormat.format(strCurrDate.getTime());
        String[] dateArray = tempDate.split("/");
        if (dateArray != null && dateArray.length >= 3) {
            currMonth = Integer.valueOf(dateArray[0]);
            String currYear = "20" + dateArray[2];
            // For months 1 to 12 this gives indexes 0 to 11; the modulo keeps a value of 13 or
            // more inside the array.
            int monthIndex = (currMonth - 1) % 12;
            String[] monthName = activity.getResources()
                    .getStringArray(R.array.WhatsAppMonthName);
            strFinalDate = dateArray[1] + " " + monthName[monthIndex] + ", "
                    + currYear;
        }

        return strFinalDate;
    }

    private void showServerError() {
        // Every error snackbar carries the "Server Error: " text.
        AppUtils.showSnackBar(rootLayout, errorPrefix, getActivity());
    }

    /**
     * Stops quietly when the stored profile is not valid; askBirthDetails is what sends the user
     * to enter one. A valid profile always leads to a network fetch.
     */
    private void loadHoroscope() {

        userProfile = AppUtils.getUserProfile2(getActivity());
        if (!AppUtils.isValidProfile(userProfile)) {
            return;
        }
        RasiDetails userRasi = new RasiDetails();
        userRasi = AppUtils.getUserRasi(userProfile, userId);
        //prepare to download data from server
        fetchPrediction();

    }

    /**
     * Sends a GET for the prediction through the app-wide Volley queue. The anonymous callback
     * sends successes to onResponseReceived and failures to this fragment's onError(VolleyError).
     */
    private void requestPrediction() {

        UserProfile2 userDetails = AppUtils.getUserProfile2(getActivity());
        RequestQueue queue = VolleySingleton.getInstance(getActivity()).requestQueue;
        // The URL is built from the profile stored at this moment, so a profile saved just before
        // (see onActivityResult) is the one requested.
        String url = AppUtils.getPersonalisedHoroscopeUrl(userDetails, textHelper.chartStyle, userId);
        Log.e("PREDICTION URL FRAG ", url);

        VolleyRequestHandler OJasRequest = new VolleyRequestHandler(Request.Method.GET, url, new VolleyCallback() {
            @Override
            public void onResponse(String response, int tag) {
                onResponseReceived(response, tag);
            }

            @Override
            public void onError(VolleyError error) {
                PersonalisedHoroscopeFragment.this.onError(error);
            }
        }, false, new HashMap<String, String>(), 0);
        queue.add(OJasRequest.request);
    }

    /**
     * With a network present, it hides the content, shows the spinner and removes the play, copy
     * and share listeners, so they cannot act on old text until showPrediction puts them back.
     * Without a network it only shows a snackbar, and the screen keeps its earlier state.
     */
    private void fetchPrediction() {
        try {
            //check network
            if (AppUtils.isNetworkAvailable(activity)) {
                contentLayout.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                playLayout.setOnClickListener(null);
                copyLayout.setOnClickListener(null);
                shareLayout.setOnClickListener(null);
                requestPrediction();
            } else {
                AppUtils.showSnackBar(rootLayout, activity.getResources().getString(R.string.internet_is_not_working), getActivity());
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * Sets the heading view to the fixed today_personalised_horoscope string. Play, copy and share
     * all read the heading back from moonRashiSignText.
     */
    private void updateHeading() {
        String strHeading = activity.getResources().getString(R.string.personalised_horoscope);
        String finalHeading = AppUtils.formatHeading(userId, strHeading);
        finalHeading = finalHeading.replace("#", "").replace("$", "").replace("(", "").replace(")", "");
        //set heading
        moonRashiSignText.setText(getActivity().getResources().getString(R.string.today_personalised_horoscope));

    }

    /**
     * Stores the sign index under "rashiType". onCreateView reads it with a default of 0 and maps
     * -1 to 0.
     */
    public static PersonalisedHoroscopeFragment newInstance(int rashiType) {
        PersonalisedHoroscopeFragment fragment = new PersonalisedHoroscopeFragment();
        Bundle args = new Bundle();
        args.putInt("rashiType", rashiType);
        fragment.setArguments(args);
        return fragment;
    }

    private void prepareShareHeading() {

        String strHeading = "";

        switch (shareMode) {
            case SHARE_ONE:
                strHeading = AppUtils.formatHeading(userId, activity.getResources().getString
                        (R.string.personalised_horoscope));
                strHeading = strHeading.replace("$", "");
                shareHeading = activity.getResources().getString(R.string.text_share_whatsapp_heading_personalised);
                // "#" in the template becomes the sign's share name at rashiIndex, and "$" becomes
                // buildShareDate(), which now reads the date saved from the latest reply.
                shareHeading = shareHeading.replace("#", activity.getResources().getStringArray(R.array.rasiname_list_share_whatsapp)[rashiIndex])
                        .replace("$", buildShareDate());
                break;

        }

        strHeading = strHeading.replace("#", "").replace("(", "").replace(")", "");
        moonRashiSignText.setText(getActivity().getResources().getString(R.string.today_personalised_horoscope));
    }

    /**
     * Builds the date text shown under the sign using the MonthName array and the comma resource.
     * For example, "11/5/24" gives "5 " + MonthName[10] + comma + " 2024", while a month outside 1
     * to 12 is printed as a number. It is called only from onCreateView, so the shown date is the
     * one saved before that view was created.
     */
    private String formatDate()

    {
        String strCurrDate = "";
        int currMonth = 0;

        Date _now = new Date();
        String strPersonalizedHoroscopeDate = AppUtils.getStringPref(activity, "PERSONALISED_HOROSCOPE_DATE", "");
        try {
            if (!TextUtils.isEmpty(strPersonalizedHoroscopeDate)) {
                _now = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US).parse(strPersonalizedHoroscopeDate);
            }
        } catch (Exception e) {

        }
        DateFormat shortDateFormat = SimpleDateFormat
                .getDateInstance(DateFormat.SHORT, Locale.ENGLISH);
        String tempDate = shortDateFormat.format(_now.getTime());
        String[] dateArray = tempDate.split("/");
        if (dateArray != null && dateArray.length >= 3) {
            currMonth = Integer.valueOf(dateArray[0]);
            String currYear = "20" + dateArray[2];

            if (currMonth > 0 && currMonth <= 12) {
                strCurrDate = dateArray[1] + " " + activity.getResources().getStringArray(R.array.MonthName)[currMonth - 1] + activity.getResources().getString(R.string.comma) + " " + currYear;
            } else {
                strCurrDate = dateArray[1] + " " + currMonth + activity.getResources().getString(R.string.comma) + " " + currYear;
            }
        }
        return strCurrDate;
    }

    /**
     * Stops any speech and resets the play icon before pausing, so reading does not continue after
     * the page leaves the screen.
     */
    @Override
    public void onPause() {
        //take care of tts
        stopSpeech(playImage);
        super.onPause();
    }


    @Override
    public void onStop() {

        super.onStop();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             final Bundle savedInstanceState) {
        // Set here as well as in onAttach, so the field is filled again after onDestroyView
        // cleared it.
        activity = getActivity();
        // The casts need the application to be a KundalisoftwareApplication and the host to be a
        // BaseActivity2; anything else throws ClassCastException.
        userId = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        ((BaseActivity2) getActivity()).languageCode = userId;
        // A missing argument gives 0, and -1 is also mapped to 0, so every sign array lookup
        // starts from a valid first index.
        rashiIndex = getArguments().getInt("rashiType", 0);
        if (rashiIndex == -1) rashiIndex = 0;
        rashiNames = getResources().getStringArray(R.array.rasi_full_name_list);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.lay_personalised_horoscope, container, false);
        }
        rashiHelper = new ResourceShapeHelper();
        remedyCard = (LinearLayout) rootView.findViewById(R.id.cvRemedy);
        signSpinner = (Spinner) rootView.findViewById(R.id.sign_spinner);
        remedyCard = (LinearLayout) rootView.findViewById(R.id.cvRemedy);
        totalRatingCard = (LinearLayout) rootView.findViewById(R.id.cvTotalRating);
        auspiciousCard = (LinearLayout) rootView.findViewById(R.id.auspiciousCV);
        remediesTitleText = (TextView) rootView.findViewById(R.id.tvRemediesTitle);
        remediesContentText = (TextView) rootView.findViewById(R.id.tvRemediesContent);
        healthText = (TextView) rootView.findViewById(R.id.tvHealth);
        wealthText = (TextView) rootView.findViewById(R.id.tvWealth);
        familyText = (TextView) rootView.findViewById(R.id.tvFamily);
        loveMattersText = (TextView) rootView.findViewById(R.id.tvLoveMatters);
        occupationText = (TextView) rootView.findViewById(R.id.tvOccupation);
        marriedLifeText = (TextView) rootView.findViewById(R.id.tvMarriedLife);
        ratingBarHealth = (ProgressBar) rootView.findViewById(R.id.ratingBarHealth);
        ratingBarWealth = (ProgressBar) rootView.findViewById(R.id.ratingBarWealth);
        ratingBarFamily = (ProgressBar) rootView.findViewById(R.id.ratingBarFamily);
        ratingBarMatters = (ProgressBar) rootView.findViewById(R.id.ratingBarMattersRating);
        ratingBarOccupation = (ProgressBar) rootView.findViewById(R.id.ratingBarOccupation);
        ratingBarMarriedLife = (ProgressBar) rootView.findViewById(R.id.ratingBarMarriedLife);
        todayRatingText = (TextView) rootView.findViewById(R.id.tvTodayRating);
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollview);
        auspiciousLayout = (LinearLayout) rootView.findViewById(R.id.llauspicious);
        tomorrowButton = (Button) rootView.findViewById(R.id.butTomorrowPrediction);

        LinearLayout whatsAppll = (LinearLayout) rootView.findViewById(R.id.whatsappll);

        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        predictionText = (TextView) rootView.findViewById(R.id.textViewPrediction);
        moonRashiSignText = (TextView) rootView.findViewById(R.id.textViewShowMoonRashiSign);
        ascendantText = (TextView) rootView.findViewById(R.id.ascendant_text);

        contentLayout = (RelativeLayout) rootView.findViewById(R.id.relative_layout);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout);

        // Cleared so that the first onResume after this view runs its one-time load.
        loaded = false;

        typeface = AppUtils.getTypeface(FacebookSdk.getApplicationContext(), userId, "Regular");
        textHelper = new ChartLayout(getActivity(), typeface);
        userProfile = AppUtils.getUserProfile2(getActivity());

        premiumTitleText = (TextView) rootView.findViewById(R.id.premium_title_text);
        TypefaceUtils.applyTextViewTypeface(getActivity(), premiumTitleText, "fonts/Raleway-Medium.ttf");

        pdfRecyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerview_pdf);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        pdfRecyclerView.setLayoutManager(layoutManager);
        pdfAdapter = new PremiumReportAdapter(getActivity(), userId);
        pdfRecyclerView.setAdapter(pdfAdapter);

        zodiacSignText = (TextView) rootView.findViewById(R.id.zodiac_sign_text);
        dateText = (TextView) rootView.findViewById(R.id.date_text);
        luckyNumberText = (TextView) rootView.findViewById(R.id.lucky_no_text);
        ascendantText.setVisibility(View.GONE);

        TypefaceUtils.applyTextViewTypeface(getActivity(), zodiacSignText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), luckyNumberText, "fonts/Raleway-Medium.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), dateText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), ascendantText, "fonts/Raleway-Regular.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), predictionText, "fonts/Raleway-Regular.ttf");

        predictionText.setMovementMethod(LinkMovementMethod.getInstance());
        ascendantText.setText(Html.fromHtml(getActivity().getResources().getString(R.string.check_ascendant_from_horoscope)));
        // Opens ActShowZalraTecArticles with the privacy policy URL and title; the view is set to
        // GONE above.
        ascendantText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getActivity(), ActShowZalraTecArticles.class);
                i.putExtra("Astro_webview_title_key", 37);
                i.putExtra("URL", AppConstants.PRIVACY_POLICY_URL);
                i.putExtra("TITLE_TO_SHOW", "Privacy Policy");
                startActivity(i);
            }
        });
        if (customAdLayout == null)
            customAdLayout = (LinearLayout) rootView.findViewById(R.id.llCustomAdv);

        // Hands the tap to the host: DetailedHoroscope opens a module through openModule,
        // InputPanchangActivity runs its own share method, and any other host ignores it.
        whatsAppll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (activity instanceof DetailedHoroscope) {
                    ((DetailedHoroscope) activity).openModule(AppConstants.MODULE_WHATSAPP);
                } else if (activity instanceof InputPanchangActivity) {
                    ((InputPanchangActivity) activity).shareWhatsApp();
                }

            }
        });

        // shareMode is always SHARE_ONE here, so the block below always builds the first share
        // heading from the date saved before this load.
        shareMode = SHARE_ONE;

        if (shareMode == SHARE_ONE) {
            updateHeading();
            shareHeading = activity.getResources().getString(R.string.text_share_whatsapp_heading_personalised);
            shareHeading = shareHeading.replace("#", activity.getResources().getStringArray(R.array.rasiname_list_share_whatsapp)[rashiIndex]).replace("$", buildShareDate());
        }
        TypefaceUtils.applyTextViewTypeface(getActivity(), moonRashiSignText, "fonts/Raleway-Medium.ttf");
        rashiImage = (ImageView) rootView.findViewById(R.id.imageViewRasi);
        // "M" or "Male" shows the male icon; any other value, including an empty one, shows the
        // female icon.
        if (userProfile.gender.equals("M") || userProfile.gender.equals("Male")) {
            rashiImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_male));
        } else {
            rashiImage.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_female));
        }
        rashiImage.setBackgroundDrawable(ResourceShapeHelper.
                createCircleDrawable(getActivity().getResources().getColor(R.color.dark_purple), 235, 235));
        rashiName = activity.getResources().getStringArray(R.array.rashiName_list)[rashiIndex];

        // Set once per view creation, which is why it can lag behind the date of a newer reply.
        dateText.setText(formatDate());

        playLayout = (LinearLayout) rootView.findViewById(R.id.imagePlayll);
        shareLayout = (LinearLayout) rootView.findViewById(R.id.imagesharell);
        copyLayout = (LinearLayout) rootView.findViewById(R.id.imagecopyll);
        playImage = (ImageView) rootView.findViewById(R.id.play_img);
        playImage.setImageResource(R.drawable.ic_play);

        // These listeners are removed again by fetchPrediction and restored by showPrediction once
        // the reply is shown.
        playLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);


        // the play button stays disabled until text to speech is ready
        disableSpeakButton(playImage);
        // Enabled right away only if speech is ready now; otherwise the button stays dimmed until
        // enableSpeakButton is called.
        if (BaseActivity3.isSpeechReady) {
            enableSpeakButton(playImage);
        }
        // A long press on the prediction then builds the menu in onCreateContextMenu and handles
        // it in onContextItemSelected.
        predictionText.setOnCreateContextMenuListener(this);

        // First load for this view. Because loaded was just reset, onResume calls loadHoroscope
        // again on its first pass, so both places start a fetch.
        loadHoroscope();
        TypefaceUtils.applyButtonTypeface(getActivity(), tomorrowButton, "fonts/Raleway-Bold.ttf");
        int idu = ((KundalisoftwareApplication) activity.getApplication()).language;
        // With language value 0, the tomorrow label is upper-cased; the button itself is hidden
        // further down.
        if (idu == 0) {
            tomorrowButton.setText(activity.getResources().getString(R.string.tomorrow_horoscope).toUpperCase());
        }

        topAdImage = (NetworkImageView) rootView.findViewById(R.id.topAdImage);
        if (adsData != null && adsData.imageList != null) {
            adsData.imageList.size();
        }
        // Records the click in analytics with the "S19" tag, which matches the "19" banner picked
        // in onCreate, and opens the deep link of the first image in adsData.
        topAdImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show onclick ad image attribution

                AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.EVENT_TOP_AD_CLICK, null);
                AppUtils.logFirebaseEvent(AppConstants.EVENT_TOP_AD_CLICK, AppConstants.EVENT_SOURCE);
                AppUtils.trackAdClick(activity, "S19");
                BannerItem bannerItem = adsData.imageList.get(0);
                AppUtils.openAdLink(getActivity(), bannerItem.deepLinkUrl, userId);
            }
        });

        // These cards and the tomorrow button are always hidden; only the prediction, date and
        // lucky number areas are used.
        remedyCard.setVisibility(View.GONE);
        totalRatingCard.setVisibility(View.GONE);
        tomorrowButton.setVisibility(View.GONE);
        return rootView;
    }

    /**
     * Keeps a reference to the host activity.
     *
     * @param activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // onAttach runs before onCreate, so activity is already set when onCreate reads the ad
        // preference.
        this.activity = activity;
    }

    /**
     * Loads the saved custom ads and picks the banner for this screen.
     *
     * @param savedInstanceState
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // The ad list is stored as JSON text. Gson turns it into AdBanner objects and the
            // banner with id "19" is chosen. Broken JSON is caught and logged, leaving adsData
            // null.
            String jsonAds = AppUtils.getStringPref(activity, "CUSTOMADDS", "");
            if (jsonAds != null && !jsonAds.equals("")) {
                customAdsList = new Gson().fromJson(jsonAds, new TypeToken<ArrayList<AdBanner>>() {
                }.getType());
                adsData = AppUtils.findAdBanner(customAdsList, "19");
            }
        } catch (Exception w) {
            w.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        // Does nothing after onDestroyView; otherwise it hides both the spinner and the content
        // and shows the server error snackbar.
        if (activity != null) {
            progressBar.setVisibility(View.GONE);
            contentLayout.setVisibility(View.GONE);
            showServerError();
        }
    }

    @Override
    public void onError(String requestType) {

    }

    /**
     * Accepts only replies containing "jsonCallback". For example,
     * jsonCallback({"dailyhoroscope":[{...}]}); is stripped to the bare object, and the
     * Description, Date and Luckyno of its first entry are read. Any other reply shows the server
     * error. JSON errors are only logged.
     */
    @Override
    public void onResponse(String response, int requestCode) {
        if (activity != null) {
            try {
                String strPrediction = "";
                String like = "";
                String luckyNo = "";
                String wrapped;

                Log.e("Personalised response ", response);
                if (response.contains("jsonCallback")) {
                    wrapped = response.replace("jsonCallback(", "").replace(");", "");
                    JSONObject obj = new JSONObject(wrapped);
                    JSONArray personalised_horoscope = obj.getJSONArray("dailyhoroscope");
                    // An empty array leaves all three values as "". The empty date is then saved,
                    // which makes the date builders fall back to the current date.
                    if (personalised_horoscope != null && personalised_horoscope.length() > 0) {
                        JSONObject json = personalised_horoscope.getJSONObject(0);
                        strPrediction = json.getString("Description");
                        like = json.getString("Date");
                        luckyNo = json.getString("Luckyno");
                    }

                    //RemoveSharePrefs

                    AppUtils.removeSharedPrefs(activity);
                    // Saved after removeSharedPrefs, so the new date is kept whatever that call
                    // clears; buildShareDate and formatDate read it back.
                    AppUtils.saveStringPreference(activity, "PERSONALISED_HOROSCOPE_DATE", like);
                    showPrediction(strPrediction, luckyNo);

                } else {
                    showServerError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Entry point for Volley successes. It hides the spinner first, then shows and parses a
     * non-empty body (with typeOne as the code); a null or empty body hides the content and shows
     * the server error.
     */
    public void onResponseReceived(String response, int requestCode) {

        progressBar.setVisibility(View.GONE);
        if (response != null && response.length() > 0) {
            contentLayout.setVisibility(View.VISIBLE);
            onResponse(response, typeOne);

        } else {
            contentLayout.setVisibility(View.GONE);
            showServerError();
        }
    }

    /**
     * The play icon is always reset, but the engine is told to stop only while it is speaking; the
     * View parameter is ignored.
     */
    @Override
    public void stopSpeech(View copyLayout) {

        //stop tts
        playImage.setImageResource(R.drawable.ic_play);
        if (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking()) {
            BaseActivity3.textToSpeech.stop();
        }
    }


    @Override
    public boolean onContextItemSelected(MenuItem item) {

        //use isMenuVisible flag to retain menu and
        //have it active only in its visible fragment
        if (!isMenuVisible()) {
            return false;
        }
        item.getMenuInfo();
        switch (item.getItemId()) {
            case R.id.copyMenu:

                // The menu builds its text from shareHeading and the prediction through
                // getShareText, unlike the copy and share buttons, which use the on-screen
                // heading.
                AppUtils.copyToClipboard(AppUtils.getShareText(getActivity(), shareHeading, predictionText.getText().toString()), getActivity(),
                        rootLayout);
                return true;
            case R.id.shareMenu:

                AppUtils.shareText(getActivity(), AppUtils.getShareText(getActivity(), shareHeading, predictionText.getText().toString()));

                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    /**
     * Acts on playLayout whatever view is passed. It dims the button to half opacity and drops its
     * listener, so taps do nothing even if it is made clickable elsewhere.
     */
    @Override
    public void disableSpeakButton(View copyLayout) {
        playLayout.setClickable(false);
        playLayout.setEnabled(false);
        playLayout.setOnClickListener(null);
        playLayout.setAlpha(.5f);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        super.onHiddenChanged(hidden);
        // A second hide without a show in between finds the flag already set and shows the server
        // error snackbar.
        if (hidden) {
            if (speakingFlag) {
                showServerError();
            }
            speakingFlag = true;
        } else {
            speakingFlag = false;
        }
    }

    /**
     * Reverses disableSpeakButton: full opacity and this fragment as the click listener again.
     */
    @Override
    public void enableSpeakButton(View view) {
        playLayout.setClickable(true);
        playLayout.setEnabled(true);
        playLayout.setOnClickListener(this);
        playLayout.setAlpha(1f);

    }

    /**
     * When the page becomes visible it registers itself as the speech listener, ignoring any
     * failure. The birth-details check runs only after super has stored the new hint, because
     * askBirthDetails reads getUserVisibleHint().
     */
    @Override
    public void setUserVisibleHint(boolean visible) {
        if (visible) {
            try {
                BaseActivity3.setSpeechListener(this);
            } catch (Exception w) {

            }
        }
        super.setUserVisibleHint(visible);
        if (visible && isResumed()) {
            askBirthDetails();
        }
    }

    /** Shown with no birth details kept, the page asks for them first, as the dashboard does. */
    private void askBirthDetails() {
        if (getUserVisibleHint() && !AppUtils.isValidProfile(AppUtils.getUserProfile2(activity))) {
            // Request code 1 is the code onActivityResult checks before saving the returned
            // profile.
            startActivityForResult(new Intent(activity, HomeInputScreen.class).putExtra("IS_PREFILL_KUNDLI", true), 1);
        }
    }

    /** The birth details given are kept as the user's, and their horoscope is shown. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other codes and cancelled results do nothing. The profile is saved before loadHoroscope,
        // so its validity check and the URL both see the new details.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            AppUtils.saveUserProfile(activity, (UserProfile2) data.getSerializableExtra("profile"));
            loadHoroscope();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // From here on, late Volley replies and errors skip their UI work until onCreateView sets
        // activity again.
        activity = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after onCreateView, so the spinner shown by that view's first fetch is hidden here;
        // the fetch from the first onResume shows it again.
        if (progressBar.isShown())
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            // Speaks the heading and prediction when the engine exists and is idle. Otherwise it
            // calls stopSpeech, which stops a running reading or, when there is no engine, only
            // resets the icon.
            case R.id.imagePlayll:
                AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.EVENT_PLAY_CLICK, null);
                AppUtils.logFirebaseEvent(AppConstants.EVENT_PLAY_CLICK, AppConstants.EVENT_SOURCE);

                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {

                    String strTemp = moonRashiSignText.getText().toString().trim() + "\n" + predictionText.getText().toString();

                    if (strTemp != null) {
                        playImage.setImageResource(R.drawable.ic_stop);
                        Log.i("TTS", "button clicked: " + strTemp);
                        // The current time in milliseconds serves as the utterance id, so each
                        // press gets a new id.
                        HashMap<String, String> myHashAlarm = new HashMap();
                        myHashAlarm.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                                String.valueOf(System.currentTimeMillis()));
                        int speechStatus = 0;

                        // Text longer than the limit is cut to its start. For example, with a
                        // limit of 100, a 250-character text is spoken as its first 100
                        // characters.
                        if (strTemp.length() > BaseActivity3.maxSpeechLength) {
                            strTemp = strTemp.substring(0, BaseActivity3.maxSpeechLength);
                        }

                        /*
                        check if speech synth is initialized
                         */
                        if (BaseActivity3.textToSpeech != null) {
                            // QUEUE_FLUSH drops anything still queued, so only the latest press is
                            // read.
                            speechStatus = BaseActivity3.textToSpeech.speak(strTemp, TextToSpeech.QUEUE_FLUSH, myHashAlarm);
                            if (speechStatus == TextToSpeech.ERROR) {
                                Log.e("TTS", "Error in converting Text to Speech!");
                            }
                        }
                    }
                } else {
                    stopSpeech(playImage);
                }

                break;

            case R.id.imagecopyll:


                AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.EVENT_COPY_CLICK, null);
                AppUtils.logFirebaseEvent(AppConstants.EVENT_COPY_CLICK, AppConstants.EVENT_SOURCE);
                // Copy and share both send the trimmed on-screen heading, a newline and the
                // prediction. The share case reuses this variable, whose scope covers the whole
                // switch block.
                String strTemp = moonRashiSignText.getText().toString().trim() + "\n" + predictionText.getText().toString();

                if (strTemp != null) {
                    AppUtils.copyToClipboard(strTemp, getActivity(), rootLayout);
                }
                break;
            case R.id.imagesharell:

                AppUtils.trackEvent(AppConstants.ANALYTICS_CATEGORY, AppConstants.EVENT_SHARE_CLICK, null);
                AppUtils.logFirebaseEvent(AppConstants.EVENT_SHARE_CLICK, AppConstants.EVENT_SOURCE);
                strTemp = moonRashiSignText.getText().toString().trim() + "\n" + predictionText.getText().toString();

                if (strTemp != null) {
                    AppUtils.shareText(getActivity(), strTemp);
                }
                break;
        }

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(getString(R.string.select_item));
        getActivity().getMenuInflater().inflate(R.menu.menucopy, menu);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a DetailedHoroscope host replaces the sign index with the shared selection; other
        // hosts keep the argument value.
        if (activity instanceof DetailedHoroscope) {
            AppUtils.getTypeface(activity, userId, "Regular");
            rashiIndex = AppUtils.getSelectedIndex();
            if (rashiIndex == -1) rashiIndex = 0;
        }

        rashiName = activity.getResources().getStringArray(R.array.rashiName_list)[rashiIndex];

        // Shows the profile's name in the sign text view.
        zodiacSignText.setText(userProfile.name);

        // Runs once per view. If no valid profile is stored, askBirthDetails opens the input
        // screen and loadHoroscope returns without fetching.
        if (!loaded) {
            loaded = true;
            rashiIndex = rashiIndex;
            rashiName = activity.getResources().getStringArray(R.array.rashiName_list)[rashiIndex];
            String strHeading = activity.getResources().getString(R.string.personalised_horoscope);
            String finalHeading = AppUtils.formatHeading(userId, strHeading);
            finalHeading = finalHeading.replace("#", "").replace("$", "").replace("(", "").replace(")", "");
            //set heading
            moonRashiSignText.setText(getActivity().getResources().getString(R.string.today_personalised_horoscope));
            askBirthDetails();
            loadHoroscope();

        }
    }


}
