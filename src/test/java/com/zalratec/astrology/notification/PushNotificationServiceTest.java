package com.zalratec.astrology.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.zalratec.astrology.activity.PrashnaActivity;
import com.zalratec.astrology.misc.SaveDataInternalStorage;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.vartauser.ui.activity.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job N1: a pushed message is shown once with its link; an astrologer's answer is kept and opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    /** Delivers a message as the host does: the GCM receiver hands it to the service. */
    private void push(String... extras) {
        Intent message = new Intent("com.google.android.c2dm.intent.RECEIVE");
        for (int i = 0; i < extras.length; i += 2) {
            message.putExtra(extras[i], extras[i + 1]);
        }
        shadowOf(app).clearStartedServices();
        new GcmBroadcastReceiver().onReceive(app, message);
        Robolectric.buildService(PushNotificationService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
    }

    @Test
    public void anOfferIsShownOnceAndAnAnswerOpensTheChat() throws Exception {
        push("title", "Diwali offer", "message", "Reports at half price", "link", "https://buy.vedicportal.example/offer", "ntid", "71");
        Backend.waitFor(() -> shadowOf(manager).size() == 1);
        Notification offer = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Diwali offer: Reports at half price", offer.extras.getString("android.title") + ": " + offer.extras.getString("android.text"));
        assertEquals("https://buy.vedicportal.example/offer", shadowOf(offer.contentIntent).getSavedIntent().getDataString());
        // the same id again, and an answer whose extra data lacks its keys, show nothing
        push("title", "Diwali offer", "message", "again", "link", "https://buy.vedicportal.example/offer", "ntid", "71");
        push("title", "Answer", "message", "Yes", "link", "CHAT_WITH_ASTROLOGER", "extradata", "{\"OrderId\":\"9\"}");

        push("title", "Your answer", "message", "Jupiter favours a change in May.", "link", "CHAT_WITH_ASTROLOGER", "extradata",
                "{\"PropertyUserType\":\"2\",\"PropertyColorOfMsg\":\"#000000\",\"PropertyRatingToShow\":\"TRUE\",\"PropertyShareLinkToShow\":\"no\","
                        + "\"PropertyShowOnNotificationBar\":\"true\",\"OrderId\":\"9\",\"AstrologerName\":\"Ravi\",\"AstrologerImagePath\":\"\"}");
        Backend.waitFor(() -> shadowOf(manager).getNotification("CHAT_WITH_ASTROLOGER", 2) != null);
        assertEquals(2, shadowOf(manager).size());
        Intent chat = shadowOf(shadowOf(manager).getNotification("CHAT_WITH_ASTROLOGER", 2).contentIntent).getSavedIntent();
        assertEquals(PrashnaActivity.class.getName(), chat.getComponent().getClassName());
        Intent saved = shadowOf(app).getNextStartedService();
        assertEquals(SaveDataInternalStorage.class.getName(), saved.getComponent().getClassName());
        ChatMessage answer = saved.<ChatMessage>getParcelableArrayListExtra("chatWithAstrologer").get(0);
        assertEquals("Ravi Jupiter favours a change in May. true false", answer.astrologerName + " " + answer.message + " "
                + answer.propertyRatingToShow + " " + answer.propertyShareLinkToShow);
    }
}
