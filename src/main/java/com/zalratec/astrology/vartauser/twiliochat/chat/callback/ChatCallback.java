package com.zalratec.astrology.vartauser.twiliochat.chat.callback;

/**
 * Told whether the chat client could be set up: the client on success, the error otherwise.
 */
public interface ChatCallback {
    void onSuccess(Object result);

    void onError(Object errorMessage);
}
