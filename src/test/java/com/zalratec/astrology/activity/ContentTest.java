/*
 * Drives the content screens against a local server started once for the class, which the app
 * reaches through the app.server system property. The screens covered are the article feed and its
 * tabs, a feed that fails, the privacy link in the terms text, the payment failure dialog, the
 * plan-gated interstitial, app indexing and the house banner. Robolectric builds each screen.
 * Results that arrive on background threads are awaited with Backend.waitFor, and the main looper
 * is idled where a dialog or view update is posted. Tests that point app.server elsewhere restore
 * it in a finally block, so the shared server keeps serving the tests that follow.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.toolbox.NetworkImageView;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.appindexing.FirebaseAppIndex;
import com.zalralor.android.network.ServerRewriter;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.ModuleCallback;
import com.zalratec.astrology.fragment.PaymentFailedFragment;
import com.zalratec.astrology.misc.AppIndexingService;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Articles, policy pages, banner links, payment help, the interstitial, house banners, analytics, app indexing. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Prefix of every post link; the tests compare the URL loaded in the web view against it.
     */
    private static final String BLOG = "https://astrology.starseer.example/2024/";
    private static final String UNIT = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Shared by every test of the class: started before the first test and stopped after the last.
     */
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

    /**
     * A null link opens the screen with no post to show, so it fills its list from the feed; a
     * link makes it load that post at once.
     */
    private static ActShowZalraTecArticlesWithTabs open(String blogLink) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActShowZalraTecArticlesWithTabs.class)
                .putExtra("BLOG_LINK_TO_SHOW", blogLink);
        return Robolectric.buildActivity(ActShowZalraTecArticlesWithTabs.class, intent).setup().get();
    }

    /**
     * Reads the last URL that Robolectric's shadow recorded for the web view with that id.
     */
    private static String page(Activity screen, int id) {
        return shadowOf((WebView) screen.findViewById(id)).getLastLoadedUrl();
    }

    @Test
    public void theFeedIsListedNewestFirstAndATappedPostOpens() throws Exception {
        ActShowZalraTecArticlesWithTabs articles = open(null);
        ListView list = articles.findViewById(R.id.article_list);
        // The feed is fetched off the main thread, so the adapter is only set once the answer has
        // been parsed.
        Backend.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getCount());
        // Each row's text is the title and the publish date joined by a newline; the first row is
        // the newest of the four posts.
        assertEquals("Nakshatras: the 27 lunar mansions\nTue, 10 Sep 2024 07:20:00 +0000", list.getItemAtPosition(0).toString());
        // Tapping row 1 loads that post in the web view and moves the tab strip to the tab at
        // index 1.
        shadowOf(list).performItemClick(1);
        assertEquals(BLOG + "07/reading-vimshottari-dasha.html", page(articles, R.id.article_webview));
        assertEquals(1, ((TabLayout) articles.findViewById(R.id.tabs)).getSelectedTabPosition());
    }

    @Test
    public void aDeepLinkOpensItsPostAndAFailedFeedIsReported() throws Exception {
        // Nothing listens on port 1, so the feed request fails; the finally block puts the shared
        // server back for later tests.
        System.setProperty("app.server", "http://127.0.0.1:1");
        try {
            ActShowZalraTecArticlesWithTabs articles = open(BLOG + "06/houses.html");
            // The deep-linked post is loaded at once, without waiting for the feed.
            assertEquals(BLOG + "06/houses.html", page(articles, R.id.article_webview));
            TextView empty = articles.findViewById(R.id.article_empty);
            // The failure only shows once the request has failed, so the test waits for the
            // not-loaded message in the empty view.
            Backend.waitFor(() -> empty.getText().toString().equals(articles.getString(R.string.articles_not_loaded)));
        } finally {
            System.setProperty("app.server", backend.baseUrl());
        }
    }

    @Test
    public void thePrivacyLinkOfTheTermsOpensThePolicyPage() {
        // The terms text carries clickable spans; the one at index 1 is the privacy link, and it
        // starts the article screen.
        TermsAndPolicyActivity terms = Robolectric.setupActivity(TermsAndPolicyActivity.class);
        TextView text = terms.findViewById(R.id.tvText);
        ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)[1].onClick(text);

        Intent next = shadowOf(terms).getNextStartedActivity();
        // The started intent is replayed into a new screen, whose web view is the first child of
        // the content frame.
        Activity page = Robolectric.buildActivity(ActShowZalraTecArticles.class, next).setup().get();
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // The policy URL goes through ServerRewriter.rewrite, so the expected value uses whatever
        // host the rewriter maps it to.
        assertEquals(ServerRewriter.rewrite(AppConstants.PRIVACY_POLICY_URL), shadowOf(web).getLastLoadedUrl());
    }

    /**
     * Host for the dialog. It counts onRefresh calls, which is how the test sees the Retry button
     * reach its host.
     */
    public static class PaymentScreen extends FragmentActivity implements ModuleCallback {
        int retries;

        @Override
        public void onRefresh() {
            retries++;
        }
    }

    @Test
    public void aFailedPaymentShowsTheConfiguredNumber() {
        PaymentScreen host = Robolectric.setupActivity(PaymentScreen.class);
        // the support number of the remote configuration
        AppUtils.saveStringPreference(host, "PhoneNo", "+91-5550109999");
        PaymentFailedFragment dialog = new PaymentFailedFragment();
        dialog.show(host.getSupportFragmentManager(), "failed");
        // The dialog is shown through a fragment transaction, so the looper must run before its
        // views exist.
        shadowOf(Looper.getMainLooper()).idle();
        TextView text = dialog.getDialog().findViewById(R.id.textDescription);
        assertTrue(text.getText().toString().contains("call us at +91-5550109999 or"));

        dialog.getDialog().findViewById(R.id.butCallUs).performClick();
        Intent dial = shadowOf(host).getNextStartedActivity();
        // Action and data are joined into one string, so a single assertion checks both the dial
        // action and the tel: number taken from the saved preference.
        assertEquals(Intent.ACTION_DIAL + " tel:+91-5550109999", dial.getAction() + " " + dial.getData());
        dialog.getDialog().findViewById(R.id.butRetry).performClick();
        assertEquals(1, host.retries);
    }

    @Test
    public void theInterstitialIsPreloadedForFreeUsersOnly() {
        // The interstitial's unit id comes from the InterstitialAdId preference. With plan 2
        // nothing is loaded; with plan 1 an ad is created with that unit.
        KundalisoftwareApplication app = KundalisoftwareApplication.getInstance();
        AppUtils.saveStringPreference(app, "InterstitialAdId", UNIT);
        AppUtils.savePlanId(app, 2);
        app.loadInterstitialAd();
        assertNull(app.interstitialAd);
        AppUtils.savePlanId(app, 1);
        app.loadInterstitialAd();
        assertEquals(UNIT, app.interstitialAd.getAdUnitId());
    }

    @Test
    public void theIndexingServiceIndexesTheAppsHomePage() throws Exception {
        // Expected entry: the app name, a space, then the site's home URL, matched as a substring
        // of the indexed entries.
        String home = RuntimeEnvironment.getApplication().getString(R.string.app_name) + " https://www.dailyzodiac.example/";
        // Runs the service with flags 0 and start id 1; indexing finishes asynchronously, hence
        // the wait below.
        Robolectric.buildService(AppIndexingService.class).create().startCommand(0, 1);
        Backend.waitFor(() -> FirebaseAppIndex.getInstance().indexed.toString().contains(home));
    }

    @Test
    public void aFreeUserSeesTheHomeTabsHouseBannerAndItsTapOpensTheLinkAndIsCounted() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clears any activity started during setup, so the next started intent is the one from the
        // banner tap.
        shadowOf(home).clearNextStartedActivities();
        // The banner's view sits in the page fragment of the first home tab.
        NetworkImageView banner = home.pagerAdapter.getFragment(0).getView().findViewById(R.id.adImage);
        // slot 1 of the home screen's banners in English (the server stand-in's data file)
        Backend.waitFor(() -> banner.getVisibility() == View.VISIBLE);
        banner.performClick();
        assertEquals("https://buy.vedicportal.example/astrologer", shadowOf(home).getNextStartedActivity().getDataString());
        // The tracker keeps its sent hits. The banner tap must have recorded one whose event
        // action, under the "&ea" key, is the banner-click action.
        java.util.List<java.util.Map<String, String>> hits = KundalisoftwareApplication.getInstance()
                .getTracker(KundalisoftwareApplication.TrackerType.APP_TRACKER).hits;
        assertTrue(hits.stream().anyMatch(hit -> AppConstants.ACTION_BANNER_CLICK.equals(hit.get("&ea"))));
    }

    @Test
    public void aPaidUserSeesNoHouseBanner() throws Exception {
        // Plan 2 is the paid case here: its banner must stay hidden.
        AppUtils.savePlanId(RuntimeEnvironment.getApplication(), 2);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // GONE could also be the state before any data arrives, so the test first waits for the
        // CUSTOMADDS preference to fill. It then idles so the view update runs before the
        // visibility check.
        Backend.waitFor(() -> !AppUtils.getStringPref(home, "CUSTOMADDS", "").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, home.pagerAdapter.getFragment(0).getView().findViewById(R.id.adImage).getVisibility());
    }
}
