package com.zalratec.astrology.activity;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zalratec.astrology.util.AppUtils;

/**
 * Base of the app's screens. Once a screen sets its layout, its views are bound in the order
 * initViews, setListeners, loadData. It also holds the typefaces that dialogs and fragments read
 * from their host.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    public Activity activity;
    public Typeface titleTypeface;
    public Typeface bodyTypeface;

    protected abstract void initViews();

    protected abstract void setListeners();

    protected abstract void loadData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int language = ((KundalisoftwareApplication) getApplication()).language;
        titleTypeface = AppUtils.getTypeface(this, language, "Medium");
        bodyTypeface = AppUtils.getTypeface(this, language, "Regular");
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        initViews();
        setListeners();
        loadData();
    }
}
