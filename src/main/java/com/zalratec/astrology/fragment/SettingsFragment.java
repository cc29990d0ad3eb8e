/*
 * Shows and edits the settings screen: account and plan, language, chart style, ayanamsa,
 * amanta/purnimanta, calendar type, current place and a checkbox flag. Stored choices live in the
 * "KundliPref_new" and "langPref" SharedPreferences. onActivityCreated opens them and loads the
 * option arrays, and refreshSettingsLabels turns stored integer indexes back into labels, so
 * onCreateView must bind the views first. Tapping a row goes through onClick to showOptionDialog,
 * whose OK button commits the picked radio index and refreshes the labels. A language change also
 * remaps list positions to stored codes, resets the chart style, moves push topic subscriptions
 * and notifies a LanguageListener host.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPlaceSearch;
import com.zalratec.astrology.activity.DashBoardActivity;
import com.zalratec.astrology.activity.EditProfileActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.LoginActivity;
import com.zalratec.astrology.activity.TermsAndPolicyActivity;
import com.zalratec.astrology.fcmservice.TopicSubscriber;
import com.zalratec.astrology.listener.LanguageListener;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.ChartLayout;
import com.zalratec.astrology.util.TypefaceUtils;

public class SettingsFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Stored language code read from "ASHL" by loadLanguageSettings; it is passed to font setup
     * and to the purchase screen.
     */
    int languageCode = 0;
    /**
     * Guard that keeps the language dialog from opening twice. onClick opens the dialog only while
     * this is 0, and OK, Cancel and any dismissal set it back to 0.
     */
    int clickCount = 0;
    /**
     * Holds whichever dialog showOptionDialog built last, for every option type and not only
     * language; the button handlers dismiss it through this field.
     */
    AlertDialog languageDialog = null;
    private String firstArgument;
    private String secondArgument;
    /**
     * Sent as the "ModuleType" extra to the place search screen.
     */
    private boolean moduleType;
    private RelativeLayout profileNameLayout, currentPlanLayout, languageLayout,
            chartsSettingLayout, astrologySettingLayout, amantSettingLayout,
            customCalendarLayout, currentPlaceLayout;
    private TextView profileNameText, currentPlanLabel, accountSettingText,
            chartsSettingText, astrologySettingText, calendarSettingText,
            currentPlaceText, amantSettingLabel;
    private TextView profileText, currentPlanValueText, languageText,
            chartTypeText, ayanamsaText, amantPurnimantText,
            customCalendarText, placeText, logoutButtonText, logoutUserIdText;
    CheckBox notShowPlanCheckBox;
    private Button upgradeButton;
    private Button signInButton;
    /**
     * Language labels from R.array.language_options, ordered by list position rather than by
     * stored code; languageToIndex converts between the two.
     */
    private String[] languageOptions;
    /**
     * Shared by showOptionDialog and its handlers. It first holds the stored choice, then the
     * radio id the user checks. That id equals the option's index because populateRadioGroup uses
     * the index as the id. onClick resets it to 0.
     */
    private int selectedOption;
    private String[] chartStyleOptions;
    private String[] ayanmashaOptions;
    private String[] amantPurnimantOptions;
    private String[] calendarTypeOptions;
    /**
     * kundliPrefs is the "KundliPref_new" store and langPrefs the "langPref" store. Both are
     * opened in onActivityCreated, so nothing that reads them may run earlier.
     */
    SharedPreferences kundliPrefs, langPrefs;
    /**
     * Host activity that receives language change callbacks. It is set in onAttach only when the
     * activity implements LanguageListener, and cleared in onDetach.
     */
    LanguageListener callbackHost;
    /**
     * Read once in onCreateView from the "isLogin" pref. It decides whether the logout, language
     * and profile rows act, or send the user through logout().
     */
    boolean isLoggedIn;
    /**
     * Same value as languageCode; loadLanguageSettings reads both from "ASHL".
     */
    private int savedLanguageCode;
    /**
     * Position of the stored language in languageOptions, as computed by languageToIndex.
     */
    private int languageIndex;

    public SettingsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SettingsFragment.
     */
    public static SettingsFragment newInstance(String param1, String param2) {
        SettingsFragment fragment = new SettingsFragment();
        // These keys must match the ones read back in onCreate().
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills an empty radio group with one button per option string and checks the one at index
     * selection; a selection outside 0..length-1 leaves none checked. Each button's id is its
     * array index, so the checkedId reported to a listener is directly the option index that gets
     * saved. The group comes from a freshly inflated dialog on each call, so buttons are never
     * added to it twice.
     */
    private RadioGroup populateRadioGroup(final RadioGroup radioGroup, String[] rOption, int selection) {

        RadioButton[] button = new RadioButton[rOption.length];
        // The typeface is loaded from assets on every call, which needs the fragment attached so
        // getActivity() is non-null.
        Typeface myTypeface = Typeface.createFromAsset(getActivity().getAssets(),
                "fonts/Raleway-Bold.ttf");
        radioGroup.setOrientation(RadioGroup.VERTICAL);
        for (int i = 0; i < rOption.length; i++) {
            button[i] = new RadioButton(getActivity());
            button[i].setText(rOption[i]);
            // Id equals index: for options {A, B, C}, tapping C reports checkedId 2.
            button[i].setId(i);
            if (i == selection) {
                button[i].setChecked(true);
            }
            button[i].setTypeface(myTypeface);
            button[i].setTextColor(requireContext().getResources().getColor(R.color.black));
            button[i].setPadding(16,0,0,0);
            button[i].setTextSize(16);
            RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams
                    (RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 15, 0, 15);
            button[i].setLayoutParams(layoutParams);

            radioGroup.addView(button[i]);
        }
        return radioGroup;
    }

    /**
     * Reloads the language label, then turns each stored index into its display label. Each stored
     * int must be a valid index of its array; an absent key reads 0 and shows the first entry.
     * Needs kundliPrefs and the option arrays, so it is first called from onActivityCreated, then
     * after each dialog OK and in onResume.
     */
    private void refreshSettingsLabels() {
        loadLanguageSettings();
        int chartType = kundliPrefs.getInt("ChartStyle", 0);
        int ayanMasa = kundliPrefs.getInt("Ayanmasha", 0);
        int calendarType = kundliPrefs.getInt("calendar_type", 0);
        int amantPurnimantType = kundliPrefs.getInt("amant_purnimant", 0);

        chartTypeText.setText(chartStyleOptions[chartType]);
        ayanamsaText.setText(ayanmashaOptions[ayanMasa]);
        amantPurnimantText.setText(amantPurnimantOptions[amantPurnimantType]);
        customCalendarText.setText(calendarTypeOptions[calendarType]);
        // When the value changes, setChecked fires the checkbox listener set in onCreateView,
        // which writes the same value straight back.
        notShowPlanCheckBox.setChecked(kundliPrefs.getBoolean("NotShowPlUnNa", false));
    }

    /**
     * Wipes five stores: the settings store, the language store, the selected profile, the
     * purchase plan and the default preferences. commit() writes each store synchronously, so all
     * are empty before logout() starts the login screen.
     */
    private void clearAllPreferences() {
        SharedPreferences.Editor editor = kundliPrefs.edit();
        editor.clear();
        editor.commit();

        editor = getActivity()
                .getSharedPreferences("langPref", 0)
                .edit();
        editor.clear();
        editor.commit();

        editor = getActivity()
                .getSharedPreferences("user_selected_profile", 0)
                .edit();
        editor.clear();
        editor.commit();

        editor = getActivity()
                .getSharedPreferences("PurchasePlan", 0)
                .edit();
        editor.clear();
        editor.commit();

        editor = PreferenceManager
                .getDefaultSharedPreferences(getActivity())
                .edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Signs the user out locally: clears every store, sets the logged-out flag, blanks the login
     * details and saves a profile with empty strings and zero gender and age. It then logs the
     * event and opens LoginActivity. finishAffinity closes the activities below it in this task,
     * so back does not return to the settings. If any step throws, the user still goes to login,
     * but only the current activity is finished.
     */
    private void logout() {
        try {
            clearAllPreferences();
            AppConstants.isLoggedOut = true;
            AppUtils.saveLoginDetails(getActivity(), "", "", "", false, false);
            AppUtils.clearUserData(getActivity());
            UserProfile up = new UserProfile();
            up.name = "";
            up.email = "";
            up.phone = "";
            up.city = "";
            up.state = "";
            up.country = "";
            up.gender = 0;
            up.age = 0;
            AppUtils.saveUserProfile(getActivity(), up);
            AppUtils.logEvent(AppConstants.LOGOUT_EVENT, AppConstants.EVENT_LABEL);
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
            getActivity().finishAffinity();
        } catch (Exception e) {
            AppUtils.logEvent(AppConstants.LOGOUT_EVENT, AppConstants.EVENT_LABEL);
            Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
            startActivity(loginIntent);
            getActivity().finish();
        }
    }

    /**
     * Fills the static ChartLayout.colorByPlanet map, keyed by each planet abbreviation read from
     * string resources, so the keys follow the resource language in effect. put overwrites
     * existing keys, so repeated calls only refresh values. loadLanguageSettings calls this after
     * setAppLocale.
     */
    private static void initPlanetColors(Context Act) {
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.La),
                Act.getResources().getColor(R.color.colorLa)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Su),
                Act.getResources().getColor(R.color.colorSu)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Mo),
                Act.getResources().getColor(R.color.colorMo)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Ma),
                Act.getResources().getColor(R.color.colorMa)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Me),
                Act.getResources().getColor(R.color.colorMe)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Ju),
                Act.getResources().getColor(R.color.colorJu)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString
                (R.string.Ve), Act.getResources().getColor(R
                .color.colorVe)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString
                (R.string.Sa), Act.getResources().getColor(R
                .color.colorSa)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString
                        (R.string.Ra),
                Act.getResources().getColor(R.color.colorRa));
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Ke),
                Act.getResources().getColor(R.color.colorKe));
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Ur),
                Act.getResources().getColor(R.color.colorUr)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Ne),
                Act.getResources().getColor(R.color.colorNe)
        );
        ChartLayout.colorByPlanet.put(Act.getResources().getString(
                R.string.Pl),
                Act.getResources().getColor(R.color.colorPl)
        );
    }

    // Maps a stored language code to its position in the language list
    private static int languageToIndex(int language) {
        // Example: stored code 9 gives index 5 and code 4 gives index 6. Codes with no branch,
        // such as 0, 1 and 2, come back unchanged.
        if (Build.VERSION.SDK_INT < 23) {
            if (language == 6)
            {
                language = 3;
            } else if (language == 5)
            {
                language = 4;
            } else if (language == 9)
            {
                language = 5;
            } else if (language == 4)
            {
                language = 6;
            } else if (language == 8)
            {
                language = 7;
            }
        } else {
            // Each code is tested by one else-if chain, so a mapped result is never remapped: 6
            // becomes 3 and stops there.
            if (language == 6)
            {
                language = 3;
            } else if (language == 5)
            {
                language = 4;
            } else if (language == 9)
            {
                language = 5;
            } else if (language == 4)
            {
                language = 6;
            } else if (language == 7)
            {
                language = 7;
            } else if (language == 8)
            {
                language = 8;
            }
        }

        // The returned index selects a label in languageOptions and the checked button in the
        // language dialog, so it must stay below that array's length.
        return language;
    }

    /**
     * Opens a radio-list dialog for one setting: 1 chart style, 2 ayanamsa, 3 amanta/purnimanta, 4
     * calendar type, 5 language. Any other value shows the dialog with an empty list. OK writes
     * the picked index under that setting's key, while Cancel only closes. Any exception while
     * building the dialog is printed and no dialog appears.
     */
    private void showOptionDialog(final int option) {
        try {

            // The activity content view is passed only for layout params; attachToRoot is false,
            // so the dialog owns the inflated view.
            ViewGroup viewGroup = getActivity().findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_layout, viewGroup, false);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setView(dialogView);
            languageDialog = builder.create();
            // The transparent window background lets only the inflated layout's own background
            // show.
            languageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView cmdOk = dialogView.findViewById(R.id.textViewHeading);
            Button butChooseLanguageOk = dialogView.findViewById(R.id.butChooseLanguageOk);
            Button butChooseLanguageCancel = dialogView.findViewById(R.id.butChooseLanguageCancel);
            final RadioGroup radioGroup = dialogView.findViewById(R.id.radioGroup);

            switch (option) {

                case 1:
                    cmdOk.setText(getActivity().getResources().getString(R.string.choose_chart_style));

                    // The stored index, or 0 if absent, preselects a button and stays the answer
                    // if OK is pressed without touching the list.
                    selectedOption = kundliPrefs.getInt("ChartStyle", 0);
                    populateRadioGroup(radioGroup, chartStyleOptions, selectedOption);
                    break;

                case 2:
                    cmdOk.setText(getActivity().getResources().getString(R.string.choose_ayan));

                    selectedOption = kundliPrefs.getInt("Ayanmasha", 0);
                    populateRadioGroup(radioGroup, ayanmashaOptions, selectedOption);
                    break;

                case 3:
                    cmdOk.setText(getActivity().getResources().getString(R.string.amanta)
                            + "/" + getActivity().getResources().getString(R.string.purnimant));

                    selectedOption = kundliPrefs.getInt("amant_purnimant", 0);
                    populateRadioGroup(radioGroup, amantPurnimantOptions, selectedOption);
                    break;

                case 4:
                    cmdOk.setText(getActivity().getResources().getString(R.string.choose_calendar_type));

                    selectedOption = kundliPrefs.getInt("calendar_type", 0);
                    populateRadioGroup(radioGroup, calendarTypeOptions, selectedOption);
                    break;
                case 5:
                    cmdOk.setText(getActivity().getResources().getString(R.string.wizard_choose_language_title));

                    // Language is stored as a code, not a list position, so it goes through
                    // languageToIndex before preselecting.
                    selectedOption = languageToIndex(langPrefs.getInt("ASHL", 0));
                    populateRadioGroup(radioGroup, languageOptions, selectedOption);
                    break;
            }

            getActivity().setFinishOnTouchOutside(false);


            AppUtils.applyLanguageFont(com.facebook.FacebookSdk.getApplicationContext(),
                    languageCode,
                    "Medium");

            TypefaceUtils.applyTextViewTypeface(getActivity(), cmdOk, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(getActivity(), butChooseLanguageOk, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(getActivity(), butChooseLanguageCancel, "fonts/Raleway-SemiBold.ttf");


            // Every check change overwrites selectedOption with the new button id, which is the
            // option index.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    group.findViewById(radioGroup.getCheckedRadioButtonId());
                    selectedOption = checkedId;
                }
            });

            butChooseLanguageOk.setOnClickListener(new View.OnClickListener() {
                                                       @Override
                                                       public void onClick(View v) {
                                                           // Options 1 to 4 save the index directly under their
                                                           // key in kundliPrefs with a synchronous commit.
                                                           switch (option) {
                                                               case 1:
                                                                   SharedPreferences.Editor editorCharStyle = kundliPrefs.edit();
                                                                   editorCharStyle.putInt("ChartStyle", selectedOption);
                                                                   editorCharStyle.commit();
                                                                   break;

                                                               case 2:
                                                                   SharedPreferences.Editor editorAyanamsha = kundliPrefs.edit();
                                                                   editorAyanamsha.putInt("Ayanmasha", selectedOption);
                                                                   editorAyanamsha.commit();
                                                                   break;

                                                               case 3:
                                                                   SharedPreferences.Editor editorAmantPurnimant = kundliPrefs.edit();
                                                                   editorAmantPurnimant.putInt("amant_purnimant", selectedOption);
                                                                   editorAmantPurnimant.commit();
                                                                   break;

                                                               case 4:
                                                                   SharedPreferences.Editor editorCalendarType = kundliPrefs.edit();
                                                                   editorCalendarType.putInt("calendar_type", selectedOption);
                                                                   editorCalendarType.commit();
                                                                   break;

                                                               case 5:
                                                                   // Maps the list position back to the stored language code
                                                                   switch (selectedOption) {
                                                                       case 0:
                                                                           selectedOption = 0;
                                                                           break;
                                                                       case 1:
                                                                           selectedOption = 1;
                                                                           break;
                                                                       case 2:
                                                                           selectedOption = 2;
                                                                           break;
                                                                       case 3:
                                                                           selectedOption = 6;
                                                                           break;
                                                                       case 4:
                                                                           selectedOption = 5;
                                                                           break;
                                                                       case 5:
                                                                           // Index 5 becomes code 9, the reverse of
                                                                           // languageToIndex mapping 9 to 5. Reopening the
                                                                           // dialog therefore checks the same button.
                                                                           selectedOption = 9;
                                                                           break;
                                                                       case 6:
                                                                           selectedOption = 4;
                                                                           break;
                                                                       case 7:
                                                                           selectedOption = 7;
                                                                           break;
                                                                       case 8:
                                                                           selectedOption = 8;
                                                                           break;
                                                                   }
                                                                   // Frees the double-open guard before the dialog
                                                                   // closes.
                                                                   clickCount = 0;
                                                                   // The token is fetched on the main thread before the
                                                                   // background task starts; an empty token skips both
                                                                   // topic steps below.
                                                                   final String firebaseToken = AppUtils.getFcmToken(getActivity());
                                                                   SharedPreferences.Editor editor = getActivity().getSharedPreferences("langPref",
                                                                           0). // 0 - for private version mode
                                                                           edit();
                                                                   editor.putInt("ASHL", selectedOption);
                                                                   editor.commit();

                                                                   SharedPreferences.Editor kundliPref = getActivity().getSharedPreferences(
                                                                           "KundliPref_new",
                                                                           0). // 0 - for private version mode
                                                                           edit();
                                                                   // Picking a language also resets the chart style:
                                                                   // code 6 stores style 2, code 2 stores style 1 and
                                                                   // any other code stores 0. This goes to the same
                                                                   // "KundliPref_new" store that refreshSettingsLabels
                                                                   // reads, so the chart label updates right after.
                                                                   if (selectedOption == 6) {
                                                                       kundliPref.putInt("ChartStyle", 2);
                                                                   } else if (selectedOption == 2) {
                                                                       kundliPref.putInt("ChartStyle", 1);
                                                                   } else {
                                                                       kundliPref.putInt("ChartStyle", 0);
                                                                   }
                                                                   kundliPref.commit();
                                                                   // The application-wide language is updated in memory
                                                                   // before the topic subscriber and the host are told.
                                                                   KundalisoftwareApplication.getInstance().language = selectedOption;
                                                                   String userId = AppUtils.getUserId(getActivity());
                                                                   TopicSubscriber topicSubscriber = new TopicSubscriber();
                                                                   topicSubscriber.subscribeLanguageTopic(getActivity(), firebaseToken, selectedOption, userId);

                                                                   AppUtils.saveStringPref(getActivity(), "LANGUAGE_TOPIC_NEED_TO_SEND_TO_GOOGLE_SERVER", "");
                                                                   // Copied into a final local so the anonymous task
                                                                   // works with the value chosen now.
                                                                   final int topicLanguage = selectedOption;
                                                                   // Topic changes run off the main thread: every topic
                                                                   // in LANGUAGE_CODES is unsubscribed first, then the
                                                                   // new language's topic is subscribed. Reversing the
                                                                   // order would drop the new subscription if its topic
                                                                   // is among those the loop removes. Each phase has
                                                                   // its own try, so a failed unsubscribe still lets
                                                                   // the subscribe run.
                                                                   new AsyncTask() {
                                                                       @Override
                                                                       protected Object doInBackground(Object[] params) {
                                                                           try {
                                                                               if (!firebaseToken.equals("")) {
                                                                                   for (int languageIndex = 0; languageIndex < AppConstants.LANGUAGE_CODES.length; languageIndex++) {
                                                                                       String unsubscribeTopic = AppUtils.getLanguageTopic(
                                                                                               AppConstants.LANGUAGE_CODES[languageIndex]);
                                                                                       com.facebook.FacebookSdk.getApplicationContext();
                                                                                       AppUtils.unsubscribeFromTopic(unsubscribeTopic);
                                                                                   }
                                                                               }

                                                                           } catch (Exception e) {
                                                                               Log.e("Exception", String.valueOf(e.getMessage()));
                                                                           }

                                                                           try {
                                                                               if (!firebaseToken.equals("")) {
                                                                                   String subscribeTopic = AppUtils.getLanguageTopic(topicLanguage);
                                                                                   AppUtils.subscribeToTopic(subscribeTopic);

                                                                               }
                                                                           } catch (Exception e) {
                                                                               Log.e("Exception", String.valueOf(e.getMessage()));
                                                                           }
                                                                           return null;
                                                                       }
                                                                   }.execute(null, null, null);

                                                                   // LANGUAGE_NAMES is indexed here by the stored code,
                                                                   // not by list position.
                                                                   AppUtils.logEvent("launch_langauge_change_" + AppConstants.LANGUAGE_NAMES[selectedOption], AppConstants.EVENT_LABEL);
                                                                   // The callback is made only when the host implements
                                                                   // LanguageListener, the same test onAttach used to
                                                                   // set callbackHost.
                                                                   if (getActivity() instanceof LanguageListener) {
                                                                       callbackHost.onLanguageChanged(selectedOption);
                                                                   }
                                                                   break;
                                                           }

                                                           // Runs for every option: all labels are reloaded
                                                           // from the just-committed prefs before the dialog
                                                           // closes.
                                                           refreshSettingsLabels();
                                                           languageDialog.dismiss();
                                                           // When this fragment is hosted outside
                                                           // DashBoardActivity, a new DashBoardActivity is
                                                           // started and the current host is finished.
                                                           if (!(getActivity() instanceof DashBoardActivity)) {
                                                               Intent homeIntent = new Intent(getActivity(), DashBoardActivity.class);
                                                               startActivity(homeIntent);
                                                               getActivity().finish();
                                                           }
                                                       }
                                                   }

            );

            butChooseLanguageCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel writes nothing; it only frees the guard and closes the dialog.
                    clickCount = 0;
                    languageDialog.dismiss();
                }
            });


            // Also runs when the dialog closes through back or an outside touch, so the guard is
            // freed on every way out, not just through the buttons.
            languageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Log.e("Dialoggg ", " CLick");
                    if (clickCount > 0) {
                        clickCount = 0;
                    }
                }
            });

            languageDialog.show();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Binds every view, fills the account, plan and place rows, and wires the checkbox. Option
     * labels wait for onActivityCreated, since the prefs and option arrays are loaded there.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);

        // Toolbar changes apply only under DashBoardActivity: the back button is shown and the
        // title gets a 90 px left margin. The title is set twice, and the getScreenTitle value
        // replaces the "settings" string.
        if (getActivity() != null && getActivity() instanceof DashBoardActivity) {
            ((DashBoardActivity) getActivity()).setToolbarTitle(getActivity().getResources().getString(R.string.settings));

            if (((DashBoardActivity) getActivity()).backButton!=null){
                ((DashBoardActivity) getActivity()).backButton.setVisibility(View.VISIBLE);

            }

            if(((DashBoardActivity) getActivity()).titleView!=null){
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ((DashBoardActivity) getActivity()).titleView.getLayoutParams();
                if(params!=null){
                    params.setMargins(90,0,0,0);
                    ((DashBoardActivity) getActivity()).titleView.setLayoutParams(params);
                }
            }
            ((DashBoardActivity) getActivity()).setToolbarTitle(AppUtils.getScreenTitle(getActivity()));
        }

        profileNameText = rootView.findViewById(R.id.tv_profile_name);
        currentPlanLabel = rootView.findViewById(R.id.tv_current_plan);
        accountSettingText = rootView.findViewById(R.id.tv_account_setting);

        chartsSettingText = rootView.findViewById(R.id.tv_charts_setting);

        astrologySettingText = rootView.findViewById(R.id.tv_astrology_setting);

        calendarSettingText = rootView.findViewById(R.id.tv_calendar_setting);

        currentPlaceText = rootView.findViewById(R.id.tv_current_place);

        amantSettingLabel = rootView.findViewById(R.id.tv_amant_setting);


        profileText = rootView.findViewById(R.id.tvprofile);
        currentPlanValueText = rootView.findViewById(R.id.tvcurrent_plan);
        languageText = rootView.findViewById(R.id.tvLanguage);
        chartTypeText = rootView.findViewById(R.id.tv_chart_type);
        ayanamsaText = rootView.findViewById(R.id.tvAyanamsa);
        amantPurnimantText = rootView.findViewById(R.id.tv_amant_purnimant);
        customCalendarText = rootView.findViewById(R.id.tv_custom_calendar);

        profileNameLayout = rootView.findViewById(R.id.ll_profile_name);
        currentPlanLayout = rootView.findViewById(R.id.ll_current_plan);
        languageLayout = rootView.findViewById(R.id.ll_language);
        chartsSettingLayout = rootView.findViewById(R.id.ll_charts_setting);
        astrologySettingLayout = rootView.findViewById(R.id.ll_astrology_setting);
        amantSettingLayout = rootView.findViewById(R.id.ll_amant_setting);
        customCalendarLayout = rootView.findViewById(R.id.ll_custom_calendar);
        currentPlaceLayout = rootView.findViewById(R.id.ll_current_place);

        upgradeButton = rootView.findViewById(R.id.btn_upgrade);
        signInButton = rootView.findViewById(R.id.btn_sign_in);

        placeText = (TextView) rootView.findViewById(R.id.tv_place);

        // The place label is "region, district", or just the region when the district is null or
        // empty. For example, region "A" with district "" shows "A". With no saved place the label
        // keeps its layout text.
        if (AppUtils.getCurrentPlace(getActivity()) != null) {
            String region = AppUtils.getCurrentPlace(getActivity()).region == null ? "" : AppUtils.getCurrentPlace(getActivity()).region;
            String district = AppUtils.getCurrentPlace(getActivity()).district == null ? "" : AppUtils.getCurrentPlace(getActivity()).district;

            if (district.equalsIgnoreCase(""))
                placeText.setText(region);
            else
                placeText.setText(region + ", " + (district));
        }
        notShowPlanCheckBox = (CheckBox) rootView.findViewById(R.id.checkBoxUrNePl);

        // Plan ids are 1-based: plan id 1 shows element 0 of cloud_plans_on_menu.
        currentPlanValueText.setText(requireContext().getResources().getStringArray(R.array.cloud_plans_on_menu)[AppUtils.getPlanId(getActivity()) - 1]);

        isLoggedIn = AppUtils.getBooleanPref(getActivity(), "isLogin", false);
        logoutButtonText = rootView.findViewById(R.id.btn_logout);
        logoutUserIdText = rootView.findViewById(R.id.tv_logout_userid);
        if (isLoggedIn) {
            profileText.setText(AppUtils.getProfileName(getActivity()));
            signInButton.setVisibility(View.GONE);
            // Shows the localized "from" word, lowercased, followed by the user id.
            logoutUserIdText.setText(requireContext().getResources().getString(R.string.from).toLowerCase()
                    + " " + AppUtils.getUserId(getActivity()));

            // The logout label reuses element 10 of the home menu list; if that entry is empty,
            // the layout's own text stays.
            String[] logout = requireContext().getResources().getStringArray(R.array.kundli_home_menu_item_list);
            if ((logout[10] != null && !logout[10].isEmpty())) {
                logoutButtonText.setText(logout[10]);
            }
        } else {
            profileText.setText(requireContext().getResources().getString(R.string.you_are_not_logged_in));
            signInButton.setVisibility(View.VISIBLE);
            logoutUserIdText.setText("");
            // When logged out, the same button reads "sign in" and, through onClick, goes through
            // logout() to the login screen.
            logoutButtonText.setText(requireContext().getResources().getString(R.string.button_sign_in));
        }
        upgradeButton.setText(requireContext().getResources().getString(R.string.upgrade));

        amantSettingLabel.setText(getActivity().getResources().getString(R.string.amanta) +
                "/" + getActivity().getResources().getString(R.string.purnimant));

        TypefaceUtils.applyTextViewTypeface(getActivity(), logoutButtonText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), logoutUserIdText, "fonts/Raleway-Medium.ttf");


        TypefaceUtils.applyTextViewTypeface(getActivity(), signInButton, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), upgradeButton, "fonts/Raleway-SemiBold.ttf");

        // Saves the flag on every change. kundliPrefs is opened only in onActivityCreated, so this
        // relies on no change happening before then.
        notShowPlanCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                SharedPreferences.Editor editor = kundliPrefs.edit();
                editor.putBoolean("NotShowPlUnNa", notShowPlanCheckBox.isChecked());
                editor.commit();
            }
        });

        // Sets languageCode and the language label now; it does not use kundliPrefs, so it can run
        // before onActivityCreated.
        loadLanguageSettings();
        return rootView;
    }

    /**
     * Handles results of the screens this fragment starts: 1582 from EditProfileActivity and 1911
     * from ActPlaceSearch, matching the codes passed in onClick.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The profile name is re-read for any result code, since editing may have changed it.
        if (requestCode == 1582) {
            if (profileText != null) {
                profileText.setText(AppUtils.getProfileName(getActivity()));
            }
        }

        // A place is taken only on RESULT_OK with extras. It is set as current in memory and
        // saved, then the soft keyboard is hidden on return.
        if (requestCode == 1911 && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                Place place = AppUtils.getPlaceFromBundle(bundle);
                AppUtils.setCurrentPlace(getActivity(), place);
                AppUtils.saveCurrentPlace(getActivity(), place);
                // For example, region "R" with district "D" gives "R, D".
                if (place.district != null && !place.district.isEmpty()) {
                    placeText.setText(place.region + ", " + place.district);
                } else {
                    placeText.setText(place.region);
                }
                getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                AppUtils.hideKeyboard(getActivity());
            }
        }
    }

    /**
     * Uses the Activity overload of onAttach. The host becomes callbackHost only if it implements
     * LanguageListener; otherwise the field stays null.
     */
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof LanguageListener) {
            callbackHost = (LanguageListener) activity;
        }
    }

    /**
     * Reads back the two string arguments stored by newInstance; without arguments both stay null.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            firstArgument = getArguments().getString("param1");
            secondArgument = getArguments().getString("param2");
        }
    }

    /**
     * Runs after onCreateView, so the views exist. It opens the two stores, loads the option
     * arrays, fills the labels, routes every row to onClick and applies fonts: light for section
     * headings, semibold for values.
     */
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        kundliPrefs = getActivity().getSharedPreferences("KundliPref_new", 0);
        langPrefs = getActivity().getSharedPreferences("langPref", 0);

        chartStyleOptions = requireContext().getResources().getStringArray(R.array.chart_type_list);
        ayanmashaOptions = requireContext().getResources().getStringArray(R.array.ayan_list);
        amantPurnimantOptions = requireContext().getResources().getStringArray(R.array.amanta_purnimanta_list);
        calendarTypeOptions = requireContext().getResources().getStringArray(R.array.calendar_list);
        refreshSettingsLabels();

        profileNameLayout.setOnClickListener(this);
        currentPlanLayout.setOnClickListener(this);
        signInButton.setOnClickListener(this);
        upgradeButton.setOnClickListener(this);
        languageLayout.setOnClickListener(this);
        chartsSettingLayout.setOnClickListener(this);
        astrologySettingLayout.setOnClickListener(this);
        amantSettingLayout.setOnClickListener(this);
        customCalendarLayout.setOnClickListener(this);
        currentPlaceLayout.setOnClickListener(this);
        placeText.setOnClickListener(this);
        logoutButtonText.setOnClickListener(this);
        // These two rows are looked up through getView() because no field holds them.
        getView().findViewById(R.id.tv_terms_and_privacy).setOnClickListener(this);
        getView().findViewById(R.id.tv_customer_support).setOnClickListener(this);


        TypefaceUtils.applyTextViewTypeface(getActivity(), profileNameText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), currentPlanLabel, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), accountSettingText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), chartsSettingText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), astrologySettingText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), calendarSettingText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), currentPlaceText, "fonts/Raleway-Light.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), amantSettingLabel, "fonts/Raleway-Light.ttf");


        TypefaceUtils.applyTextViewTypeface(getActivity(), profileText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), currentPlanValueText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), languageText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), chartTypeText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), ayanamsaText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), amantPurnimantText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), customCalendarText, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(getActivity(), placeText, "fonts/Raleway-SemiBold.ttf");

        TypefaceUtils.applyTextViewTypeface(getActivity(), notShowPlanCheckBox, "fonts/Raleway-SemiBold.ttf");
    }

    /**
     * Reads the stored language code from "langPref" (0 if absent) and updates the application
     * language and font. It then sets the locale, rebuilds the planet colour map and shows the
     * matching label. It is called from onCreateView, refreshSettingsLabels and onResume, so it
     * runs several times per showing.
     */
    private void loadLanguageSettings() {
        languageOptions = getActivity().getResources().getStringArray(R.array.language_options);
        SharedPreferences prefs = getActivity().getSharedPreferences(
                "langPref",
                0); // 0 - for private mode
        languageCode = prefs.getInt("ASHL",
                0);
        savedLanguageCode = prefs.getInt("ASHL", 0);
        // The label array is ordered by list position, so the code must be converted first; for
        // example, code 9 selects languageOptions[5].
        languageIndex = languageToIndex(languageCode);

        ((KundalisoftwareApplication) getActivity().getApplication()).language = languageCode;
        AppUtils.applyLanguageFont(
                com.facebook.FacebookSdk.getApplicationContext(),
                languageCode,
                "Regular");

        // setAppLocale runs before initPlanetColors, so the planet keys are read after the locale
        // is applied.
        setAppLocale();
        initPlanetColors(getActivity());
        languageText.setText(languageOptions[languageIndex]);
    }

    /**
     * Clears the host reference set in onAttach.
     */
    @Override
    public final void onDetach() {
        super.onDetach();
        callbackHost = null;
    }

    /**
     * Dispatches every click registered in onActivityCreated by view id.
     */
    @Override
    public void onClick(View v) {

        // Cleared on each click; showOptionDialog then loads the stored value as its starting
        // choice.
        selectedOption = 0;
        switch (v.getId()) {
            case R.id.ll_current_plan:
            case R.id.btn_upgrade:
                AppUtils.logEvent("SETTING_UPGRADE_PLAN", AppConstants.EVENT_LABEL);
                // Opens the purchase flow, passing the current language code.
                AppUtils.openPurchasePlan(getActivity(), languageCode, 1007, "", "upgrade_plan");
                break;

            case R.id.btn_logout:
            case R.id.btn_sign_in:
                // When logged in, shows SignOutDialogFragment under the tag "dialog". Any earlier
                // fragment with that tag is removed first so two never stack, and the transaction
                // goes on the back stack. When logged out, both buttons call logout(), which wipes
                // local data and shows the login screen.
                if (isLoggedIn) {
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    Fragment previousDialog = getFragmentManager().findFragmentByTag("dialog");
                    if (previousDialog != null) {
                        transaction.remove(previousDialog);
                    }
                    transaction.addToBackStack((String) null);
                    DialogFragment signOutDialog = new SignOutDialogFragment();
                    signOutDialog.show(transaction, "dialog");
                } else {
                    logout();
                }
                break;

            case R.id.ll_amant_setting:
                showOptionDialog(3);
                break;

            case R.id.ll_charts_setting:
                showOptionDialog(1);
                break;

            case R.id.ll_astrology_setting:
                showOptionDialog(2);
                break;

            case R.id.ll_custom_calendar:
                showOptionDialog(4);
                break;

            case R.id.ll_language:
                // Language needs a login. With the guard at 0 the first tap opens the dialog, and
                // further taps are ignored until it closes.
                if (isLoggedIn) {
                    if (clickCount == 0) {
                        clickCount++;
                        showOptionDialog(5);

                    }
                } else {
                    logout();
                }
                break;

            case R.id.ll_profile_name:
                if (isLoggedIn) {
                    // EditProfileActivity gets the stored password, the caller's class name and
                    // dologout false. Its result arrives in onActivityResult as 1582.
                    String activity = getActivity().getLocalClassName();
                    Intent intentEdit = new Intent(getActivity(), EditProfileActivity.class);
                    intentEdit.putExtra("password", AppUtils.getPassword(getActivity()));
                    intentEdit.putExtra("activity", activity); // passing activity details
                    intentEdit.putExtra("dologout", false);
                    startActivityForResult(intentEdit, 1582);
                } else {
                    logout();
                }
                break;


            case R.id.tv_terms_and_privacy:
                startActivity(new Intent(getActivity(), TermsAndPolicyActivity.class));
                break;

            case R.id.tv_customer_support:
                // Customer support is shown as a dialog fragment tagged "CUSTOMER_SUPPORT".
                new CustomerSupportFragment().show(getFragmentManager(), "CUSTOMER_SUPPORT");
                break;

            case R.id.ll_current_place:
            case R.id.tv_place:
                // The current place is passed so the search screen can start from it; the user's
                // choice comes back under 1911.
                Place place = AppUtils.getCurrentPlace(getActivity());
                Intent intent = new Intent(getActivity(), ActPlaceSearch.class);
                intent.putExtra("ModuleType", moduleType);
                intent.putExtra("Place_ben_key", place);
                startActivityForResult(intent, 1911);
                break;
        }
    }

    /**
     * Re-reads the language and settings labels each time the screen returns to the foreground, so
     * changes made on other screens appear.
     */
    @Override
    public final void onResume() {
        super.onResume();
        loadLanguageSettings();
        refreshSettingsLabels();
    }

}
