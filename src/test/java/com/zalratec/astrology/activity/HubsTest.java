/*
 * Exercises the two home screens (the tabbed HomeActivity and the DashBoardActivity list) and the
 * screens their cells, drawer, badge, bottom bar, search, menu and deep links start. Each check
 * reads the next intent Robolectric recorded after idling the main looper. Helpers clear the
 * intents started during setup first, so only the test's own taps count. Cells are tapped by
 * building their view from the grid's adapter and clicking it, and dashboard entries are fed to
 * the list listener from a menu rebuilt by HomeMenuFactory. Tests also switch the app language
 * through the langPref preference and cut the connection through the connectivity shadow.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.HomeFragment;
import com.zalratec.astrology.menu.HomeMenuFactory;
import com.zalratec.astrology.model.Group;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppConstants2;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.AppIntroActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** The home screens and the screens their taps, searches and links open. */
@RunWith(RobolectricTestRunner.class)
public class HubsTest {

    /**
     * Runs everything posted to the main looper, so clicks and broadcasts take effect before a
     * check.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Idles first, since a start may be posted. Returns null when nothing was started, and the
     * intent it returns is consumed.
     */
    private static Intent next(Activity activity) {
        idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /**
     * Only for taps that must start something: a null intent throws here.
     */
    private static String target(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    /**
     * With no active network, the app treats itself as offline.
     */
    private static void offline(Context context) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Clears the starts made during launch, so tests see only the screens their own taps open.
     */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        idle();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /**
     * Gets the cell's view from the adapter and clicks it, so the cell's own listener handles the
     * tap rather than the grid's item listener.
     */
    private static void tapCell(Fragment tab, int position) {
        AdapterView<?> grid = tab.getView().findViewById(R.id.gridView);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    @Test
    public void tabsDrawerAndBadgeOpenTheirScreens() {
        HomeActivity home = home();
        // The home has 7 tabs; tab 1 is the shop.
        assertEquals(7, home.pagerAdapter.getCount());
        assertEquals("ASTRO SHOP", home.pagerAdapter.getPageTitle(1));
        home.selectTab(1);
        idle();
        // Shop cell 8 is the astrologer list.
        tapCell(home.pagerAdapter.getFragment(1), 8);
        assertEquals(AstrologerListActivity.class.getName(), target(home));
        // the gemstones section is a page of the shop's site, in the app's web screen
        tapCell(home.pagerAdapter.getFragment(1), 1);
        // The web screen is built from the recorded intent, and its web view must load the shop's
        // gemstone page.
        SubScreen shop = Robolectric.buildActivity(SubScreen.class, next(home)).setup().get();
        assertEquals("https://buy.vedicportal.example/gemstone", shadowOf((WebView) shop.findViewById(R.id.webview)).getLastLoadedUrl());

        // Drawer item 10 is the preferences screen.
        home.drawerFragment.selectItem(10);
        assertEquals(PreferencesActivity.class.getName(), target(home));

        // The badge reads the stored count when the "UpdateNotificationCount" broadcast arrives: 3
        // stored gives "3".
        AppUtils.saveInt(home, AppConstants.NOTIFICATION_COUNT_KEY, 3);
        LocalBroadcastManager.getInstance(home).sendBroadcast(new Intent("UpdateNotificationCount"));
        idle();
        TextView badge = home.getWindow().getDecorView().findViewById(R.id.notificationcount);
        assertEquals("3", badge.getText().toString());
        ((View) badge.getParent()).performClick();
        assertEquals(ActNotificationCenter.class.getName(), target(home));
    }

    @Test
    public void backOnTheFirstTabClosesTheHomeOfAFreeUser() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        idle();
        // Back on the first tab finishes the activity instead of switching tabs.
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(controller.get().isFinishing());
        // its tabs' fragments are detached as it closes
        controller.pause().stop().destroy();
    }

    private static HomeFragment homeFragment(DashBoardActivity dashboard) {
        return (HomeFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /**
     * Bypasses the list's views: the entry comes from a freshly built menu, so group and position
     * must match the list the fragment shows.
     */
    private static void tapEntry(DashBoardActivity dashboard, int group, int position) {
        ArrayList<Group> groups = HomeMenuFactory.buildHomeMenu(dashboard);
        homeFragment(dashboard).adapter.listener.onItemClick(groups.get(group).entries.get(position), position);
    }

    @Test
    public void dashboardNavigationListAndButtons() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        shadowOf(dashboard).clearNextStartedActivities();
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_notification);
        assertEquals(AppIntroActivity.class.getName(), target(dashboard));
        ((BottomNavigationView) dashboard.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_profile);
        assertEquals(PrashnaActivity.class.getName(), target(dashboard));

        // In group 11, entry 3 opens the grid home and entry 1 the articles.
        tapEntry(dashboard, 11, 3);
        assertEquals(HomeScreen.class.getName(), target(dashboard));
        tapEntry(dashboard, 11, 1);
        assertEquals(ActShowZalraTecArticlesWithTabs.class.getName(), target(dashboard));
        View page = homeFragment(dashboard).getView();
        // The first button opens the floating menu; its consult button starts the intro screen.
        page.findViewById(R.id.add_fab).performClick();
        page.findViewById(R.id.add_consult_fab).performClick();
        assertEquals(AppIntroActivity.class.getName(), target(dashboard));

        // without a connection the match making entry only tells so
        offline(dashboard);
        // Group 8, entry 0 is match making. Offline, it starts nothing, so next returns null.
        tapEntry(dashboard, 8, 0);
        assertNull(next(dashboard));
    }

    @Test
    public void gridHomeOpensTheSiteInTheUsersLanguage() {
        // the app language the screens read: Hindi
        org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("langPref", 0).edit().putInt("ASHL", 1).commit();
        HomeScreen grid = Robolectric.buildActivity(HomeScreen.class).setup().get();
        AdapterView<?> cells = grid.findViewById(R.id.grid_item);
        cells.getAdapter().getView(0, null, cells).performClick();
        Intent page = next(grid);
        assertEquals(SubScreen.class.getName(), page.getComponent().getClassName());
        // The URL travels in a bundle under "URLBUNDLE", keyed "URL".
        assertEquals(AppConstants2.HomeUrlLanguage1, page.getBundleExtra("URLBUNDLE").getString("URL"));

        SubScreen site = Robolectric.buildActivity(SubScreen.class, page).setup().get();
        WebView web = site.findViewById(R.id.webview);
        assertEquals(AppConstants2.HomeUrlLanguage1, shadowOf(web).getLastLoadedUrl());
        // A Play Store web link is rewritten to the market: scheme with the same query,
        // details?id=x.y, and started as its own intent.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://play.google.com/store/apps/details?id=x.y");
        assertEquals(Uri.parse("market://details?id=x.y"), next(site).getData());

        // Offline, a second cell starts nothing.
        offline(grid);
        cells.getAdapter().getView(1, null, cells).performClick();
        assertNull(next(grid));
    }

    /**
     * Opens search from the toolbar, types the text, then polls up to 50 times at 20 ms, about a
     * second, for suggestions before clicking the first row's container.
     */
    private static void search(HomeActivity home, String text) throws InterruptedException {
        ((Toolbar) home.findViewById(R.id.tool_barAppModule)).getMenu().performIdentifierAction(R.id.action_search, 0);
        ((EditText) home.searchView.findViewById(R.id.searchTextView)).setText(text);
        ListView list = home.searchView.findViewById(R.id.suggestion_list);
        for (int i = 0; i < 50 && list.getAdapter().getCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        list.getAdapter().getView(0, null, list).findViewById(R.id.suggetion_container).performClick();
    }

    @Test
    public void searchOpensTheModuleFound() throws InterruptedException {
        HomeActivity home = home();
        search(home, "Daily horo");
        Intent horoscope = next(home);
        assertEquals(HoroscopeHomeActivity.class.getName(), horoscope.getComponent().getClassName());
        // The module type travels as the "ModuleType" int extra: 7 for daily horoscope, 0 for
        // kundli.
        assertEquals(7, horoscope.getIntExtra("ModuleType", -1));
        search(home, "Kundli");
        Intent kundli = next(home);
        assertEquals(HomeInputScreen.class.getName(), kundli.getComponent().getClassName());
        assertEquals(0, kundli.getIntExtra("ModuleType", -1));
        // no module by that name: the one row says so and opens nothing
        search(home, "zzz");
        assertNull(next(home));
    }

    /** The page of the web screen started next. */
    private static String site(Activity activity) {
        Intent web = next(activity);
        assertEquals(SubScreen.class.getName(), web.getComponent().getClassName());
        return web.getBundleExtra("URLBUNDLE").getString("URL");
    }

    @Test
    public void poruthamAndMatrimonyOpenTheSitesFromTheKundliHome() throws InterruptedException {
        HomeActivity home = home();
        AdapterView<?> below = home.pagerAdapter.getFragment(0).getView().findViewById(R.id.gridView_below);
        // Cells 10 and 11 of the lower grid are porutham and matrimony. With the default language
        // they give the language-0 matching URL and the language-2 marriage URL.
        below.getAdapter().getView(10, null, below).performClick();
        assertEquals(AppConstants2.MatchingUrlLanguage0, site(home));
        below.getAdapter().getView(11, null, below).performClick();
        assertEquals(AppConstants2.MarriageUrlLanguage2, site(home));
        search(home, "Muft matrimony");
        assertEquals(AppConstants2.MarriageUrlLanguage2, site(home));
        // Tamil: the Tamil site's home
        RuntimeEnvironment.getApplication().getSharedPreferences("langPref", 0).edit().putInt("ASHL", 2).commit();
        search(home, "Porutham");
        assertEquals(AppConstants2.TamilHomeUrl, site(home));
    }

    @Test
    public void deepLinksOpenTheirScreens() {
        // the links of each home reach it from outside the app
        assertEquals(HomeActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://buy.vedicportal.example/astrologer")), 0).activityInfo.name);
        assertEquals(DashBoardActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/talk-to-astrologers")), 0).activityInfo.name);
        HomeActivity home = home();
        // The prtnr_id query value is kept as the partner id: "P7" here.
        home.handleDeepLink(new Intent(Intent.ACTION_VIEW, Uri.parse("https://buy.vedicportal.example/virtual-learn-astrology?prtnr_id=P7")));
        assertEquals(LearnAstrologyActivity.class.getName(), target(home));
        assertEquals("P7", home.partnerId);
        // the Big Horoscope cell's link is the app's own: it opens the report
        tapCell(home.pagerAdapter.getFragment(0), 8);
        Intent brihat = next(home);
        // The Big Horoscope cell's intent resolves back to HomeActivity. Handling it as a deep
        // link then opens the report screen.
        assertEquals(HomeActivity.class.getName(), home.getPackageManager().resolveActivity(brihat, 0).activityInfo.name);
        home.handleDeepLink(brihat);
        assertEquals(BrihatActivity.class.getName(), target(home));

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        shadowOf(dashboard).clearNextStartedActivities();
        // The id in the v query parameter becomes the "playlist" extra: "abc123".
        dashboard.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=abc123")));
        Intent video = next(dashboard);
        assertEquals(YouTubePlaylistActivity2.class.getName(), video.getComponent().getClassName());
        assertEquals("abc123", video.getStringExtra("playlist"));
        dashboard.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/talk-to-astrologers")));
        // The talk-to-astrologers link opens the other module's dashboard, a separate class with
        // the same simple name.
        assertEquals(com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity.class.getName(), target(dashboard));
        // an offer link opens its page in the app's web screen, not the dashboard again
        dashboard.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor-site.example/offer/ask-a-question")));
        assertEquals("https://www.vendor-site.example/offer/ask-a-question", next(dashboard).getBundleExtra("URLBUNDLE").getString("URL"));
        // a shop link of a product the app has kept opens that product's page
        AppUtils.setStringPref(dashboard, "Astroshop_data0", "[{\"result\":\"1\"},{\"Pooja\":[{\"P_url_text\":\"pooja-thali\"}]}]");
        dashboard.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://buy.vendor-site.example/pooja-thali")));
        assertEquals("https://buy.vendor-site.example/pooja-thali", next(dashboard).getBundleExtra("URLBUNDLE").getString("URL"));
        // a video link without its id, and an intent that is no link, open nothing
        dashboard.handleIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/x")));
        // Neither intent starts anything, so a single null check after both covers the two.
        dashboard.handleIntent(new Intent(Intent.ACTION_MAIN));
        assertNull(next(dashboard));
    }

    @Test
    public void askAndPanchangCellsOpenTheirScreens() {
        HomeActivity home = home();
        tapCell(home.pagerAdapter.getFragment(0), 5);
        assertEquals(PrashnaActivity.class.getName(), target(home));
        home.selectTab(4);
        idle();
        // the panchang tab's Hora: the muhurat tools, on their hora tab
        tapCell(home.pagerAdapter.getFragment(4), 5);
        InputPanchangActivity panchang = Robolectric.buildActivity(InputPanchangActivity.class, next(home)).setup().get();
        Intent tools = next(panchang);
        assertEquals(AstrologerMuhuratHomeActivity.class.getName(), tools.getComponent().getClassName());
        assertEquals(17, tools.getIntExtra("ModuleType", -1));
        // its Daily Panchang: the panchang page
        tapCell(home.pagerAdapter.getFragment(4), 0);
        panchang = Robolectric.buildActivity(InputPanchangActivity.class, next(home)).setup().get();
        assertEquals(0, panchang.viewPager.getCurrentItem());
    }

    @Test
    public void shareRateAndFeedback() {
        HomeActivity home = home();
        shadowOf(home).clickMenuItem(R.id.action_share);
        // Share goes through a chooser, so the real intent is read from EXTRA_INTENT.
        Intent share = next(home).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(home.getString(R.string.shareAppBody), share.getStringExtra(Intent.EXTRA_TEXT));

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        shadowOf(dashboard).clearNextStartedActivities();
        // Entry 4 of group 11 sends feedback by mail: a mailto: intent inside a chooser, whose
        // subject ends with the dashboard's class name.
        tapEntry(dashboard, 11, 4);
        Intent mail = next(dashboard).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(mail.getData().toString().startsWith("mailto:"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("activity.DashBoardActivity"));
        // Entry 5 rates the app, opening its market: details URI built from the package name.
        tapEntry(dashboard, 11, 5);
        assertEquals(Uri.parse("market://details?id=" + dashboard.getPackageName()), next(dashboard).getData());
    }
}
