/*
 * Provides helpers for fragments: a styled snackbar, a guarded progress-dialog dismiss, and
 * switching the app locale to the language stored under "ASHL" in the "langPref" preferences. None
 * of the helpers depends on the others. setAppLocale and showSnackbar need the fragment to be
 * attached, because they use getActivity and requireContext.
 */
package com.zalratec.astrology.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.zalratec.astrology.R;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.Locale;

public class BaseFragment extends Fragment {
    /**
     * This class never assigns the dialog, so dismissProgress does nothing unless the field has
     * been set and the dialog is showing.
     */
    MessageProgressDialog progressDialog;

    public final void showSnackbar(View view, String str) {
        try {
            // -1 is Snackbar.LENGTH_SHORT.
            Snackbar make = Snackbar.make(view, str, -1);
            make.getView().setBackgroundColor(requireContext().getResources().getColor(R.color.dark_purple));
            // snackbar_text is the id of the Material snackbar's message view, which is restyled
            // here in white, 16sp, Raleway SemiBold.
            TextView view1 = make.getView().findViewById(R.id.snackbar_text);
            view1.setTextColor(Color.WHITE);
            view1.setTextSize(16);
            TypefaceUtils.applyTextViewTypeface(getActivity(), view1, "fonts/Raleway-SemiBold.ttf");
            make.show();
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    public final void dismissProgress() {
        try {

            if (progressDialog != null && progressDialog.isShowing()) {

                progressDialog.dismiss();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final void setAppLocale() {
        SharedPreferences languagePreferences = getActivity().getSharedPreferences("langPref", Context.MODE_PRIVATE);
        // Codes 1, 2 and 4 to 9 map to language tags; 0 and any code without a case keep English.
        int languageType = languagePreferences.getInt("ASHL", 0);
        Locale dLocale = Locale.ENGLISH;
        switch (languageType) {
            case 1:
                dLocale = new Locale("hi");
                break;
            case 2:
                dLocale = new Locale("ta");
                break;
            case 4:
                dLocale = new Locale("kn");
                break;
            case 5:
                dLocale = new Locale("te");
                break;
            case 6:
                dLocale = new Locale("bn");
                break;
            case 7:
                dLocale = new Locale("gu");
                break;
            case 8:
                dLocale = new Locale("ml");
                break;
            case 9:
                dLocale = new Locale("mr");
                break;
        }
        // Setting the JVM default as well makes locale-dependent formatting elsewhere follow the
        // same language.
        Locale.setDefault(dLocale);
        // A fresh Configuration carries only the locale into updateConfiguration; later resource
        // lookups on this context use the new language, while views already inflated keep their
        // text.
        Configuration config = new Configuration();
        config.locale = dLocale;
        requireContext().getResources().updateConfiguration(config, requireContext().getResources().getDisplayMetrics());

    }
}
