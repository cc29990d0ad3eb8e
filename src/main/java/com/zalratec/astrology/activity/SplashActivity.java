/*
 * Shows the splash layout and opens HoroscopeHomeActivity after 3000 ms, finishing itself. The
 * delay is cancelled in onStop and posted again with the full 3000 ms in onRestart, so the home
 * screen is not launched while the splash is stopped.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.zalratec.astrology.R;

public class SplashActivity extends BaseActivity {

    private final Handler handler = new Handler();
    private Runnable openHome;

    @Override
    protected final void setListeners() {
        // The runnable is created here and kept in a field so onStop and onRestart can remove and
        // re-post the same instance.
        openHome = new Runnable() {

            @Override
            public final void run() {
                Intent i = new Intent(activity, HoroscopeHomeActivity.class);
                startActivity(i);
                finish();
            }
        };
        handler.postDelayed(openHome, 3000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing the pending runnable keeps the home screen from opening while this screen is in
        // the background.
        handler.removeCallbacks(openHome);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        handler.postDelayed(openHome, 3000);
    }

    @Override
    protected final void initViews() {
        activity = this;
    }

    @Override
    protected final void loadData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

    }

    @Override
    public void onClick(View v) {

    }
}
