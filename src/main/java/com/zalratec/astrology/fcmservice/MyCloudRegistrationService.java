/*
 * Registers the device for Firebase push messages and subscribes it to topics. On each start the
 * service queues a RegistrationTask. On a worker thread, the task fetches the instance-id token,
 * stores it, subscribes to the fixed topics "ALL" and "V44" plus each language topic the user
 * chose, and saves status 2. If that attempt throws, it retries the token fetch and save once.
 * After a success, onPostExecute hands the token to TopicSubscriber on the main thread. It then
 * starts SubscribeTopicsTask, which leaves every language topic and joins only the one for the app
 * language. The registrationId field is shared by the service and both tasks.
 */
package com.zalratec.astrology.fcmservice;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.model.NotificationLanguage;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

public class MyCloudRegistrationService extends Service {

    String TAG = "MyCloudRegistrationService";
    /**
     * Set first from the stored value in onStartCommand, then overwritten by the token fetched in
     * the background. onPostExecute reads it to pass to TopicSubscriber.
     */
    String registrationId;

    public MyCloudRegistrationService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // This stored id is only a starting value; RegistrationTask replaces it with a freshly
            // fetched token.
            registrationId =  AppUtils.getRegistrationId(getApplicationContext());

            // The three null arguments are ignored, because doInBackground never reads its
            // parameters.
            new RegistrationTask().execute(null, null, null);
        } catch (Exception ignored) {

        }
        // stopSelf is called right after the task is queued, not when it ends, so the task keeps
        // running on the AsyncTask thread.
        stopSelf();
        /**Tells the OS to recreate the service after it has enough memory and call onStartCommand() again with a null intent.
         */
        return Service.START_STICKY;
    }

    /**
     * The succeeded flag is written in doInBackground and read in onPostExecute. AsyncTask makes
     * writes from the background step visible to the post-execute step.
     */
    final class RegistrationTask extends AsyncTask<String, Void, Void> {

        /**
         * Starts true. Only the outer catch sets it false, and a successful retry sets it back to
         * true.
         */
        boolean succeeded = true;


        @Override
        protected final void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected final Void doInBackground(String... strings) {

            try {
                // Gets the Firebase instance id token

                FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                registrationId = instanceId.getToken();
                // A null token is turned into an exception so that control reaches the retry
                // branch below.
                if (registrationId == null) {
                    throw new IllegalStateException("Token not available");
                }


                /**
                 * Store the registration id
                 */
                AppUtils.saveRegistrationId(getApplicationContext(), registrationId);

                // Topic failures are caught and logged here, so they never trigger the retry and
                // the status is still saved.
                try {
                    AppUtils.subscribeToTopic("ALL");
                    AppUtils.subscribeToTopic("V44");
                    /**
                     *set subscribed notification languages
                     */
                    final ArrayList<NotificationLanguage> notificationLangList = AppUtils.getNotificationLanguages(MyCloudRegistrationService.this);
                    if (notificationLangList != null) {
                        //subscribe to the topics of the chosen languages
                        for (int i = 0; i < notificationLangList.size(); i++) {
                            // Only languages flagged as subscribed get their topic joined; the
                            // other entries are skipped.
                            if (notificationLangList.get(i).isSubscribed) {
                                AppUtils.subscribeToTopic(notificationLangList.get(i).topic);
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
                // Save the registration status
                AppUtils.saveIntPref(getApplicationContext(), AppConstants.SHARED_KEY_STORE_REGISTRATION_ID_STATUS, 2);

            } catch (Exception ex) {
                // Reached when the token is null or the save or status write throws. The whole
                // sequence is retried once, without any topic subscriptions.
                succeeded = false;

                // The retry skips "ALL", "V44" and the chosen-language topics. After a retry, only
                // onPostExecute's language topic gets subscribed.
                try {

                    // Gets the Firebase instance id token

                    FirebaseInstanceId instanceId = FirebaseInstanceId.getInstance();
                    registrationId = instanceId.getToken();
                    if (registrationId == null) {
                        throw new IllegalStateException("Token not available");
                    }


                    /**
                     * Store the registration id
                     */
                    AppUtils.saveRegistrationId(getApplicationContext(), registrationId);
                    // Set before the status write, so if that write throws, the catch below sets
                    // it back to false.
                    succeeded = true;

                    // Save the registration status
                    AppUtils.saveIntPref(getApplicationContext(), AppConstants.SHARED_KEY_STORE_REGISTRATION_ID_STATUS, 2);

                } catch (Exception e) {
                    // Both attempts failed, so onPostExecute does nothing and no topics change.
                    succeeded = false;
                }

            }

            return null;
        }

        @Override
        protected final void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            // Runs on the main thread, and only after one of the two attempts stored a token.
            if (succeeded) {

                String langCode = AppUtils.getLanguageCode(getApplicationContext());
                int appLanguage = ((KundalisoftwareApplication) getApplication()).language;
                TopicSubscriber topicSubscribers = new TopicSubscriber();
                topicSubscribers.subscribe(KundalisoftwareApplication.getInstance(), registrationId, appLanguage, langCode);

                SubscribeTopicsTask subscribeTopicsTask = new SubscribeTopicsTask();
                // appLanguage is the first vararg; only index 0 is read, and the trailing nulls
                // are ignored.
                subscribeTopicsTask.execute(appLanguage, null, null);
            }
        }

        final class SubscribeTopicsTask extends AsyncTask<Integer, Void, String> {

            private String subscribeTopics(Integer... appLanguage) {
                try {
                    // Leaves every language topic first, so at most one language topic stays
                    // subscribed. If any unsubscribe throws, the loop stops, but the subscribe
                    // below is still attempted.
                    for (int i = 0; i < AppConstants.LANGUAGE_CODES.length; i++) {
                        String topic = AppUtils.getTopicName(AppConstants.LANGUAGE_CODES[i]);
                        getApplicationContext();
                        AppUtils.unsubscribeFromTopic(topic);
                    }
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }


                try {
                    String topic = AppUtils.getTopicName(appLanguage[0]);
                    getApplicationContext();
                    AppUtils.subscribeToTopic(topic);
                } catch (Exception e) {
                    Log.e("Exception", e.getMessage());
                }
                // The result is never used.
                return null;
            }

            @Override
            protected final String doInBackground(Integer... appLanguage) {

                return subscribeTopics(appLanguage);
            }
        }
    }
}
