/*
 * Exercises the shop catalogue, the cart and checkout, the service and astrologer lists, order
 * history and tracking, and the Brihat report purchase in Robolectric. Before each test a new
 * server.Server starts, its base URL goes into the "app.server" system property, and ANDROID_ID
 * gets a fixed value; after each test the server stops. Tests seed or read server state directly
 * with post(), while screens load on background threads, so waitFor() polls and advances the main
 * looper. row() forces a RecyclerView layout to reach a row's view, next() takes and checks the
 * next started activity, and pay() picks a payment option once the choice dialog shows.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.DownloadPdfFragment;
import com.zalratec.astrology.misc.AstroShopDataDownloadService;
import com.zalratec.astrology.model.Product2;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppSession;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import server.Ask;
import server.Server;

/** The shop, cart and checkout, services, astrologers, orders and tracking, and Brihat, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * The account that places the orders and whose history is read.
     */
    private static final String EMAIL = "asha@example.com";
    /**
     * Address fields appended to an order form; the leading "&" lets them follow the product ids.
     */
    private static final String ADDRESS = "&Name=Asha&Mobile=9876543210&Address=1 MG Road&City=Pune&State=MH&Pincode=411001&Country=India";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Started anew before each test and stopped after it.
     */
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Server.start(0);
        System.setProperty("app.server", server.baseUrl());
        // A fixed ANDROID_ID gives the app the same device id in every test.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "7a3c5e9b1d2f4068");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setDoOutput(true) turns the request into a POST. The form goes as the UTF-8 body, and the
     * whole reply is read as UTF-8. getInputStream throws for an error status, which fails the
     * test.
     */
    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Runs up to 1000 rounds, each a 20 ms sleep plus 500 ms of main-looper time, so both posted
     * and delayed work run. A condition met after 3 rounds stops the loop at the 4th check. The
     * final assert fails with the state left after the last round.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertTrue(condition.getAsBoolean());
    }

    private static View row(RecyclerView list, int position) {
        // RecyclerView creates rows only during layout. measure(0, 0) passes unspecified specs,
        // and layout gives a 1080 by 4000 area so the first rows bind. A position outside that
        // area has no view holder, and findViewHolderForAdapterPosition then returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private Intent next(Class<? extends Activity> screen) {
        // Removes the entry from the application's queue of started activities, so each call sees
        // the next one.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private void placeOrder(String form) throws Exception {
        // Logs in with the encoded email and an empty password, then posts the order under the
        // same ma field.
        String ma = "ma=" + AppUtils.encode(EMAIL);
        post("/ac/astroshop/user-login.asp", ma + "&pw=");
        post("/ac/astroshop/product-cart-order-v6.asp", ma + form);
    }

    @Test
    public void shopDownloadsTheProductsAndOpensOne() throws Exception {
        // handleIntent runs the download synchronously. The data lands in a preference whose key
        // ends in the app language: 0 here, and 1 in the next test.
        Robolectric.buildIntentService(AstroShopDataDownloadService.class,
                new Intent(app, AstroShopDataDownloadService.class)).create().handleIntent();
        waitFor(() -> !AppUtils.getStringPref(app, "Astroshop_data0", "").isEmpty());
        // the shop tab's rudraksha page
        AppUtils.openStorePage("https://buy.vedicportal.example/rudraksha", Robolectric.setupActivity(Activity.class), 0);
        // openStorePage has started ShopActivity with the rudraksha page selected, and that intent
        // builds the shop here.
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, next(ShopActivity.class)).setup().get();
        assertEquals(8, shop.tabLayout.getTabCount());
        assertEquals("Rudraksha", shop.tabLayout.getTabAt(shop.tabLayout.getSelectedTabPosition()).getText());
        View second = row(shop.recyclerView, 1);
        assertEquals("Gauri Shankar Rudraksha", text(second, R.id.text_title));
        // 15% off 3100
        assertEquals("$39.95 / ₹ 2635.0", text(second, R.id.text__title_description));
        second.findViewById(R.id.card_view).performClick();
        // The detail screen receives the product list under "key"; the unchecked cast assumes an
        // ArrayList of Product2.
        ArrayList<Product2> shown = (ArrayList<Product2>) next(ProductDetailActivity.class).getSerializableExtra("key");
        assertEquals("302", shown.get(0).productId);
    }

    @Test
    public void anOutOfStockSuggestionSaysSoInTheFontOfTheAppLanguage() throws Exception {
        ((KundalisoftwareApplication) app).language = 1;
        // Language 1 is set before the download, so the shop data is stored under
        // "Astroshop_data1".
        Robolectric.buildIntentService(AstroShopDataDownloadService.class,
                new Intent(app, AstroShopDataDownloadService.class)).create().handleIntent();
        waitFor(() -> !AppUtils.getStringPref(app, "Astroshop_data1", "").isEmpty());
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class).setup().get();
        shop.searchView.setText("Pooja Thali");
        // Suggestions are filtered off the main thread, so the count is polled.
        waitFor(() -> shop.searchView.getAdapter().getCount() == 1);
        // The suggestion row is inflated through the adapter with a throwaway parent and clicked
        // directly.
        shop.searchView.getAdapter().getView(0, null, new FrameLayout(shop)).performClick();
        TextView message = ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage);
        assertEquals(shop.getString(R.string.out_stock), message.getText().toString());
        // In language 1, the message keeps the default typeface.
        assertEquals(Typeface.DEFAULT, message.getTypeface());
    }

    @Test
    public void unreadableShopAnswersGiveNoCategory() {
        // An answer holding only a result of "0", and an empty string, both give an empty category
        // map.
        assertTrue(ShopActivity.readShop("[{\"result\":\"0\"}]").isEmpty());
        assertTrue(ShopActivity.readShop("").isEmpty());
    }

    @Test
    public void checkoutOrdersTheCartAfterAMobileNumberIsMendedAndItsUnpaidPaytmPaymentShowsTheFailure() throws Exception {
        // The langcode=0 product list from the server is parsed into categories keyed by name.
        ArrayList<Product2> rudraksha = ShopActivity.readShop(post("/ac/astroshop/product-listv5.asp", "langcode=0")).get("Rudraksha");
        assertTrue(CheckoutActivity.addToCart(app, rudraksha.get(0)));
        // Adding the same product again returns false.
        assertFalse(CheckoutActivity.addToCart(app, rudraksha.get(0)));
        CheckoutActivity.addToCart(app, rudraksha.get(1));
        CheckoutActivity checkout = Robolectric.buildActivity(CheckoutActivity.class).setup().get();
        // Two distinct items are in the cart, since the duplicate was refused.
        assertEquals("Items in the cart: 2. Total: $47.95 / ₹ 3135", text(checkout.getWindow().getDecorView(), R.id.text_total));
        ((EditText) checkout.findViewById(R.id.edt_email)).setText(EMAIL);
        checkout.findViewById(R.id.btn_continue).performClick();
        // The address form loads after the email is sent, so the wait ends once its mobile field
        // exists.
        waitFor(() -> checkout.findViewById(R.id.edt_mobile) != null);
        String[] values = {"Asha", "98765", "1 MG Road", "Pune", "MH", "411001", "India"};
        int[] ids = {R.id.edt_name, R.id.edt_mobile, R.id.edt_address, R.id.edt_city, R.id.edt_state, R.id.edt_pincode, R.id.edt_country};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) checkout.findViewById(ids[i])).setText(values[i]);
        }
        // The five-digit mobile number is refused, with an error on its input layout.
        checkout.findViewById(R.id.btn_place_order).performClick();
        assertEquals(checkout.getString(R.string.astro_shop_User_mob_no),
                ((TextInputLayout) checkout.findViewById(R.id.edt_mobile_layout)).getError().toString());
        ((EditText) checkout.findViewById(R.id.edt_mobile)).setText("9876543210");
        checkout.findViewById(R.id.btn_place_order).performClick();
        // Paying through the llPaytm row with nothing paid ends in the "PaymentFailed" fragment,
        // and the cart is emptied.
        pay(checkout, R.id.llPaytm);
        waitFor(() -> checkout.getSupportFragmentManager().findFragmentByTag("PaymentFailed") != null);
        assertTrue(CheckoutActivity.getCart(app).isEmpty());
        JSONArray history = new JSONArray(post("/ac/astroshop/order-history.asp", "ma=" + AppUtils.encode(EMAIL)));
        // The third history entry is this order, still pending payment.
        assertEquals(3, history.length());
        assertEquals("Gauri Shankar Rudraksha", history.getJSONObject(2).getString("P_Name"));
        assertEquals("Payment pending", history.getJSONObject(2).getString("P_Status"));
        // Going back from checkout opens the order history.
        checkout.onBackPressed();
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(checkout).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void servicesAndAstrologersComeFromTheServer() throws Exception {
        ActAstroShopServices services = Robolectric.buildActivity(ActAstroShopServices.class).setup().get();
        // The expected list is fetched straight from the server with the same langcode.
        JSONArray expected = new JSONArray(post("/ac/astroshop/service-list-v9.asp", "langcode=0"));
        // The adapter is set only when the download finishes, so it is polled.
        waitFor(() -> services.adapter != null);
        assertEquals(expected.length(), services.adapter.getItemCount());
        assertEquals(expected.getJSONObject(0).getString("Title"), text(row(services.recyclerView, 0), R.id.text_title));

        AstrologerListActivity astrologers = Robolectric.buildActivity(AstrologerListActivity.class).setup().get();
        JSONArray list = new JSONArray(post("/ac/astroshop/astrologer-list.asp", ""));
        waitFor(() -> astrologers.adapter != null);
        assertEquals(list.length(), astrologers.adapter.getItemCount());
        RecyclerView view = astrologers.findViewById(R.id.my_recycler_view);
        row(view, 0).performClick();
        // The first astrologer's row opens SubScreen with a URL, inside the "URLBUNDLE" bundle,
        // that ends in that astrologer's UrlText.
        assertTrue(next(SubScreen.class).getBundleExtra("URLBUNDLE").getString("URL").endsWith("/" + list.getJSONObject(0).getString("UrlText")));
    }

    @Test
    public void ordersShowWithTheirTracking() throws Exception {
        // Two products are ordered for the account, and saving the email makes the history screen
        // load that account's orders.
        placeOrder("&productids=1011,201" + ADDRESS);
        AppUtils.saveEmail(app, EMAIL);
        OrderHistoryActivity orders = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        waitFor(() -> orders.recyclerView.getAdapter() != null);
        assertEquals(2, orders.recyclerView.getAdapter().getItemCount());
        View first = row(orders.recyclerView, 0);
        // The first row shows order 5001 with its pending status.
        assertTrue(text(first, R.id.text_order_id).startsWith("Order 5001, "));
        assertEquals("Payment pending", text(first, R.id.text_status));
        first.findViewById(R.id.btn_track).performClick();
        // peek leaves the tracking intent queued, so next() can still take and check it.
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        OrderTrackingActivity tracking = Robolectric.buildActivity(OrderTrackingActivity.class,
                next(OrderTrackingActivity.class)).setup().get();
        // The first tracking row shows the city and country sent in the order form.
        assertEquals("Pune, India", text(row(tracking.findViewById(R.id.my_recycler_view), 0), R.id.location));
    }

    @Test
    public void noOrdersShowTheWatermark() throws Exception {
        // An account with no orders leaves the list hidden and shows the watermark.
        AppUtils.saveEmail(app, "nobody@example.com");
        OrderHistoryActivity orders = Robolectric.buildActivity(OrderHistoryActivity.class).setup().get();
        waitFor(() -> orders.watermarkView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, orders.scrollView.getVisibility());
    }

    @Test
    public void brihatReportOrderedFromTheKundliPdfPageForItsKundliIsNotSentUnpaid() throws Exception {
        UserProfile2 kundli = new UserProfile2();
        kundli.name = "Ravi";
        // The kundli placed in AppSession supplies the registered name checked at the end.
        AppSession.getInstance().currentProfile = kundli;
        FragmentActivity pdfPage = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow attaches the fragment and its views at once, so its button can be clicked
        // straight away.
        pdfPage.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DownloadPdfFragment.newInstance(0)).commitNow();
        pdfPage.findViewById(R.id.btnOrderPrintedKundli).performClick();
        BrihatActivity brihat = Robolectric.buildActivity(BrihatActivity.class, next(BrihatActivity.class)).setup().get();
        // Polls until the buy button is enabled; the name and price are read after that.
        waitFor(brihat.buyButton::isEnabled);
        assertEquals("Brihat Horoscope (250+ pages)", brihat.nameView.getText().toString());
        // 20% off 999 and 20 for the basic plan
        assertEquals("$16 / ₹ 799.2", brihat.priceView.getText().toString());
        brihat.buyButton.performClick();
        pay(brihat, R.id.llPaytm);
        // The result dialog appears after the payment attempt, so its message view is polled.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMessage) != null);
        assertEquals(brihat.getString(R.string.brihat_not_delivered), text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tvDialogMessage));
        assertEquals("Ravi", brihat.details.registeredName);
        // Ask reports an empty paid value for this order's id.
        assertEquals("", Ask.of(server).orderPaid(brihat.orderId));
    }

    /** Chooses the payment of the option's row, once the choice shows. */
    private static void pay(FragmentActivity screen, int option) throws Exception {
        // Polls for the fragment tagged "Dialog", then clicks the view with the option id inside
        // its dialog; the cast assumes that fragment is a DialogFragment.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag("Dialog") != null);
        ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("Dialog")).getDialog().findViewById(option).performClick();
    }
}
