package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.BaseActivity3;
import com.zalratec.astrology.customcontrols.DateTimePicker;
import com.zalratec.astrology.fragment.details.DetailsListener;
import com.zalratec.astrology.model.DateHolder;
import com.zalratec.astrology.model.PanchangData;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.util.AppUtils;

/**
 * Shows the panchang for the date in astroData and a chosen place as a set of cards. Each card can
 * read its text aloud through the shared text-to-speech engine and opens a detail screen when
 * tapped.
 */
public final class PanchangFragment extends androidx.fragment.app.Fragment implements DateTimePicker.ClickHandler,
        DetailsListener {
    public int dayOffset;
    TextView dateText;
    TextView weekDayName;
    TextView hinduMonthLabel;
    TextView currentDoghatiLabel;
    LinearLayout headerLayout;
    ProgressBar panchangTithiProgress;
    TextView dateLabel;
    TextView dayLabel;
    TextView placeLabel;
    TextView timeZoneLabel;
    TextView sunriseLabel;
    TextView sunsetLabel;
    TextView footerLabel;
    ImageView menuButton;
    Button viewHoroscopeButton;
    Button horoscopeActionButton;
    CardView dishaShoolCard;
    TextView dishaShoolHeading;
    TextView dishaShoolValue;
    ImageView dishaShoolSpeakIcon;
    LinearLayout dishaShoolSpeakLayout;
    CardView taraBalaCard;
    TextView taraBalaTitle;
    TextView taraBalaValue;
    TextView nextTaraBalaTitle;
    TextView nextTaraBalaValue;
    ImageView taraBalaSpeakIcon;
    ImageView nextTaraBalaSpeakIcon;
    LinearLayout taraBalaSpeakLayout;
    LinearLayout nextTaraBalaSpeakLayout;
    CardView gulikaKaalCard;
    TextView gulikaKaalHeading;
    TextView gulikaKaalName;
    TextView gulikaKaalTime;
    TextView gulikaKaalAuspicious;
    ImageView gulikaKaalSpeaker;
    LinearLayout gulikaKaalSpeakerContainer;
    CardView rituCard;
    TextView rituHeading;
    TextView rituValue;
    TextView rituNextTitle;
    TextView rituNextValue;
    ImageView rituSpeakIcon;
    LinearLayout rituSpeakLayout;
    CardView chandraBalaCard;
    TextView chandraBalaTitle;
    TextView chandraBalaValue;
    TextView nextChandraBalaTitle;
    TextView nextChandraBalaValue;
    ImageView chandraBalaSpeakIcon;
    ImageView nextChandraBalaSpeakIcon;
    LinearLayout chandraBalaSpeakLayout;
    LinearLayout nextChandraBalaSpeakLayout;
    TextView todayButton;
    ImageView activeSpeakButton;
    Place birthChart;
    DateFormat dateFormat2;
    CardView moonSignCard;
    TextView moonSignHeading;
    TextView moonSignValue;
    TextView moonSignNextTitle;
    TextView moonSignNextValue;
    ImageView moonSignSpeakIcon;
    LinearLayout moonSignSpeakLayout;
    DateHolder astroData;
    PanchangData todayData;
    PanchangData tomorrowData;
    Activity activity;
    TextView datePickerButton;
    Button previousDayButton;
    Button nextDayButton;
    public int displayMode = 0;
    public String fontPath = "fonts/digital-7-mono.ttf";

    /**
     * Loads panchang text off the UI thread for one place, then applies that place on the UI
     * thread. The date comes from astroData.calendar when the task runs, not when it is created.
     */
    final class PanchangLoadTask extends AsyncTask {
        Place location;

        public PanchangLoadTask(Place location) {
            this.location = location;
        }

        @Override
        protected final void onPreExecute() {
            super.onPreExecute();
            showLoading();
        }

        @Override
        protected final Object doInBackground(final Object[] params) {
            // This reads the shared calendar from a background thread. The navigation buttons
            // change the same Calendar object in place, so a tap during loading can change the
            // date used here.
            Date transitTime = astroData.calendar.getTime();
            loadPanchangText(transitTime, panchangKey, location);
            return null;
        }

        @Override
        protected final void onPostExecute(Object o) {
            super.onPostExecute((Void) o);
            // A null activity means the fragment has no host any more. In that case the views are
            // left untouched.
            if (activity == null) return;
            applyPlace(location);
        }
    }

    private void bindGulikaKal() {
        // The formatted times may contain "+", which is swapped for the localized tomorrow label
        // plus a space. For example, "+01:15" reads as "<tomorrow> 01:15".
        String gulikaStartTime = AppUtils.formatTime(todayData.gulikaStart);
        String gulikaEndTime = AppUtils.formatTime(todayData.gulikaEnd);
        gulikaKaalName.setText(gulikaStartTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        gulikaKaalTime.setText(gulikaEndTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " "));
        gulikaKaalAuspicious.setVisibility(View.GONE);
        applyTypeface(gulikaKaalHeading);
        applyTypeface2(gulikaKaalName);
        applyTypeface2(gulikaKaalTime);
        // The check against R.string.none uses the raw gulikaStart, not the formatted time. The
        // spoken text fills "#start" and "#end" with the same tomorrow-adjusted strings shown on
        // the card.
        final String gulikaSpeech = !todayData.gulikaStart.equals(requireContext().getResources().getString(R.string.none)) ? requireContext().getResources().getString(R.string.gulikakaal_yes_str).replace("#start", gulikaStartTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")).replace("#end", gulikaEndTime.replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ")) : requireContext().getResources().getString(R.string.gulikakaal_no_str);
        // Every speak handler follows one rule. Speech starts only when the engine exists and is
        // idle. While it is speaking, only the button stored in activeSpeakButton reacts, through
        // onSpeakClick. Taps on the other speak buttons are ignored until speech ends.
        gulikaKaalSpeakerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(gulikaKaalSpeaker, gulikaSpeech, "GulikakalSpeakButton");
                    // activeSpeakButton is shared by all cards. It is set only after speakView has
                    // been called, so it always names the button whose text was last started.
                    activeSpeakButton = gulikaKaalSpeaker;
                } else if (activeSpeakButton == gulikaKaalSpeaker) {
                    onSpeakClick(gulikaKaalSpeaker);
                }
            }
        });
        gulikaKaalCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 1 opens the panchang detail screen and 2 the horoscope detail screen. The string
                // argument only labels which control was tapped.
                openDetailScreen(1, "Gulika kal CardView");
            }
        });
    }

    private void bindDishaShool() {
        dishaShoolValue.setText(todayData.dishaShool);
        applyTypeface(dishaShoolHeading);
        applyTypeface2(dishaShoolValue);
        // "#" in the localized template is replaced by the direction value shown on the card.
        final String dishaSpeech = requireContext().getResources().getString(R.string.dishsool_str).replace("#", todayData.dishaShool);
        dishaShoolSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(dishaShoolSpeakIcon, dishaSpeech, "DishaShoolSpeakButton");
                    activeSpeakButton = dishaShoolSpeakIcon;
                } else if (activeSpeakButton == dishaShoolSpeakIcon) {
                    onSpeakClick(dishaShoolSpeakIcon);
                }
            }
        });
        dishaShoolCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailScreen(1, "Dish shool CardView");
            }
        });
    }

    private void bindTaraBala() {
        String todayTaraBala = todayData.taraBala;
        String tomorrowTaraBala = tomorrowData.taraBala;
        String tillTime = AppUtils.formatTime(todayData.taraBalaEnd).replace("+", requireContext().getResources().getString(R.string.tomorrow_label) + " ");
        // displayMode only changes the word order of the "till" phrase. With 0 the result is
        // "<title> (<till> - 06:40)". Any other value gives "<title> (06:40 <till>)".
        if (displayMode == 0) {
            taraBalaTitle.setText(requireContext().getResources().getString(R.string.tara_bala_today) + " (" + requireContext().getResources().getString(R.string.till_cap) + " - " + tillTime + ")");
        } else {
            taraBalaTitle.setText(requireContext().getResources().getString(R.string.tara_bala_today) + " (" + tillTime + " " + requireContext().getResources().getString(R.string.till_cap) + ")");
        }
        taraBalaValue.setText(todayTaraBala);
        nextTaraBalaTitle.setText(requireContext().getResources().getString(R.string.next_tara_bala));
        nextTaraBalaValue.setText(tomorrowTaraBala);
        applyTypeface(taraBalaTitle);
        applyTypeface2(taraBalaValue);
        applyTypeface(nextTaraBalaTitle);
        applyTypeface2(nextTaraBalaValue);
        // Both spoken strings are built once per bind. A later data reload is heard only after the
        // bind method runs again.
        final String taraSpeech = requireContext().getResources().getString(R.string.tara_bala_str).replace("#", todayTaraBala);
        final String nextTaraSpeech = requireContext().getResources().getString(R.string.next_tara_bala_str).replace("#", tomorrowTaraBala);
        taraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(taraBalaSpeakIcon, taraSpeech, "TarabalSpeakButton");
                    activeSpeakButton = taraBalaSpeakIcon;
                } else if (activeSpeakButton == taraBalaSpeakIcon) {
                    onSpeakClick(taraBalaSpeakIcon);
                }
            }
        });
        nextTaraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(nextTaraBalaSpeakIcon, nextTaraSpeech, "TarabalSpeakButton");
                    activeSpeakButton = nextTaraBalaSpeakIcon;
                } else if (activeSpeakButton == nextTaraBalaSpeakIcon) {
                    onSpeakClick(nextTaraBalaSpeakIcon);
                }
            }
        });
        taraBalaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailScreen(1, "Tarabal CardView");
            }
        });
    }

    private void bindChandraBala() {
        String todayChandraBala = todayData.chandraBala;
        String tillTime = todayData.chandraBalaEnd;
        String tomorrowChandraBala = tomorrowData.chandraBala;
        // A null chandraBalaEnd means no end time for today's value. The title then has no "till"
        // part and the whole "next" row is hidden.
        if (tillTime == null) {
            chandraBalaTitle.setText(requireContext().getResources().getString(R.string.chandra_bala_today));
            nextChandraBalaTitle.setVisibility(View.GONE);
            nextChandraBalaValue.setVisibility(View.GONE);
            nextChandraBalaSpeakLayout.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because the same views are reused when the date
            // changes. A row hidden for one date must show again for the next.
            nextChandraBalaTitle.setVisibility(View.VISIBLE);
            nextChandraBalaValue.setVisibility(View.VISIBLE);
            nextChandraBalaSpeakLayout.setVisibility(View.VISIBLE);
            if (displayMode == 0) {
                chandraBalaTitle.setText(requireContext().getResources().getString(R.string.chandra_bala_today) + " (" + requireContext().getResources().getString(R.string.till_cap) + " - " + AppUtils.formatTime(tillTime) + ")");
            } else {
                chandraBalaTitle.setText(requireContext().getResources().getString(R.string.chandra_bala_today) + " (" + AppUtils.formatTime(tillTime) + " " + requireContext().getResources().getString(R.string.till_cap) + ")");
            }
        }
        // The next-value text is filled even when its row is hidden, so the row only needs to be
        // made visible.
        chandraBalaValue.setText(todayChandraBala);
        nextChandraBalaTitle.setText(requireContext().getResources().getString(R.string.next_chandrabal));
        nextChandraBalaValue.setText(tomorrowChandraBala);
        applyTypeface(chandraBalaTitle);
        applyTypeface2(chandraBalaValue);
        applyTypeface(nextChandraBalaTitle);
        applyTypeface2(nextChandraBalaValue);
        final String chandraSpeech = requireContext().getResources().getString(R.string.chandra_bala_str).replace("#", todayChandraBala);
        final String nextChandraSpeech = requireContext().getResources().getString(R.string.next_chandra_bala_str).replace("#", tomorrowChandraBala);
        chandraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(chandraBalaSpeakIcon, chandraSpeech, "ChandraBalSpeakButton");
                    activeSpeakButton = chandraBalaSpeakIcon;
                } else if (activeSpeakButton == chandraBalaSpeakIcon) {
                    onSpeakClick(chandraBalaSpeakIcon);
                }
            }
        });
        nextChandraBalaSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(nextChandraBalaSpeakIcon, nextChandraSpeech, "ChandraBalSpeakButton");
                    activeSpeakButton = nextChandraBalaSpeakIcon;
                } else if (activeSpeakButton == nextChandraBalaSpeakIcon) {
                    onSpeakClick(nextChandraBalaSpeakIcon);
                }
            }
        });
        chandraBalaCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailScreen(1, "Chandra bal CardView");
            }
        });
    }

    private void bindRitu() {
        String rituText = todayData.ritu;
        rituValue.setText(rituText);
        // This card never shows a next value, so those views are always hidden.
        rituNextTitle.setVisibility(View.GONE);
        rituNextValue.setVisibility(View.GONE);
        applyTypeface(rituHeading);
        applyTypeface2(rituValue);
        final String rituSpeech = requireContext().getResources().getString(R.string.ritu_str).replace("#", rituText);
        rituSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(rituSpeakIcon, rituSpeech, "RituSpeakButton");
                    activeSpeakButton = rituSpeakIcon;
                } else if (activeSpeakButton == rituSpeakIcon) {
                    onSpeakClick(rituSpeakIcon);
                }
            }
        });
        rituCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailScreen(1, "Ritu CardView");
            }
        });

    }

    private void bindMoonSign() {
        String moonSign = todayData.moonSign;
        // The moon sign reuses chandraBalaEnd as its end time. With null, only the sign is shown.
        String tillTime = todayData.chandraBalaEnd;
        if (tillTime == null) {
            moonSignValue.setText(moonSign);
        } else {
            // Unlike the other cards, "+" here becomes a plain space, not the tomorrow label.
            String moonSignLabel = AppUtils.formatTime(tillTime).replace("+", " ");
            if (displayMode == 0) {
                moonSignValue.setText(moonSign + " - " + requireContext().getResources().getString(R.string.till_cap) + " - " + moonSignLabel);
            } else {
                moonSignValue.setText(moonSign + " " + moonSignLabel + " " + requireContext().getResources().getString(R.string.till_cap));
            }
        }
        moonSignNextTitle.setVisibility(View.GONE);
        moonSignNextValue.setVisibility(View.GONE);
        applyTypeface(moonSignHeading);
        applyTypeface2(moonSignValue);
        final String rashiSpeech = requireContext().getResources().getString(R.string.chandra_rashi_str).replace("#", todayData.moonSign);
        moonSignSpeakLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseActivity3.textToSpeech != null && !BaseActivity3.textToSpeech.isSpeaking()) {
                    speakView(moonSignSpeakIcon, rashiSpeech, "MoonSignSpeakButton");
                    activeSpeakButton = moonSignSpeakIcon;
                } else if (activeSpeakButton == moonSignSpeakIcon) {
                    onSpeakClick(moonSignSpeakIcon);
                }
            }
        });
        moonSignCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailScreen(1, "Moon Sign CardView");
            }
        });
    }

    private void bindHoroscope() {
        applyTypeface(viewHoroscopeButton);
        applyTypeface(horoscopeActionButton);
        viewHoroscopeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDetailScreen(2, "Horoscope CardView");
            }
        });
        horoscopeActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This opens the horoscope through AppUtils. It does not use the detail screen
                // reached by viewHoroscopeButton.
                AppUtils.openHoroscope(activity);
            }
        });
    }

    private void bindNavigation() {
        // Every button is wired inside one try block. If the cast to BaseActivity2 fails, wiring
        // stops at that point and the remaining buttons get no listener.
        try {
            todayButton.setText(requireContext().getResources().getString(R.string.current_day));
            todayButton.setTypeface(((BaseActivity2) activity).regularTypeface);
            todayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Date today = new Date();
                    Calendar calendar = Calendar.getInstance();
                    // setDate takes month, day and year in that order. The month is the zero-based
                    // Calendar.MONTH value, e.g. 0 for January.
                    astroData.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
                    astroData.day = calendar.get(Calendar.DATE);
                    astroData.month = calendar.get(Calendar.MONTH);
                    astroData.year = calendar.get(Calendar.YEAR);
                    AppUtils.setDate(activity, astroData, true);
                    applyDate(astroData, birthChart);
                }
            });
            previousDayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This is the same Calendar object astroData holds, so add() changes astroData
                    // directly. day, month and year are then copied again from it to stay in step.
                    Calendar calendar = astroData.calendar;
                    // Calendar.add rolls across month and year ends. For example, stepping back
                    // from 1 March gives the last day of February.
                    calendar.add(Calendar.DATE, -1);
                    astroData.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
                    astroData.day = calendar.get(Calendar.DATE);
                    astroData.month = calendar.get(Calendar.MONTH);
                    astroData.year = calendar.get(Calendar.YEAR);
                    // The new date is saved through AppUtils before the screen is redrawn with it.
                    AppUtils.setDate(activity, astroData, true);
                    applyDate(astroData, birthChart);
                }
            });
            nextDayButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Calendar calendar = astroData.calendar;
                    calendar.add(Calendar.DATE, +1);
                    astroData.setDate(calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.YEAR));
                    astroData.day = calendar.get(Calendar.DATE);
                    astroData.month = calendar.get(Calendar.MONTH);
                    astroData.year = calendar.get(Calendar.YEAR);
                    AppUtils.setDate(activity, astroData, true);
                    applyDate(astroData, birthChart);
                }
            });
            datePickerButton.setTypeface(((BaseActivity2) activity).mediumTypeface);
            datePickerButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Which picker opens: if the custom picker is enabled, showDatePicker is used
                    // from API 11, else the date-time dialog. Otherwise API 24 and 25 always get
                    // showDatePicker. Other versions from 11 get the platform DatePickerDialog,
                    // and anything older gets the date-time dialog.
                    if (AppUtils.isCustomDatePickerEnabled(activity)) {
                        if (Build.VERSION.SDK_INT >= 11) {
                            showDatePicker();
                        } else {
                            showDateTimeDialog(astroData);
                        }
                    } else if (Build.VERSION.SDK_INT == 24 || Build.VERSION.SDK_INT == 25) {
                        showDatePicker();
                    } else if (Build.VERSION.SDK_INT >= 11) {
                        final DatePickerDialog datePickerDialog = new DatePickerDialog(activity, R.style.AppCompatAlertDialogStyle, dateSetListener,
                                astroData.year, astroData.month, astroData.day);
                        datePickerDialog.setCanceledOnTouchOutside(false);
                        final DatePicker datePickerTeg = datePickerDialog.getDatePicker();
                        // These values are read back from the dialog's own picker, which was set
                        // up with astroData.year, month and day. The calendar built from them
                        // feeds the title below.
                        int day = datePickerTeg.getDayOfMonth();
                        int month = datePickerTeg.getMonth();
                        int year = datePickerTeg.getYear();
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(year, month, day);
                        // This re-sends the current date to the dialog so its state matches the
                        // picker before it is shown.
                        datePickerDialog.onDateChanged(datePickerDialog.getDatePicker(), year, month, day);
                        // Above API 23 the title is cleared. On older versions it shows an icon
                        // and the date formatted with dateFormat2.
                        if (Build.VERSION.SDK_INT > 23) {
                            datePickerDialog.setTitle("");
                        } else {
                            datePickerDialog.setIcon(requireContext().getResources().getDrawable(R.drawable.ic_today_black_icon));
                            datePickerDialog.setTitle(dateFormat2.format(calendar.getTime()));
                        }
                        // The window attributes are copied before show() and applied after it,
                        // which makes the dialog match the parent width.
                        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                        lp.copyFrom(datePickerDialog.getWindow().getAttributes());
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        datePickerDialog.show();
                        datePickerDialog.getWindow().setAttributes(lp);
                        datePickerTeg.setScaleX(1.1f);
                        AppUtils.styleDatePicker(datePickerDialog, activity);
                        try {
                            if (Build.VERSION.SDK_INT < 21) {
                                datePickerDialog.getWindow().setBackgroundDrawableResource(android.R.color.white);
                            }
                            // The divider is looked up by a platform id name. If it is not found,
                            // findViewById returns null, and the exception from setVisibility is
                            // caught so the dialog stays open.
                            int titleDividerId = datePickerDialog.getContext().getResources().getIdentifier("android:id/titleDivider", null, null);
                            View titleDivider = datePickerDialog.findViewById(titleDividerId);
                            titleDivider.setVisibility(View.GONE);
                        } catch (Exception ignored) {
                        }
                        // button1 and button2 are the dialog's positive and negative buttons. They
                        // exist only once the dialog is shown, so this has to run after show().
                        Button btnSet = (Button) datePickerDialog.findViewById(android.R.id.button1);
                        Button btnCancel = (Button) datePickerDialog.findViewById(android.R.id.button2);
                        btnSet.setText(R.string.set);
                        btnCancel.setText(R.string.cancel);
                        btnSet.setTypeface(((BaseActivity2) activity).regularTypeface);
                        btnCancel.setTypeface(((BaseActivity2) activity).regularTypeface);
                        AppUtils.styleDialogButtons(datePickerDialog);
                        // The positive button's action is replaced so that it passes the picker's
                        // current values to dateSetListener. Month is zero-based, as in
                        // DatePicker.
                        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Set", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Hand the picked date to the date-set listener
                                DatePicker picker = datePickerDialog.getDatePicker();
                                dateSetListener.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                            }
                        });
                    } else {
                        showDateTimeDialog(astroData);
                    }
                }
            });
            dateLabel.setTypeface(((BaseActivity2) activity).mediumTypeface);
            dayLabel.setTypeface(((BaseActivity2) activity).mediumTypeface);
        } catch (Exception e) {
            // Any failure while wiring is only logged with an empty tag. The fragment keeps
            // running with whatever buttons were already wired.
            Log.i("", e.getMessage());
        }
    }
}
