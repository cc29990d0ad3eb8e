/*
 * Handles the delete action for one chat item in AskQuestionFragment. On click, it closes the
 * options dialog and shows a confirmation dialog. Confirming with a null chatId removes the item
 * at position from the fragment's list straight away. Otherwise it first asks the server to
 * deactivate the chat, and deletes locally only when the server answers "Result" "1" or "4". It
 * uses the fragment's activity, typeface, progress dialog, request queue and snackbar, so the
 * fragment's onCreate and onCreateView must have run.
 */
package com.zalratec.astrology.fragment;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DeleteChatDialogListener implements android.view.View.OnClickListener {
    /**
     * The fragment whose chat list is changed and whose helpers are reused.
     */
    final AskQuestionFragment fragment;
    final Dialog dialog;
    /**
     * Index into the fragment's chatList; deleteChat ignores an index past the end.
     */
    final int position;
    /**
     * The server id of the chat; null means the item is only deleted locally.
     */
    final String chatId;

    public DeleteChatDialogListener(AskQuestionFragment fragment, Dialog dialog, int position, String chatId) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.position = position;
        this.chatId = chatId;
    }

    @Override
    public void onClick(View v) {
        // The options dialog closes before the confirmation opens.
        dialog.dismiss();
        final Dialog confirmationDialog = new Dialog(fragment.activity);
        // Feature 1 is Window.FEATURE_NO_TITLE.
        confirmationDialog.requestWindowFeature(1);
        confirmationDialog.setCancelable(true);
        confirmationDialog.setContentView(R.layout.lay_confirmation_delete_chat);
        Button b = confirmationDialog.findViewById(R.id.btnDelete);
        Button cancel = confirmationDialog.findViewById(R.id.btnCancel);
        TextView tvHeading= confirmationDialog.findViewById(R.id.textViewHeading);
        TextView tvContent= confirmationDialog.findViewById(R.id.tvContent);
        // mediumTypeface is assigned only in the fragment's Razorpay path, so it can still be null
        // here; TextView then keeps its default typeface.
        b.setTypeface(fragment.mediumTypeface);
        cancel.setTypeface(fragment.mediumTypeface);
        tvHeading.setTypeface(fragment.mediumTypeface);
        tvContent.setTypeface(fragment.mediumTypeface);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(chatId==null){
                    // No server id, so there is nothing to deactivate and only the local list
                    // changes.
                    fragment.deleteChat(position);
                }else{

                    if (AppUtils.isNetworkAvailable(fragment.activity)) {
                        // The progress dialog stays up until a response or error arrives.
                        fragment.showProgress();
                        String url = "https://api.chatdesk.example/ac/astrologerchat/deactivate-chat.asp";

                        com.android.volley.Request orderIdRequest = new com.android.volley.toolbox.StringRequest(1, url,
                                new com.android.volley.Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {

                                        fragment.dismissProgress();
                                        Log.e("order id response", response);
                                        try {
                                            JSONArray jResults = new JSONArray(response);
                                            JSONObject jsonObject = jResults.getJSONObject(0);

                                            String resultcode = jsonObject
                                                    .getString("Result");
                                            // "1" or "4" is taken as deactivated, and the local
                                            // list is changed; any other code shows a server
                                            // error, and a parse failure is only printed.
                                            if (resultcode.equals("1") || resultcode.equals("4")) {
                                                fragment.deleteChat(position);
                                            } else {
                                                fragment.showSnackbar(fragment.requireContext().getResources()
                                                        .getString(R.string.server_error));
                                            }

                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                    }
                                },
                                new com.android.volley.Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(com.android.volley.VolleyError error) {
                                        com.android.volley.VolleyLog.d("VolleyError: " + error.getMessage());

                                        if (error instanceof com.android.volley.TimeoutError) {
                                            com.android.volley.VolleyLog.d("TimeoutError: " + error.getMessage());
                                        } else if (error instanceof com.android.volley.NoConnectionError) {
                                            com.android.volley.VolleyLog.d("NoConnectionError: " + error.getMessage());
                                        } else if (error instanceof com.android.volley.AuthFailureError) {
                                            com.android.volley.VolleyLog.d("AuthFailureError: " + error.getMessage());
                                        } else if (error instanceof com.android.volley.ServerError) {
                                            com.android.volley.VolleyLog.d("ServerError: " + error.getMessage());
                                        } else if (error instanceof com.android.volley.NetworkError) {
                                            com.android.volley.VolleyLog.d("NetworkError: " + error.getMessage());
                                        } else if (error instanceof com.android.volley.ParseError) {
                                            com.android.volley.VolleyLog.d("ParseError: " + error.getMessage());
                                        }

                                        // Errors are logged by type, and the chat stays in the
                                        // list.
                                        fragment.dismissProgress();
                                    }
                                }) {


                            @Override
                            public Map<String, String> getParams() {
                                Map<String, String> headers = new HashMap<String, String>();

                                headers.put("Key", AppUtils.getApiKey(fragment.activity));
                                // The form body carries the API key and this chat's id.
                                headers.put("chatid",chatId);
                                return headers;
                            }

                            @Override
                            public String getBodyContentType() {
                                return "application/x-www-form-urlencoded; charset=UTF-8";
                            }


                        };
                        // A 60 s timeout with one retry, the same policy the fragment uses.
                        orderIdRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
                                60000,
                                1,
                                1.0f));
                        orderIdRequest.setShouldCache(true);
                        // Uses the queue the fragment took from VolleyHelper in onCreateView.
                        fragment.requestQueue.add(orderIdRequest);
                    } else {

                        fragment.showSnackbar(fragment.requireContext().getResources().getString(R.string.no_internet));

                    }
                }

                // The confirmation closes as soon as the request is queued, before the server
                // answers.
                confirmationDialog.dismiss();


            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the confirmation; nothing is deleted.
                confirmationDialog.dismiss();
            }
        });
        confirmationDialog.show();
    }
}
