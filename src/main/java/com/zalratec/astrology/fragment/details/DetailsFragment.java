/*
 * Binds the horoscope layout and then drives it from setRashi. If the twelve-sign feed is already
 * stored, the chosen sign is shown from it; otherwise one request for the period's feed is sent,
 * and onResponse stores the answer and renders it through showHoroscope. The attached activity,
 * kept from onAttach to onDetach, is the shared state that the response and error callbacks check
 * before touching views, since a reply can come after detach. Speak, copy and share build their
 * text from the heading, sign name and date that showHoroscope last put on screen. While visible,
 * the page is registered as the shared speech listener.
 */
package com.zalratec.astrology.fragment.details;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.android.volley.toolbox.NetworkImageView;
import com.google.gson.Gson;
import com.zalralor.android.model.GenericHoroscopePrediction;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.activity.DetailedHoroscope;
import com.zalratec.astrology.model.AdBanner;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * The horoscope of the chosen sign for one period (daily, weekly, monthly or yearly): the text,
 * its lucky number and its sections (health, wealth ...), each of which opens and closes with its
 * toggle. The server sends the twelve signs at once; another sign is shown without a new request.
 * Read aloud, copy and share act on the heading and the text.
 */
public final class DetailsFragment extends Fragment implements View.OnClickListener, ResponseCallback, DetailsListener {
    /** The type parameter of the horoscope feed, by period. */
    static final String[] TYPES = {"daily", "weekly", "monthly", "yearly"};
    /** How the date of each period is shown. */
    static final String[] DATE_FORMATS = {"d MMMM yyyy", "d MMMM yyyy", "MMMM yyyy", "yyyy"};

    /**
     * Indexes TYPES, DATE_FORMATS and the heading array; it is read from the arguments in
     * onCreateView and must be 0 to 3, or those lookups throw.
     */
    int period;
    /**
     * The sign shown, 0 to 11; it indexes the sign names, RASHI_IMAGES and the feed list.
     */
    int rashiIndex;
    int languageCode;
    /**
     * Set in onAttach and cleared in onDetach; the network callbacks return early while it is
     * null.
     */
    Activity activity;
    /**
     * Null until the first valid response, which holds at least twelve entries; once it is set, a
     * sign change never sends a request.
     */
    List<GenericHoroscopePrediction> predictions;
    /**
     * The cached ad for slot 20, or null when no ads are cached or the list lacks that slot; its
     * first image gives both the banner and the link opened on click.
     */
    AdBanner topAd;

    TextView headingText;
    TextView zodiacSignText;
    TextView dateText;
    TextView luckyNoText;
    TextView predictionText;
    ImageView rashiImage;
    ImageView playImage;
    ProgressBar progressBar;
    LinearLayout rootLayout;
    LinearLayout playLayout;
    NetworkImageView topAdImage;
    Drawable upArrow;
    Drawable downArrow;
    /**
     * Seven section headers; showHoroscope pairs them by position with the seven section texts
     * below.
     */
    ToggleButton sectionToggle2;
    ToggleButton sectionToggle3;
    ToggleButton sectionToggle8;
    ToggleButton sectionToggle9;
    ToggleButton sectionToggle10;
    ToggleButton sectionToggle11;
    ToggleButton sectionToggle12;
    /**
     * Section bodies; showHoroscope refills them and hides them all each time a sign is shown.
     */
    TextView sectionLayout2;
    TextView sectionLayout3;
    TextView sectionLayout8;
    TextView sectionLayout9;
    TextView sectionLayout10;
    TextView sectionLayout11;
    TextView sectionLayout12;

    /** period: 0 daily, 1 weekly, 2 monthly, 3 yearly. */
    public static DetailsFragment newInstance(int period) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        // Only the period goes into the arguments; the sign comes from the activity's
        // selectedRashi when the view is built.
        args.putInt("period", period);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept as a field so that onDetach can clear it and the callbacks can test it.
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to daily (0) when the argument is missing.
        period = getArguments().getInt("period", 0);
        // The host must be a BaseActivity3 and, further down, a DetailedHoroscope; any other host
        // throws ClassCastException.
        languageCode = ((BaseActivity3) activity).languageCode;
        View rootView = inflater.inflate(R.layout.lay_horoscope_details, container, false);
        rootLayout = (LinearLayout) rootView.findViewById(R.id.linearlayout);
        headingText = (TextView) rootView.findViewById(R.id.textViewShowMoonRashiSign);
        zodiacSignText = (TextView) rootView.findViewById(R.id.zodiac_sign_text);
        dateText = (TextView) rootView.findViewById(R.id.date_text);
        luckyNoText = (TextView) rootView.findViewById(R.id.lucky_no_text);
        predictionText = (TextView) rootView.findViewById(R.id.textViewPrediction);
        rashiImage = (ImageView) rootView.findViewById(R.id.imageViewRasi);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar1);
        playLayout = (LinearLayout) rootView.findViewById(R.id.imagePlayll);
        playImage = (ImageView) rootView.findViewById(R.id.imagePlay);
        topAdImage = (NetworkImageView) rootView.findViewById(R.id.topAdImage);
        // Copy, share and the single-app share all go to onClick, which tells them apart by view
        // id.
        rootView.findViewById(R.id.imagecopyll).setOnClickListener(this);
        rootView.findViewById(R.id.imagesharell).setOnClickListener(this);
        rootView.findViewById(R.id.whatsappll).setOnClickListener(this);
        topAdImage.setOnClickListener(this);
        // The heading array is indexed by period; for example, period 2 takes the third heading.
        headingText.setText(activity.getResources().getStringArray(R.array.horoscope_period_headings)[period]);
        headingText.setTypeface(((DetailedHoroscope) activity).headingTypeface);
        predictionText.setTypeface(((DetailedHoroscope) activity).contentTypeface);

        // Used as the toggles' end drawable; showHoroscope resets every toggle to the down arrow.
        upArrow = activity.getResources().getDrawable(R.drawable.ic_arrow_up);
        downArrow = activity.getResources().getDrawable(R.drawable.ic_arrow_down);
        sectionToggle2 = (ToggleButton) rootView.findViewById(R.id.section_toggle_1);
        sectionToggle3 = (ToggleButton) rootView.findViewById(R.id.section_toggle_2);
        sectionToggle8 = (ToggleButton) rootView.findViewById(R.id.section_toggle_3);
        sectionToggle9 = (ToggleButton) rootView.findViewById(R.id.section_toggle_4);
        sectionToggle10 = (ToggleButton) rootView.findViewById(R.id.section_toggle_5);
        sectionToggle11 = (ToggleButton) rootView.findViewById(R.id.section_toggle_6);
        sectionToggle12 = (ToggleButton) rootView.findViewById(R.id.section_toggle_7);
        sectionLayout2 = (TextView) rootView.findViewById(R.id.section_text_1);
        sectionLayout3 = (TextView) rootView.findViewById(R.id.section_text_2);
        sectionLayout8 = (TextView) rootView.findViewById(R.id.section_text_3);
        sectionLayout9 = (TextView) rootView.findViewById(R.id.section_text_4);
        sectionLayout10 = (TextView) rootView.findViewById(R.id.section_text_5);
        sectionLayout11 = (TextView) rootView.findViewById(R.id.section_text_6);
        sectionLayout12 = (TextView) rootView.findViewById(R.id.section_text_7);
        // Each toggle gets its own listener, and each listener holds this fragment.
        sectionToggle2.setOnCheckedChangeListener(new Section2ExpandCollapseListener(this));
        sectionToggle3.setOnCheckedChangeListener(new Section3ExpandCollapseListener(this));
        sectionToggle8.setOnCheckedChangeListener(new Section8ExpandCollapseListener(this));
        sectionToggle9.setOnCheckedChangeListener(new Section9ExpandCollapseListener(this));
        sectionToggle10.setOnCheckedChangeListener(new Section10ExpandCollapseListener(this));
        sectionToggle11.setOnCheckedChangeListener(new Section11ExpandCollapseListener(this));
        sectionToggle12.setOnCheckedChangeListener(new Section12ExpandCollapseListener(this));

        // The custom ads are cached as a JSON list; slot "20" is this page's top banner.
        String jsonAds = AppUtils.getStringPref(activity, "CUSTOMADDS", "");
        if (!jsonAds.isEmpty()) {
            // The TypeToken subclass supplies the element type, so the entries come back as
            // AdBanner objects.
            ArrayList<AdBanner> ads = new Gson().fromJson(jsonAds, new AdBannerListTypeToken(this).getType());
            topAd = AppUtils.findAdBanner(ads, "20");
        }
        // The banner appears only when the ad has at least one image and the custom-ad status is
        // 1.
        if (topAd != null && topAd.imageList != null && !topAd.imageList.isEmpty()
                && AppUtils.getCustomAdStatus(activity) == 1) {
            topAdImage.setImageUrl(topAd.imageList.get(0).imageUrl, VolleySingleton.getInstance(activity).imageLoader);
            topAdImage.setVisibility(View.VISIBLE);
        }

        // The button is disabled first, so it stays inactive unless the shared engine already
        // reports ready.
        disableSpeakButton(playImage);
        if (BaseActivity3.isSpeechReady) {
            enableSpeakButton(playImage);
        }
        // Must come after all views are bound, because setRashi returns early while predictionText
        // is null.
        setRashi(((DetailedHoroscope) activity).selectedRashi);
        return rootView;
    }

    /** Shows the sign's horoscope, asking the server for the period's feed when it is not loaded yet. */
    public void setRashi(int rashi) {
        // -1 means no sign has been chosen and falls back to index 0.
        rashiIndex = rashi == -1 ? 0 : rashi;
        // Before the view is bound, only the index is kept and no request is sent.
        if (predictionText == null) {
            return;
        }
        zodiacSignText.setText(activity.getResources().getStringArray(R.array.rasi_full_name_list)[rashiIndex]);
        rashiImage.setImageResource(AppConstants.RASHI_IMAGES[rashiIndex]);
        // A loaded feed covers every sign, so switching signs only re-renders.
        if (predictions != null) {
            showHoroscope();
        } else if (AppUtils.isNetworkAvailable(activity)) {
            progressBar.setVisibility(View.VISIBLE);
            // The request names the period's type in the page's language; for example, period 1
            // sends weekly.
            AppUtils.requestHoroscope(TYPES[period], languageCode, activity, this, period);
        } else {
            // When the device is offline and no feed is stored, only a message appears, and a
            // later setRashi call tries again.
            AppUtils.showSnackBar(rootLayout, activity.getResources().getString(R.string.internet_is_not_working), activity);
        }
    }

    private void showHoroscope() {
        // rashiIndex is 0 to 11 and the feed has at least twelve entries, so this lookup stays in
        // range.
        GenericHoroscopePrediction prediction = predictions.get(rashiIndex);
        predictionText.setText(Html.fromHtml(prediction.prediction));
        // The content description carries the same text for accessibility readers.
        predictionText.setContentDescription(Html.fromHtml(prediction.prediction));
        luckyNoText.setText(activity.getResources().getString(R.string.luckey_number) + " : " + prediction.luckyNumber);
        try {
            // The feed's timestamp is reformatted per period: daily and weekly show day, month
            // name and year; monthly shows month and year; yearly shows the year alone.
            dateText.setText(new SimpleDateFormat(DATE_FORMATS[period], Locale.ENGLISH).format(
                    new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss", Locale.US).parse(prediction.date)));
        } catch (Exception e) {
            // Any parse failure, including a null date, shows the raw string instead.
            dateText.setText(prediction.date);
        }
        // The two arrays pair each toggle with its section text by position.
        ToggleButton[] toggles = {sectionToggle2, sectionToggle3, sectionToggle8, sectionToggle9,
                sectionToggle10, sectionToggle11, sectionToggle12};
        TextView[] sections = {sectionLayout2, sectionLayout3, sectionLayout8, sectionLayout9,
                sectionLayout10, sectionLayout11, sectionLayout12};
        for (int i = 0; i < toggles.length; i++) {
            // Only as many sections are shown as the feed has titles; with 4 titles, for example,
            // toggles 5 to 7 are hidden. sectionTexts needs an entry for each title.
            boolean present = i < prediction.sectionTitles.size();
            toggles[i].setVisibility(present ? View.VISIBLE : View.GONE);
            if (present) {
                // The same title is set as text, on-text and off-text, so checking a toggle does
                // not relabel it.
                toggles[i].setText(prediction.sectionTitles.get(i));
                toggles[i].setTextOn(prediction.sectionTitles.get(i));
                toggles[i].setTextOff(prediction.sectionTitles.get(i));
                // Every new sign resets each toggle to unchecked with the down arrow.
                toggles[i].setChecked(false);
                toggles[i].setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                sections[i].setText(Html.fromHtml(prediction.sectionTexts.get(i)));
            }
            // Every body starts hidden, including those of absent sections.
            sections[i].setVisibility(View.GONE);
        }
    }

    @Override
    public void onResponse(String response, int tag) {
        // A reply that arrives after onDetach is dropped, because the views and resources need the
        // activity.
        if (activity == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // The tag is not read; this fragment sends only one kind of request.
        List<GenericHoroscopePrediction> feed = AppInfo.parsePredictions(response);
        // The feed holds the twelve signs in order; anything shorter is not a horoscope answer.
        if (feed == null || feed.size() < 12) {
            AppUtils.showSnackBar(rootLayout, activity.getResources().getString(R.string.server_error), activity);
            return;
        }
        // Stored only after the size check, so a bad answer leaves the earlier value in place.
        predictions = feed;
        showHoroscope();
    }

    @Override
    public void onError(String errorResponse) {
        if (activity == null) {
            return;
        }
        progressBar.setVisibility(View.GONE);
        // predictions stays as it was, so with null the next online setRashi sends the request
        // again.
        AppUtils.showSnackBar(rootLayout, activity.getResources().getString(R.string.server_error), activity);
    }

    /** The heading and the text, shared with the app of the package whatsApp names (any app when null). */
    public void shareContent(String whatsApp) {
        // Plain-text ACTION_SEND; without a package, the system lets the user pick the receiving
        // app.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, AppUtils.getShareText(activity, shareHeading(), predictionText.getText().toString()));
        if (whatsApp != null) {
            intent.setPackage(whatsApp);
        }
        startActivity(intent);
    }

    private String shareHeading() {
        // Produces "heading - sign (date)" from whatever the views show at that moment.
        return headingText.getText() + " - " + zodiacSignText.getText() + " (" + dateText.getText() + ")";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imagePlayll:
                // Speaks only when the engine exists and is idle; in every other case the click
                // stops speech.
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    String text = shareHeading() + "\n" + predictionText.getText();
                    // Keeps the start of the text; for example, a 5000-character text with a limit
                    // of 4000 loses its last 1000 characters.
                    if (text.length() > BaseActivity3.maxSpeechLength) {
                        text = text.substring(0, BaseActivity3.maxSpeechLength);
                    }
                    HashMap<String, String> params = new HashMap<>();
                    // Each request gets a fresh utterance id taken from the clock.
                    params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(System.currentTimeMillis()));
                    // The icon switches to stop before speaking; stopSpeech puts the play icon
                    // back.
                    playImage.setImageResource(R.drawable.ic_stop);
                    BaseActivity3.textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, params);
                } else {
                    stopSpeech(playImage);
                }
                break;
            case R.id.imagecopyll:
                AppUtils.copyToClipboard(shareHeading() + "\n" + predictionText.getText(), activity, rootLayout);
                break;
            case R.id.imagesharell:
                shareContent(null);
                break;
            case R.id.whatsappll:
                // The fixed package limits this share to that single app.
                shareContent("com.whatsapp");
                break;
            case R.id.topAdImage:
                // The click is tracked under S20, matching the slot 20 ad loaded in onCreateView.
                AppUtils.trackAdClick(activity, "S20");
                // Opens the first image's link in the page's language.
                AppUtils.openAdLink(activity, topAd.imageList.get(0).deepLinkUrl, languageCode);
                break;
        }
    }

    @Override
    public void enableSpeakButton(View view) {
        // The engine can get ready before this page has its view; onCreateView enables it then.
        if (playLayout == null) {
            return;
        }
        // Enabling also attaches this fragment as the click handler, and disableSpeakButton
        // removes it, so a disabled button takes no clicks.
        playLayout.setEnabled(true);
        playLayout.setOnClickListener(this);
        playLayout.setAlpha(1f);
    }

    @Override
    public void disableSpeakButton(View view) {
        // Unlike enableSpeakButton, this has no null check, so it must run after onCreateView has
        // bound playLayout.
        playLayout.setEnabled(false);
        playLayout.setOnClickListener(null);
        // Half alpha marks the disabled state; the view argument is not used.
        playLayout.setAlpha(.5f);
    }

    @Override
    public void stopSpeech(View view) {
        // Does nothing until the view is bound.
        if (playImage == null) {
            return;
        }
        playImage.setImageResource(R.drawable.ic_play);
        // stop is called only while the shared engine is speaking.
        if (BaseActivity3.textToSpeech != null && BaseActivity3.textToSpeech.isSpeaking()) {
            BaseActivity3.textToSpeech.stop();
        }
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            // Only a page that becomes visible registers itself; hiding a page does not unregister
            // it.
            BaseActivity3.setSpeechListener(this);
        }
    }

    @Override
    public void onPause() {
        // Leaving the page stops any speech and resets the icon.
        stopSpeech(playImage);
        super.onPause();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super, so the callbacks' null check drops late replies.
        activity = null;
    }
}
