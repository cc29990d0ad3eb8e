/*
 * Drives SettingActivity in Robolectric for a signed-in user. It checks what each setting stores
 * in shared preferences and shows, how the place row takes its result from ActPlaceSearch, and
 * what the terms and support rows open. settings() readies the Facebook SDK and a saved login
 * before opening the screen, and choose() walks one row's selection dialog. The last test loads a
 * TagManager container through HomeActivity's GtmLoadTask and waits until its values are saved.
 * Preference files are read directly by name: "KundliPref_new" and "langPref".
 */
package com.zalratec.astrology.activity;

import static android.preference.PreferenceManager.getDefaultSharedPreferences;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.facebook.FacebookSdk;
import com.google.android.gms.tagmanager.TagManager;
import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.TabPagerAdapter;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screen, and the remote configuration. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static FragmentActivity settings() {
        // The SDK's application id is set before sdkInitialize runs.
        FacebookSdk.setApplicationId("0");
        FacebookSdk.sdkInitialize(RuntimeEnvironment.getApplication());
        AppUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), "asha@mail.example", "secret", "Asha", true, false);
        return Robolectric.setupActivity(SettingActivity.class);
    }

    /**
     * The option is the radio button's view id, which in these dialogs equals its list position;
     * for example, 3 picks Bengali in the language list.
     */
    private static void choose(FragmentActivity host, int row, int option) {
        host.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((RadioButton) dialog.findViewById(option)).setChecked(true);
        dialog.findViewById(R.id.butChooseLanguageOk).performClick();
        // Idles so work posted by the OK button runs before the caller checks its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chosenOptionsAreStoredAndShownAndALanguageSetsItsChartStyle() {
        FragmentActivity host = settings();
        choose(host, R.id.ll_charts_setting, 1);
        choose(host, R.id.ll_astrology_setting, 4);
        // Option 4 of the astrology dialog is stored as 4 under "Ayanmasha".
        assertEquals(4, host.getSharedPreferences("KundliPref_new", 0).getInt("Ayanmasha", 0));
        assertEquals("South Indian", ((TextView) host.findViewById(R.id.tv_chart_type)).getText().toString());
        // The first screen these choices start is DashBoardActivity.
        assertEquals(DashBoardActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        // list position 3: Bengali, code 6, with the East Indian chart
        choose(host, R.id.ll_language, 3);
        assertEquals(6, host.getSharedPreferences("langPref", 0).getInt("ASHL", 0));
        // Choosing Bengali also rewrites ChartStyle to 2, in the same file as Ayanmasha.
        assertEquals(2, host.getSharedPreferences("KundliPref_new", 0).getInt("ChartStyle", 0));
    }

    @Test
    public void aPlaceTypedInWithoutAStateShowsItsNameAlone() {
        FragmentActivity host = settings();
        host.findViewById(R.id.tv_place).performClick();
        // The place row starts ActPlaceSearch for a result. The same intent builds the search
        // screen here and later matches the returned result.
        Intent request = shadowOf(host).getNextStartedActivityForResult().intent;
        ActPlaceSearch search = Robolectric.buildActivity(ActPlaceSearch.class, request).setup().get();
        ViewPager pager = search.findViewById(R.id.viewpager);
        // Page 1 is the custom place page; the typed place has only a city, a country and
        // coordinates.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        View tab = ((TabPagerAdapter) pager.getAdapter()).getFragment(1).getView();
        ((EditText) tab.findViewById(R.id.etCustomCity)).setText("Pokhara");
        ((EditText) tab.findViewById(R.id.etCustomCountry)).setText("Nepal");
        ((EditText) tab.findViewById(R.id.etCustomLatitude)).setText("28.21");
        ((EditText) tab.findViewById(R.id.etCustomLongitude)).setText("83.99");
        tab.findViewById(R.id.btnCustomCityDone).performClick();
        // The search screen's result intent is handed back to settings as the reply to that
        // request.
        shadowOf(host).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
        // With no state given, the label shows the city name alone, with no comma.
        assertEquals("Pokhara", ((TextView) host.findViewById(R.id.tv_place)).getText().toString());
    }

    @Test
    public void termsAndCustomerSupportOpenFromTheSettings() {
        FragmentActivity host = settings();
        host.findViewById(R.id.tv_terms_and_privacy).performClick();
        assertEquals(TermsAndPolicyActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        host.findViewById(R.id.tv_customer_support).performClick();
        // Idles so the support dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.customer_support_text),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvText)).getText().toString());
    }

    @Test
    public void theTagManagerContainersValuesAreSaved() throws Exception {
        // Built but not created; it serves as the context and as the outer instance that
        // GtmLoadTask needs.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).get();
        TagManager.getInstance(home).loadContainerPreferNonDefault("GTM-XXXXXXX", -1)
                .setResultCallback(new AdClientConnectionListener(home.new GtmLoadTask()));
        // GTM-XXXXXXX.properties; the card visibility is saved last
        Backend.waitFor(() -> getDefaultSharedPreferences(home).contains(AppConstants.KEY_ADV_CARD_VISIBILITY));
        assertEquals("ca-app-pub-3940256099942544/6300978111", AppUtils.getStringPref(home, "BannerAdId", ""));
        assertEquals("\u20b9 1100", AppUtils.getKundliValue(home));
        assertTrue(AppUtils.getBooleanPref(home, "PaytmPaymentVisibility", false));
    }
}
