package com.zalratec.astrology.misc;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.zalralor.android.constants.LibConstants;
import com.zalralor.android.model.GenericHoroscopePrediction;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.utils.AppInfo;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.util.AppUtils;

import java.util.List;

/**
 * Today's horoscope of one sign (the sign of the HoroscopeService job): asks the server for the
 * daily horoscopes of the twelve signs in the app language and posts the one of the sign, named
 * as the feed names it (e.g. "Aries", in any case), as a notification. A sign the feed does not
 * have, or a failed request, posts nothing.
 */
public class DailyHoroscopeLoader implements ResponseCallback {
    final Context context;
    final String zodiacSignName;

    public DailyHoroscopeLoader(Context context, String zodiacSignName) {
        this(context, zodiacSignName, "daily");
    }

    DailyHoroscopeLoader(Context context, String zodiacSignName, String type) {
        this.context = context;
        this.zodiacSignName = zodiacSignName;
        int language = ((KundalisoftwareApplication) context.getApplicationContext()).language;
        AppUtils.requestHoroscope(type, language, context, this, 0);
    }

    @Override
    public void onResponse(String response, int tag) {
        List<GenericHoroscopePrediction> predictions = AppInfo.parsePredictions(response);
        if (predictions == null || zodiacSignName == null) {
            return;
        }
        for (GenericHoroscopePrediction prediction : predictions) {
            if (prediction.sign.trim().equalsIgnoreCase(zodiacSignName.trim())) {
                showNotification(prediction);
                return;
            }
        }
    }

    @Override
    public void onError(String errorResponse) {
    }

    private void showNotification(GenericHoroscopePrediction prediction) {
        String text = Html.fromHtml(prediction.prediction).toString().trim();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(LibConstants.NOTIFICATION_CHANNEL_ID,
                    "horoscopenotification", NotificationManager.IMPORTANCE_HIGH));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, LibConstants.NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(prediction.sign)
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setAutoCancel(true);
        notificationManager.notify(prediction.sign, 3, builder.build());
    }
}
