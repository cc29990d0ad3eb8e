package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;

import com.zalratec.astrology.util.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where the login home sends a user, from the onboarding steps already done. */
@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {
    /** A screen on the base, to ask it for the next screen. */
    public static class Screen extends BaseActivity {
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
    }

    private static String next(String... done) {
        Screen screen = Robolectric.buildActivity(Screen.class).get();
        for (String flag : done) {
            AppUtils.saveBooleanPreference(screen, flag, true);
        }
        Intent intent = screen.nextScreenIntent();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void signedInUserResumesAtFirstStepNotDone() {
        // Language, chart style and name are done, gender is not: gender comes next, not the birth date.
        assertEquals("com.zalratec.astrology.activity.SelectGenderActivity",
                next("isLogin", "isLanguageSet", "isChartStyleSet", "isFullNameSet"));
        assertEquals("com.zalratec.astrology.activity.DashBoardActivity", next("isLogin", "isLanguageSet", "isChartStyleSet",
                "isGenderSet", "isFullNameSet", "isDateTimeSet", "isBirthPlaceSet"));
    }

    @Test
    public void nobodySignedInStaysOnLoginAndSavedChartSkipsSteps() {
        assertNull(next("isLanguageSet"));
        assertEquals("com.zalratec.astrology.activity.DashBoardActivity", next("isLogin", "isChartExits"));
    }
}
