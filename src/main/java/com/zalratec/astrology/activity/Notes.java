/*
 * Edits the notes of a chart stored in the user's account. On load it shows the notes passed in
 * the intent, then asks the server for the stored copy. The save button posts the edited text
 * back. Both requests go through sendRequest, and onResponse tells them apart by the request code
 * it gets back. A confirmed save copies the text into OutputMasterActivity.notesText and closes
 * the screen.
 */
package com.zalratec.astrology.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleyRequestHandler;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The user's notes on a chart saved in the account (onlineChartId), opened from the chart screen:
 * the notes kept with the chart are read from the server and can be changed and saved back.
 */
public class Notes extends BaseActivity implements VolleyCallback {

    /**
     * Request codes passed to VolleyRequestHandler and handed back to onResponse, so one callback
     * can serve both the load and the save.
     */
    private static final int LOAD_REQUEST = 1, SAVE_REQUEST = 2;

    private EditText notesInput;
    private Button saveButton;
    /**
     * These come from the intent extras in onCreate, before the base class's view hooks use them.
     */
    private String onlineChartId, userId, password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onlineChartId = getIntent().getStringExtra("onlineChartId");
        userId = getIntent().getStringExtra("userId");
        password = getIntent().getStringExtra("password");
        setContentView(R.layout.activity_notes);
    }

    @Override
    protected void initViews() {
        notesInput = findViewById(R.id.etChartNotes);
        saveButton = findViewById(R.id.btnSaveNotes);
    }

    @Override
    protected void setListeners() {
        saveButton.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        // The notes from the intent show at once. A successful load then replaces them with the
        // server copy, and a failed load leaves them as they are.
        notesInput.setText(getIntent().getStringExtra("notes"));
        sendRequest(AppConstants.CHART_NOTES_URL, null, LOAD_REQUEST);
    }

    @Override
    public void onClick(View view) {
        sendRequest(AppConstants.SAVE_CHART_NOTES_URL, notesInput.getText().toString(), SAVE_REQUEST);
    }

    private void sendRequest(String url, String notes, int requestType) {
        showProgressDialog();
        Map<String, String> params = new HashMap<>();
        // The user id is sent as AppUtils.encryptValue produces it, while the password and chart
        // id are sent as received.
        params.put("us", AppUtils.encryptValue(userId));
        params.put("pw", password);
        params.put("chartid", onlineChartId);
        // A load passes null, so no "notes" field is sent. A save sends the text even when it is
        // empty.
        if (notes != null) {
            params.put("notes", notes);
        }
        // Method 1 is Volley's POST.
        VolleySingleton.getInstance(this).requestQueue.add(new VolleyRequestHandler(1, url, this, true, params,
                requestType).request);
    }

    @Override
    public void onResponse(String response, int requestType) {
        hideProgressDialog();
        try {
            JSONObject answer = new JSONObject(response);
            // A "msgcode" of "1" marks success. A missing key throws, and the catch below swallows
            // that.
            boolean done = answer.getString("msgcode").equals("1");
            if (requestType == LOAD_REQUEST && done) {
                notesInput.setText(answer.getString("notes"));
            } else if (requestType == SAVE_REQUEST) {
                Toast.makeText(this, done ? R.string.chart_notes_saved : R.string.chart_notes_not_saved,
                        Toast.LENGTH_SHORT).show();
                // On failure the screen stays open with the text, so the user can try again.
                if (done) {
                    // Copying the text into this static lets the chart screen show the new notes
                    // without reloading them.
                    OutputMasterActivity.notesText = notesInput.getText().toString();
                    finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(VolleyError error) {
        hideProgressDialog();
        Toast.makeText(this, R.string.server_error_msg, Toast.LENGTH_SHORT).show();
    }
}
