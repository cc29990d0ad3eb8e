/*
 * Builds ActPrintKundliCategory for a fixed birth profile, clears one page group, and checks both
 * the page list sent in the download URL and the PDF that DownloadPdfService saves. A
 * server.Server is started once for the class, and its base URL is placed in the "app.server"
 * system property before any test runs; it is stopped after all tests. The profile must already be
 * in AppSession's currentProfile when the activity is built. The service's work runs synchronously
 * through DirectService, so the file exists once run returns.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.zalratec.astrology.misc.DownloadPdfService;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppSession;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The kundli PDF of the chosen pages, made by the server and saved by DownloadPdfService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KundalisoftwareApplication.class)
public class PrintKundliTest {
    private static server.Server backend;

    @BeforeClass
    public static void startServer() throws Exception {
        backend = server.Server.start(0);
        System.setProperty("app.server", backend.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        backend.stop();
    }

    /** Runs the service's work on the test thread. */
    static final class DirectService extends DownloadPdfService {
        /**
         * onHandleIntent is protected; this subclass calls it directly, so the work skips the
         * service's own worker thread.
         */
        void run(Intent intent) {
            onHandleIntent(intent);
        }
    }

    @Test
    public void unselectedGroupIsLeftOutOfThePdf() throws Exception {
        // 1 May 1990, 12:00, New Delhi: lagna and Moon in Cancer, Mars in Aquarius, the 8th from both.
        UserProfile2 profile = new UserProfile2();
        profile.name = "Ravi";
        profile.birthTime.day = 1;
        profile.birthTime.month = 4;
        profile.birthTime.year = 1990;
        profile.birthTime.hour = 12;
        profile.birthTime.minute = 0;
        Place place = new Place();
        place.placeName = "New Delhi";
        // Coordinates are given as degree and minute strings with a hemisphere letter: 28°36' N
        // and 77°12' E.
        place.latDeg = "28";
        place.latMin = "36";
        place.latNS = "N";
        place.longDeg = "77";
        place.longMin = "12";
        place.longEW = "E";
        place.timeZone = 5.5f;
        profile.location = place;
        AppSession.getInstance().currentProfile = profile;

        ActPrintKundliCategory activity = Robolectric.buildActivity(ActPrintKundliCategory.class,
                new Intent().putExtra("ChartStyle", 0)).setup().get();
        // SDK 35 grants no storage permission, and the download asks none
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.pagesFragment.selectAllBox.isChecked());

        // Clears the shown group, Basic Details; the box of all pages follows.
        activity.pagesFragment.selectAllBox.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.selectAllCheckBox.isChecked());

        // Drops services started during setup, so that the next started service is the one the
        // download button starts.
        shadowOf(activity).clearStartedServices();
        activity.downloadButton.performClick();
        Intent download = shadowOf(activity).getNextStartedService();
        String url = download.getStringExtra(AppConstants.PDF_URL);
        // Page ids take the form "group.page". The list begins at group 1 because the cleared
        // group's ids are absent.
        assertEquals("1.0,1.1,1.2,2.0,2.1,3.0,3.1", Uri.parse(url).getQueryParameter("pages"));

        new DirectService().run(download);
        // Idles so the completion the service posted to the main thread runs and closes the
        // progress dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.progressDialog.isShowing());
        File[] files = new File(Environment.getExternalStorageDirectory(), AppConstants.PDF_FOLDER).listFiles();
        assertEquals(1, files.length);
        // PDF text strings are written in parentheses, so the checks below search the raw bytes,
        // read as ASCII, for "(text)".
        String pdf = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.US_ASCII);
        assertTrue(pdf.startsWith("%PDF"));
        assertFalse(pdf.contains("(Planet Positions)"));
        assertTrue(pdf.contains("(Mars is in house 8 from the lagna and 8 from the Moon.)"));
        // Mars in the 8th house from both the lagna and the Moon yields the Mangal dosh line.
        assertTrue(pdf.contains("(The chart has Mangal dosh.)"));
    }
}
