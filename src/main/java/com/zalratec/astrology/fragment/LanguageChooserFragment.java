/*
 * Builds a language-selection screen from nine included rows, each holding a card, a radio button
 * and a label, and keeps exactly one radio checked through shared click listeners. On creation it
 * checks the radio that matches the integer stored under "ASHL" in "langPref". When the next
 * button is tapped, the checked radio is mapped to an integer. That value is written to
 * preferences along with a derived ChartStyle, copied to the application object and passed to
 * ChartDataProvider.getLeaf, and a background SyncLanguage task unsubscribes the old language url
 * and subscribes the new one. Analytics events are then logged, LoginHomeActivity is started and
 * the host activity finishes; the host must be both an ActivityFontHolder and a
 * ChooseLanguageListener.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActivityFontHolder;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.LoginHomeActivity;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * This fragment is used to choose language.
 */

public final class LanguageChooserFragment extends Fragment {

    /**
     * To choose language.
     */
    RadioButton englishRadio;
    /**
     * Each radio is the radioBtn child of one language row, looked up in onCreateView; the
     * next-button handler reads their checked state in a fixed order to pick the language number.
     */
    RadioButton hindiRadio;
    RadioButton marathiRadio;
    RadioButton tamilRadio;
    RadioButton malayalamRadio;
    RadioButton banglaRadio;
    RadioButton teluguRadio;
    RadioButton kannadaRadio;
    RadioButton gujaratiRadio;


    /**
     * Each label is the txt child of a row; its text comes from a string resource, and a tap on it
     * checks that row's radio just as a tap on the radio does.
     */
    TextView englishLabel;
    TextView hindiLabel;
    TextView marathiLabel;
    TextView tamilLabel;
    TextView malayalamLabel;
    TextView banglaLabel;
    TextView teluguLabel;
    TextView kannadaLabel;
    TextView gujaratiLabel;


    /**
     * language selected by user.
     */
    int selectedLanguage = 0;

    /**
     * previously saved language
     */
    int savedLanguage;
    /**
     * The button used to go to the next screen.
     */
    TextView nextButton;

    /**
     * Interface for registering the listener with the activity.
     */
    ChooseLanguageListener listener;
    /**
     * The card containers of the rows, used only to hide rows on older SDK levels.
     */
    CardView englishCard, hindiCard, marathiCard, tamilCard, malayalamCard, banglaCard, teluguCard, kannadaCard, gujaratiCard;
    /**
     * Ids of the included language rows.
     */
    int[] languageRadioIds = {R.id.radioEnglish, R.id.radioHindi, R.id.radioTamil, R.id.radiobangla, R.id.radiotelgu, R.id.radioMarathi, R.id.radiokannad, R.id.radiogujrati, R.id.radiomalyalam};


    /**
     * setHasOptionsMenu(true) lets the fragment take part in the host's options menu.
     */
    public LanguageChooserFragment() {
        setHasOptionsMenu(true);

    }


    @Override
    public final void onResume() {
        super.onResume();
    }

    /**
     * Attaches one click listener to a row's radio or label that walks languageRadioIds, finds
     * each row's radioBtn under rootview, and checks it only if that row id equals viewId while
     * unchecking all others. Because RadioButton is a subclass of TextView, radios also take the
     * first branch, and both branches attach the same logic. A view that is neither type gets no
     * listener.
     */
    private void setLanguageClickListener(View rootview, View rb, final int viewId) {
        if (rb instanceof TextView) {
            ((TextView) rb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < languageRadioIds.length; i++) {
                        // Example: a tap on the Tamil label passes R.id.radioTamil, so the third
                        // entry is checked and the other eight are unchecked.
                        if (viewId == languageRadioIds[i])
                            ((RadioButton) rootview.findViewById(languageRadioIds[i]).findViewById(R.id.radioBtn)).setChecked(true);
                        else
                            ((RadioButton) rootview.findViewById(languageRadioIds[i]).findViewById(R.id.radioBtn)).setChecked(false);
                    }
                }
            });
        } else if (rb instanceof RadioButton) {
            ((RadioButton) rb).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int i = 0; i < languageRadioIds.length; i++) {
                        if (viewId == languageRadioIds[i])
                            ((RadioButton) rootview.findViewById(languageRadioIds[i]).findViewById(R.id.radioBtn)).setChecked(true);
                        else
                            ((RadioButton) rootview.findViewById(languageRadioIds[i]).findViewById(R.id.radioBtn)).setChecked(false);
                    }
                }
            });
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.lay_wizard_choose_language, container, false);

        // The button to move to the next step of the wizard.
        nextButton = (TextView) rootView.findViewById(R.id.buttonNext);

        // Every row is an included layout with the same child ids (card_view, radioBtn, txt), so
        // each lookup first finds the row by its own id and then searches inside it; a lookup on
        // rootView alone would return the first row's child each time.
        englishCard = rootView.findViewById(R.id.radioEnglish).findViewById(R.id.card_view);
        hindiCard = rootView.findViewById(R.id.radioHindi).findViewById(R.id.card_view);
        tamilCard = rootView.findViewById(R.id.radioTamil).findViewById(R.id.card_view);
        banglaCard = rootView.findViewById(R.id.radiobangla).findViewById(R.id.card_view);
        teluguCard = rootView.findViewById(R.id.radiotelgu).findViewById(R.id.card_view);
        marathiCard = rootView.findViewById(R.id.radioMarathi).findViewById(R.id.card_view);
        kannadaCard = rootView.findViewById(R.id.radiokannad).findViewById(R.id.card_view);
        gujaratiCard = rootView.findViewById(R.id.radiogujrati).findViewById(R.id.card_view);
        malayalamCard = rootView.findViewById(R.id.radiomalyalam).findViewById(R.id.card_view);

        englishRadio = (RadioButton) rootView.findViewById(R.id.radioEnglish).findViewById(R.id.radioBtn);
        hindiRadio = (RadioButton) rootView.findViewById(R.id.radioHindi).findViewById(R.id.radioBtn);
        tamilRadio = (RadioButton) rootView.findViewById(R.id.radioTamil).findViewById(R.id.radioBtn);
        banglaRadio = (RadioButton) rootView.findViewById(R.id.radiobangla).findViewById(R.id.radioBtn);
        teluguRadio = (RadioButton) rootView.findViewById(R.id.radiotelgu).findViewById(R.id.radioBtn);
        marathiRadio = (RadioButton) rootView.findViewById(R.id.radioMarathi).findViewById(R.id.radioBtn);
        kannadaRadio = (RadioButton) rootView.findViewById(R.id.radiokannad).findViewById(R.id.radioBtn);
        gujaratiRadio = (RadioButton) rootView.findViewById(R.id.radiogujrati).findViewById(R.id.radioBtn);
        malayalamRadio = (RadioButton) rootView.findViewById(R.id.radiomalyalam).findViewById(R.id.radioBtn);

        // Without these listeners the separate radios would not uncheck one another, since each
        // radio sits in its own row.
        setLanguageClickListener(rootView, englishRadio, R.id.radioEnglish);
        setLanguageClickListener(rootView, hindiRadio, R.id.radioHindi);
        setLanguageClickListener(rootView, tamilRadio, R.id.radioTamil);
        setLanguageClickListener(rootView, banglaRadio, R.id.radiobangla);
        setLanguageClickListener(rootView, teluguRadio, R.id.radiotelgu);
        setLanguageClickListener(rootView, marathiRadio, R.id.radioMarathi);
        setLanguageClickListener(rootView, kannadaRadio, R.id.radiokannad);
        setLanguageClickListener(rootView, gujaratiRadio, R.id.radiogujrati);
        setLanguageClickListener(rootView, malayalamRadio, R.id.radiomalyalam);


        englishLabel = (TextView) rootView.findViewById(R.id.radioEnglish).findViewById(R.id.txt);
        hindiLabel = (TextView) rootView.findViewById(R.id.radioHindi).findViewById(R.id.txt);
        tamilLabel = (TextView) rootView.findViewById(R.id.radioTamil).findViewById(R.id.txt);
        banglaLabel = (TextView) rootView.findViewById(R.id.radiobangla).findViewById(R.id.txt);
        teluguLabel = (TextView) rootView.findViewById(R.id.radiotelgu).findViewById(R.id.txt);
        marathiLabel = (TextView) rootView.findViewById(R.id.radioMarathi).findViewById(R.id.txt);
        kannadaLabel = (TextView) rootView.findViewById(R.id.radiokannad).findViewById(R.id.txt);
        gujaratiLabel = (TextView) rootView.findViewById(R.id.radiogujrati).findViewById(R.id.txt);
        malayalamLabel = (TextView) rootView.findViewById(R.id.radiomalyalam).findViewById(R.id.txt);

        englishLabel.setText(R.string.english);
        hindiLabel.setText(R.string.hindi);
        tamilLabel.setText(R.string.tamil);
        banglaLabel.setText(R.string.bangali);
        teluguLabel.setText(R.string.telugu);
        marathiLabel.setText(R.string.marathi);
        kannadaLabel.setText(R.string.kannad);
        gujaratiLabel.setText(R.string.gujarati);
        malayalamLabel.setText(R.string.malayalam);

        // Labels get the same listener so a tap anywhere on the text checks the row's radio.
        setLanguageClickListener(rootView, englishLabel, R.id.radioEnglish);
        setLanguageClickListener(rootView, hindiLabel, R.id.radioHindi);
        setLanguageClickListener(rootView, tamilLabel, R.id.radioTamil);
        setLanguageClickListener(rootView, banglaLabel, R.id.radiobangla);
        setLanguageClickListener(rootView, teluguLabel, R.id.radiotelgu);
        setLanguageClickListener(rootView, marathiLabel, R.id.radioMarathi);
        setLanguageClickListener(rootView, kannadaLabel, R.id.radiokannad);
        setLanguageClickListener(rootView, gujaratiLabel, R.id.radiogujrati);
        setLanguageClickListener(rootView, malayalamLabel, R.id.radiomalyalam);

        TextView textViewHeading = (TextView) rootView.findViewById(R.id.textViewHeading);

        // The object returned by getActivity() must be an ActivityFontHolder, or these casts throw
        // ClassCastException.
        textViewHeading.setTypeface(((ActivityFontHolder) getActivity()).typeface);
        nextButton.setTypeface(((ActivityFontHolder) getActivity()).typeface);

        // The upper-case text is applied only when the application-wide language value is 0, the
        // number the next handler assigns to englishRadio.
        if (((KundalisoftwareApplication) getActivity().getApplication()).language == 0) {
            nextButton.setText(requireContext().getResources().getString(R.string.button_next).toUpperCase());
        }


        // Of the radios, only englishRadio gets the activity typeface.
        englishRadio.setTypeface(((ActivityFontHolder) getActivity()).typeface);

        // Below SDK 14 only the English and Hindi rows stay visible, and below SDK 23 the Gujarati
        // row is hidden as well. Hidden radios still exist, so a stored value can still check one
        // of them.
        if (Build.VERSION.SDK_INT < 14) {
            tamilCard.setVisibility(View.GONE);
            banglaCard.setVisibility(View.GONE);
            teluguCard.setVisibility(View.GONE);
            kannadaCard.setVisibility(View.GONE);
            gujaratiCard.setVisibility(View.GONE);
            marathiCard.setVisibility(View.GONE);
            malayalamCard.setVisibility(View.GONE);
        }
        if (Build.VERSION.SDK_INT < 23) {
            gujaratiCard.setVisibility(View.GONE);
        }


        //get language from shared prefrence
        SharedPreferences preferences = getActivity().getSharedPreferences("langPref", 0);
        // A missing key yields 0, which checks englishRadio. A stored value outside the listed
        // ones, such as 3, checks no radio, and the next handler then falls through to its default
        // of 0.
        savedLanguage = preferences.getInt("ASHL", 0);
        if (savedLanguage == 0) {
            englishRadio.setChecked(true);
        } else if (savedLanguage == 1) {
            hindiRadio.setChecked(true);
        } else if (savedLanguage == 2) {
            tamilRadio.setChecked(true);
        } else if (savedLanguage == 6) {
            banglaRadio.setChecked(true);
        } else if (savedLanguage == 5) {
            teluguRadio.setChecked(true);
        } else if (savedLanguage == 9) {
            marathiRadio.setChecked(true);
        } else if (savedLanguage == 4) {
            kannadaRadio.setChecked(true);
        } else if (savedLanguage == 7) {
            gujaratiRadio.setChecked(true);
        } else if (savedLanguage == 8) {
            malayalamRadio.setChecked(true);
        }

        // If user selected the language move to sign in screen
        // with selected language.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // check user has selected which language
                if (englishRadio.isChecked())
                    selectedLanguage = 0;
                else if (hindiRadio.isChecked())
                    selectedLanguage = 1;
                else if (tamilRadio.isChecked())
                    selectedLanguage = 2;
                else if (banglaRadio.isChecked())
                    selectedLanguage = 6;
                else if (teluguRadio.isChecked())
                    selectedLanguage = 5;
                else if (marathiRadio.isChecked())
                    selectedLanguage = 9;
                else if (kannadaRadio.isChecked())
                    selectedLanguage = 4;
                else if (gujaratiRadio.isChecked())
                    selectedLanguage = 7;
                else if (malayalamRadio.isChecked())
                    selectedLanguage = 8;
                else
                    selectedLanguage = 0;

                String languageCode = AppUtils.getLanguageCode(getActivity().getApplicationContext());
                //store changed language to shared preference
                SharedPreferences.Editor editor = getActivity().getSharedPreferences("langPref", 0).edit();
                // commit writes synchronously, so the new value is stored before LoginHomeActivity
                // is started below.
                editor.putInt("ASHL", selectedLanguage);
                editor.commit();

                // Chart style depends on the chosen language.
                SharedPreferences.Editor chartEditor = getActivity().getSharedPreferences("KundliPref_new", 0).edit();
                // Example: Bangla gives selectedLanguage 6 and ChartStyle 2, Tamil gives 2 and
                // ChartStyle 1, and every other language gives ChartStyle 0.
                if (selectedLanguage == 6) {
                    chartEditor.putInt("ChartStyle", 2);
                } else if (selectedLanguage == 2) {
                    chartEditor.putInt("ChartStyle", 1);
                } else {
                    chartEditor.putInt("ChartStyle", 0);
                }
                chartEditor.commit();

                ((KundalisoftwareApplication) getActivity().getApplication()).language = selectedLanguage;
                //updating language data
                ChartDataProvider pros = new ChartDataProvider();
                // getLeaf receives the languageCode that was read before the preferences were
                // rewritten, together with the newly selected language number and the user id.
                pros.getLeaf(getActivity().getApplicationContext(), languageCode, selectedLanguage, AppUtils.getUserId(getActivity().getApplicationContext()));

                //clear the pending language topic in shared preferences
                AppUtils.saveStringPreference(getActivity(), "LANGUAGE_TOPIC_NEED_TO_SEND_TO_GOOGLE_SERVER", "");

                // The task is started with three null varargs that doInBackground ignores; it
                // reads savedLanguage and selectedLanguage from this fragment, so the old value
                // still loaded from onCreateView drives the unsubscribe and the new one drives the
                // subscribe.
                SyncLanguage synchLanguage = new SyncLanguage(languageCode);
                synchLanguage.execute(null, null, null);

                // LANGUAGE_CODES is indexed by the language number, so the array needs at least
                // ten entries to cover the value 9 used for Marathi; a shorter array throws
                // ArrayIndexOutOfBoundsException here.
                AppUtils.trackEvent(AppConstants.EVENT_CATEGORY_LANGUAGE, AppConstants.LANGUAGE_CODES[selectedLanguage], null);
                AppUtils.logEvent("launch_langauge_change_" + AppConstants.LANGUAGE_CODES[selectedLanguage], AppConstants.EVENT_LABEL);

                //invoke sign in screen
                Intent intent = new Intent(getActivity(), LoginHomeActivity.class);

                startActivity(intent);
                // Finishing the host removes this screen from the back stack, so pressing back
                // from the sign-in screen does not return to it.
                getActivity().finish();

            }
        });


        return rootView;
    }

    /**
     * Raw AsyncTask whose only work is the two subscription calls in doSyncLanguage, run off the
     * UI thread.
     */
    class SyncLanguage extends AsyncTask {
        String languageCode;

        SyncLanguage(String languageCode) {
            this.languageCode = languageCode;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return doSyncLanguage();
        }

        /**
         * The unsubscribe and subscribe steps sit in separate try blocks, so a failure while
         * unsubscribing still lets the subscribe step run. Exceptions are logged and not rethrown,
         * and String.valueOf turns a null message into the text "null". When languageCode is
         * empty, both steps are skipped, and the result is null in every case.
         */
        private String doSyncLanguage() {
            try {
                if (!languageCode.equals("")) {
                    String url = AppUtils.getLanguageUrl(savedLanguage);
                    AppUtils.unsubscribeLanguage(url);
                }
            } catch (Exception ex) {
                Log.e("Exception", String.valueOf(ex.getMessage()));
            }

            try {
                if (!languageCode.equals("")) {
                    String url = AppUtils.getLanguageUrl(selectedLanguage);
                    AppUtils.subscribeLanguage(url);
                }
            } catch (Exception ex) {
                Log.e("Exception", String.valueOf(ex.getMessage()));
            }
            return null;
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException during attach if the host activity does not implement
        // ChooseLanguageListener.
        listener = (ChooseLanguageListener) activity;
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // The listener reference is dropped here and stays null until it is set again in
        // onAttach(Activity).
        listener = null;
    }

    /**
     * An interface with no methods; in this code it serves only as the type the host activity is
     * cast to in onAttach.
     */
    public interface ChooseLanguageListener {


    }
}
