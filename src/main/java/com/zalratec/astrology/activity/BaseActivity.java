package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.snackbar.Snackbar;
import com.zalratec.astrology.R;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.util.AppUtils;

import java.util.Locale;

/**
 * Base of the app's screens. Once a screen sets its layout, its views are bound in the order
 * initViews, setListeners, loadData. It also holds the typefaces that dialogs and fragments read
 * from their host, and the helpers the screens share: snackbar, progress dialog, app language,
 * toolbar, and the onboarding steps.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The onboarding steps in order: the flag each screen saves once its step is done, and the
     * screen. Screens are named, not referenced, so this base does not pull them into its build.
     */
    private static final String[][] ONBOARDING_STEPS = {
            {"isLanguageSet", "SelectLanguageActivity"},
            {"isChartStyleSet", "SelectChartTypeActivity"},
            {"isGenderSet", "SelectGenderActivity"},
            {"isFullNameSet", "FullNameActivity"},
            {"isDateTimeSet", "DateTimeOfBirthActivity"},
            {"isBirthPlaceSet", "PlaceOfBirthActivity"}};
    private static final String DASHBOARD = "DashBoardActivity";

    /**
     * The name typed on the name step. It is static so that the later steps, which are other
     * screens, can show it ("#" in their headings).
     */
    public static String pleaseWaitMessage = "";
    /**
     * The read-aloud engine of the screen whose pages speak (BaseActivity3 starts it), and the
     * longest text it takes at once.
     */
    public static TextToSpeech textToSpeech;
    public static int maxSpeechLength = TextToSpeech.getMaxSpeechInputLength();

    public Activity activity;
    public Typeface titleTypeface;
    public Typeface bodyTypeface;
    public Typeface appTypeface;
    public Typeface regularTypeface;
    /** The speaker button of the text being read aloud. */
    public View playedView;
    private MessageProgressDialog progressDialog;

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int language = appLanguage();
        titleTypeface = AppUtils.getTypeface(this, language, "Medium");
        bodyTypeface = AppUtils.getTypeface(this, language, "Regular");
        appTypeface = bodyTypeface;
        regularTypeface = bodyTypeface;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        setListeners();
        loadData();
    }

    /**
     * The app language index (langPref/ASHL), which the screens that change it save along with
     * KundalisoftwareApplication.language; read from the preference, this base does not depend
     * on the Application class.
     */
    int appLanguage() {
        return getSharedPreferences("langPref", MODE_PRIVATE).getInt("ASHL", 0);
    }

    public void setPlayedView(View view) {
        playedView = view;
    }

    /** Shows a short message at the bottom of the screen that holds the given view. */
    public void showSnackbar(View view, String message) {
        try {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            View snackbarView = snackbar.getView();
            snackbarView.setBackgroundColor(getResources().getColor(R.color.dark_purple));
            TextView textView = snackbarView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            textView.setTypeface(titleTypeface);
            snackbar.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Shows the "please wait" dialog until hideProgressDialog; a second call shows no second one. */
    public void showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new MessageProgressDialog(this, bodyTypeface);
            progressDialog.setCancelable(false);
        }
        if (!progressDialog.isShowing() && !isFinishing()) {
            progressDialog.show();
        }
    }

    public void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets the screen's resources to the app language (langPref/ASHL), so that strings read from
     * now on are in that language. Codes 0 and 3, and any other, give English.
     */
    public void applyLanguage() {
        int language = appLanguage();
        Locale locale = Locale.ENGLISH;
        switch (language) {
            case 1:
                locale = new Locale("hi");
                break;
            case 2:
                locale = new Locale("ta");
                break;
            case 4:
                locale = new Locale("kn");
                break;
            case 5:
                locale = new Locale("te");
                break;
            case 6:
                locale = new Locale("bn");
                break;
            case 7:
                locale = new Locale("gu");
                break;
            case 8:
                locale = new Locale("ml");
                break;
            case 9:
                locale = new Locale("mr");
                break;
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration(getResources().getConfiguration());
        config.locale = locale;
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
    }

    /** Makes the toolbar the action bar; the screens show their own title views in it. */
    public void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /** Skip on an onboarding step: the remaining steps are left out and the dashboard opens. */
    public void skipLoginFlow() {
        startActivity(screenIntent(DASHBOARD));
        finishAffinity();
    }

    /**
     * The screen a signed-in user goes on to: the dashboard once a chart exists or every
     * onboarding step is done, else the first step not done. Null when nobody is signed in.
     */
    protected Intent nextScreenIntent() {
        if (!AppUtils.getBooleanPref(this, "isLogin", false)) {
            return null;
        }
        if (!AppUtils.getBooleanPref(this, "isChartExits", false)) {
            for (String[] step : ONBOARDING_STEPS) {
                if (!AppUtils.getBooleanPref(this, step[0], false)) {
                    return screenIntent(step[1]);
                }
            }
        }
        return screenIntent(DASHBOARD);
    }

    private Intent screenIntent(String screen) {
        return new Intent().setClassName(this, BaseActivity.class.getPackage().getName() + "." + screen);
    }
}
