/*
 * Runs a countdown, capped at one minute, from the shared lastUpdateTime value. When it ends and
 * the network is up, it posts an end-chat request with status completed, the channel, an optional
 * astrologer id and a chat duration derived from pendingDeepLink. A non-empty reply shuts down the
 * chat client, blanks the stored credentials and resets lastUpdateTime to zero. Each start command
 * replaces any running timer, and onDestroy cancels it.
 */
package com.zalratec.astrology.vartauser.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.vartauser.network.FormUrlEncodedRequest;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class CountDownTimerService extends Service implements ResultCallback {
    private LocalBroadcastManager broadcastManager;
    CountDownTimer timer;
    static long maxDuration = 5 * 60 * 1000;
    RequestQueue requestQueue;

    @Override
    public IBinder onBind(Intent intent) {
        // This is a started-only service, and binding is not supported.
        return null;
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        broadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
        requestQueue = RequestManager.getInstance(getApplicationContext()).requestQueue;
        long max = AppConstants.lastUpdateTime;
        // Worked example: a lastUpdateTime of 300000 ms gives a 60000 ms countdown, while 30000 ms
        // is used as is.
        if (AppConstants.lastUpdateTime > TimeUnit.MINUTES.toMillis(1)) {
            max = TimeUnit.MINUTES.toMillis(1);
        }
        if (timer != null) {
            // Cancelling the earlier timer keeps repeated starts from running two countdowns and
            // sending the end-chat request twice.
            timer.cancel();
        }
        timer = new CountDownTimer(max, 1000) {
            public void onTick(long millisUntilFinished) {
                try {
                    // Logs the remaining time as hh:mm:ss, with each field reduced modulo its
                    // larger unit; for example, 75000 ms prints 00:01:15.
                    Log.e("TIMER SERVICE ", "" + String.format("%02d:%02d:%02d",
                            TimeUnit.MILLISECONDS.toHours(millisUntilFinished) - TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished)),
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))));
                    Log.e("TIMER SERVICE ", "" + AppConstants.lastUpdateTime);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFinish() {
                try {
                    // The stored customer email is sent as the channel id.
                    String chanelName = AppUtils.getStoredCustomerEmail(getApplicationContext());
                    // When offline, nothing is sent and the timer simply ends.
                    if (AppUtils.isNetworkAvailable(getApplicationContext())) {
                        String url = AppConstants.END_CHAT_URL;
                        HashMap<String, String> params = new HashMap<>();
                        params.put("key", AppUtils.getAppIdHash(getApplicationContext()));
                        params.put("status", "completed");
                        String values = remainingSeconds(AppConstants.lastUpdateTime);
                        params.put("chatduration", values);
                        params.put("channelid", chanelName);
                        // The astrologer id is added only when the stored customer name is
                        // non-empty.
                        if (AppUtils.getStoredCustomerName(getApplicationContext()) != null && AppUtils.getStoredCustomerName(getApplicationContext()).length() > 0)
                            params.put("astrologerid", AppUtils.getStoredCustomerName(getApplicationContext()));
                        params.put("pkgname", AppUtils.getPackageNameSafe(CountDownTimerService.this));
                        // Method 1 is POST, and tag 1 marks this reply. The false caching flag is
                        // overridden to true just below.
                        VolleyRequestHelper volleyRequestHelper = new VolleyRequestHelper(1, url, CountDownTimerService.this, false, params, 1);
                        FormUrlEncodedRequest formUrlEncodedRequest = volleyRequestHelper.request;
                        formUrlEncodedRequest.setShouldCache(true);
                        requestQueue.add(formUrlEncodedRequest);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }.start();

        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again, possibly with a null intent, which this code never reads.
        return START_STICKY;
    }

    @Override
    public void onResult(String response, int tag) {
        Log.e("LoadMore response ", response.toString());
        // Any non-empty body counts as success, and its content is not parsed.
        if (response != null && response.length() > 0) {


            if (ChatClientManager.getInstance().isInitialized())
                ChatClientManager.getInstance().shutdown();
            AppUtils.saveUserCredentials(getApplicationContext(), "", "");
            AppConstants.lastUpdateTime = 0;
        }
    }

    /**
     * A failed end-chat request leaves the credentials, the chat client and lastUpdateTime
     * unchanged.
     */
    @Override
    public void onError2(VolleyError error) {

    }

    /**
     * Parses pendingDeepLink as minutes, a colon, then seconds followed by a space and more text,
     * and returns that total minus runtime as a whole-second string. Example: "5:30 left" with a
     * runtime of 60000 gives 300000 + 30000 - 60000 = 270000 ms, returned as "270".
     */
    private static String remainingSeconds(long runtime) {
        Log.e("TIMER totalTime  ", "" + AppConstants.pendingDeepLink);
        Log.e("TIMER remaining  ", "" + AppConstants.lastUpdateTime);
        long totalTime = 0;
        long userTime = 0;
        try {
            if (AppConstants.pendingDeepLink.length() > 0) {
                String[] arr = AppConstants.pendingDeepLink.split(":");
                // With no colon, totalTime stays 0 and the result is minus runtime in seconds; for
                // example, a runtime of 60000 gives "-60".
                if (arr != null && arr.length > 1) {
                    String[] sec = arr[1].split(" ");
                    // A non-numeric part throws NumberFormatException, which is caught below and
                    // leaves totalTime at 0.
                    totalTime = TimeUnit.MINUTES.toMillis(Integer.parseInt(arr[0])) + TimeUnit.SECONDS.toMillis(Integer.parseInt(sec[0]));
                    Log.e("TIMER totalTime  ", "" + totalTime);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        try {
            userTime = totalTime - runtime;
            Log.e("TIMER UserTime ", "" + userTime);
        } catch (NumberFormatException e) {
            e.printStackTrace();

        }
        String userChatDuration = "00";
        try {

            long millis = TimeUnit.MILLISECONDS.toSeconds(userTime);
            Log.e("TIMER seconds ", "" + millis);
            // toSeconds truncates toward zero, so 270999 ms becomes 270.
            int seconds = (int) (millis);
            Log.e("TIMER actualSeconds ", "" + seconds);
            userChatDuration = String.valueOf(seconds);
            Log.e("TIMER userChatDuration ", "" + userChatDuration);
        } catch (Exception E) {
            E.printStackTrace();
        }

        return userChatDuration;
    }
}
