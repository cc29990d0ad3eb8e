/*
 * Lists each astrologer the user has consulted, taken from the consultation-history response, and
 * opens the rating dialog for the one tapped. Names and urlTexts are kept in two parallel lists
 * that addAstrologer fills together, skipping repeats by urlText, so a list position is the same
 * index in both. The call entries (reviews) are added before the chat entries (astrologers), so an
 * astrologer found in both keeps the place and name of their first call.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.dialog.FeedbackDialog;
import com.zalratec.astrology.vartauser.model.AstrologerFeedback;
import com.zalratec.astrology.vartauser.model.ConsultationRecord;
import com.zalratec.astrology.vartauser.model.ResponseData;
import com.zalratec.astrology.vartauser.model.ServiceItem;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Feedback: the astrologers the user consulted (calls and chats of the history, each once); a tap
 * opens the rating dialog for that astrologer.
 */
public class FeedbackActivity extends AppCompatActivity implements ResultCallback {
    /**
     * Parallel to astrologerUrls: index i in both lists is one astrologer, and the list view shows
     * these names.
     */
    private final ArrayList<String> astrologerNames = new ArrayList<>();
    private final ArrayList<String> astrologerUrls = new ArrayList<>();
    private ListView astrologerListView;
    private TextView emptyText;
    private LinearLayout container;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        TextView titleText = findViewById(R.id.tvTitle);
        ImageView backImage = findViewById(R.id.ivBack);
        astrologerListView = findViewById(R.id.consulted_list);
        emptyText = findViewById(R.id.no_consultation_txt);
        container = findViewById(R.id.container);
        titleText.setText(getResources().getString(R.string.give_us_feedback));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // position can index astrologerUrls directly because the adapter is built over
        // astrologerNames, which grows in step with it.
        astrologerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                new FeedbackDialog(AppUtils.getStoredUserId(FeedbackActivity.this), astrologerUrls.get(position),
                        new AstrologerFeedback()).show(getSupportFragmentManager(), "FeedbackDialog");
            }
        });
        // A guest or an offline device sees only the empty text, and no request is sent.
        if (!AppUtils.isLoggedIn(this) || !AppUtils.isNetworkAvailable(this)) {
            emptyText.setVisibility(View.VISIBLE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this));
        RequestManager.getInstance(this).requestQueue.add(new VolleyRequestHelper(1,
                AppConstants.CONSULTATION_HISTORY_URL, this, false, params, 1).request);
    }

    @Override
    public void onResult(String response, int tag) {
        // Same history endpoint as the history screen. Either the reviews list or the astrologers
        // list may be absent, and a null one is skipped.
        ResponseData history = new Gson().fromJson(response, ResponseData.class);
        if (history.reviews != null) {
            for (ServiceItem call : history.reviews) {
                addAstrologer(call.astrologerName, call.urlText);
            }
        }
        if (history.astrologers != null) {
            for (ConsultationRecord chat : history.astrologers) {
                addAstrologer(chat.astrologerName, chat.urlText);
            }
        }
        // The adapter is created once, after both loops, over the deduplicated names.
        astrologerListView.setAdapter(new ArrayAdapter<>(this, R.layout.feedback_list_item, R.id.text1, astrologerNames));
        // No consulted astrologer leaves the empty text showing.
        emptyText.setVisibility(astrologerNames.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Deduplicates by urlText. For calls with A and B and a chat with A, the result is A, B, and
     * the first name seen for a urlText is kept.
     */
    private void addAstrologer(String name, String urlText) {
        if (!astrologerUrls.contains(urlText)) {
            astrologerUrls.add(urlText);
            astrologerNames.add(name);
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // A failed request shows the server-error snackbar; the list stays unset and the empty
        // text keeps its layout state.
        AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
    }
}
