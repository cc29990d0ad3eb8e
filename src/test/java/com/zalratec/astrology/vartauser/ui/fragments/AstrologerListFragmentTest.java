/*
 * Robolectric tests that drive the astrologer list shown in the dashboard's nav host against a
 * local Backend, whose HTTP server is stopped after each test. list() builds the dashboard and
 * returns the fragment only once its adapter exists, which every test needs before touching the
 * list. Results are compared as strings of name initials built by names(). The tests cover
 * filtering and price order, both called directly and set through the header spinners, the search
 * screen's autocomplete, and a call that is refused until the wallet holds enough and is charged
 * once the backend ends it.
 */
package com.zalratec.astrology.vartauser.ui.fragments;

import static com.zalratec.astrology.vartauser.ui.activity.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.Spinner;

import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.AutocompleteAdapter;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.ui.activity.Backend;
import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;
import com.zalratec.astrology.vartauser.ui.activity.SearchActivity;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Browsing, filtering, sorting and searching astrologers, and a call with the wallet check. */
@RunWith(RobolectricTestRunner.class)
public class AstrologerListFragmentTest {
    /**
     * A fresh Backend per test; logins, recharges and ended calls all go through it.
     */
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = new Backend();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.http.stop();
    }

    private AstrologerListFragment list() throws Exception {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        // Right after setup the nav host may not yet show the list fragment, or the fragment may
        // not have built its adapter, so the cast below is done only once both hold.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AstrologerListFragment
                && ((AstrologerListFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).astrologerListAdapter != null);
        return (AstrologerListFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
    }

    private static String names(List<Astrologer> astrologers) {
        StringBuilder names = new StringBuilder();
        for (Astrologer astrologer : astrologers) {
            names.append(astrologer.name.charAt(0));
        }
        return names.toString();
    }

    @Test
    public void listIsFilteredSortedAndSearched() throws Exception {
        AstrologerListFragment list = list();
        assertEquals(5 + 2, list.astrologerListAdapter.getItemCount());
        // first letters: Ramesh, Meera, Harpreet, Anjali, Sourav
        assertEquals("M", names(list.filterAstrologers("Tamil", list.expertiseKeys[0])));
        // Index 0 of languageKeys and of expertiseKeys matches every astrologer, as the
        // five-letter HRAMS result below shows, so here only expertise narrows the list.
        assertEquals("RS", names(list.filterAstrologers(list.languageKeys[0], "Vedic")));
        assertEquals("", names(list.filterAstrologers("Urdu", list.expertiseKeys[0])));
        list.priceOrder = Astrologer.PRICE_HIGH_TO_LOW;
        assertEquals("HRAMS", names(list.filterAstrologers(list.languageKeys[0], list.expertiseKeys[0])));
        list.priceOrder = Astrologer.PRICE_LOW_TO_HIGH;
        // The three Hindi speakers come out as A, R, H, the reverse of their places in the
        // high-to-low HRAMS.
        assertEquals("ARH", names(list.filterAstrologers("Hindi", list.expertiseKeys[0])));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        AutocompleteAdapter suggestions = (AutocompleteAdapter) ((android.widget.AutoCompleteTextView)
                search.findViewById(R.id.editTextSearchKundli)).getAdapter();
        // Filter.filter runs off the calling thread, so the count is polled; "tarot" matches only
        // Meera Iyer.
        suggestions.getFilter().filter("tarot");
        waitFor(() -> suggestions.getCount() == 1);
        assertEquals("Meera Iyer", suggestions.getItem(0).name);
    }

    @Test
    public void languageAndPriceSpinnersFilterAndSortTheList() throws Exception {
        // a spinner tells of the item picked once it is laid out, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        AstrologerListFragment list = list();
        // the banners' answer rebinds the header (new spinners, which reset the filters once laid out): pick after it
        waitFor(() -> !list.astrologerListAdapter.bannerTitles.isEmpty());
        // Idling the main looper for a second lets the rebuilt spinners report their first
        // selection and reset the filters before the picks below.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        View header = list.getView();
        ((Spinner) header.findViewById(R.id.language_spinner)).setSelection(2);
        ((Spinner) header.findViewById(R.id.order_spinner)).setSelection(1);
        // Language position 2 with order position 1 gives the same ARH as filtering Hindi from low
        // to high above.
        waitFor(() -> names(list.filteredList).equals("ARH"));
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void callNeedsTheMinimumBalanceAndIsChargedWhenItEnds() throws Exception {
        backend.login(app, "5550100012");
        AstrologerListFragment list = list();
        list.onDetailsSelected("harpreet-singh", "AS103", "false");
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("Dialog") != null);
        assertEquals("InsufficientBalanceDialog", list.getChildFragmentManager().findFragmentByTag("Dialog").getClass().getSimpleName());
        // pendingCallId is static and stays empty when a call is refused.
        assertEquals("", AstrologerListFragment.pendingCallId);

        backend.recharge("5550100012", "502");
        list.onDetailsSelected("harpreet-singh", "AS103", "false");
        waitFor(() -> !AstrologerListFragment.pendingCallId.isEmpty());
        assertEquals("CallInitiatedDialog", list.getChildFragmentManager().findFragmentByTag("Dialog").getClass().getSimpleName());
        // the telephone network ends the call after 130 s: 3 started minutes at 35 a minute
        backend.consultation.completeCall(AstrologerListFragment.pendingCallId, 130);
        // onResume is called by hand so the fragment settles the ended call: the stored balance
        // then reads 115.0 and pendingCallId is emptied again.
        list.onResume();
        waitFor(() -> AppUtils.getStoredWalletBalance(app).equals("115.0"));
        assertEquals("", AstrologerListFragment.pendingCallId);
    }
}
