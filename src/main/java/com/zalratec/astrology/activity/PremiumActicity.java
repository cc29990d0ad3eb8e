/*
 * Shows the premium reports screen with a toolbar title, a profile avatar and a bottom navigation
 * bar whose items open other screens. setListeners finds and styles the views and preselects the
 * premium tab. loadData then attaches click handlers to the back button and the avatar found
 * there. Tapping the avatar opens a profile dialog under request code 1006. When that returns and
 * the shared profileUpdated flag is set, the dashboard is started with refreshRequired set.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;

public class PremiumActicity extends BaseActivity {

    BottomNavigationView bottomNavigation;
    RelativeLayout roundImageLayout;
    RoundImage profileImage;
    Typeface typeface;
    ImageView backButton;
    /**
     * Home starts the dashboard and finishes this screen. The other three items open their screen
     * on top, leaving this one in the back stack. Returning true marks the tapped item as
     * selected, and any unhandled id returns false.
     */
    BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    startActivity(new Intent(PremiumActicity.this, DashBoardActivity.class));
                    finish();
                    return true;
                case R.id.navigation_profile:
                    startActivity(new Intent(PremiumActicity.this, PrashnaActivity.class));
                    return true;
                case R.id.navigation_notification:
                    startActivity(new Intent(PremiumActicity.this, LoginSignUpActivity.class));
                    return true;
                case R.id.navigation_settings:
                    startActivity(new Intent(PremiumActicity.this, SettingActivity.class));
                    return true;
            }
            return false;
        }
    };

    /**
     * Walks the view tree depth first: each container recurses into every child, and each TextView
     * found gets the medium font at 12sp. Exceptions are swallowed, so a failure partway leaves
     * earlier labels styled and the rest unchanged.
     */
    public void customBottomNavigationFont(View viewItem) {
        try {
            if (viewItem instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) viewItem;
                for (int i = 0; i < vg.getChildCount(); i++) {
                    customBottomNavigationFont(vg.getChildAt(i));
                }
            } else if (viewItem instanceof TextView) {
                TypefaceUtils.applyTextViewTypeface(this, (TextView) viewItem, "fonts/Raleway-Medium.ttf");
                ((TextView) viewItem).setTextSize(12);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void setListeners() {
        TextView tvToolbarTitle = findViewById(R.id.tv_toolbar_title);
        backButton = findViewById(R.id.ivBack);
        tvToolbarTitle.setText(getResources().getString(R.string.premium_reports));
        tvToolbarTitle.setTypeface(typeface);
        bottomNavigation = findViewById(R.id.bottom_navigation);
        // The premium item is selected before the listener is attached, so this preselection does
        // not trigger any navigation.
        bottomNavigation.setSelectedItemId(R.id.navigation_premium);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        customBottomNavigationFont(bottomNavigation);
        roundImageLayout = findViewById(R.id.roundimage_layout);
        roundImageLayout.setVisibility(View.VISIBLE);
        profileImage = findViewById(R.id.ri_profile_img);
        // Uses AppUtils.getUserProfile, the profile accessor separate from the getUserProfile2 one
        // used on the birth-place screen.
        AppUtils.loadProfileImage(this, AppUtils.getUserProfile(this), profileImage);
    }

    @Override
    protected final void loadData() {
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PremiumActicity.this, ProfileDialogAct.class);
                intent.putExtra(AppConstants.extraKey, AppConstants.extraValue);
                startActivityForResult(intent, 1006);
            }
        });
    }

    /**
     * Taps on this screen are handled by the anonymous listeners set in loadData, so this
     * inherited handler does nothing.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_premium_lay);
        typeface = AppUtils.getAppTypeface(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Only the request code and the shared profileUpdated flag
        // decide whether the dashboard is restarted and this screen finished.
        if (requestCode == 1006 && AppConstants.profileUpdated) {
            AppConstants.refreshRequired = true;
            Intent intentObj = new Intent(PremiumActicity.this, DashBoardActivity.class);
            startActivity(intentObj);
            finish();
        }
    }
}
