package com.zalratec.astrology.fragment;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import java.util.Date;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;

// Fragment that displays the daily panchang. These members bind the muhurat time cards and
// their speak buttons.
public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler,
        DetailsFragment.DetailsListener {

    public int selectedPosition;

    TextView dateText, cityView;
    TextView headerTitleText, headerSubtitleText, headerInfoText, headerDetailText, headerExtraText;
    ImageView headerIcon, headerSubIcon;

    //Purnimanta month section
    CardView monthCard;
    TextView monthHeading, monthName, monthLabel, monthAuspicious;
    ImageView monthSpeakIcon;
    LinearLayout monthPurnimantaSpeakerContainer;

    //Yamghanta section
    TextView yamghantaHeading, yamghantaName, yamghantaEnd, yamghantaAuspicious;
    ImageView yamghantaSpeakIcon;
    LinearLayout yamghantaSpeakLayout;
    CardView yamghantaCard;

    //kulika section
    CardView kulikaCard;
    TextView kulikaHeading, kulikaName, kulikaEnd, kulikaAuspicious;
    ImageView kulikaSpeakIcon;
    LinearLayout kulikaSpeakLayout;

    //kalvela section
    CardView kalavelaCard;
    TextView kalavelaHeading, kalavelaName, kalavelaEnd, kalavelaAuspicious;
    ImageView kalavelaSpeakIcon;
    LinearLayout kalavelaSpeakLayout;

    //yamganda section
    CardView yamagandaCard;
    TextView yamagandaHeading, yamagandaName, yamagandaAuspicious;
    TextView yamagandaEnd;
    ImageView yamagandaSpeakIcon;
    LinearLayout yamagandaSpeakLayout;

    //Abhijit section
    CardView abhijitCard;
    TextView abhijitHeading, abhijitName, abhijitEnd, abhijitAuspicious;
    ImageView abhijitSpeakIcon;
    LinearLayout abhijitSpeakLayout;

    //Dust Muhurat section
    CardView dushtaMuhuratCard;
    TextView dushtaMuhuratHeading, dushtaMuhuratName, dushtaMuhuratTime, dushtaMuhuratAuspicious;
    ImageView dushtaMuhuratSpeaker;
    LinearLayout dushtaMuhuratSpeakerContainer;

    //Kantka section
    CardView kantakaCard;
    TextView kantakaHeading, kantakaName, kantakaTime, kantakaAuspicious;
    ImageView kantakaSpeaker;
    LinearLayout kantakaSpeakerContainer;

    Button actionButton;
    // Speak icon of the card that started the current speech
    ImageView activeSpeakButton;
    PanchangData todayData;

    public int displayMode = 0;


    /**
     * Loads the panchang for the date held in dateHolder off the UI thread, then starts the clock
     * for the same place on the UI thread.
     */
    final class PanchangLoadTask
        extends AsyncTask<Object, Void, Void> {

        Place location;

        public PanchangLoadTask(Place paramPlace) {
            this.location = paramPlace;
        }

        @Override
        protected final Void doInBackground(Object... params) {
            // The date is read when the task runs, not when it is created, so a date changed
            // between execute() and this point is the one that gets computed.
            Date date = dateHolder.calendar.getTime();
            // calculationKey is also read here at run time, on the worker thread.
            PanchangFragment.this.computePanchang(date, calculationKey, this.location);
            return null;
        }

        @Override
        protected final void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            // The task can finish after the fragment has lost its host activity. initClock is
            // skipped in that case.
            if (hostActivity != null) {
                initClock(this.location);
            }
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the loading state is visible for the
            // whole computation.
            PanchangFragment.this.showLoading();
        }
    }

    // Purnimanta month card; the second label and the auspicious label stay hidden.
    private void bindPurnimantMonth() {
        monthName.setText(todayData.purnimantMonth);
        monthLabel.setVisibility(View.GONE);
        monthAuspicious.setVisibility(View.GONE);
        applyTypeface(monthHeading);
        applyTypeface2(monthName);
        applyTypeface(monthLabel);
        // Every "#" in the resource string is replaced with the month name, so the localized
        // sentence decides where the month is spoken.
        final String spokenText = requireContext().getResources().getString(R.string.purnimant_month_str)
                .replace("#", todayData.purnimantMonth);
        monthPurnimantaSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tap rule shared by every speak button: speech starts only when the engine exists
                // and is idle. The icon that started it is then recorded as activeSpeakButton.
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(monthSpeakIcon, spokenText, "MonthPurnimantSpeakButton");
                    activeSpeakButton = monthSpeakIcon;
                } else if (activeSpeakButton == monthSpeakIcon) {
                    onSpeakClick(monthSpeakIcon);
                }
            }
        });
        monthCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Month Purnimanta CardView");
            }
        });
    }

    // Abhijit Muhurat card. A "+" in a time marks the next day and is replaced by the
    // tomorrow label.
    private void bindAbhijit() {
        abhijitAuspicious.setVisibility(View.GONE);
        applyTypeface(abhijitHeading);
        applyTypeface2(abhijitName);
        applyTypeface2(abhijitEnd);
        String spokenText;
        // A missing period is marked by the field holding exactly the localized R.string.none
        // text. PanchangData must use the same resource string, or the time branch runs on it.
        if (!todayData.abhijitStart.equals(requireContext().getResources().getString(R.string.none))) {
            // formatTime output can carry "+". Each "+" becomes the tomorrow label followed by a
            // space, so the label reads as a prefix to the time.
            abhijitName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitStart).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            abhijitEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitEnd).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            spokenText = requireContext().getResources().getString(R.string.abhijit_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.abhijitEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            // Set explicitly because the none branch hides this view. A later bind with a real
            // time must show it again.
            abhijitEnd.setVisibility(View.VISIBLE);
        } else {
            spokenText = requireContext().getResources().getString(R.string.abhijit_no_str);
            abhijitName.setText(requireContext().getResources().getString(R.string.none));
            // With no period, the name field shows the none text alone and the end field is
            // hidden.
            abhijitEnd.setVisibility(View.GONE);
        }
        abhijitSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(abhijitSpeakIcon, spokenText, "AbhjitSpeakButton");
                    activeSpeakButton = abhijitSpeakIcon;
                } else if (activeSpeakButton == abhijitSpeakIcon) {
                    onSpeakClick(abhijitSpeakIcon);
                }
            }
        });
        abhijitCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Abhijit CardView");
            }
        });
    }

    // Dust Muhurat card. Start and end times are newline-separated; a second entry means
    // the muhurat occurs twice in the day.
    private void bindDustMuhurat() {
        final String startTimes = todayData.dustMuhuratStart;
        final String endTimes = todayData.dustMuhuratEnd;
        // Entries are separated by "\n". A string without a newline gives a one-element array, so
        // a single period needs no special case.
        final String[] startParts = startTimes.split("\n");
        // endTimes must hold at least as many entries as startTimes, because endParts[1] is read
        // whenever startParts has a second entry.
        final String[] endParts = endTimes.split("\n");
        String spokenText;

        // The none check uses the raw field, not the split parts. The split arrays are unused when
        // there is no period.
        if (!todayData.dustMuhuratStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.dust_yes_str1)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            dushtaMuhuratName.setText(com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            dushtaMuhuratTime.setText(com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                    "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
            // Only the first two entries are shown or spoken. Any further entries are ignored.
            if (startParts.length > 1) {
                // "#start1" and "#end1" must be replaced before "#start" and "#end". Each shorter
                // tag is a prefix of the longer one, so replacing it first would leave a stray "1"
                // after the first time. The two-period sentence then could never be filled.
                spokenText = requireContext().getResources().getString(R.string.dust_yes_str2)
                        .replace("#start1", com.zalratec.astrology.util.AppUtils.formatTime(startParts[1]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                        .replace("#end1", com.zalratec.astrology.util.AppUtils.formatTime(endParts[1]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                        .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                        .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
                // Both periods share one field, joined by ", " in the same order as the spoken
                // text: first period, then second.
                dushtaMuhuratName.setText(com.zalratec.astrology.util.AppUtils.formatTime(startParts[0]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")
                        + ", " + com.zalratec.astrology.util.AppUtils.formatTime(startParts[1]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
                // End times are joined in the same order as the start times above, so each start
                // lines up with its end.
                dushtaMuhuratTime.setText(com.zalratec.astrology.util.AppUtils.formatTime(endParts[0]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")
                        + ", " + com.zalratec.astrology.util.AppUtils.formatTime(endParts[1]).replace(
                        "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
                // Shown here only in the two-period case. The one-period path leaves the end field
                // at whatever visibility it already had.
                dushtaMuhuratTime.setVisibility(View.VISIBLE);
            }
        } else {
            spokenText = requireContext().getResources().getString(R.string.dust_no_str);
            dushtaMuhuratName.setText(requireContext().getResources().getString(R.string.none));
            dushtaMuhuratTime.setVisibility(View.GONE);
        }
        dushtaMuhuratAuspicious.setVisibility(View.GONE);
        applyTypeface(dushtaMuhuratHeading);
        applyTypeface2(dushtaMuhuratName);
        applyTypeface2(dushtaMuhuratTime);
        // spokenText is assigned twice above, so it is not effectively final and the anonymous
        // listener cannot capture it. This final copy is what the listener reads.
        final String spokenMessage = spokenText;
        dushtaMuhuratSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(dushtaMuhuratSpeaker, spokenMessage, "DustMuhuratSpeakButton");
                    activeSpeakButton = dushtaMuhuratSpeaker;
                } else if (activeSpeakButton == dushtaMuhuratSpeaker) {
                    onSpeakClick(dushtaMuhuratSpeaker);
                }
            }
        });
        dushtaMuhuratCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Dust Muhurat CardView");
            }
        });
    }

    // Kantka card with its start/end times.
    private void bindKantka() {
        // Displayed times are set before the none check. Only the spoken text below depends on
        // that check.
        kantakaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kantakaTime.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kantakaAuspicious.setVisibility(View.GONE);
        applyTypeface(kantakaHeading);
        applyTypeface2(kantakaName);
        applyTypeface2(kantakaTime);
        String spokenText;
        // The same localized none marker decides between the yes and no sentences. The yes
        // sentence fills "#start" and "#end" with the same formatted, tomorrow-labelled text shown
        // on the card.
        if (!todayData.kantakaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.kantka_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kantakaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.kantka_no_str);
        }
        kantakaSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(kantakaSpeaker, spokenText, "KantkaSpeakButton");
                    activeSpeakButton = kantakaSpeaker;
                } else if (activeSpeakButton == kantakaSpeaker) {
                    onSpeakClick(kantakaSpeaker);
                }
            }
        });
        kantakaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Kantka CardView");
            }
        });
    }

    // Yamghanta card with its start/end times.
    private void bindYamghanta() {
        // As in the Kantka card, the fields are filled unconditionally and only the spoken
        // sentence depends on the none check.
        yamghantaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamghantaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamghantaAuspicious.setVisibility(View.GONE);
        applyTypeface(yamghantaHeading);
        applyTypeface2(yamghantaName);
        applyTypeface2(yamghantaEnd);
        String spokenText;
        if (!todayData.yamghantaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.yamghanta_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamghantaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.yamghanta_no_str);
        }
        yamghantaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(yamghantaSpeakIcon, spokenText, "YamghantaSpeakButton");
                    activeSpeakButton = yamghantaSpeakIcon;
                } else if (activeSpeakButton == yamghantaSpeakIcon) {
                    onSpeakClick(yamghantaSpeakIcon);
                }
            }
        });
        yamghantaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Yamghanta CardView");
            }
        });
    }

    // Kulika card with its start/end times.
    private void bindKulika() {
        // As in the Kantka card, the fields are filled unconditionally and only the spoken
        // sentence depends on the none check.
        kulikaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kulikaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kulikaAuspicious.setVisibility(View.GONE);
        applyTypeface(kulikaHeading);
        applyTypeface2(kulikaName);
        applyTypeface2(kulikaEnd);
        String spokenText;
        if (!todayData.kulikaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.kulika_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kulikaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.kulika_no_str);
        }
        kulikaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(kulikaSpeakIcon, spokenText, "KulikaSpeakButton");
                    activeSpeakButton = kulikaSpeakIcon;
                } else if (activeSpeakButton == kulikaSpeakIcon) {
                    onSpeakClick(kulikaSpeakIcon);
                }
            }
        });
        kulikaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Kulika CardView");
            }
        });
    }

    // Kalavela card with its start/end times.
    private void bindKalavela() {
        // As in the Kantka card, the fields are filled unconditionally and only the spoken
        // sentence depends on the none check.
        kalavelaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kalavelaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        kalavelaAuspicious.setVisibility(View.GONE);
        applyTypeface(kalavelaHeading);
        applyTypeface2(kalavelaName);
        applyTypeface2(kalavelaEnd);
        String spokenText;
        if (!todayData.kalavelaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.kalavela_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.kalavelaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.kalavela_no_str);
        }
        kalavelaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    startSpeaking(kalavelaSpeakIcon, spokenText, "KalavelaSpeakButton");
                    activeSpeakButton = kalavelaSpeakIcon;
                } else if (activeSpeakButton == kalavelaSpeakIcon) {
                    onSpeakClick(kalavelaSpeakIcon);
                }
            }
        });
        kalavelaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Kalvela CardView");
            }
        });
    }

    // Yamaganda card with its start/end times.
    private void bindYamaganda() {
        // As in the Kantka card, the fields are filled unconditionally and only the spoken
        // sentence depends on the none check.
        yamagandaName.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaStart).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamagandaEnd.setText(com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaEnd).replace(
                "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        yamagandaAuspicious.setVisibility(View.GONE);
        applyTypeface(yamagandaHeading);
        applyTypeface2(yamagandaName);
        applyTypeface2(yamagandaEnd);
        String spokenText;
        if (!todayData.yamagandaStart.equals(requireContext().getResources().getString(R.string.none))) {
            spokenText = requireContext().getResources().getString(R.string.yamaganda_yes_str)
                    .replace("#start", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaStart).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "))
                    .replace("#end", com.zalratec.astrology.util.AppUtils.formatTime(todayData.yamagandaEnd).replace(
                            "+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        } else {
            spokenText = requireContext().getResources().getString(R.string.yamaganda_no_str);
        }
        yamagandaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity.textToSpeech != null && !BaseActivity.textToSpeech.isSpeaking()) {
                    // The third argument is the tag passed to startSpeaking for this card. Each
                    // card passes its own distinct string.
                    startSpeaking(yamagandaSpeakIcon, spokenText, "YamgandaSpeakButton");
                    activeSpeakButton = yamagandaSpeakIcon;
                } else if (activeSpeakButton == yamagandaSpeakIcon) {
                    onSpeakClick(yamagandaSpeakIcon);
                }
            }
        });
        yamagandaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logCardClick(1, "Yamaganda CardView");
            }
        });
    }

}
