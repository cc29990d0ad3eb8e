package com.zalralor.android.network;

/**
 * Callback for response from server
 */
public interface ResponseCallback {

    /**
     * tag tells the caller which request this response belongs to.
     */
    void onResponse(String response, int tag);

    /**
     * Receives the error as a string.
     */
    void onError(String errorResponse);

}//end of ResponseCallback class
