package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.RashiGridAdapter;
import com.zalratec.astrology.fragment.RashiNotificationDialogFragment;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

/**
 * The sign horoscope home: the twelve rashis in a grid. The first sign picked after each start
 * offers its daily notification, until the user asks not to be asked again; then the sign's
 * horoscope opens. Below the grid, the way on to the tabbed kundli home (HomeActivity) and to
 * sign-in (LoginHomeActivity, which goes on to the dashboard once signed in).
 */
public class HoroscopeHomeActivity extends BaseActivity {
    static final Integer[] rashiIcons = {R.drawable.aries, R.drawable.taurus, R.drawable.gemini,
            R.drawable.cancer, R.drawable.leo, R.drawable.virgo, R.drawable.libra, R.drawable.scorpio,
            R.drawable.sagittarius, R.drawable.capricorn, R.drawable.aquarius, R.drawable.pisces};
    public String[] rashiNames;
    private GridView rashiGrid;
    private boolean rashiDialogShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_horoscope_home);
    }

    @Override
    protected final void initViews() {
        activity = this;
        rashiNames = getResources().getStringArray(R.array.rasi_full_name_list);
    }

    @Override
    protected final void setListeners() {
        rashiGrid = (GridView) findViewById(R.id.gridViewRashi);
        findViewById(R.id.btnKundliHome).setOnClickListener(this);
        findViewById(R.id.btnSignIn).setOnClickListener(this);
    }

    @Override
    protected final void loadData() {
        rashiGrid.setAdapter(new RashiGridAdapter(this, rashiIcons, rashiNames, titleTypeface, this));
    }

    public void onRashiSelected(int rashiIndex) {
        if (!rashiDialogShown && !AppUtils.getBooleanPref(this, "DoNotShowRashiDialog", false)) {
            rashiDialogShown = true;
            RashiNotificationDialogFragment.newInstance(rashiIndex).show(getSupportFragmentManager(), "RashiNotification");
            return;
        }
        Intent intent = new Intent(this, DetailedHoroscope.class);
        intent.putExtra(AppConstants.EXTRA_SELECTED_RASHI, rashiIndex);
        startActivity(intent);
    }

    public void saveDoNotShowRashiDialog() {
        AppUtils.saveBooleanPreference(this, "DoNotShowRashiDialog", true);
    }

    @Override
    public void onClick(View v) {
        startActivity(new Intent(this, v.getId() == R.id.btnKundliHome ? HomeActivity.class : LoginHomeActivity.class));
    }
}
