package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.activity.DetailedHoroscope;
import com.zalratec.astrology.activity.InputPanchangActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.util.AppUtils;
import java.util.Calendar;

/**
 * Panchang dashboard screen. It shows a place and date picker, a main tithi card, a clock, and a
 * long list of cards. Most cards share one layout made of a heading, name, time, auspicious text,
 * speaker icon and progress bar.
 */
public final class PanchangFragment
        extends androidx.fragment.app.Fragment
        implements DateTimePicker.ClickHandler,
        FragmentEvents.DetailsListener {

    /**
     * Public and set to 16 each time the view is created.
     */
    public int dayOffset;
    /**
     * The view references below are null until the view-creation method binds them; none are set
     * anywhere else in this class.
     */
    ImageView hinduMonthIcon;
    ImageView auspiciousHeadingIcon;
    ImageView sunMoonHeadingIcon;
    CardView horaCard;
    TextView horaHeading;
    TextView horaName;
    TextView horaTime;
    TextView horaAuspicious;
    ImageView horaSpeaker;
    LinearLayout horaSpeakerContainer;
    ProgressBar horaProgress;
    CardView choghadiaCard;
    TextView choghadiaHeading;
    TextView chogdiyaNameView;
    TextView choghadiaTime;
    TextView choghadiaAuspicious;
    ImageView choghadiaSpeaker;
    LinearLayout chogdiyaLayout;
    ProgressBar choghadiaProgress;
    CardView rahuKaalCard;
    TextView rahuKaalHeading;
    TextView rahuKaalName;
    TextView rahuKaalTime;
    TextView rahuKaalAuspicious;
    ImageView rahuKaalSpeaker;
    LinearLayout layoutRahukaal;
    TextView panchangTithiName;
    TextView panchangTithiDay;
    TextView panchangTithiStartTime;
    TextView panchangTithiEndTime;
    TextView panchangTithiDayName;
    TextView panchangTithiDate;
    TextView panchangTithiPaksha;
    TextView panchangTithiSecondPaksha;
    TextView panchangTithiFestival;
    ImageView panchangTithiImage;
    ImageView panchangTithiSpeaker;
    LinearLayout panchangTithiSpeakerContainer;
    ProgressBar panchangTithiProgress;
    TextView placeNameText;
    TextView placeDetailsText;
    TextView placeHeading;
    TextView panchangHeading;
    TextView hinduMonthLabel;
    TextView auspiciousHeading;
    TextView sunMoonHeading;
    ImageView placeHeadingIcon;
    ImageView panchangHeadingIcon;
    TextView karanHeading;
    TextView karanName;
    TextView karanTime;
    TextView karanAuspicious;
    ImageView karanSpeaker;
    LinearLayout karanSpeakerContainer;
    ProgressBar karanProgress;
    CardView nakshatraCard;
    TextView nakshatraHeading;
    TextView nakshatraName;
    TextView nakshatraTime;
    TextView nakshatraAuspicious;
    ImageView nakshatraSpeaker;
    LinearLayout nakshatraSpeakerContainer;
    ProgressBar nakshatraProgress;
    CardView yogaCard;
    TextView yogaHeading;
    TextView yogaName;
    TextView yogaTime;
    TextView yogaAuspicious;
    ImageView yogaSpeaker;
    LinearLayout yogaSpeakerContainer;
    ProgressBar yogaProgress;
    CardView dayCard;
    TextView dayHeading;
    TextView dayName;
    ProgressBar rahuKaalProgress;
    CardView doGhatiCard;
    TextView doGhatiHeading;
    TextView doGhatiName;
    TextView doGhatiTime;
    TextView doGhatiAuspicious;
    ImageView doGhatiSpeaker;
    LinearLayout doGhatiSpeakerContainer;
    ProgressBar doGhatiProgress;
    CardView tithiCard;
    TextView tithiHeading;
    TextView tithiName;
    TextView tithiTime;
    TextView tithiAuspicious;
    ImageView tithiSpeaker;
    LinearLayout tithiSpeakerContainer;
    ProgressBar tithiProgress;
    CardView pakshaCard;
    TextView pakshaHeading;
    TextView pakshaName;
    TextView pakshaTime;
    TextView pakshaAuspicious;
    ImageView pakshaSpeaker;
    LinearLayout pakshaSpeakerContainer;
    ProgressBar pakshaProgress;
    CardView karanCard;
    ImageView kaliSamvatSpeaker;
    LinearLayout kaliSamvatSpeakerContainer;
    ProgressBar kaliSamvatProgress;
    CardView vikramSamvatCard;
    TextView vikramSamvatHeading;
    TextView vikramSamvatName;
    TextView vikramSamvatTime;
    TextView vikramSamvatAuspicious;
    ImageView vikramSamvatSpeaker;
    LinearLayout vikramSamvatSpeakerContainer;
    ProgressBar vikramSamvatProgress;
    CardView monthAmantaCard;
    TextView monthAmantaHeading;
    TextView monthAmantaName;
    TextView monthAmantaTime;
    TextView monthAmantaAuspicious;
    ImageView monthAmantaSpeaker;
    LinearLayout monthAmantaSpeakerContainer;
    ProgressBar monthAmantaProgress;
    CardView monthPurnimantaCard;
    TextView monthPurnimantaHeading;
    TextView monthPurnimantaName;
    TextView monthPurnimantaTime;
    TextView monthPurnimantaAuspicious;
    ImageView monthPurnimantaSpeaker;
    LinearLayout monthPurnimantaSpeakerContainer;
    TextView dayTime;
    TextView dayAuspicious;
    ImageView daySpeaker;
    LinearLayout daySpeakerContainer;
    ProgressBar dayProgress;
    CardView shakaSamvatCard;
    TextView shakaSamvatHeading;
    TextView shakaSamvatName;
    TextView shakaSamvatTime;
    TextView shakaSamvatAuspicious;
    ImageView shakaSamvatSpeaker;
    LinearLayout shakaSamvatSpeakerContainer;
    ProgressBar shakaSamvatProgress;
    CardView dayDurationCard;
    TextView dayDurationHeading;
    TextView dayDurationName;
    TextView dayDurationTime;
    TextView dayDurationAuspicious;
    ImageView dayDurationSpeaker;
    LinearLayout dayDurationSpeakerContainer;
    ProgressBar dayDurationProgress;
    CardView kaliSamvatCard;
    TextView kaliSamvatHeading;
    TextView kaliSamvatName;
    TextView kaliSamvatTime;
    TextView kaliSamvatAuspicious;
    Button todayHoroscopeButton;
    TextView yamaghantaHeading;
    TextView yamaghantaName;
    TextView yamaghantaTime;
    TextView yamaghantaAuspicious;
    ImageView yamaghantaSpeaker;
    LinearLayout yamaghantaSpeakerContainer;
    ProgressBar yamaghantaProgress;
    CardView kulikaCard;
    TextView kulikaHeading;
    TextView kulikaName;
    TextView kulikaEnd;
    TextView kulikaAuspicious;
    ImageView kulikaSpeaker;
    LinearLayout kulikaSpeakLayout;
    ProgressBar kulikaProgress;
    CardView kalavelaCard;
    TextView kalavelaHeading;
    TextView kalavelaName;
    TextView kalavelaEnd;
    TextView kalavelaAuspicious;
    ImageView kalavelaSpeaker;
    LinearLayout kalavelaSpeakLayout;
    ProgressBar kalavelaProgress;
    CardView yamagandaCard;
    TextView yamagandaHeading;
    TextView yamagandaName;
    ProgressBar monthPurnimantaProgress;
    CardView abhijitCard;
    TextView abhijitHeading;
    TextView abhijitName;
    TextView abhijitEnd;
    TextView abhijitAuspicious;
    ImageView abhijitSpeakIcon;
    LinearLayout abhijitSpeakLayout;
    ProgressBar abhijitProgress;
    CardView dushtaMuhuratCard;
    TextView dushtaMuhuratHeading;
    TextView dushtaMuhuratName;
    TextView dushtaMuhuratTime;
    TextView dushtaMuhuratAuspicious;
    ImageView dushtaMuhuratSpeaker;
    LinearLayout dushtaMuhuratSpeakerContainer;
    ProgressBar dushtaMuhuratProgress;
    CardView kantakaCard;
    TextView kantakaHeading;
    TextView kantakaName;
    TextView kantakaTime;
    TextView kantakaAuspicious;
    ImageView kantakaSpeaker;
    LinearLayout kantakaSpeakerContainer;
    ProgressBar kantakaProgress;
    CardView yamaghantaCard;
    Button shareButton;
    ImageView bhadraSpeakerIcon;
    LinearLayout bhadraSpeakerContainer;
    ProgressBar bhadraProgress;
    CardView dishaShoolCard;
    TextView dishaShoolHeading;
    TextView dishaShoolValue;
    ImageView dishaShoolSpeakIcon;
    LinearLayout dishaShoolSpeakLayout;
    ProgressBar dishaShoolProgress;
    CardView lagnaCard;
    TextView lagnaHeading;
    TextView lagnaKundliText;
    TextView lagnaStartTimeText;
    ImageView lagnaSpeaker;
    LinearLayout lagnaSpeakerContainer;
    ProgressBar lagnaProgress;
    CardView tarabalCard;
    TextView tarabalTaraHeading;
    TextView tarabalTaraDescription;

    /**
     * Inflates the dashboard, binds every card's views, sets heading colors and titles, then picks
     * the date and applies it together with the place. Returns the inflated root view.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Medium date format follows the device locale and is taken from the host activity.
        dateFormat = android.text.format.DateFormat.getMediumDateFormat(activity);
        astroData = new DateHolder();
        // attachToRoot is false because the fragment host adds the returned view itself. Attaching
        // it here as well would add it to the container a second time.
        rootView = inflater.inflate(R.layout.panchang_dashbord_layout, container, false);
        dayOffset = 16;
        // displayMode is read from the application object, so it is shared across screens rather
        // than kept per fragment.
        displayMode = ((KundalisoftwareApplication) activity.getApplication()).displayMode;
        // The font is chosen from the app's language code, so text in that language can render
        // with a matching typeface.
        languageFont = AppUtils.getFont(AppUtils.getLanguageCode(activity));

        /**
         *Date picker view view ids
         */
        View viewDatePicker = rootView.findViewById(R.id.place_time_view);
        placeNameText = viewDatePicker.findViewById(R.id.textViewPlaceName);
        // textViewPlaceDetails is bound both here and to placeDetailsLabel below. Both fields
        // refer to the same TextView, so text set through either shows in one place.
        placeDetailsText = viewDatePicker.findViewById(R.id.textViewPlaceDetails);
        currentDateButton = viewDatePicker.findViewById(R.id.btnCurrentDate);
        // This is the same view as placeDetailsText.
        placeDetailsLabel = viewDatePicker.findViewById(R.id.textViewPlaceDetails);
        nextDateButton = viewDatePicker.findViewById(R.id.btnNextDate);
        previousDateButton = viewDatePicker.findViewById(R.id.btnPreviousDate);
        datePickerText = viewDatePicker.findViewById(R.id.tvDatePicker);
        placeHolderLayout = viewDatePicker.findViewById(R.id.layPlaceHolder);

        /**
         *Panchang detail view ids
         */
        View viewCard = rootView.findViewById(R.id.panchang_detail_view);
        // The main tithi card's fields are all looked up inside viewCard.
        panchangCard = viewCard.findViewById(R.id.cardview);
        panchangTithi = viewCard.findViewById(R.id.tithi);
        panchangTithiName = viewCard.findViewById(R.id.tithi_name);
        panchangTithiDay = viewCard.findViewById(R.id.tithi_day);
        panchangTithiStartTime = viewCard.findViewById(R.id.tithi_start_time);
        panchangTithiEndTime = viewCard.findViewById(R.id.tithi_end_time);
        panchangTithiImage = viewCard.findViewById(R.id.tithi_image);
        panchangTithiSpeaker = viewCard.findViewById(R.id.tithi_speaker);
        panchangTithiSpeakerContainer = viewCard.findViewById(R.id.tithi_speaker_ll);
        // The main panchang card's progress bar shares the progressBar id used inside every card,
        // and is likewise found through viewCard.
        panchangTithiProgress = viewCard.findViewById(R.id.progressBar);
        panchangTithiDayName = viewCard.findViewById(R.id.tithi_day_name);
        panchangTithiDate = viewCard.findViewById(R.id.tithi_date);
        panchangTithiPaksha = viewCard.findViewById(R.id.tithi_paksha);
        panchangTithiSecondPaksha = viewCard.findViewById(R.id.tithi_paksha1);
        panchangTithiFestival = viewCard.findViewById(R.id.tithi_festival);

        /*Clock view*/
        View clockView = rootView.findViewById(R.id.clock_view);
        // The clock has only a time text and a speaker icon.
        clockTimeView = clockView.findViewById(R.id.timeTV);
        clockSpeaker = clockView.findViewById(R.id.speaker_iv);


        /**
         *Panchang Heading label view ids
         */
        View viewPlaceHeading = rootView.findViewById(R.id.place_heading_view);
        // The five section headings share heading_tv and heading_iv, so each one is found through
        // its own container.
        placeHeading = viewPlaceHeading.findViewById(R.id.heading_tv);
        View viewPanchangHeading = rootView.findViewById(R.id.panchang_heading_view);
        panchangHeading = viewPanchangHeading.findViewById(R.id.heading_tv);
        View viewHinduMonth = rootView.findViewById(R.id.hindu_month_year_view);
        hinduMonthLabel = viewHinduMonth.findViewById(R.id.heading_tv);
        View viewAuspicious = rootView.findViewById(R.id.auspicious_inauspicious_view);
        auspiciousHeading = viewAuspicious.findViewById(R.id.heading_tv);
        View viewSunMoon = rootView.findViewById(R.id.sun_moon_calculation_heading_view);
        sunMoonHeading = viewSunMoon.findViewById(R.id.heading_tv);
        //Set heading icon
        placeHeadingIcon = viewPlaceHeading.findViewById(R.id.heading_iv);
        panchangHeadingIcon = viewPanchangHeading.findViewById(R.id.heading_iv);
        hinduMonthIcon = viewHinduMonth.findViewById(R.id.heading_iv);
        auspiciousHeadingIcon = viewAuspicious.findViewById(R.id.heading_iv);
        sunMoonHeadingIcon = viewSunMoon.findViewById(R.id.heading_iv);


        /**
         * Hora View ids
         */
        View viewHora = rootView.findViewById(R.id.hora_view);
        // Every card include uses the same child ids (cardview, heading_tv, name_tv, time_tv,
        // auspicious_tv, speaker_iv, speaker_container_ll, progressBar). Each lookup therefore has
        // to go through that card's own container view. A lookup on rootView would return the
        // first match in the whole layout.
        horaCard = viewHora.findViewById(R.id.cardview);
        horaHeading = viewHora.findViewById(R.id.heading_tv);
        horaName = viewHora.findViewById(R.id.name_tv);
        horaTime = viewHora.findViewById(R.id.time_tv);
        horaAuspicious = viewHora.findViewById(R.id.auspicious_tv);
        horaSpeaker = viewHora.findViewById(R.id.speaker_iv);
        horaSpeakerContainer = viewHora.findViewById(R.id.speaker_container_ll);
        horaProgress = viewHora.findViewById(R.id.progressBar);

        /**
         * Chodgaya View ids
         */
        View viewChogdiya = rootView.findViewById(R.id.chogdiya_view);
        choghadiaCard = viewChogdiya.findViewById(R.id.cardview);
        choghadiaHeading = viewChogdiya.findViewById(R.id.heading_tv);
        chogdiyaNameView = viewChogdiya.findViewById(R.id.name_tv);
        choghadiaTime = viewChogdiya.findViewById(R.id.time_tv);
        choghadiaAuspicious = viewChogdiya.findViewById(R.id.auspicious_tv);
        choghadiaSpeaker = viewChogdiya.findViewById(R.id.speaker_iv);
        chogdiyaLayout = viewChogdiya.findViewById(R.id.speaker_container_ll);
        choghadiaProgress = viewChogdiya.findViewById(R.id.progressBar);

        /**
         * Rahu kaal Ids
         */
        View viewRahuKaal = rootView.findViewById(R.id.rahukaal_view);
        rahuKaalCard = viewRahuKaal.findViewById(R.id.cardview);
        rahuKaalHeading = viewRahuKaal.findViewById(R.id.heading_tv);
        rahuKaalName = viewRahuKaal.findViewById(R.id.name_tv);
        rahuKaalTime = viewRahuKaal.findViewById(R.id.time_tv);
        rahuKaalAuspicious = viewRahuKaal.findViewById(R.id.auspicious_tv);
        rahuKaalSpeaker = viewRahuKaal.findViewById(R.id.speaker_iv);
        layoutRahukaal = viewRahuKaal.findViewById(R.id.speaker_container_ll);
        rahuKaalProgress = viewRahuKaal.findViewById(R.id.progressBar);

        /**
         * Do Ghati Ids
         */
        View viewDoGhati = rootView.findViewById(R.id.do_ghati_view);
        doGhatiCard = viewDoGhati.findViewById(R.id.cardview);
        doGhatiHeading = viewDoGhati.findViewById(R.id.heading_tv);
        doGhatiName = viewDoGhati.findViewById(R.id.name_tv);
        doGhatiTime = viewDoGhati.findViewById(R.id.time_tv);
        doGhatiAuspicious = viewDoGhati.findViewById(R.id.auspicious_tv);
        doGhatiSpeaker = viewDoGhati.findViewById(R.id.speaker_iv);
        doGhatiSpeakerContainer = viewDoGhati.findViewById(R.id.speaker_container_ll);
        doGhatiProgress = viewDoGhati.findViewById(R.id.progressBar);

        /**
         * Tithi Ids
         */
        View viewTithi = rootView.findViewById(R.id.tithi_view);
        tithiCard = viewTithi.findViewById(R.id.cardview);
        tithiHeading = viewTithi.findViewById(R.id.heading_tv);
        tithiName = viewTithi.findViewById(R.id.name_tv);
        tithiTime = viewTithi.findViewById(R.id.time_tv);
        tithiAuspicious = viewTithi.findViewById(R.id.auspicious_tv);
        tithiSpeaker = viewTithi.findViewById(R.id.speaker_iv);
        tithiSpeakerContainer = viewTithi.findViewById(R.id.speaker_container_ll);
        tithiProgress = viewTithi.findViewById(R.id.progressBar);

        /**
         * Paksh Ids
         */
        View viewPaksh = rootView.findViewById(R.id.paksh_view);
        pakshaCard = viewPaksh.findViewById(R.id.cardview);
        pakshaHeading = viewPaksh.findViewById(R.id.heading_tv);
        pakshaName = viewPaksh.findViewById(R.id.name_tv);
        pakshaTime = viewPaksh.findViewById(R.id.time_tv);
        pakshaAuspicious = viewPaksh.findViewById(R.id.auspicious_tv);
        pakshaSpeaker = viewPaksh.findViewById(R.id.speaker_iv);
        pakshaSpeakerContainer = viewPaksh.findViewById(R.id.speaker_container_ll);
        pakshaProgress = viewPaksh.findViewById(R.id.progressBar);

        /**
         * Karan Ids
         */
        View viewKaran = rootView.findViewById(R.id.karan_view);
        karanCard = viewKaran.findViewById(R.id.cardview);
        karanHeading = viewKaran.findViewById(R.id.heading_tv);
        karanName = viewKaran.findViewById(R.id.name_tv);
        karanTime = viewKaran.findViewById(R.id.time_tv);
        karanAuspicious = viewKaran.findViewById(R.id.auspicious_tv);
        karanSpeaker = viewKaran.findViewById(R.id.speaker_iv);
        karanSpeakerContainer = viewKaran.findViewById(R.id.speaker_container_ll);
        karanProgress = viewKaran.findViewById(R.id.progressBar);

        /**
         * Nakshatra Ids
         */
        View viewNakashtra = rootView.findViewById(R.id.nakshatra_view);
        nakshatraCard = viewNakashtra.findViewById(R.id.cardview);
        nakshatraHeading = viewNakashtra.findViewById(R.id.heading_tv);
        nakshatraName = viewNakashtra.findViewById(R.id.name_tv);
        nakshatraTime = viewNakashtra.findViewById(R.id.time_tv);
        nakshatraAuspicious = viewNakashtra.findViewById(R.id.auspicious_tv);
        nakshatraSpeaker = viewNakashtra.findViewById(R.id.speaker_iv);
        nakshatraSpeakerContainer = viewNakashtra.findViewById(R.id.speaker_container_ll);
        nakshatraProgress = viewNakashtra.findViewById(R.id.progressBar);

        /**
         * Yoga Ids
         */
        View viewYoga = rootView.findViewById(R.id.yoga_view);
        yogaCard = viewYoga.findViewById(R.id.cardview);
        yogaHeading = viewYoga.findViewById(R.id.heading_tv);
        yogaName = viewYoga.findViewById(R.id.name_tv);
        yogaTime = viewYoga.findViewById(R.id.time_tv);
        yogaAuspicious = viewYoga.findViewById(R.id.auspicious_tv);
        yogaSpeaker = viewYoga.findViewById(R.id.speaker_iv);
        yogaSpeakerContainer = viewYoga.findViewById(R.id.speaker_container_ll);
        yogaProgress = viewYoga.findViewById(R.id.progressBar);

        /**
         * Vaar Ids
         */
        View viewvaar = rootView.findViewById(R.id.day_view);
        dayCard = viewvaar.findViewById(R.id.cardview);
        dayHeading = viewvaar.findViewById(R.id.heading_tv);
        dayName = viewvaar.findViewById(R.id.name_tv);
        dayTime = viewvaar.findViewById(R.id.time_tv);
        dayAuspicious = viewvaar.findViewById(R.id.auspicious_tv);
        daySpeaker = viewvaar.findViewById(R.id.speaker_iv);
        daySpeakerContainer = viewvaar.findViewById(R.id.speaker_container_ll);
        dayProgress = viewvaar.findViewById(R.id.progressBar);

        /**
         * Shak Samvat Ids
         */
        View viewShakSamvat = rootView.findViewById(R.id.shaka_samvat_view);
        shakaSamvatCard = viewShakSamvat.findViewById(R.id.cardview);
        shakaSamvatHeading = viewShakSamvat.findViewById(R.id.heading_tv);
        shakaSamvatName = viewShakSamvat.findViewById(R.id.name_tv);
        shakaSamvatTime = viewShakSamvat.findViewById(R.id.time_tv);
        shakaSamvatAuspicious = viewShakSamvat.findViewById(R.id.auspicious_tv);
        shakaSamvatSpeaker = viewShakSamvat.findViewById(R.id.speaker_iv);
        shakaSamvatSpeakerContainer = viewShakSamvat.findViewById(R.id.speaker_container_ll);
        shakaSamvatProgress = viewShakSamvat.findViewById(R.id.progressBar);

        /**
         * Day Duration Ids
         */
        View viewDayDuration = rootView.findViewById(R.id.day_duration_view);
        dayDurationCard = viewDayDuration.findViewById(R.id.cardview);
        dayDurationHeading = viewDayDuration.findViewById(R.id.heading_tv);
        dayDurationName = viewDayDuration.findViewById(R.id.name_tv);
        dayDurationTime = viewDayDuration.findViewById(R.id.time_tv);
        dayDurationAuspicious = viewDayDuration.findViewById(R.id.auspicious_tv);
        dayDurationSpeaker = viewDayDuration.findViewById(R.id.speaker_iv);
        dayDurationSpeakerContainer = viewDayDuration.findViewById(R.id.speaker_container_ll);
        dayDurationProgress = viewDayDuration.findViewById(R.id.progressBar);

        /**
         * Kali-Samvat Ids
         */
        View viewKaliSamvat = rootView.findViewById(R.id.kali_samvat_view);
        kaliSamvatCard = viewKaliSamvat.findViewById(R.id.cardview);
        kaliSamvatHeading = viewKaliSamvat.findViewById(R.id.heading_tv);
        kaliSamvatName = viewKaliSamvat.findViewById(R.id.name_tv);
        kaliSamvatTime = viewKaliSamvat.findViewById(R.id.time_tv);
        kaliSamvatAuspicious = viewKaliSamvat.findViewById(R.id.auspicious_tv);
        kaliSamvatSpeaker = viewKaliSamvat.findViewById(R.id.speaker_iv);
        kaliSamvatSpeakerContainer = viewKaliSamvat.findViewById(R.id.speaker_container_ll);
        kaliSamvatProgress = viewKaliSamvat.findViewById(R.id.progressBar);

        /**
         * Vikram Samvat Ids
         */
        View viewvikramSamvat = rootView.findViewById(R.id.vikarm_samvat_view);
        vikramSamvatCard = viewvikramSamvat.findViewById(R.id.cardview);
        vikramSamvatHeading = viewvikramSamvat.findViewById(R.id.heading_tv);
        vikramSamvatName = viewvikramSamvat.findViewById(R.id.name_tv);
        vikramSamvatTime = viewvikramSamvat.findViewById(R.id.time_tv);
        vikramSamvatAuspicious = viewvikramSamvat.findViewById(R.id.auspicious_tv);
        vikramSamvatSpeaker = viewvikramSamvat.findViewById(R.id.speaker_iv);
        vikramSamvatSpeakerContainer = viewvikramSamvat.findViewById(R.id.speaker_container_ll);
        vikramSamvatProgress = viewvikramSamvat.findViewById(R.id.progressBar);

        /**
         * Maah Amant Ids
         */
        View viewMonthAmant = rootView.findViewById(R.id.month_amanta_view);
        monthAmantaCard = viewMonthAmant.findViewById(R.id.cardview);
        monthAmantaHeading = viewMonthAmant.findViewById(R.id.heading_tv);
        monthAmantaName = viewMonthAmant.findViewById(R.id.name_tv);
        monthAmantaTime = viewMonthAmant.findViewById(R.id.time_tv);
        monthAmantaAuspicious = viewMonthAmant.findViewById(R.id.auspicious_tv);
        monthAmantaSpeaker = viewMonthAmant.findViewById(R.id.speaker_iv);
        monthAmantaSpeakerContainer = viewMonthAmant.findViewById(R.id.speaker_container_ll);
        monthAmantaProgress = viewMonthAmant.findViewById(R.id.progressBar);

        /**
         * Maah Purnimant Ids
         */
        View viewMonthPurnimant = rootView.findViewById(R.id.month_purnimant_view);
        monthPurnimantaCard = viewMonthPurnimant.findViewById(R.id.cardview);
        monthPurnimantaHeading = viewMonthPurnimant.findViewById(R.id.heading_tv);
        monthPurnimantaName = viewMonthPurnimant.findViewById(R.id.name_tv);
        monthPurnimantaTime = viewMonthPurnimant.findViewById(R.id.time_tv);
        monthPurnimantaAuspicious = viewMonthPurnimant.findViewById(R.id.auspicious_tv);
        monthPurnimantaSpeaker = viewMonthPurnimant.findViewById(R.id.speaker_iv);
        monthPurnimantaSpeakerContainer = viewMonthPurnimant.findViewById(R.id.speaker_container_ll);
        monthPurnimantaProgress = viewMonthPurnimant.findViewById(R.id.progressBar);


        /**
         * Abhijit Ids
         */
        View viewAbhijit = rootView.findViewById(R.id.abhijit_view);
        abhijitCard = viewAbhijit.findViewById(R.id.cardview);
        abhijitHeading = viewAbhijit.findViewById(R.id.heading_tv);
        abhijitName = viewAbhijit.findViewById(R.id.name_tv);
        // abhijitEnd holds the card's time_tv; the card has no separate end-time view.
        abhijitEnd = viewAbhijit.findViewById(R.id.time_tv);
        abhijitAuspicious = viewAbhijit.findViewById(R.id.auspicious_tv);
        abhijitSpeakIcon = viewAbhijit.findViewById(R.id.speaker_iv);
        abhijitSpeakLayout = viewAbhijit.findViewById(R.id.speaker_container_ll);
        abhijitProgress = viewAbhijit.findViewById(R.id.progressBar);

        /**
         * Dushta Muhurat Ids
         */
        View viewdustaMuhurat = rootView.findViewById(R.id.dusta_muhurat_view);
        dushtaMuhuratCard = viewdustaMuhurat.findViewById(R.id.cardview);
        dushtaMuhuratHeading = viewdustaMuhurat.findViewById(R.id.heading_tv);
        dushtaMuhuratName = viewdustaMuhurat.findViewById(R.id.name_tv);
        dushtaMuhuratTime = viewdustaMuhurat.findViewById(R.id.time_tv);
        dushtaMuhuratAuspicious = viewdustaMuhurat.findViewById(R.id.auspicious_tv);
        dushtaMuhuratSpeaker = viewdustaMuhurat.findViewById(R.id.speaker_iv);
        dushtaMuhuratSpeakerContainer = viewdustaMuhurat.findViewById(R.id.speaker_container_ll);
        dushtaMuhuratProgress = viewdustaMuhurat.findViewById(R.id.progressBar);

        /**
         * Kantak Ids
         */
        View viewKantak = rootView.findViewById(R.id.kantaka_view);
        kantakaCard = viewKantak.findViewById(R.id.cardview);
        kantakaHeading = viewKantak.findViewById(R.id.heading_tv);
        kantakaName = viewKantak.findViewById(R.id.name_tv);
        kantakaTime = viewKantak.findViewById(R.id.time_tv);
        kantakaAuspicious = viewKantak.findViewById(R.id.auspicious_tv);
        kantakaSpeaker = viewKantak.findViewById(R.id.speaker_iv);
        kantakaSpeakerContainer = viewKantak.findViewById(R.id.speaker_container_ll);
        kantakaProgress = viewKantak.findViewById(R.id.progressBar);

        /**
         * Yam Ghanta Ids
         */
        View viewYamGhanta = rootView.findViewById(R.id.yamaghanta_view);
        yamaghantaCard = viewYamGhanta.findViewById(R.id.cardview);
        yamaghantaHeading = viewYamGhanta.findViewById(R.id.heading_tv);
        yamaghantaName = viewYamGhanta.findViewById(R.id.name_tv);
        yamaghantaTime = viewYamGhanta.findViewById(R.id.time_tv);
        yamaghantaAuspicious = viewYamGhanta.findViewById(R.id.auspicious_tv);
        yamaghantaSpeaker = viewYamGhanta.findViewById(R.id.speaker_iv);
        yamaghantaSpeakerContainer = viewYamGhanta.findViewById(R.id.speaker_container_ll);
        yamaghantaProgress = viewYamGhanta.findViewById(R.id.progressBar);

        /**
         * Kuliak Ids
         */
        View viewKuliak = rootView.findViewById(R.id.kulika_view);
        kulikaCard = viewKuliak.findViewById(R.id.cardview);
        kulikaHeading = viewKuliak.findViewById(R.id.heading_tv);
        kulikaName = viewKuliak.findViewById(R.id.name_tv);
        // kulikaEnd is the card's time_tv view.
        kulikaEnd = viewKuliak.findViewById(R.id.time_tv);
        kulikaAuspicious = viewKuliak.findViewById(R.id.auspicious_tv);
        kulikaSpeaker = viewKuliak.findViewById(R.id.speaker_iv);
        kulikaSpeakLayout = viewKuliak.findViewById(R.id.speaker_container_ll);
        kulikaProgress = viewKuliak.findViewById(R.id.progressBar);

        /**
         * Kalvel Ids
         */
        View viewKalvel = rootView.findViewById(R.id.kalvela_view);
        kalavelaCard = viewKalvel.findViewById(R.id.cardview);
        kalavelaHeading = viewKalvel.findViewById(R.id.heading_tv);
        kalavelaName = viewKalvel.findViewById(R.id.name_tv);
        // kalavelaEnd is the card's time_tv view.
        kalavelaEnd = viewKalvel.findViewById(R.id.time_tv);
        kalavelaAuspicious = viewKalvel.findViewById(R.id.auspicious_tv);
        kalavelaSpeaker = viewKalvel.findViewById(R.id.speaker_iv);
        kalavelaSpeakLayout = viewKalvel.findViewById(R.id.speaker_container_ll);
        kalavelaProgress = viewKalvel.findViewById(R.id.progressBar);

        /**
         * Yam Ganda Ids
         */
        View viewYamganda = rootView.findViewById(R.id.yamaganda_view);
        yamagandaCard = viewYamganda.findViewById(R.id.cardview);
        yamagandaHeading = viewYamganda.findViewById(R.id.heading_tv);
        yamagandaName = viewYamganda.findViewById(R.id.name_tv);
        yamagandaTime = viewYamganda.findViewById(R.id.time_tv);
        yamagandaAuspicious = viewYamganda.findViewById(R.id.auspicious_tv);
        yamagandaSpeaker = viewYamganda.findViewById(R.id.speaker_iv);
        yamagandaSpeakerContainer = viewYamganda.findViewById(R.id.speaker_container_ll);
        yamagandaProgress = viewYamganda.findViewById(R.id.progressBar);

        /**
         * Gulik Kaal Ids
         */
        View viewGulikKaal = rootView.findViewById(R.id.gulika_kaal_view);
        gulikaKaalCard = viewGulikKaal.findViewById(R.id.cardview);
        gulikaKaalHeading = viewGulikKaal.findViewById(R.id.heading_tv);
        gulikaKaalName = viewGulikKaal.findViewById(R.id.name_tv);
        gulikaKaalTime = viewGulikKaal.findViewById(R.id.time_tv);
        gulikaKaalAuspicious = viewGulikKaal.findViewById(R.id.auspicious_tv);
        gulikaKaalSpeaker = viewGulikKaal.findViewById(R.id.speaker_iv);
        gulikaKaalSpeakerContainer = viewGulikKaal.findViewById(R.id.speaker_container_ll);
        gulikaKaalProgress = viewGulikKaal.findViewById(R.id.progressBar);

        /**
         * Panchak Ids
         */
        View viewPanchak = rootView.findViewById(R.id.panchak_view);
        panchakCard = viewPanchak.findViewById(R.id.cardview);
        panchakHeading = viewPanchak.findViewById(R.id.heading_tv);
        panchakName = viewPanchak.findViewById(R.id.name_tv);
        panchakTime = viewPanchak.findViewById(R.id.time_tv);
        panchakAuspicious = viewPanchak.findViewById(R.id.auspicious_tv);
        panchakSpeaker = viewPanchak.findViewById(R.id.speaker_iv);
        panchakSpeakerContainer = viewPanchak.findViewById(R.id.speaker_container_ll);
        panchakProgress = viewPanchak.findViewById(R.id.progressBar);

        /**
         * Bhadra Ids
         */
        View viewBhadra = rootView.findViewById(R.id.bhadra_view);
        bhadraCard = viewBhadra.findViewById(R.id.cardview);
        bhadraHeading = viewBhadra.findViewById(R.id.heading_tv);
        bhadraName = viewBhadra.findViewById(R.id.name_tv);
        bhadraTime = viewBhadra.findViewById(R.id.time_tv);
        bhadraAuspicious = viewBhadra.findViewById(R.id.auspicious_tv);
        bhadraSpeakerIcon = viewBhadra.findViewById(R.id.speaker_iv);
        bhadraSpeakerContainer = viewBhadra.findViewById(R.id.speaker_container_ll);
        bhadraProgress = viewBhadra.findViewById(R.id.progressBar);

        /**
         * Disha Shool Ids
         */
        View viewdishaShool = rootView.findViewById(R.id.disha_shool_view);
        dishaShoolCard = viewdishaShool.findViewById(R.id.cardview);
        dishaShoolHeading = viewdishaShool.findViewById(R.id.heading_tv);
        // Disha shool has no name, time or auspicious views; its value uses a dedicated id.
        dishaShoolValue = viewdishaShool.findViewById(R.id.disha_shool_val_tv);
        dishaShoolSpeakIcon = viewdishaShool.findViewById(R.id.speaker_iv);
        dishaShoolSpeakLayout = viewdishaShool.findViewById(R.id.speaker_container_ll);
        dishaShoolProgress = viewdishaShool.findViewById(R.id.progressBar);

        /**
         * Lagna Ids
         */
        View viewLagna = rootView.findViewById(R.id.lagna_view);
        lagnaCard = viewLagna.findViewById(R.id.cardview);
        lagnaHeading = viewLagna.findViewById(R.id.heading_tv);
        // Lagna uses its own kundli and start-time ids instead of name_tv and time_tv, plus a
        // separate nature row.
        lagnaKundliText = viewLagna.findViewById(R.id.lagna_kundli_tv);
        lagnaStartTimeText = viewLagna.findViewById(R.id.lagna_start_time_tv);
        lagnaSpeaker = viewLagna.findViewById(R.id.speaker_iv);
        lagnaSpeakerContainer = viewLagna.findViewById(R.id.speaker_container_ll);
        lagnaProgress = viewLagna.findViewById(R.id.progressBar);
        lagnaNatureLayout = viewLagna.findViewById(R.id.ll_current_lagna_nature);
        lagnaNatureIcon = viewLagna.findViewById(R.id.iv_nature_current);
        lagnaNatureText = viewLagna.findViewById(R.id.tv_lagna_nature_current);

        /**
         * Tara Bal Ids
         */
        View viewTarabal = rootView.findViewById(R.id.tarabal_view);
        // The tarabal include contains both a tara and a chandra section. Both are made visible,
        // and references to both are kept.
        viewTarabal.findViewById(R.id.tarabal_layout).setVisibility(View.VISIBLE);
        viewTarabal.findViewById(R.id.chandrabal_layout).setVisibility(View.VISIBLE);
        tarabalCard = viewTarabal.findViewById(R.id.cardview);
        tarabalTaraHeading = viewTarabal.findViewById(R.id.tara_bal_heading_tv);
        tarabalTaraDescription = viewTarabal.findViewById(R.id.tara_bal_desc_tv);
        tarabalChandraHeading = viewTarabal.findViewById(R.id.chandra_bal_heading_tv);
        tarabalChandraDescription = viewTarabal.findViewById(R.id.chandra_bal_desc_tv);
        tarabalTaraSpeaker = viewTarabal.findViewById(R.id.tara_bal_speaker_iv);
        tarabalTaraSpeakerLayout = viewTarabal.findViewById(R.id.tara_bal_speaker_ll);
        tarabalChandraSpeaker = viewTarabal.findViewById(R.id.chandra_bal_speaker_iv);
        tarabalChandraSpeakerLayout = viewTarabal.findViewById(R.id.chandra_bal_speaker_ll);
        tarabalProgress = viewTarabal.findViewById(R.id.progressBar);
        // The second progress bar has its own id, progressBar1, which lets the two speaker
        // sections show progress separately.
        tarabalSecondProgress = viewTarabal.findViewById(R.id.progressBar1);

        /**
         * Chandra Bal Ids
         */
        View viewChandrabal = rootView.findViewById(R.id.chandrabal_view);
        // The chandrabal include has the same inner layout as tarabal, so both sections are shown
        // here as well.
        viewChandrabal.findViewById(R.id.tarabal_layout).setVisibility(View.VISIBLE);
        viewChandrabal.findViewById(R.id.chandrabal_layout).setVisibility(View.VISIBLE);
        chandrabalCard = viewChandrabal.findViewById(R.id.cardview);
        chandrabalChandraHeading = viewChandrabal.findViewById(R.id.chandra_bal_heading_tv);
        chandrabalChandraDescription = viewChandrabal.findViewById(R.id.chandra_bal_desc_tv);
        chandrabalTaraHeading = viewChandrabal.findViewById(R.id.tara_bal_heading_tv);
        chandrabalTaraDescription = viewChandrabal.findViewById(R.id.tara_bal_desc_tv);
        chandrabalTaraSpeaker = viewChandrabal.findViewById(R.id.tara_bal_speaker_iv);
        chandrabalTaraSpeakerLayout = viewChandrabal.findViewById(R.id.tara_bal_speaker_ll);
        chandrabalChandraSpeaker = viewChandrabal.findViewById(R.id.chandra_bal_speaker_iv);
        chandrabalChandraSpeakerLayout = viewChandrabal.findViewById(R.id.chandra_bal_speaker_ll);
        chandrabalProgress = viewChandrabal.findViewById(R.id.progressBar);
        // Same two-progress-bar arrangement as the tarabal card.
        chandrabalSecondProgress = viewChandrabal.findViewById(R.id.progressBar1);

        /**
         * Sun Rise Ids
         */
        View viewSunRise = rootView.findViewById(R.id.sun_rise_view);
        sunRiseCard = viewSunRise.findViewById(R.id.cardview);
        sunRiseHeading = viewSunRise.findViewById(R.id.heading_tv);
        sunRiseName = viewSunRise.findViewById(R.id.name_tv);
        sunRiseTime = viewSunRise.findViewById(R.id.time_tv);
        sunRiseAuspicious = viewSunRise.findViewById(R.id.auspicious_tv);
        sunRiseSpeaker = viewSunRise.findViewById(R.id.speaker_iv);
        sunRiseSpeakerContainer = viewSunRise.findViewById(R.id.speaker_container_ll);
        sunRiseProgress = viewSunRise.findViewById(R.id.progressBar);

        /**
         * Sun Set Ids
         */
        View viewSunSet = rootView.findViewById(R.id.sun_set_view);
        sunSetCard = viewSunSet.findViewById(R.id.cardview);
        sunSetHeading = viewSunSet.findViewById(R.id.heading_tv);
        sunSetName = viewSunSet.findViewById(R.id.name_tv);
        sunSetTime = viewSunSet.findViewById(R.id.time_tv);
        sunSetAuspicious = viewSunSet.findViewById(R.id.auspicious_tv);
        sunSetSpeaker = viewSunSet.findViewById(R.id.speaker_iv);
        sunSetSpeakerContainer = viewSunSet.findViewById(R.id.speaker_container_ll);
        sunSetProgress = viewSunSet.findViewById(R.id.progressBar);

        /**
         * Moon Rise Ids
         */
        View viewMoonRise = rootView.findViewById(R.id.moon_rise_view);
        moonRiseCard = viewMoonRise.findViewById(R.id.cardview);
        moonRiseHeading = viewMoonRise.findViewById(R.id.heading_tv);
        moonRiseName = viewMoonRise.findViewById(R.id.name_tv);
        moonRiseTime = viewMoonRise.findViewById(R.id.time_tv);
        moonRiseAuspicious = viewMoonRise.findViewById(R.id.auspicious_tv);
        moonRiseSpeaker = viewMoonRise.findViewById(R.id.speaker_iv);
        moonRiseLayout = viewMoonRise.findViewById(R.id.speaker_container_ll);
        moonRiseProgress = viewMoonRise.findViewById(R.id.progressBar);

        /**
         * Moon Set Ids
         */
        View viewMoonSet = rootView.findViewById(R.id.moon_set_view);
        moonSetCard = viewMoonSet.findViewById(R.id.cardview);
        moonSetHeading = viewMoonSet.findViewById(R.id.heading_tv);
        moonSetName = viewMoonSet.findViewById(R.id.name_tv);
        moonSetTime = viewMoonSet.findViewById(R.id.time_tv);
        moonSetAuspicious = viewMoonSet.findViewById(R.id.auspicious_tv);
        moonSetSpeaker = viewMoonSet.findViewById(R.id.speaker_iv);
        moonSetContainer = viewMoonSet.findViewById(R.id.speaker_container_ll);
        moonSetProgress = viewMoonSet.findViewById(R.id.progressBar);

        /**
         * Ritu  Ids
         */
        View viewRitu = rootView.findViewById(R.id.ritu_view);
        rituCard = viewRitu.findViewById(R.id.cardview);
        rituHeading = viewRitu.findViewById(R.id.heading_tv);
        rituName = viewRitu.findViewById(R.id.name_tv);
        rituTime = viewRitu.findViewById(R.id.time_tv);
        rituAuspicious = viewRitu.findViewById(R.id.auspicious_tv);
        rituSpeaker = viewRitu.findViewById(R.id.speaker_iv);
        rituSpeakLayout = viewRitu.findViewById(R.id.speaker_container_ll);
        rituProgress = viewRitu.findViewById(R.id.progressBar);

        /**
         * Moon Sign  Ids
         */
        View viewMoonSign = rootView.findViewById(R.id.moon_sign_view);
        moonSignCard = viewMoonSign.findViewById(R.id.cardview);
        moonSignHeading = viewMoonSign.findViewById(R.id.heading_tv);
        moonSignName = viewMoonSign.findViewById(R.id.name_tv);
        moonSignTime = viewMoonSign.findViewById(R.id.time_tv);
        moonSignAuspicious = viewMoonSign.findViewById(R.id.auspicious_tv);
        moonSignSpeaker = viewMoonSign.findViewById(R.id.speaker_iv);
        moonSignSpeakLayout = viewMoonSign.findViewById(R.id.speaker_container_ll);
        moonSignProgress = viewMoonSign.findViewById(R.id.progressBar);

        // The two buttons are looked up from the root layout, not from a card container.
        todayHoroscopeButton = rootView.findViewById(R.id.today_horoscope_btn);
        shareButton = rootView.findViewById(R.id.share_btn);

        /*Set text color of heading*/
        horaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_hora));
        choghadiaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_choghadia));
        // Rahu kaal and yoga both use the general red color instead of a color of their own.
        rahuKaalHeading.setTextColor(requireContext().getResources().getColor(R.color.color_red));
        doGhatiHeading.setTextColor(requireContext().getResources().getColor(R.color.color_do_ghati));
        tithiHeading.setTextColor(requireContext().getResources().getColor(R.color.color_tithi));
        // Only tithi, karan, nakshatra and yoga also color their auspicious text to match the
        // heading; the other cards leave it as the layout set it.
        tithiAuspicious.setTextColor(requireContext().getResources().getColor(R.color.color_tithi));
        pakshaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_paksh));
        karanHeading.setTextColor(requireContext().getResources().getColor(R.color.color_karan));
        karanAuspicious.setTextColor(requireContext().getResources().getColor(R.color.color_karan));
        nakshatraHeading.setTextColor(requireContext().getResources().getColor(R.color.color_nakshtra));
        nakshatraAuspicious.setTextColor(requireContext().getResources().getColor(R.color.color_nakshtra));
        yogaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_red));
        yogaAuspicious.setTextColor(requireContext().getResources().getColor(R.color.color_red));
        dayHeading.setTextColor(requireContext().getResources().getColor(R.color.color_day));
        shakaSamvatHeading.setTextColor(requireContext().getResources().getColor(R.color.color_shaka_samvat));
        dayDurationHeading.setTextColor(requireContext().getResources().getColor(R.color.color_day_duration));
        kaliSamvatHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kali_samvat));
        vikramSamvatHeading.setTextColor(requireContext().getResources().getColor(R.color.color_vikram_samvat));
        monthAmantaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_month_amantha));
        monthPurnimantaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_month_purnimantha));
        abhijitHeading.setTextColor(requireContext().getResources().getColor(R.color.color_abhijit));
        dushtaMuhuratHeading.setTextColor(requireContext().getResources().getColor(R.color.color_dust_muhurat));
        kantakaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kantka));
        yamaghantaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_yamaghanta));
        kulikaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kulika));
        kalavelaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kalavela));
        yamagandaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_yamganda));
        gulikaKaalHeading.setTextColor(requireContext().getResources().getColor(R.color.color_gulika_kaal));
        panchakHeading.setTextColor(requireContext().getResources().getColor(R.color.color_panchak));
        bhadraHeading.setTextColor(requireContext().getResources().getColor(R.color.color_bhadra));
        dishaShoolHeading.setTextColor(requireContext().getResources().getColor(R.color.color_disha_shool));
        // The lagna heading reuses the kantaka color.
        lagnaHeading.setTextColor(requireContext().getResources().getColor(R.color.color_kantka));
        tarabalChandraHeading.setTextColor(requireContext().getResources().getColor(R.color.color_tarabalam));
        chandrabalTaraHeading.setTextColor(requireContext().getResources().getColor(R.color.color_chandrabal));
        sunRiseHeading.setTextColor(requireContext().getResources().getColor(R.color.color_sunrise));
        sunSetHeading.setTextColor(requireContext().getResources().getColor(R.color.color_sunset));
        moonRiseHeading.setTextColor(requireContext().getResources().getColor(R.color.color_moon_rise));
        moonSetHeading.setTextColor(requireContext().getResources().getColor(R.color.color_moon_set));
        rituHeading.setTextColor(requireContext().getResources().getColor(R.color.color_ritu));
        moonSignHeading.setTextColor(requireContext().getResources().getColor(R.color.color_moon_sign));

        /*Set Title of Heading*/
        horaHeading.setText(requireContext().getResources().getString(R.string.hora_name));
        // Heading titles come from string resources, so they follow the app's current locale.
        choghadiaHeading.setText(requireContext().getResources().getString(R.string.chogadia_name));
        rahuKaalHeading.setText(requireContext().getResources().getString(R.string.rahu_kaal));
        doGhatiHeading.setText(requireContext().getResources().getString(R.string.doghati_name));
        tithiHeading.setText(requireContext().getResources().getString(R.string.tithi));
        pakshaHeading.setText(requireContext().getResources().getString(R.string.paksha));
        karanHeading.setText(requireContext().getResources().getString(R.string.karana));
        nakshatraHeading.setText(requireContext().getResources().getString(R.string.nakshatra));
        yogaHeading.setText(requireContext().getResources().getString(R.string.yoga));
        dayHeading.setText(requireContext().getResources().getString(R.string.day));
        shakaSamvatHeading.setText(requireContext().getResources().getString(R.string.shaka_samvat));
        dayDurationHeading.setText(requireContext().getResources().getString(R.string.day_duration));
        kaliSamvatHeading.setText(requireContext().getResources().getString(R.string.kali_samvat));
        vikramSamvatHeading.setText(requireContext().getResources().getString(R.string.vikram_samvat));
        monthAmantaHeading.setText(requireContext().getResources().getString(R.string.month_amanta));
        monthPurnimantaHeading.setText(requireContext().getResources().getString(R.string.month_purnimanta));
        abhijitHeading.setText(requireContext().getResources().getString(R.string.abhijit));
        dushtaMuhuratHeading.setText(requireContext().getResources().getString(R.string.dushta_muhurtas));
        kantakaHeading.setText(requireContext().getResources().getString(R.string.kantaka));
        yamaghantaHeading.setText(requireContext().getResources().getString(R.string.yamaghanta));
        kulikaHeading.setText(requireContext().getResources().getString(R.string.kulika));
        kalavelaHeading.setText(requireContext().getResources().getString(R.string.kalavela));
        yamagandaHeading.setText(requireContext().getResources().getString(R.string.yamaganda));
        gulikaKaalHeading.setText(requireContext().getResources().getString(R.string.gulika_kaal));
        panchakHeading.setText(requireContext().getResources().getString(R.string.panchak));
        bhadraHeading.setText(requireContext().getResources().getString(R.string.bhadra));
        dishaShoolHeading.setText(requireContext().getResources().getString(R.string.disha_shoola));
        lagnaHeading.setText(requireContext().getResources().getString(R.string.current_lagna));
        sunRiseHeading.setText(requireContext().getResources().getString(R.string.sun_rises));
        sunSetHeading.setText(requireContext().getResources().getString(R.string.sun_set));
        moonRiseHeading.setText(requireContext().getResources().getString(R.string.moon_rises));
        moonSetHeading.setText(requireContext().getResources().getString(R.string.moon_set));
        rituHeading.setText(requireContext().getResources().getString(R.string.ritu));
        moonSignHeading.setText(requireContext().getResources().getString(R.string.moon_sign));

        BaseActivity3.register(this);
        // Default is the current moment in the device's default time zone and locale.
        Calendar cal = Calendar.getInstance();
        // Picks the starting date: InputPanchangActivity's selectedDate if it is set, else
        // DetailedHoroscope's horoscopeDate if it is set, else the current date and time.
        if (activity instanceof InputPanchangActivity) {
            if (((InputPanchangActivity) activity).selectedDate != null) {
                // cal now refers to the activity's own Calendar object, not a copy of it.
                cal = ((InputPanchangActivity) activity).selectedDate;
                cal.get(Calendar.MONTH);
            }
        } else if (activity instanceof DetailedHoroscope && ((DetailedHoroscope) activity).horoscopeDate != null) {
            cal = ((DetailedHoroscope) activity).horoscopeDate;
            cal.get(Calendar.MONTH);
        }
        // The argument order is month, day, year. Calendar.MONTH is zero-based, so a March date
        // passes 2, not 3.
        astroData.setDate(cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), cal.get(Calendar.YEAR));
        // day, month and year are also written straight to the fields, so they always match the
        // values given to setDate.
        astroData.day = cal.get(Calendar.DAY_OF_MONTH);
        astroData.month = cal.get(Calendar.MONTH);
        astroData.year = cal.get(Calendar.YEAR);
        // A saved date, when one exists, overrides every source above: the activity's selectedDate
        // or horoscopeDate, and the current date.
        DateHolder dateHolder = AppUtils.getSavedDate(activity);
        // getSavedDate may return null. In that case the Calendar date stays in force and
        // datePickerText keeps whatever text the layout gave it.
        if (dateHolder != null) {
            // The saved DateHolder is copied field by field in the same month, day, year order as
            // the Calendar path, so both paths fill astroData the same way.
            astroData.setDate(dateHolder.month, dateHolder.day, dateHolder.year);
            astroData.day = dateHolder.day;
            astroData.month = dateHolder.month;
            astroData.year = dateHolder.year;
            System.out.println(dateHolder.day);
            System.out.println(dateHolder.month);
            System.out.println(dateHolder.year);
            // The picker label is only refreshed here, in the saved-date branch, and shows the
            // date formatted from astroData.
            datePickerText.setText(formatDate(astroData));
        }
        // The place comes from the host activity's place field and is passed through
        // applyCountryTimezoneFix; the resulting birthChart must exist before applyDate below uses
        // it.
        birthChart = applyCountryTimezoneFix(((InputPanchangActivity) activity).place);
        // Called last, after every view field is bound and astroData holds the chosen date.
        applyDate(astroData, birthChart);
        return rootView;
    }

}
