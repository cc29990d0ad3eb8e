/*
 * Persists the chat list as one JSON string in a preference under the key chatWithAstrologer,
 * using Gson to convert to and from a list of ChatMessage. saveChatHistory parses a server JSON
 * array and sets each message's propertyOther flag from its order id. It then hands the list to
 * saveChatList, which overwrites the whole stored value.
 */
package com.zalratec.astrology.misc;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ChatHistoryStore {
    public static Object loadChatList(Context context) { //This is the way to decode your ArrayList of class objects
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // ChatMessage objects rather than untyped maps.
        Type type = new TypeToken<List<ChatMessage>>() {
        }.getType();
        // With nothing saved the string is null and Gson's fromJson returns null, so callers get
        // null rather than an empty list.
        String jsonString = AppUtils.getStringPreference(context, "chatWithAstrologer", null);
        Log.w("Object -> String", String.valueOf(jsonString));
        ArrayList<ChatMessage> arrayList = gson.fromJson(jsonString, type);
        Log.w("Object -> String", String.valueOf(gson.toJson(arrayList)));
        return arrayList;
    }


    public synchronized static void saveChatList(Context context,
                                                 Object arrayList) {
        String jsonString = new Gson().toJson(arrayList);
        AppUtils.saveStringPreference(context, "chatWithAstrologer", jsonString);
    }

    /**
     * Keeps the chat history of a server answer (its GotChatHistory), each question whose order id
     * is "0" marked as not ordered yet.
     */
    public static void saveChatHistory(Context context, String chatHistory) {
        ArrayList<ChatMessage> chatList = new Gson().fromJson(chatHistory.trim(), new TypeToken<ArrayList<ChatMessage>>() {
        }.getType());
        for (ChatMessage chatMessage : chatList) {
            chatMessage.propertyOther = "0".equals(chatMessage.orderId) ? "True" : "False";
        }
        saveChatList(context, chatList);
    }

}
