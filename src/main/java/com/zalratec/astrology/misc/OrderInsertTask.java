package com.zalratec.astrology.misc;

import android.app.Activity;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.activity.PrashnaActivity;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Places the order of a question that is not paid through a gateway: the free question ("Order
 * Free Question", which the server grants only while the device has one left) or the record of a
 * Play purchase that failed. The server's answer [{"Result", "OrderId", "NoOfQuestionAvailable",
 * "GotChatHistory"}] goes to the screen's fragment that takes responses (else to the activity);
 * an accepted order also updates the saved free count and chat, and the ask-a-question screen
 * shows them.
 */
public final class OrderInsertTask {
    final Activity activity;
    final Map<String, String> params = new HashMap<>();

    public OrderInsertTask(Activity activity, String orderId, String deviceId, String userId, String price,
                           String chatId, String orderDetail, String position, String serviceId, String message,
                           String title) {
        this.activity = activity;
        params.put("key", AppUtils.getApiKey(activity));
        params.put("orderid", orderId);
        params.put("ma", AppUtils.encryptParam(deviceId));
        params.put("asus", AppUtils.encryptParam(userId == null ? "" : userId));
        params.put("price", price);
        params.put("chatid", chatId);
        params.put("userdetails", orderDetail);
        params.put("layoutposition", position);
        params.put("serviceid", serviceId);
        params.put("message", message);
        params.put("messageTitle", title);
        // A field the order does not have (a chat without a service id...) is not sent.
        params.values().removeAll(Collections.singleton(null));
    }

    public void execute() {
        insertOrder();
    }

    public void insertOrder() {
        FormRequest request = new FormRequest(Request.Method.POST, AppConstants.SERVICE_ORDER_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        onAnswer(response);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("OrderInsert", "Error Through" + error.getMessage());
                callback().onError(String.valueOf(error.getMessage()));
            }
        }, params, 0);
        request.setShouldCache(false);
        VolleySingleton.getInstance(activity).requestQueue.add(request);
    }

    private void onAnswer(String response) {
        try {
            JSONObject answer = new JSONArray(response).getJSONObject(0);
            if (answer.getString("Result").equals("1")) {
                int count = answer.optInt("NoOfQuestionAvailable", 0);
                AppUtils.setIntPref(activity, "noOFQuestionAvailable", count);
                ChatHistoryStore.saveChatHistory(activity, answer.getString("GotChatHistory"));
                if (activity instanceof PrashnaActivity) {
                    ((PrashnaActivity) activity).refreshQuestionCount(count);
                    ((PrashnaActivity) activity).onResponse(answer.getString("OrderId"), 1);
                }
            }
        } catch (Exception e) {
            Log.e("OrderInsert", "Unreadable answer: " + e.getMessage());
        }
        callback().onResponse(response, 0);
    }

    /** The fragment of the screen that takes responses, else the activity itself. */
    private ResponseCallback callback() {
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ResponseCallback) {
                    return (ResponseCallback) fragment;
                }
            }
        }
        return (ResponseCallback) activity;
    }
}
