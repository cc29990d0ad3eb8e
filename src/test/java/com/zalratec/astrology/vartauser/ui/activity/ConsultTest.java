package com.zalratec.astrology.vartauser.ui.activity;

import static com.zalratec.astrology.vartauser.ui.activity.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.twilio.chat.CallbackListener;
import com.twilio.chat.Channel;
import com.twilio.chat.ChatClient;
import com.twilio.chat.Message;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.dialog.FeedbackDialog;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.model.BirthDetails;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatFragment;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.ui.fragments.AstrologerListFragment;
import com.zalratec.astrology.vartauser.utils.AppConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Jobs I5 (chat), I6 (call) and I9 (rating), with the wallet check they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ConsultTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        app = RuntimeEnvironment.getApplication();
        ChatClientManager.getInstance().shutdown();
        AppConstants.lastUpdateTime = 0;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private DashBoardActivity dashboard() throws Exception {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment) instanceof AstrologerListFragment
                && ((AstrologerListFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)).astrologerListAdapter != null);
        return dashboard;
    }

    @Test
    public void paidChatRunsUntilEndedAndIsChargedPerStartedMinute() throws Exception {
        backend.login(app, "5550100011");
        DashBoardActivity dashboard = dashboard();
        Astrologer ramesh = AppConstants.astrologerList.get(0);
        dashboard.onDataReceived(ramesh);
        // the wallet (0) does not cover the minimum balance (125): no chat
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("InSufficientBalanceDialog") != null);
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        backend.recharge("5550100011", "501");
        waitFor(() -> true);
        dashboard.onResume();
        waitFor(() -> com.zalratec.astrology.vartauser.utils.AppUtils.getStoredWalletBalance(app).equals("100.0"));
        backend.recharge("5550100011", "502");
        dashboard.onResume();
        waitFor(() -> com.zalratec.astrology.vartauser.utils.AppUtils.getStoredWalletBalance(app).equals("320.0"));
        dashboard.onDataReceived(ramesh);
        Intent profile = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(ProfileForChat.class.getName(), profile.getComponent().getClassName());
        shadowOf(dashboard).receiveResult(profile, Activity.RESULT_OK, new Intent().putExtra("IS_PROCEED", true)
                .putExtra("USER_DETAIL", new BirthDetails()).putExtra("fromWhere", "chat"));
        waitFor(() -> dashboard.chatDetails != null);
        String channel = dashboard.chatDetails.callsId;
        assertEquals("12:00", dashboard.chatDetails.talkTime);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the astrologer accepts; the push that says so is the host's part
        LocalBroadcastManager.getInstance(dashboard).sendBroadcast(new Intent("callBroadAction")
                .putExtra("broadLinkResult", "channelid-" + channel));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog accepted = dashboard.acceptedDialog;
        accepted.findViewById(R.id.yes_button).performClick();
        waitFor(() -> dashboard.chatTimer != null);

        ChatClient.create(app, "astro-101", new ChatClient.Properties.Builder().createProperties(), new CallbackListener<ChatClient>() {
            @Override
            public void onSuccess(ChatClient astrologer) {
                astrologer.getChannels().getChannel(channel, new CallbackListener<Channel>() {
                    @Override
                    public void onSuccess(Channel joined) {
                        joined.join(null);
                        joined.getMessages().sendMessage(Message.options().withBody("Namaste, your chart is ready"), null);
                    }
                });
            }
        });
        ChatFragment chat = (ChatFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        waitFor(() -> ((RecyclerView) chat.getView().findViewById(R.id.message_list)).getAdapter().getItemCount() == 1);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        dashboard.findViewById(R.id.end_chat_button).performClick();
        // 65 s are two started minutes at 25 a minute
        waitFor(() -> backend.consultation.user("91", "5550100011").balance() == 270.0);
        assertNull(dashboard.chatTimer);
    }

    @Test
    public void callNeedsTheMinimumBalanceAndIsChargedWhenItEnds() throws Exception {
        backend.login(app, "5550100012");
        DashBoardActivity dashboard = dashboard();
        AstrologerListFragment list = (AstrologerListFragment) dashboard.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        list.onDetailsSelected("harpreet-singh", "AS103", "false");
        waitFor(() -> list.getChildFragmentManager().findFragmentByTag("Dialog") != null);
        assertEquals("InsufficientBalanceDialog", list.getChildFragmentManager().findFragmentByTag("Dialog").getClass().getSimpleName());

        backend.recharge("5550100012", "502");
        list.getChildFragmentManager().findFragmentByTag("Dialog").onDestroy();
        AstrologerListFragment again = AstrologerListFragment.newInstance(AppConstants.DASHBOARD_SCREEN);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.nav_host_fragment, again).commitNow();
        again.onDetailsSelected("harpreet-singh", "AS103", "false");
        waitFor(() -> again.getChildFragmentManager().findFragmentByTag("Dialog") != null);
        assertEquals("CallInitiatedDialog", again.getChildFragmentManager().findFragmentByTag("Dialog").getClass().getSimpleName());
        // the telephone network ends the call after 130 s: 3 started minutes at 35 a minute
        backend.consultation.completeCall("CA1001", 130);
        again.onResume();
        waitFor(() -> com.zalratec.astrology.vartauser.utils.AppUtils.getStoredWalletBalance(app).equals("115.0"));
    }

    @Test
    public void ratingNeedsStarsAndIsListedFirst() throws Exception {
        backend.login(app, "5550100013");
        AstrologerDescriptionActivity profile = Robolectric.buildActivity(AstrologerDescriptionActivity.class,
                new Intent(app, AstrologerDescriptionActivity.class).putExtra("urlText", "meera-iyer")).setup().get();
        waitFor(() -> ((RecyclerView) profile.findViewById(R.id.review_recyclerview)).getAdapter().getItemCount() == 1);
        profile.findViewById(R.id.rate_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FeedbackDialog dialog = (FeedbackDialog) profile.getSupportFragmentManager().findFragmentByTag("FeedbackDialog");
        dialog.getDialog().findViewById(R.id.submit_btn).performClick();
        ((AppCompatRatingBar) dialog.getDialog().findViewById(R.id.rating_star)).setRating(4);
        ((EditText) dialog.getDialog().findViewById(R.id.feedback_edt)).setText("Calm and clear");
        dialog.getDialog().findViewById(R.id.submit_btn).performClick();
        waitFor(() -> dialog.getDialog().findViewById(R.id.success_layout).isShown());
        String details = backend.post("/api/astrologer-details", "urltext=meera-iyer");
        assertTrue(details, details.contains("\"totalreviews\":2") && details.indexOf("Calm and clear") < details.indexOf("Very calming"));
    }
}
