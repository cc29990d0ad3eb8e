package com.zalratec.astrology.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.zalratec.astrology.util.AppUtils;

/**
 * Base of the screens that build their views in onCreate rather than through the initViews,
 * setListeners, loadData binding: it names the screen's title, and holds the app language, the
 * typefaces of each text role, and the module state of the chart screens, for the screen and the
 * fragments, adapters and dialogs it hosts.
 */
public abstract class BaseActivity2 extends BaseActivity {
    public int titleResId;
    /** The app language, under the names the screens read it by. */
    public int languageCode;
    public int currentLanguageCode;
    public int language;
    public Typeface typeface;
    public Typeface normalTypeface;
    public Typeface textTypeface;
    public Typeface contentTypeface;
    public Typeface descTypeface;
    public Typeface itemTypeface;
    public Typeface noteTypeface;
    public Typeface optionTypeface;
    public Typeface labelTypeface;
    public Typeface termsStyle;
    public Typeface mediumTypeface;
    public Typeface headingTypeface;
    public Typeface valueTypeface;
    public Typeface buttonTypeface;
    public Typeface semiBoldTypeface;
    public Typeface highlightTypeface;
    public Typeface boldTypeface;
    public int fontSize;
    public int tabStyle;
    /** The open module of a chart screen, its sub-module, and the module a print job covers. */
    public int moduleType;
    public int subModuleType;
    public int selectedModule;
    /** Years of the Lal Kitab and Varshphal charts, counted from the birth year; -1 is none chosen. */
    public int lalKitabYear = -1;
    public int varshphalYear = -1;
    public boolean calculateKundli;
    public DisplaySettings displaySettings = new DisplaySettings();

    /** How a chart screen shows its text. */
    public static class DisplaySettings {
        /** The user has said Hindi text shows on this device, so it is not warned about again. */
        public boolean hindiSupported;
        /** Text size of the help overlay, in sp. */
        public float textSize = 14;
    }

    public BaseActivity2() {
    }

    public BaseActivity2(int titleResId) {
        this.titleResId = titleResId;
    }

    /** The year offset a chart takes when none was chosen: 0, the birth year's. */
    public static int getDefaultAyanamsa() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        languageCode = appLanguage();
        currentLanguageCode = languageCode;
        language = languageCode;
        typeface = regularTypeface;
        normalTypeface = regularTypeface;
        textTypeface = regularTypeface;
        contentTypeface = regularTypeface;
        descTypeface = regularTypeface;
        itemTypeface = regularTypeface;
        noteTypeface = regularTypeface;
        optionTypeface = regularTypeface;
        labelTypeface = regularTypeface;
        termsStyle = regularTypeface;
        mediumTypeface = titleTypeface;
        headingTypeface = titleTypeface;
        valueTypeface = titleTypeface;
        buttonTypeface = titleTypeface;
        semiBoldTypeface = AppUtils.getTypeface(this, languageCode, "SemiBold");
        highlightTypeface = semiBoldTypeface;
        boldTypeface = AppUtils.getTypeface(this, languageCode, "Bold");
    }

    // These screens bind their views themselves in onCreate.
    @Override
    protected void initViews() {
    }

    @Override
    protected void setListeners() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }

    /** Shows the message on the field and moves the focus there. */
    public void showFieldError(EditText editText, String message) {
        editText.setError(message);
        editText.requestFocus();
    }

    /**
     * Opens the chart screen (OutputMasterActivity) on a module and sub-module; calculateKundli
     * asks it to calculate the kundli first.
     */
    public void openModuleScreen(int screenId, boolean calculateKundli, int moduleType, int subModuleType) {
        Intent intent = new Intent().setClassName(this, BaseActivity2.class.getPackage().getName() + ".OutputMasterActivity");
        intent.putExtra("ScreenId", screenId);
        intent.putExtra("calculateKundli", calculateKundli);
        intent.putExtra("ModuleType", moduleType);
        intent.putExtra("SubModuleType", subModuleType);
        startActivity(intent);
    }

    /** A year picked on a chart screen, as its offset from the birth year (or base year). */
    public void setYearOffset(int yearOffset) {
        onYearChanged(yearOffset);
    }

    /** The chart screens redraw their year charts for the year offset. */
    void onYearChanged(int year) {
    }

    protected void showAyanamsaDialog() {
    }

    protected void showChartStyleDialog() {
    }

    protected void showHelpDialog() {
    }

    /**
     * A row of the side menu was tapped: titles, icons and ids describe the menu's rows. The menu
     * that binds its rows to this is not in the tree; the screens that show it override this.
     */
    protected void handleClick(View view, String[] titles, TypedArray icons, Integer[] ids) {
    }
}
