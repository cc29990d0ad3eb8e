/*
 * Lists nine app languages, lets the user mark one, and on Next saves it, picks a matching default
 * chart style and updates push-topic subscriptions. setListeners builds the LanguageItem list and
 * binds it to a RecyclerView through LanguageAdapter. loadData wires the adapter's selection
 * callback, which keeps exactly one item marked. onClick reads the marked item's code, writes
 * preferences, updates the application object and topic subscriptions, logs analytics and hands
 * off to SelectChartTypeActivity. The selectedLanguage field exists so the background task can
 * read the chosen code.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.LanguageAdapter;
import com.zalratec.astrology.fcmservice.TopicSubscriber;
import com.zalratec.astrology.listener.ItemSelectionListener;
import com.zalratec.astrology.model.LanguageItem;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This activity creates UI to select a language for app.
 */
public class SelectLanguageActivity extends BaseActivity {

    private TextView titleView;
    private RecyclerView languageRecyclerView;
    private Button nextButton;
    private LanguageAdapter languageAdapter;
    private List<LanguageItem> languageItems;
    /**
     * Previously saved language code, read from langPref key ASHL with 0 as the default.
     */
    private int savedLanguage;
    /**
     * Copy of the chosen code for the anonymous AsyncTask. The local variable of the same name is
     * reassigned in a loop, so Java will not let the inner class capture it.
     */
    int selectedLanguage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_language);
    }


    @Override
    protected final void setListeners() {
        // Codes are not in list order and skip 3. For example, the R.string.bangali item carries
        // code 6 and the marathi item code 9. Each code is stored under ASHL and used as an array
        // index in onClick.
        List<LanguageItem> items = new ArrayList<>();
        LanguageItem languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.english);
        languageItem.languageCode = 0;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.hindi);
        languageItem.languageCode = 1;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.tamil);
        languageItem.languageCode = 2;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.bangali);
        languageItem.languageCode = 6;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.kannad);
        languageItem.languageCode = 4;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.marathi);
        languageItem.languageCode = 9;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.telugu);
        languageItem.languageCode = 5;
        items.add(languageItem);
        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.malayalam);
        languageItem.languageCode = 8;
        items.add(languageItem);

        languageItem = new LanguageItem();
        languageItem.name = getResources().getString(R.string.gujarati);
        languageItem.languageCode = 7;
        items.add(languageItem);
        this.languageItems = items;
        titleView = (TextView) findViewById(R.id.selectLangTV);
        languageRecyclerView = (RecyclerView) findViewById(R.id.langRecyclerView);
        nextButton = (Button) findViewById(R.id.btnNext);
        // The adapter is given the same list object, so setting isSelected on these items changes
        // what it draws after notifyDataSetChanged.
        languageAdapter = new LanguageAdapter(activity, languageItems);
        languageRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        languageRecyclerView.setAdapter(languageAdapter);
        TypefaceUtils.applyTextViewTypeface(activity, titleView, "fonts/Raleway-SemiBold.ttf");
        TypefaceUtils.applyTextViewTypeface(activity, nextButton, "fonts/Raleway-SemiBold.ttf");
        final SharedPreferences sharedPreferences = getSharedPreferences("langPref", 0);
        this.savedLanguage = sharedPreferences.getInt("ASHL", 0);

    }

    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {
        nextButton.setOnClickListener(this);
        // The adapter reports taps through this callback: it clears every item's flag, then sets
        // the tapped one. This way at most one language is marked when Next is read.
        languageAdapter.itemSelectionListener = new ItemSelectionListener() {
            @Override
            public final void onItemSelected(int position) {
                try {
                    // A position at or past the end of the list is ignored, so nothing is cleared
                    // and Next stays as it was.
                    if (languageItems == null || languageItems.size() <= position) {
                        return;
                    }
                    for (int i = 0; i < languageItems.size(); i++) {
                        LanguageItem languageItem = languageItems.get(i);
                        if (languageItem != null) {
                            languageItem.isSelected = false;
                        }
                    }
                    LanguageItem languageItem = languageItems.get(position);
                    if (languageItem != null) {
                        languageItem.isSelected = true;
                        // Refresh and Next visibility happen only when the tapped item is
                        // non-null.
                        languageAdapter.notifyDataSetChanged();
                        nextButton.setVisibility(View.VISIBLE);

                    }
                } catch (Exception e) {
                    // Any exception while updating the selection is printed and otherwise ignored.
                    e.printStackTrace();
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnNext:
                LanguageItem languageItem;
                // If no item is marked, the first-match loop leaves 0, so English is saved.
                int selectedLanguage = 0;
                for (int i = 0; i < languageItems.size(); i++) {
                    languageItem = languageItems.get(i);
                    if (languageItem != null && languageItem.isSelected) {
                        selectedLanguage = languageItem.languageCode;
                        break;
                    }
                }
                this.selectedLanguage = selectedLanguage;
                // The current topic is read before the new code is written to langPref below.
                final String currentHelpLanguage = AppUtils.getCurrentLanguageTopic(activity);
                SharedPreferences.Editor languageEditor = getSharedPreferences("langPref", 0).edit();
                languageEditor.putInt("ASHL", selectedLanguage);
                languageEditor.commit();
                // Default chart style follows the chosen language
                SharedPreferences.Editor chartEditor = getSharedPreferences("KundliPref_new", 0).edit();
                // Default chart style follows the code: 6 gives 2, 2 gives 1, and any other code
                // gives 0. These are the same indices SelectChartTypeActivity uses for east, south
                // and north.
                if (selectedLanguage == 6) {
                    chartEditor.putInt("ChartStyle", 2);
                } else if (selectedLanguage == 2) {
                    chartEditor.putInt("ChartStyle", 1);
                } else {
                    chartEditor.putInt("ChartStyle", 0);
                }
                chartEditor.commit();
                // The application object's language is updated immediately, alongside the stored
                // preference.
                KundalisoftwareApplication.getInstance().language = selectedLanguage;
                TopicSubscriber topicSubscriber = new TopicSubscriber();
                // The previous topic, the new code and the registration token are passed together
                // so the subscriber can change the subscription from one to the other.
                topicSubscriber.updateLanguageSubscription
                        (activity, currentHelpLanguage, selectedLanguage
                                , AppUtils.getRegistrationToken(activity));
                AppUtils.saveStringPref
                        (activity, "LANGUAGE_TOPIC_NEED_TO_SEND_TO_GOOGLE_SERVER", "");
                // Topic work runs off the main thread, and the screen continues without waiting
                // for it.
                new AsyncTask() {
                    private String syncLanguageData() {
                        try {
                            // Both steps run only when the earlier language topic is non-empty.
                            // Each step has its own try, so a failed unsubscribe does not stop the
                            // subscribe.
                            if (!currentHelpLanguage.equals("")) {
                                // Unsubscribes from the topic derived from each entry in
                                // RAASI_NAMES, one at a time.
                                for (int j = 0; j < AppConstants.RAASI_NAMES.length; j++) {
                                    final String raasiNameEnglish = AppUtils.getTopicName(AppConstants.RAASI_NAMES[j]);
                                    getApplicationContext();
                                    AppUtils.unsubscribeFromTopic(raasiNameEnglish);

                                }
                            }
                        } catch (Exception e) {
                            Log.e("Exception", String.valueOf(e.getMessage()));
                        }

                        try {

                            if (!currentHelpLanguage.equals("")) {
                                final String selectedLanguageName = AppUtils.getLanguageTopicName(SelectLanguageActivity.this.selectedLanguage);
                                AppUtils.subscribeToTopic(selectedLanguageName);
                            }
                        } catch (Exception e) {
                            Log.e("Exception", String.valueOf(e.getMessage()));
                        }
                        return null;

                    }

                    @Override
                    protected final Object doInBackground(Object[] objects) {
                        return syncLanguageData();
                    }
                }.execute(new Void[]{null, null, null});
                // The code indexes LANGUAGE_EVENT_NAMES directly, so that array must have an entry
                // at every code used above, up to 9.
                AppUtils.sendAnalyticsEvent("launch_langauge_change_" + AppConstants.LANGUAGE_EVENT_NAMES[selectedLanguage],
                        AppConstants.ANALYTICS_LABEL);
                AppUtils.saveBooleanPref(activity, "isLanguageSet", true);
                Intent intent = new Intent(activity, SelectChartTypeActivity.class);
                startActivity(intent);
                // The language screen is finished, so Back from the chart screen does not return
                // to it.
                finish();
                break;
        }
    }


}
