/*
 * Loads one astrologer's profile, keyed by the "urlText" extra, and sends every server call of the
 * screen through send. send adds the shared key and user parameters and tags each request.
 * onResult tells the details, next-review-page and call-connection answers apart by that tag. The
 * details fill the header, the bio list and the first review page, and each later page is
 * appended. Call and rate need a logged-in user and loaded details, and showRateToPlayStoreDialog
 * reloads the profile and, for five stars, offers the store page.
 */
package com.zalratec.astrology.vartauser.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.BioAdapter;
import com.zalratec.astrology.vartauser.adapter.ReviewAdapter;
import com.zalratec.astrology.vartauser.dialog.CallInitiatedDialog;
import com.zalratec.astrology.vartauser.dialog.CallMessageDialog;
import com.zalratec.astrology.vartauser.dialog.FeedbackDialog;
import com.zalratec.astrology.vartauser.dialog.InsufficientBalanceDialog;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.model.AstrologerFeedback;
import com.zalratec.astrology.vartauser.model.SimpleItem;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.CircularNetworkImageView;
import com.zalratec.astrology.vartauser.utils.FontUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An astrologer's profile from the server: rates, bio and reviews, with more reviews on request.
 * From here the user calls the astrologer or rates them.
 */
public class AstrologerDescriptionActivity extends AppCompatActivity implements View.OnClickListener,
        ResultCallback {
    /**
     * Request tags that onResult uses to tell the three answers apart; each send passes exactly
     * one of them.
     */
    private static final int DETAILS_REQUEST = 1, MORE_REVIEWS_REQUEST = 2, CALL_REQUEST = 3;
    private String urlText;
    /**
     * Null until a details answer is parsed; before that, call and rate do nothing for a logged-in
     * user.
     */
    private Astrologer astrologer;
    private final ArrayList<SimpleItem> bios = new ArrayList<>();
    private final ArrayList<AstrologerFeedback> reviews = new ArrayList<>();
    private ReviewAdapter reviewAdapter;
    private BioAdapter bioAdapter;
    private TextView nameText, specialityText, languageText, experienceText, priceText, ratingText;
    private AppCompatRatingBar ratingBar;
    private CircularNetworkImageView profileImage;
    private Button moreReviewsButton;
    private LinearLayout container;
    private RequestQueue requestQueue;
    /**
     * Last review page held in the list. Page 1 comes with the details, so the next request asks
     * for reviewPage + 1, and the counter moves only after a non-empty page arrives.
     */
    private int reviewPage = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_astrologer_description);
        Bundle extras = getIntent().getExtras();
        // Missing extras give an empty urlText, which is still sent to the server.
        urlText = extras != null ? extras.getString("urlText", "") : "";
        container = findViewById(R.id.container);
        TextView titleText = findViewById(R.id.tvTitle);
        ImageView backImage = findViewById(R.id.ivBack);
        nameText = findViewById(R.id.astrologer_name_txt);
        specialityText = findViewById(R.id.vedic_astrologer_txt);
        languageText = findViewById(R.id.language_txt);
        experienceText = findViewById(R.id.experience_txt);
        priceText = findViewById(R.id.question_price_txt);
        ratingText = findViewById(R.id.rating_txt);
        ratingBar = findViewById(R.id.rating_star);
        profileImage = findViewById(R.id.ri_profile_img);
        moreReviewsButton = findViewById(R.id.more_reviews_btn);
        Button callButton = findViewById(R.id.call_now_btn);
        Button rateButton = findViewById(R.id.rate_btn);
        RecyclerView bioList = findViewById(R.id.bio_recyclerview);
        RecyclerView reviewList = findViewById(R.id.review_recyclerview);
        titleText.setText(getResources().getString(R.string.astrologer_profile));
        FontUtils.applyFont(this, titleText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.applyFont(this, nameText, "fonts/OpenSans-Semibold.ttf");
        bioList.setLayoutManager(new LinearLayoutManager(this));
        reviewList.setLayoutManager(new LinearLayoutManager(this));
        bioAdapter = new BioAdapter(this, bios);
        reviewAdapter = new ReviewAdapter(this, reviews);
        bioList.setAdapter(bioAdapter);
        reviewList.setAdapter(reviewAdapter);
        backImage.setOnClickListener(this);
        callButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        moreReviewsButton.setOnClickListener(this);
        // Shared queue from RequestManager; send adds every request of this screen to it.
        requestQueue = RequestManager.getInstance(this).requestQueue;
        loadDetails();
        // A notification that opened this profile shows its message.
        String msg = extras != null ? extras.getString("msg", "") : "";
        // msg is non-empty only when extras exist, so extras is not null inside this branch.
        if (msg != null && msg.length() > 0) {
            new CallMessageDialog(msg, extras.getString("title", ""), "call")
                    .show(getSupportFragmentManager(), "Dialog");
        }
    }

    private void loadDetails() {
        Map<String, String> params = new HashMap<>();
        params.put("urltext", urlText);
        send(AppConstants.ASTROLOGER_DETAILS_URL, params, DETAILS_REQUEST);
    }

    /**
     * Common request path. With no network only a snackbar shows, nothing is queued and no
     * onResult follows. Otherwise the key, user id and country code are added to the caller's map
     * and the request is queued with the caller's tag.
     */
    private void send(String url, Map<String, String> params, int tag) {
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showSnackbar(container, getResources().getString(R.string.no_internet), this);
            return;
        }
        // These overwrite any same-named keys the caller already put in the map.
        params.put("key", AppUtils.getAppIdHash(this));
        params.put("userphoneno", AppUtils.getStoredUserId(this));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this));
        requestQueue.add(new VolleyRequestHelper(1, url, this, false, params, tag).request);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.more_reviews_btn:
                Map<String, String> params = new HashMap<>();
                params.put("urltext", urlText);
                // Asks for the page after the last one loaded; with reviewPage 1 this sends page
                // 2.
                params.put("page", String.valueOf(reviewPage + 1));
                send(AppConstants.LOAD_MORE_FEEDBACK_URL, params, MORE_REVIEWS_REQUEST);
                break;
            // Both buttons share the login check; a guest is sent to login, marked as coming from
            // this screen's call-now action.
            case R.id.call_now_btn:
            case R.id.rate_btn:
                if (!AppUtils.isLoggedIn(this)) {
                    Intent intent = new Intent(this, LoginSignUpActivity.class);
                    intent.putExtra(AppConstants.IS_FROM_SCREEN_KEY, AppConstants.ASTROLOGER_DETAIL_CALL_NOW_SCREEN);
                    startActivity(intent);
                } else if (astrologer != null && view.getId() == R.id.call_now_btn) {
                    Map<String, String> callParams = new HashMap<>();
                    callParams.put("urltext", urlText);
                    callParams.put("pkgname", AppUtils.getPackageNameSafe(this));
                    // The app version is sent as the fixed text 5.3.
                    callParams.put("appversion", "5.3");
                    send(AppConstants.CONNECT_CALL_URL, callParams, CALL_REQUEST);
                } else if (astrologer != null) {
                    // Rating opens FeedbackDialog with the stored user id, the astrologer's id and
                    // a new empty AstrologerFeedback.
                    new FeedbackDialog(AppUtils.getStoredUserId(this), astrologer.astrologerId,
                            new AstrologerFeedback()).show(getSupportFragmentManager(), "FeedbackDialog");
                }
                break;
        }
    }

    /**
     * A parse error or missing key in any answer ends in the server-error snackbar; views already
     * updated before the failure keep their new values.
     */
    @Override
    public void onResult(String response, int tag) {
        try {
            JSONObject json = new JSONObject(response);
            if (tag == DETAILS_REQUEST) {
                // A status other than "1" shows the server's msg and leaves the current profile as
                // it is.
                if (!json.getString("status").equals("1")) {
                    AppUtils.showSnackbar(container, json.getString("msg"), this);
                    return;
                }
                showDetails(json.getJSONObject("astrologer"));
            } else if (tag == MORE_REVIEWS_REQUEST) {
                List<AstrologerFeedback> more = parseReviews(json.getJSONArray("reviews"));
                // An empty page leaves reviewPage unchanged, so a later tap asks for the same page
                // again.
                if (more.size() > 0) {
                    reviewPage++;
                    reviews.addAll(more);
                    reviewAdapter.notifyDataSetChanged();
                }
                // The button stays only while fewer reviews are held than the server's
                // totalreviews; 10 held of 25 keeps it visible, 25 of 25 hides it.
                moreReviewsButton.setVisibility(reviews.size() < json.getInt("totalreviews") ? View.VISIBLE : View.GONE);
            } else if (tag == CALL_REQUEST) {
                String status = json.getString("status");
                // STATUS_CODE_ONE_C leads to the call-initiated dialog with talk time and number,
                // STATUS_CODE_TWO_A to the low-balance dialog, and any other status to the
                // server's msg.
                if (status.equals(AppConstants.STATUS_CODE_ONE_C)) {
                    new CallInitiatedDialog(astrologer.name, json.getString("talktime"), json.getString("exophone"), "call")
                            .show(getSupportFragmentManager(), "Dialog");
                } else if (status.equals(AppConstants.STATUS_CODE_TWO_A)) {
                    new InsufficientBalanceDialog(json.getString("astrologername"), json.getString("userbalance"),
                            json.getString("minbalance"), "call").show(getSupportFragmentManager(), "Dialog");
                } else {
                    new CallMessageDialog(json.getString("msg"), "", "call").show(getSupportFragmentManager(), "Dialog");
                }
            }
        } catch (JSONException e) {
            AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
        }
    }

    /**
     * Rebuilds the whole profile from the details object, clearing the bio and review lists first,
     * so a reload after rating does not duplicate entries.
     */
    private void showDetails(JSONObject details) throws JSONException {
        // Gson maps the object's fields onto Astrologer; the bio and reviews arrays are read
        // separately below.
        astrologer = new Gson().fromJson(details.toString(), Astrologer.class);
        nameText.setText(astrologer.name);
        specialityText.setText(astrologer.speciality);
        languageText.setText(astrologer.language);
        // The # in the experience resource is replaced with the years, and the $ in the price
        // resource with the question price.
        experienceText.setText(getResources().getString(R.string.year_of_experiance).replace("#", astrologer.experience));
        priceText.setText(getResources().getString(R.string.question_price).replace("$", astrologer.questionPrice));
        ratingText.setText(astrologer.rating);
        // rating must be numeric text for Float.parseFloat to fill the star bar.
        ratingBar.setRating(Float.parseFloat(astrologer.rating));
        // The image path is relative; it is prefixed with the portal host and loaded only when
        // non-empty.
        if (astrologer.imageUrl != null && astrologer.imageUrl.length() > 0) {
            profileImage.setImageUrl("https://www.portal.example" + astrologer.imageUrl, RequestManager.getInstance(this).imageLoader);
        }
        bios.clear();
        JSONArray bioArray = details.getJSONArray("bio");
        for (int i = 0; i < bioArray.length(); i++) {
            SimpleItem item = new SimpleItem();
            item.title = bioArray.getJSONObject(i).getString("title");
            item.description = bioArray.getJSONObject(i).getString("description");
            // count holds the bio icon's drawable id rather than a number.
            item.count = R.drawable.ic_bio;
            bios.add(item);
        }
        bioAdapter.notifyDataSetChanged();
        reviews.clear();
        // The page counter restarts at 1 because the details answer carries the first page.
        reviewPage = 1;
        reviews.addAll(parseReviews(details.getJSONArray("reviews")));
        reviewAdapter.notifyDataSetChanged();
        moreReviewsButton.setVisibility(reviews.size() < details.getInt("totalreviews") ? View.VISIBLE : View.GONE);
    }

    /**
     * Gson needs the TypeToken to know the element type, since the generic List type is erased at
     * runtime.
     */
    private static List<AstrologerFeedback> parseReviews(JSONArray array) {
        return new Gson().fromJson(array.toString(), new TypeToken<List<AstrologerFeedback>>() {
        }.getType());
    }

    /**
     * After a rating was sent: the reviews are loaded again to show it, and a five-star rating is
     * asked to rate the app on the store too.
     */
    public void showRateToPlayStoreDialog(int star) {
        loadDetails();
        // The reload runs for every star count; the dialog shows only for five stars and not while
        // the activity is finishing.
        if (star < 5 || isFinishing()) {
            return;
        }
        // Rate now opens this package's Play Store page through AppUtils.openInChrome; cancel just
        // closes the dialog.
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.rate_on_play_store_msg))
                .setPositiveButton(getResources().getString(R.string.rate_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AppUtils.openInChrome(AstrologerDescriptionActivity.this,
                                Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                    }
                })
                .setNegativeButton(getResources().getString(R.string.cancel_txt), null)
                .show();
    }

    /**
     * A network failure of any of the three requests shows the same server-error snackbar.
     */
    @Override
    public void onError2(VolleyError error) {
        AppUtils.showSnackbar(container, getResources().getString(R.string.server_error), this);
    }
}
