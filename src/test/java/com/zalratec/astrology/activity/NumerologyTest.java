package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalratec.astrology.adapter.ModulePagerAdapter;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job D11: the numerology report of the chart's name and birth date, with the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NumerologyTest {

    @After
    public void stop() {
        if (KundliInputTest.backend != null) {
            KundliInputTest.backend.stop();
        }
    }

    private static String textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                text.append(textOf(((ViewGroup) view).getChildAt(i)));
            }
        }
        return text.toString();
    }

    private static String tab(OutputMasterActivity screen, int index) throws InterruptedException {
        screen.pager.setCurrentItem(index, false);
        KundliInputTest.await(() -> false);
        return textOf(((ModulePagerAdapter) screen.pager.getAdapter()).fragments.get(index).getView());
    }

    @Test
    public void theTabsShowTheNumbersOfTheNameAndBirthDate() throws Exception {
        KundliInputTest.backend = server.Server.start(0);
        System.setProperty("app.server", KundliInputTest.backend.baseUrl());
        AppSession.setInstance(null);
        UserProfile2 profile = AppSession.getInstance().currentProfile;
        profile.name = "Ravi";
        profile.birthTime.day = 15;
        profile.birthTime.month = 6;
        profile.birthTime.year = 1990;
        OutputMasterActivity screen = Robolectric.buildActivity(OutputMasterActivity.class,
                new Intent().putExtra("ModuleType", 4)).setup().get();
        KundliInputTest.await(() -> screen.responseModel != null);

        // radical 15 -> 6; destiny 1+5 + 7 + 1+9+9+0 = 32 -> 5; name, Chaldean R2 A1 V6 I1 = 10 -> 1
        assertTrue(tab(screen, 0).startsWith("Radical number\n6\nDestiny number\n5\nName number\n1\n"
                + "Name\nRavi\nDate of birth\n15-07-1990\n"));
        assertEquals("Destiny number\n5\nNumber 5 belongs to Mercury: quick, witty and fond of change.\n", tab(screen, 8));
        assertEquals("Career\nGood fields for you: arts, fashion and entertainment.\n", tab(screen, 5));
        // 15 is no special birthday: no tab for it, the categories come after the yantra
        assertEquals(11, ((ModulePagerAdapter) screen.pager.getAdapter()).fragments.size());
    }
}
