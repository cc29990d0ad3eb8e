/*
 * Shows the language-choosing fragment in a single-container layout, and keeps a SemiBold typeface
 * for the application's current language in a public field.
 */
package com.zalratec.astrology.activity;

import android.graphics.Typeface;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.LanguageChooserFragment;
import com.zalratec.astrology.util.AppUtils;

/**
 * Screen that holds the language step (LanguageChooserFragment) and the typeface the step's
 * heading and button use.
 */
public class ActivityFontHolder extends AppCompatActivity implements LanguageChooserFragment.ChooseLanguageListener {

    public Typeface typeface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated and before the fragment is added, so the typeface is
        // already there when the fragment is created.
        typeface = AppUtils.getTypeface(this, ((KundalisoftwareApplication) getApplication()).language, "SemiBold");
        setContentView(R.layout.lay_fragment_holder);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragmentContainer, new LanguageChooserFragment()).commit();
        }
    }
}
