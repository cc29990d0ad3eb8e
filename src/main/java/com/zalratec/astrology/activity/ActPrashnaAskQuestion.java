/*
 * Collects a question with contact details, posts it as a form, and ends the screen once the
 * request is answered or cannot be sent. onCreate fills the form from the PROBLEM extra and the
 * saved kundli, which becomes the shared details object. onClick validates the question and
 * e-mail, copies the form into that object, stores it as JSON and posts it with device and user
 * identifiers. The Volley callbacks either store the returned chat history and return RESULT_OK,
 * or call finishWithError.
 */
package com.zalratec.astrology.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zalralor.android.network.FormRequest;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.misc.ChatHistoryStore;
import com.zalratec.astrology.model.BookingRequest;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The question form: the question (extra PROBLEM), the birth details it is asked for and the
 * e-mail and phone the answer and payment go to. Sending registers the question with the server
 * (register-chat-historyv6, as a chat of this user and device, extra MESSAGECHATID when it
 * follows up a chat); the screen then ends with RESULT_OK, or with RESULT_CANCELED and the error
 * under "message". The question is paid for from the chat list.
 */
public class ActPrashnaAskQuestion extends BaseActivity2 {
    EditText questionInput, emailInput, phoneInput;
    TextView birthDetailsText;
    Button submitButton;
    /**
     * The saved kundli, or an empty BookingRequest when none is saved; onClick overwrites its
     * problem, email, mobileNumber and serviceType before sending it.
     */
    BookingRequest details;

    public ActPrashnaAskQuestion() {
        super(R.string.askaquestion);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lay_prashna_ask_question);
        questionInput = findViewById(R.id.etQuestion);
        emailInput = findViewById(R.id.etEmail);
        phoneInput = findViewById(R.id.etPhone);
        birthDetailsText = findViewById(R.id.tvBirthDetails);
        submitButton = findViewById(R.id.btnSubmitQuestion);

        questionInput.setText(getIntent().getStringExtra("PROBLEM"));
        details = AppUtils.getSavedKundli(this);
        if (details == null) {
            details = new BookingRequest();
        }
        birthDetailsText.setText(details.registeredName + ", " + details.dateOfBirth + "/" + details.monthOfBirth + "/"
                + details.yearOfBirth + ", " + details.birthPlace);
        emailInput.setText(details.email);
        phoneInput.setText(details.mobileNumber);
        // The screen is its own click listener, so onClick first filters on the submit button's
        // id.
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.btnSubmitQuestion) {
            return;
        }
        String question = questionInput.getText().toString().trim();
        String email = emailInput.getText().toString().trim();
        // Checks stop at the first failure and mark that field, leaving the form open; the phone
        // number is not checked and may be empty.
        if (TextUtils.isEmpty(question)) {
            showFieldError(questionInput, getString(R.string.questioncannotempty));
            return;
        }
        if (!AppUtils.isValidEmail(email)) {
            showFieldError(emailInput, getString(R.string.enter_valid_email_for_answer));
            return;
        }
        // Unlike the field checks, having no network ends the screen and returns the message to
        // the caller.
        if (!AppUtils.isNetworkAvailable(this)) {
            finishWithError(getString(R.string.no_internet));
            return;
        }
        details.problem = question;
        details.email = email;
        details.mobileNumber = phoneInput.getText().toString().trim();
        details.serviceType = AppConstants.ASK_QUESTION_SERVICE_TYPE;
        // A single JSON string of the updated BookingRequest is both stored and sent as
        // userdetails. It is stored before the server answers, so it is kept even if sending
        // fails.
        String detailsJson = new com.google.gson.Gson().toJson(details);
        // The e-mail and phone are kept with the birth details for the next question.
        AppUtils.saveStringPreference(this, "UserProfileAstroChat", detailsJson);

        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getApiKey(this));
        params.put("ma", AppUtils.encryptParam(AppUtils.getDeviceId(this)));
        params.put("androidid", AppUtils.getAndroidId(this));
        String asus = AppUtils.getUserId(this);
        // A missing user id is sent as an encrypted empty string, so asus is never dropped below.
        params.put("asus", AppUtils.encryptParam(asus == null ? "" : asus));
        params.put("packageName", getPackageName());
        params.put("question", question);
        params.put("chatid", getIntent().getStringExtra("MESSAGECHATID"));
        params.put("userdetails", detailsJson);
        // Removes every entry whose value is null; for example, chatid is left out when no
        // MESSAGECHATID extra came.
        params.values().removeAll(Collections.singleton(null));
        // Disabled to stop a second post; it is never re-enabled because every answer or error
        // ends the screen.
        submitButton.setEnabled(false);
        FormRequest request = new FormRequest(Request.Method.POST,
                "https://api.chatdesk.example/ac/astrologerchat/register-chat-historyv6.asp",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Expects a JSON array whose first object holds Result and
                            // GotChatHistory. An object, an empty array or a missing key throws
                            // and falls through to the server error.
                            JSONObject answer = new JSONArray(response).getJSONObject(0);
                            if (answer.getString("Result").equals("1")) {
                                // The answer's chat history holds the new question: it is kept for
                                // the asking screen, which reloads it.
                                ChatHistoryStore.saveChatHistory(ActPrashnaAskQuestion.this, answer.getString("GotChatHistory"));
                                setResult(RESULT_OK);
                                finish();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finishWithError(getString(R.string.server_error_msg));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                finishWithError(getString(R.string.server_error_msg));
            }
        }, params, 0);
        request.setShouldCache(false);
        VolleySingleton.getInstance(this).requestQueue.add(request);
    }

    private void finishWithError(String message) {
        // For example, the no-internet text reaches the caller under message, together with
        // RESULT_CANCELED.
        setResult(RESULT_CANCELED, new Intent().putExtra("message", message));
        finish();
    }
}
