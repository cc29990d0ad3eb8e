/*
 * Settings screen with a toolbar title, a bottom navigation bar and a round profile image.
 * setListeners finds the views, marks the settings tab as selected, wires the tab listener,
 * restyles the tab labels and loads the profile picture. loadData makes the back arrow return to
 * DashBoardActivity, and makes the profile image open ProfileDialogAct with request code 1005.
 * onActivityResult handles that result and returns to the dashboard when a login has finished.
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

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.model.UserProfile;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.RoundImage;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;

/**
 * This activity make UI for setting.
 *
 */
public class SettingActivity extends BaseActivity2 {

    /**
     * Set in onCreate from AppUtils.getTypeface and applied to the toolbar title in setListeners.
     */
    Typeface typeface;
    BottomNavigationView bottomNavigation;
    ImageView backButton;
    RoundImage profileImage;
    RelativeLayout profileLayout;

    /**
     * Only the home tab finishes this screen. The other three open their screen on top, so Back
     * comes back here.
     */
    BottomNavigationView.OnNavigationItemSelectedListener
            navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    launchActivity(DashBoardActivity.class);
                    finish();
                    return true;
                case R.id.navigation_premium:
                    launchActivity(PremiumActicity.class);
                    return true;
                case R.id.navigation_notification:
                    launchActivity(LoginSignUpActivity.class);

                    return true;
                case R.id.navigation_profile:
                    launchActivity(PrashnaActivity.class);
                    return true;
            }
            return false;
        }
    };

    private void launchActivity(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);

    }

    @Override
    protected final void setListeners() {


        TextView toolbarTitle = (TextView) findViewById(R.id.tv_toolbar_title);
        backButton = (ImageView) findViewById(R.id.ivBack);

        toolbarTitle.setText(getResources().getString(R.string.settings));
        toolbarTitle.setTypeface(typeface);


        bottomNavigation = (BottomNavigationView) findViewById(R.id.bottom_navigation);
        // The settings item is selected before the listener is attached below.
        bottomNavigation.setSelectedItemId(R.id.navigation_settings);
        bottomNavigation.setOnNavigationItemSelectedListener(navigationListener);
        // Restyles the labels by walking the whole navigation view.
        customBottomNavigationFont(bottomNavigation);

        profileLayout = (RelativeLayout) findViewById(R.id.roundimage_layout);
        profileLayout.setVisibility(View.VISIBLE);

        profileImage = (RoundImage) findViewById(R.id.ri_profile_img);
        UserProfile userProfileData = AppUtils.getUserProfile(this);
        // Loads the image for the stored UserProfile into the round view. Tapping it is wired in
        // loadData.
        AppUtils.loadProfileImage(this,userProfileData, profileImage);
    }

    @Override
    protected final void initViews() {

    }

    @Override
    protected final void loadData() {

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, DashBoardActivity.class);
                startActivity(intent);
                finish();
            }
        });

        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SettingActivity.this, ProfileDialogAct.class);
                intent.putExtra(AppConstants.KEYLOGINVISIT,AppConstants.KEYLOGINVISITNAVVIGATION);
                // 1005 is the request code that onActivityResult checks.
                startActivityForResult(intent,1005);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent targetIntent) {
        super.onActivityResult(requestCode, resultCode, targetIntent);
        // resultCode is not checked. A return from request 1005 acts only when the shared
        // AppConstants.IS_LOGIN_COMPLETED flag is set, and then it sets REFRESH_DASHBOARD before
        // opening a new dashboard.
        if (requestCode == 1005 && AppConstants.IS_LOGIN_COMPLETED) {
            AppConstants.REFRESH_DASHBOARD = true;
            Intent intent = new Intent(this, DashBoardActivity.class);
            startActivity(intent);
            finish();
        }
    }
    @Override
    public void onBackPressed() {
        // The default back handling runs first, then a dashboard is started explicitly and finish
        // is called.
        super.onBackPressed();
        launchActivity(DashBoardActivity.class);
        finish();
    }

    /**
     * Recursive walk: a ViewGroup recurses into each child, and a TextView gets Raleway-Medium at
     * size 12. Any other view is left alone, and any exception during the walk is caught and
     * ignored.
     */
    public void customBottomNavigationFont(View view) {
        try {
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    customBottomNavigationFont(((ViewGroup) view).getChildAt(i));
                }
            } else if (view instanceof TextView) {
                TypefaceUtils.applyTextViewTypeface(this
                        , (TextView) view, "fonts/Raleway-Medium.ttf");
                ((TextView) view).setTextSize(12);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_setting_lay);
        typeface = AppUtils.getTypeface(this);

    }

}
