/*
 * Exercises asking a question, paying for it, listing and deleting questions, and the free first
 * question under Robolectric, against a fresh local server for each test. A fixed device id,
 * encrypted into `ma`, ties requests made by the test itself to the questions the app lists for
 * this device. Tests seed server state by posting forms straight to its endpoints, then open the
 * chat screen and check recycler rows, dialogs and saved preferences. waitFor advances the main
 * looper clock so that delayed and posted work runs. The static billing service is cleared in
 * tearDown so that a value set by one test does not reach the next.
 */
package com.zalratec.astrology.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.vending.billing.IInAppBillingService;
import com.zalratec.astrology.R;
import com.zalratec.astrology.fragment.AskQuestionFragment;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.Ask;
import server.Server;

/** Asking a question and paying, my questions and answers, and the free first question, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Server server;
    /**
     * The encrypted device id. post() appends it to every form, so questions posted by the test
     * belong to the same device the app asks about.
     */
    private String ma;

    @Before
    public void setUp() throws Exception {
        server = Server.start(0);
        System.setProperty("app.server", server.baseUrl());
        // A fixed ANDROID_ID makes getDeviceId return the same id in every run and in every app
        // request.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "7a3c5e9b1d2f4068");
        // Computed only after the id has been written, since getDeviceId reads it.
        ma = AppUtils.encryptParam(AppUtils.getDeviceId(app));
        // The saved birth profile; its name, day, month, year and place become "Asha, 5/3/1990,
        // Pune" on the question form.
        AppUtils.saveStringPreference(app, "UserProfileAstroChat",
                "{\"regName\":\"Asha\",\"dateOfBirth\":\"5\",\"monthOfBirth\":\"3\",\"yearOfBirth\":\"1990\",\"place\":\"Pune\"}");
    }

    @After
    public void tearDown() {
        KundalisoftwareApplication.billingService = null;
        server.stop();
    }

    private String post(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // Only `ma` is URL-encoded; the caller's form text is sent exactly as given.
            out.write((form + "&ma=" + java.net.URLEncoder.encode(ma, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        // HttpURLConnection throws an IOException here for an error status, so a refused request
        // fails the test instead of returning a body.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    private String question(String text) throws Exception {
        // The reply is a JSON array whose first object holds the new question's ChatId.
        return new JSONArray(post("/ac/astrologerchat/register-chat-historyv6.asp", "question=" + text)).getJSONObject(0).getString("ChatId");
    }

    /**
     * Runs up to 1000 rounds, each sleeping 20 ms and advancing the looper clock by 1.1 s so that
     * delayed main-thread work fires. Unlike a silent wait, it asserts at the end, so a timeout
     * fails right here.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Walks the view tree depth-first. Only shown text views count, so hidden leftover messages
     * never match.
     */
    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    private static RecyclerView chat(Activity a) {
        return a.findViewById(R.id.astrologer_list);
    }

    private static View row(Activity a, int position) {
        RecyclerView.ViewHolder holder = chat(a).findViewHolderForAdapterPosition(position);
        // The holder is null while that position is not yet bound or laid out.
        return holder == null ? null : holder.itemView;
    }

    private static AskQuestionFragment fragment(PrashnaActivity a) {
        return (AskQuestionFragment) a.getSupportFragmentManager().findFragmentByTag(AskQuestionFragment.class.getName());
    }

    /** Opens the chat screen once the saved chat and the server agree on rows questions and answers. */
    private ActivityController<PrashnaActivity> open(final int rows) throws Exception {
        // The screen opens at once; waiting for the adapter count, and for the last row to be
        // bound, makes its rows usable. With rows == 0 the row check is skipped because there is
        // no position -1.
        final ActivityController<PrashnaActivity> c = Robolectric.buildActivity(PrashnaActivity.class).setup();
        waitFor(() -> chat(c.get()).getAdapter() != null && chat(c.get()).getAdapter().getItemCount() == rows
                && (rows == 0 || row(c.get(), rows - 1) != null));
        // Two more seconds of looper time let work started by the load settle before the test taps
        // anything.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return c;
    }

    @Test
    public void questionIsWrittenWithBirthDetailsAndPlayAndPaytmPaymentsNotCompletedLeaveItUnpaid() throws Exception {
        // Turns off the free-question flag; the third test shows the app clearing this flag itself
        // once the reward arrives.
        AppUtils.setBooleanPref(app, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", false);
        KundalisoftwareApplication.billingService = IInAppBillingService.Stub.asInterface(null); // the store, unpaid
        PrashnaActivity a = open(0).get();
        // The price loads asynchronously after the screen opens.
        waitFor(() -> fragment(a).astrologerPrice != null);
        assertEquals("499", fragment(a).astrologerPrice.priceInRupees);
        ((EditText) a.findViewById(R.id.userQuestion)).setText("Will I get the job?");
        a.findViewById(R.id.sendbutton).performClick();
        // The send button starts ActPrashnaAskQuestion for a result, and its intent is reused to
        // build that form here.
        Intent form = shadowOf(a).getNextStartedActivityForResult().intent;
        ActPrashnaAskQuestion q = Robolectric.buildActivity(ActPrashnaAskQuestion.class, form).setup().get();
        assertEquals("Asha, 5/3/1990, Pune", ((TextView) q.findViewById(R.id.tvBirthDetails)).getText().toString());
        q.findViewById(R.id.btnSubmitQuestion).performClick();
        assertFalse(q.isFinishing()); // no e-mail yet
        ((EditText) q.findViewById(R.id.etEmail)).setText("asha@example.com");
        q.findViewById(R.id.btnSubmitQuestion).performClick();
        waitFor(q::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(q).getResultCode());
        // The question is saved first in the local chat list.
        assertEquals("Will I get the job?", AppUtils.getSavedChatList(app).get(0).message);

        // Reopening now expects one row: the question just asked.
        PrashnaActivity b = open(1).get();
        waitFor(() -> !fragment(b).productDetails.isEmpty());
        // Index 2 of productDetails holds the formatted price.
        assertEquals("₹ 499.00", fragment(b).productDetails.get(2));
        // Both payment options are tried from the same row. The Google failure is awaited inside
        // the loop before the dialog is opened again, and the Paytm failure is checked after it.
        for (int option : new int[]{R.id.llGoogle, R.id.llPaytm}) {
            row(b, 0).findViewById(R.id.tvAskNow).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment pay = (DialogFragment) fragment(b).getChildFragmentManager().findFragmentByTag("Dialog");
            pay.getDialog().findViewById(option).performClick();
            if (option == R.id.llGoogle) {
                waitFor(() -> shows(b.getWindow().getDecorView(), "Fail to purchase"));
            }
        }
        waitFor(() -> shows(b.getWindow().getDecorView(), b.getString(R.string.payment_failure_dialog_title)));
        // Neither attempt paid the order, and the server refuses to answer an unpaid question.
        assertEquals("", Ask.of(server).orderPaid(AskQuestionFragment.orderId));
        assertFalse(Ask.of(server).answer(Ask.of(server).chatIds(ma).get(0), "Pandit Rao", "Yes."));
    }

    @Test
    public void myQuestionsShowWithTheirAnswersAndOneIsDeleted() throws Exception {
        AppUtils.setBooleanPref(app, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", false);
        // The reward request and the "Free" service order make the first question paid, so the
        // server accepts an answer for it. The second question stays unpaid.
        post("/ac/astrologerchat/reward-free-question-for-prashna-app.asp", "key=k");
        String paid = question("Is 2025 good for marriage?");
        post("/ac/astroshop/service-order.asp", "paymode=Free&chatid=" + paid);
        assertTrue(Ask.of(server).answer(paid, "Pandit Rao", "Yes, after June."));
        question("Which gemstone suits me?");
        // Three rows: the paid question, its answer, and the unanswered question.
        PrashnaActivity a = open(3).get();
        assertTrue(shows(a.getWindow().getDecorView(), "Yes, after June."));
        assertTrue(shows(a.getWindow().getDecorView(), "Pandit Rao"));

        row(a, 2).findViewById(R.id.ivDeleteChat).performClick();
        // The row's delete icon opens a menu whose tvDelete opens a separate confirm dialog;
        // btnDelete there sends the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnDelete).performClick();
        waitFor(() -> chat(a).getAdapter().getItemCount() == 2);
        // After deletion the server holds one question for this device.
        assertEquals(1, Ask.of(server).chatIds(ma).size());
        Intent saved = shadowOf(app).getNextStartedService();
        // Other services may start first, so they are skipped until the one that persists the chat
        // list; its extra holds the 2 remaining rows.
        while (!String.valueOf(saved.getComponent()).contains("SaveDataInternalStorage")) {
            saved = shadowOf(app).getNextStartedService();
        }
        assertEquals(2, saved.getParcelableArrayListExtra("chatWithAstrologer").size());
    }

    @Test
    public void theFreeQuestionIsGrantedOncePerDeviceAndASecondIsRefused() throws Exception {
        // The question is posted before the screen opens, so it is listed when the screen first
        // loads.
        String first = question("Will I travel abroad?");
        ActivityController<PrashnaActivity> c = open(1);
        PrashnaActivity a = c.get();
        // the reward's answer and the counts fetched on resume race (one fetched before the reward may come in last):
        // once the reward is in, the count is fetched again until it shows the free question
        waitFor(() -> !AppUtils.getBooleanPreference(app, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", true));
        // Each failed check pauses and resumes the screen to fetch the count again. resume()
        // returns the controller, so the comparison with null is false and only serves to place
        // the call inside the condition.
        waitFor(() -> AppUtils.getIntPref(app, "noOFQuestionAvailable", 0) == 1 || c.pause().resume() == null);
        assertTrue(shows(a.getWindow().getDecorView(), "You have 1 free question(s) to ask."));
        // With one free question, tapping ask orders it free: the count drops to 0, the server
        // accepts an answer, and a second reward request is refused with Result 0.
        row(a, 0).findViewById(R.id.tvAskNow).performClick();
        waitFor(() -> AppUtils.getIntPref(app, "noOFQuestionAvailable", 1) == 0);
        assertTrue(Ask.of(server).answer(first, "Pandit Rao", "Yes, in spring."));
        assertEquals("[{\"Result\":\"0\"}]", post("/ac/astrologerchat/reward-free-question-for-prashna-app.asp", "key=k"));

        // the app still counts a free question the server no longer grants
        String second = question("Will my business grow?");
        // Resuming reloads the list, which then shows three rows: first, its answer, and second.
        c.pause().resume();
        waitFor(() -> chat(a).getAdapter().getItemCount() == 3 && row(a, 2) != null);
        // Forces the local count to 1; the server refuses the order, the app shows its server
        // error, and the question stays unanswerable.
        AppUtils.setIntPref(app, "noOFQuestionAvailable", 1);
        row(a, 2).findViewById(R.id.tvAskNow).performClick();
        waitFor(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.server_error_msg)));
        assertFalse(Ask.of(server).answer(second, "Pandit Rao", "No."));

        // with no network the free question is not ordered, and no progress is left showing
        AppUtils.setIntPref(app, "noOFQuestionAvailable", 1);
        // A null active network makes the app see no connection.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row(a, 2).findViewById(R.id.tvAskNow).performClick();
        waitFor(() -> shows(a.getWindow().getDecorView(), a.getString(R.string.no_internet)));
        // The last dialog, the progress shown for the attempt, is no longer showing. The count
        // stays 1 because nothing was ordered.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, AppUtils.getIntPref(app, "noOFQuestionAvailable", 0));
    }

    @Test
    public void birthDetailsAskedForAQuestionAreKeptForIt() throws Exception {
        // Clears the saved profile, so birth details have to be entered on HomeInputScreen.
        AppUtils.saveStringPreference(app, "UserProfileAstroChat", "");
        ActivityController<HomeInputScreen> c = Robolectric.buildActivity(HomeInputScreen.class);
        // Marks PrashnaActivity as the caller before setup, as when the question screen asks for
        // birth details.
        shadowOf(c.get()).setCallingActivity(new android.content.ComponentName(app, PrashnaActivity.class));
        HomeInputScreen screen = c.setup().get();
        View form = screen.addProfileFragment.getView();
        int[] ids = {R.id.et_full_name, R.id.day_et, R.id.month_et, R.id.year_et, R.id.hour_et, R.id.minute_et, R.id.second_et};
        // The values pair with the ids above by index: name, day, month, year, hour, minute,
        // second.
        String[] values = {"Asha", "5", "3", "1990", "7", "5", "0"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) form.findViewById(ids[i])).setText(values[i]);
        }
        form.findViewById(R.id.btn_proceed).performClick();
        waitFor(screen::isFinishing);
        // Proceeding returns RESULT_OK to the caller and keeps the details as a complete saved
        // kundli, with month "3".
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // the question screen now goes on with them (AskQuestionFragment.startAskFlow)
        assertTrue(AppUtils.isKundliDetailComplete(AppUtils.getSavedKundli(app)));
        assertEquals("3", AppUtils.getSavedKundli(app).monthOfBirth);
    }
}
