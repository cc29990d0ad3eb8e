/*
 * Starts the registration service and checks the stored token and language topic, then feeds
 * pushes through GcmBroadcastReceiver and the PushNotificationService it starts, and checks where
 * each notification's content intent leads. Each step waits with Backend.waitFor for the service's
 * work.
 */
package com.zalratec.astrology.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PrashnaActivity;
import com.zalratec.astrology.fcmservice.MyCloudRegistrationService;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push registration and topics; pushed offers and answers. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
    private static final String OFFER = "https://buy.vedicportal.example/offer";
    private final KundalisoftwareApplication app = KundalisoftwareApplication.getInstance();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @Test
    public void registrationKeepsTheTokenAndTheLanguageTopic() throws Exception {
        // Language 1 is expected to store the topic "Hindi".
        app.language = 1;
        Robolectric.buildService(MyCloudRegistrationService.class).create().startCommand(0, 1);
        Backend.waitFor(() -> app.getSharedPreferences("TOPICSPREF", 0).contains("LanguageTopic"));
        // The saved registration id must equal the Firebase token.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), AppUtils.getRegistrationId(app));
        assertEquals("Hindi", app.getSharedPreferences("TOPICSPREF", 0).getString("LanguageTopic", ""));
    }

    private void push(String message, String link, String extra, String value) {
        // Cleared so the next started service is the one this receiver call starts.
        shadowOf(app).clearStartedServices();
        new GcmBroadcastReceiver().onReceive(app, new Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("title", "Offer").putExtra("message", message).putExtra("link", link).putExtra(extra, value));
        // Robolectric does not run started services itself, so the service is built from that
        // intent and started here.
        Robolectric.buildService(PushNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void anOfferOpensItsLinkAndAnAnswerOpensTheChat() throws Exception {
        push("Half price", OFFER, "ntid", "71");
        // An offer with a web link gives one notification whose content intent carries the link as
        // its data.
        Backend.waitFor(() -> shadowOf(manager).size() == 1);
        assertEquals(OFFER, shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent().getDataString());
        // The link CHAT_WITH_ASTROLOGER with extradata makes an answer; its notification is tagged
        // with that link, has id 2 and opens PrashnaActivity.
        push("Yes.", "CHAT_WITH_ASTROLOGER", "extradata", "{PropertyUserType:2,PropertyColorOfMsg:0,PropertyRatingToShow:1,"
                + "PropertyShareLinkToShow:0,PropertyShowOnNotificationBar:true,OrderId:9,AstrologerName:Ravi,AstrologerImagePath:0}");
        Backend.waitFor(() -> shadowOf(manager).getNotification("CHAT_WITH_ASTROLOGER", 2) != null);
        Notification chat = shadowOf(manager).getNotification("CHAT_WITH_ASTROLOGER", 2);
        assertEquals(PrashnaActivity.class.getName(), shadowOf(chat.contentIntent).getSavedIntent().getComponent().getClassName());
    }
}
