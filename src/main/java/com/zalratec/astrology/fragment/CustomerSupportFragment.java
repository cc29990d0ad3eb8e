package com.zalratec.astrology.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.c_2;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.KundalisoftwareApplication;

/**
 * This class is use for showing Customer support dialog.
 */
public final class CustomerSupportFragment extends c_2 {

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        p().getSharedPreferences("langPref", Context.MODE_PRIVATE);
        // Window features must be requested before any content is added to the window, so this
        // stays ahead of the inflation below; requesting later throws.
        f_3.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.lay_customer_support, container);
        TextView mTvhead = rootView.findViewById(R.id.textViewHeading);
        TextView mTvText = rootView.findViewById(R.id.tvText);
        Button btnOk = rootView.findViewById(R.id.btnOk);
        // These casts require the host to be a BaseActivity2; any other host throws
        // ClassCastException.
        mTvhead.setTypeface(((BaseActivity2) p()).headingTypeface);
        mTvText.setTypeface(((BaseActivity2) p()).textTypeface);
        btnOk.setTypeface(((BaseActivity2) p()).buttonTypeface);

        // Set text on button
        if (((KundalisoftwareApplication) p().getApplication()).languageCode == 0) {
            // Runs only for language code 0; other languages keep the label exactly as written.
            btnOk.setText(o().getResources().getString(R.string.ok).toUpperCase());
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                a(false, false);
            }
        });
        // Turns web, email, phone and map patterns found in the text into tappable links.
        Linkify.addLinks(mTvText, Linkify.ALL);
        return rootView;
    }
}
