/*
 * Re-checks the stored login from an IntentService call by posting the stored country code, user
 * id as phone number, reference id, app hash, device id, package name and version to the login URL
 * through the shared Volley queue. If the reply's status is anything but "1", it wipes the local
 * preference files and bookmarks and shuts down the chat client manager and the application's chat
 * handler. It also clears the session and token, then reopens the login screen in a fresh task.
 */
package com.zalratec.astrology.vartauser.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.network.FormUrlEncodedRequest;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.twiliochat.client.ChatClientManager;
import com.zalratec.astrology.vartauser.twiliochat.chat.ChatHandler;
import com.zalratec.astrology.vartauser.ui.activity.LoginSignUpActivity;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class Loginservice extends IntentService implements ResultCallback {

    private RequestQueue requestQueue;

    @Override
    protected void onHandleIntent(Intent intent) {
        // Volley answers asynchronously, so onHandleIntent returns right after queuing and
        // onResult runs later through Volley's response delivery.
        requestQueue = RequestManager.getInstance(Loginservice.this).requestQueue;
        String url = AppConstants.USER_LOGIN_URL;
        // The stored reference id is sent as the pw field.
        String passWord = AppUtils.getStoredReferenceId(Loginservice.this);
        KundalisoftwareApplication application = KundalisoftwareApplication.getInstance();
        String androidId = AppUtils.getAndroidId(application);
        String keyHash = AppUtils.getAppIdHash(application);

        HashMap<String, String> params = new HashMap<>();
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(application));
        params.put("phoneno", AppUtils.getStoredUserId(application));
        params.put("pw", passWord);
        params.put("key", keyHash);
        params.put(AppConstants.DEVICE_ID_KEY, androidId);
        params.put("packageName", "com.zalratec.astrology");
        params.put("appVersion", "5.3");
        // Method 1 is POST, and tag 0 identifies the login reply in onResult.
        VolleyRequestHelper volleyRequestHelper = new VolleyRequestHelper(1, url, Loginservice.this, false, params, 0);
        FormUrlEncodedRequest formUrlEncodedRequest = volleyRequestHelper.request;
        // Caching is turned off so every check goes to the server instead of reusing a stored
        // reply.
        formUrlEncodedRequest.setShouldCache(false);
        requestQueue.add(formUrlEncodedRequest);
    }

    public Loginservice() {
        // IntentService uses this string to name its worker thread. The no-argument constructor
        // lets the system instantiate the service.
        super("app_name");
    }

    @Override
    public void onResult(String response, int tag) {
        // Replies carrying any other tag are ignored.
        if (response != null && response.length() > 0 && tag == 0) {
            JSONObject respObj = null;
            try {
                respObj = new JSONObject(response);
                // A reply without a status string throws JSONException, which is caught below, so
                // no logout happens.
                String status = respObj.getString("status");
                // Only a status other than "1" triggers logout; a status of "1" leaves everything
                // as is.
                if (!status.equals("1")) {
                    try {
                        SharedPreferences.Editor editor = getSharedPreferences("VartaPref", 0).edit();
                        editor.clear();
                        editor.commit();
                        // Clearing first and then writing walletRs leaves it as the only key in
                        // VartaPref, set to "0.0". commit writes synchronously, so the second edit
                        // lands after the clear.
                        SharedPreferences.Editor editor2 = getSharedPreferences("VartaPref", 0).edit();
                        editor2.putString("walletRs", "0.0");
                        editor2.commit();
                        SharedPreferences.Editor editor1 = getSharedPreferences("user_selected_profile_data", 0).edit();
                        editor1.clear();
                        editor1.commit();
                        SharedPreferences.Editor editor3 = getSharedPreferences("VartaUserPN", 0).edit();
                        editor3.clear();
                        editor3.commit();
                        SharedPreferences.Editor editor4 = getSharedPreferences("TOPICSPREF", 0).edit();
                        editor4.clear();
                        editor4.commit();
                        AppUtils.markAppStarted(this);
                        // The first-install flag is set true again after the preferences are
                        // wiped.
                        AppUtils.setDefaultBooleanTrue(this, AppConstants.FIRST_INSTALL_APP_KEY);
                        DataManager dataManager = new DataManager(this);
                        dataManager.clearBookmarks();
                        if (ChatClientManager.getInstance().isInitialized())
                            ChatClientManager.getInstance().shutdown();
                        KundalisoftwareApplication application = KundalisoftwareApplication.getInstance();
                        ChatHandler chatClient = application.chatClientManager;
                        if(chatClient !=null) {
                            chatClient.shutdown();
                            // Nulling the client field after shutdown drops the handler's
                            // reference to it.
                            chatClient.client = null;
                        }
                        // The session and token are blanked only after both chat objects are shut
                        // down.
                        AppUtils.saveLoginSession(this, "", false, "", "0");
                        AppUtils.saveToken(this, "");
                        Intent backToMainActivityIntent = new Intent(this, LoginSignUpActivity.class);
                        backToMainActivityIntent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants.LOGOUT_BUTTON);
                        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a service
                        // context. CLEAR_TASK removes any screens already open, so Back cannot
                        // return to them.
                        backToMainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(backToMainActivityIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Network or server errors leave the stored login untouched.
     */
    @Override
    public void onError2(VolleyError error) {

    }
}
