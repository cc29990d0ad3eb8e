/*
 * Shows a dialog where the user picks a star rating and optional text for an astrologer, posts
 * them to the server, and switches to a thank-you view on success. onCreateView reads the phone
 * number and astrologer id from the arguments, prefills any earlier feedback and routes both
 * buttons to onClick. The submit path checks for a rating, then sendSubmitFeedbackRequest adds a
 * POST to the shared Volley queue with this dialog as callback, and onResult swaps the visible
 * views. The rating and okClicked fields carry state from the clicks to onDismiss, which may ask
 * an AstrologerDescriptionActivity host to show its store rating prompt two seconds later.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRatingBar;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.model.AstrologerFeedback;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.ui.activity.AstrologerDescriptionActivity;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Dialog to capture feedback of astrologer.
 * A DialogFragment class
 */
public final class FeedbackDialog extends androidx.fragment.app.DialogFragment implements View.OnClickListener, ResultCallback {


    /**
     * Both start empty and stay that way when the empty constructor is used with no arguments;
     * they are sent to the server exactly as stored.
     */
    String userPhoneNo = "";
    String astrologerId = "";
    AppCompatRatingBar ratingBar;
    TextView submitButton, giveFeedbackText, feedbackMsgText, okButton;
    RelativeLayout successLayout, feedbackLayout;
    EditText feedbackEdit;
    AstrologerFeedback feedback;
    Activity activity;
    LinearLayout mainLayout;
    LoadingDialog progressDialog;
    RequestQueue requestQueue;
    /**
     * Whole-star rating from the last submit; onDismiss compares it with 4.
     */
    int rating = 0;
    /**
     * Set only by the OK button on the success view; onDismiss reads it.
     */
    boolean okClicked = false;

    /**
     * With this constructor the phone number and astrologer id come from the arguments, when the
     * system makes the dialog again, and feedback stays null, so nothing is prefilled.
     */
    public FeedbackDialog() {

    }

    /**
     * The phone number and astrologer id are kept in the arguments too, so a dialog the system
     * makes again with the empty constructor still sends them.
     */
    @SuppressLint("ValidFragment")
    public FeedbackDialog(String userPhoneNo, String astrologerId, AstrologerFeedback feedback) {
        this.userPhoneNo = userPhoneNo;
        this.astrologerId = astrologerId;
        this.feedback = feedback;
        Bundle arguments = new Bundle();
        arguments.putString("userPhoneNo", userPhoneNo);
        arguments.putString("astrologerId", astrologerId);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

            View rootView = inflater.inflate(R.layout.feedback_dialog_layout, container);
            // Arguments win over the constructor values, so a dialog the system makes again keeps
            // both ids; getString gives null for a key the bundle lacks.
            if (getArguments() != null) {
                userPhoneNo = getArguments().getString("userPhoneNo");
                astrologerId = getArguments().getString("astrologerId");
            }
            // No title bar and a transparent window background, so only the layout's own
            // background shows.
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            successLayout = rootView.findViewById(R.id.success_layout);
            feedbackLayout = rootView.findViewById(R.id.feedback_rel_layout);
            feedbackMsgText = rootView.findViewById(R.id.feedback_msg_txt);
            okButton = rootView.findViewById(R.id.ok_btn);
            ratingBar = rootView.findViewById(R.id.rating_star);
            feedbackEdit = rootView.findViewById(R.id.feedback_edt);
            submitButton = rootView.findViewById(R.id.submit_btn);
            giveFeedbackText = rootView.findViewById(R.id.give_feedback_txt);
            mainLayout = rootView.findViewById(R.id.mainlayout);
            FontUtils.applyFont(getActivity(), giveFeedbackText, "fonts/OpenSans-Semibold.ttf");
            FontUtils.applyFont(getActivity(), feedbackEdit, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(getActivity(), submitButton, "fonts/OpenSans-Bold.ttf");
            FontUtils.applyFont(getActivity(), feedbackMsgText, "fonts/OpenSans-Regular.ttf");
            FontUtils.applyFont(getActivity(), okButton, "fonts/OpenSans-Bold.ttf");
            // Starts in the form state: stars, text field and submit are visible, and the success
            // message and OK are hidden. onResult swaps these on success.
            ratingBar.setVisibility(View.VISIBLE);
            successLayout.setVisibility(View.GONE);
            okButton.setVisibility(View.GONE);
            feedbackLayout.setVisibility(View.VISIBLE);
            submitButton.setVisibility(View.VISIBLE);
            try {
                // If the string is missing, the error is only logged and the layout's own text
                // stays.
                giveFeedbackText.setText(requireContext().getResources().getString(R.string.give_us_feedback));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // onAttach runs before onCreateView, so activity is already set when the shared queue
            // is fetched.
            requestQueue = RequestManager.getInstance(activity).requestQueue;
            if (feedback != null) {
                // A stored rating string is parsed as a float, so "4" fills four stars; null or
                // empty values leave the bar and text field as the layout sets them.
                if (feedback.rating != null && feedback.rating.length() > 0) {
                    ratingBar.setRating(Float.parseFloat(feedback.rating));
                }
                if (feedback.comment != null && feedback.comment.length() > 0) {
                    feedbackEdit.setText(feedback.comment);
                }
            }

            submitButton.setOnClickListener(this);
            okButton.setOnClickListener(this);

            return rootView;
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared after super.onDetach(), so code that runs later sees a null activity.
        activity = null;
    }

    /**
     * On click of views
     * @param view
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ok_btn:
                // Marks that the user left from the success view, which makes onDismiss ask for
                // the store rating whatever the stars.
                okClicked = true;
                dismiss();
                break;
            case R.id.submit_btn:
                boolean isSubmit = true;
                // A rating of 0 means no star was picked, so a snackbar asks for one and no
                // request is sent; the comment text may be empty.
                if (ratingBar.getRating() == 0.0) {
                    AppUtils.showSnackbar(mainLayout, requireContext().getResources().getString(R.string.select_rating), this.activity);
                    isSubmit = false;
                }

                if (isSubmit) {
                    String feedbackText = feedbackEdit.getText().toString();
                    // The cast drops any fraction, so 3.5 stars become 3. The value stays in the
                    // field for onDismiss even if the request later fails.
                    rating = (int) ratingBar.getRating();
                    sendSubmitFeedbackRequest(userPhoneNo, astrologerId, feedbackText, rating);
                }
                break;
        }
    }

    /**
     * Send submit feedback request to server.
     * - key
     * - userphoneno
     * - astrologerid
     * - star
     * - feedback
     *
     * @param userPhoneNo
     * @param astrologerId
     * @param feedbackText
     * @param rating
     */
    private void sendSubmitFeedbackRequest(String userPhoneNo, String astrologerId, String feedbackText, int rating) {

        // Offline, only a snackbar is shown and no loading dialog appears.
        if (!AppUtils.isNetworkAvailable(this.activity)) {
            AppUtils.showSnackbar(mainLayout, requireContext().getResources().getString(R.string.no_internet), this.activity);
            return;
        }

        // The loading dialog is made once and reused. It cannot be cancelled, so the user waits
        // until onResult dismisses it.
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(this.activity);
        }
        progressDialog.show();
        progressDialog.setCancelable(false);

        String url = AppConstants.SUBMIT_FEEDBACK_URL;
        // Form fields posted: app key hash, phone number, astrologer id, stars as text, comment,
        // stored country code and package name as source.
        HashMap<String, String> submitFeedbackParams = new HashMap<>();
        submitFeedbackParams.put("key", AppUtils.getAppIdHash(this.activity));
        submitFeedbackParams.put("userphoneno", userPhoneNo);
        submitFeedbackParams.put("astrologerid", astrologerId);
        submitFeedbackParams.put("star", String.valueOf(rating));
        submitFeedbackParams.put("feedback", feedbackText);
        submitFeedbackParams.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(this.activity));
        submitFeedbackParams.put(AppConstants.SOURCE_KEY, AppUtils.getPackageNameSafe(this.activity));
        // 1 = POST, request id 1
        VolleyRequestHelper volleyRequestHelper = new VolleyRequestHelper(1, url, this, false,
                submitFeedbackParams, 1);
        // The response arrives in onResult because this dialog was passed as the callback.
        requestQueue.add(volleyRequestHelper.request);
    }

    @Override
    public void onError2(VolleyError volleyError) {

    }

    @Override
    public void onResult(String result, int id) {
        // The loading dialog is closed first, so it goes away for every outcome, parse failures
        // included.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // A null or empty body shows the server error snackbar.
        if (result != null && result.length() > 0) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // A body that is not JSON or lacks status throws, and the catch below only logs
                // it, with no snackbar.
                String status = jsonObject.getString("status");
                // Success is any status whose text contains 1, such as "1"; other values such as
                // "0" show the server error snackbar.
                if (status.contains("1")) {
                    AppUtils.logFirebaseEvent("astro_detail_feedback_submit_btn", AppConstants.ITEM_CLICK_EVENT);
                    feedbackEdit.setText("");
                    try {
                        giveFeedbackText.setText(requireContext().getResources().getString(R.string.feedback_success_title_msg));
                    } catch (Resources.NotFoundException e) {
                        e.printStackTrace();
                    }
                    // Switches to the success view: stars, form and submit are hidden, and the
                    // message and OK are shown, so the next step is the OK button.
                    ratingBar.setVisibility(View.GONE);
                    successLayout.setVisibility(View.VISIBLE);
                    okButton.setVisibility(View.VISIBLE);
                    feedbackLayout.setVisibility(View.GONE);
                    submitButton.setVisibility(View.GONE);

                } else {
                    AppUtils.showSnackbar(mainLayout, requireContext().getResources().getString(R.string.server_error), this.activity);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            AppUtils.showSnackbar(mainLayout, requireContext().getResources().getString(R.string.server_error), this.activity);
        }
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        super.onDismiss(dialog);
        try {
            // The prompt is wanted after OK on the success view, or when the submitted whole-star
            // rating is above 4 (for example 5). It also needs the host to be an
            // AstrologerDescriptionActivity.
            if ((okClicked || rating > 4)
                    && activity instanceof AstrologerDescriptionActivity) {
                final AstrologerDescriptionActivity descriptionActivity = (AstrologerDescriptionActivity) activity;
                // The runnable uses local copies because onDetach() sets the activity field to
                // null, and 2000 ms later the field may no longer hold this host.
                int star = rating;
                // The Handler is tied to the looper of the thread running onDismiss, and the call
                // runs 2000 ms after dismissal with the copied rating.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        descriptionActivity.showRateToPlayStoreDialog(star);
                    }
                }, 2000);
            }
        }catch(Exception e){
            // Any exception here is only logged, so the dismissal itself still completes.
            e.printStackTrace();
        }
    }

}
