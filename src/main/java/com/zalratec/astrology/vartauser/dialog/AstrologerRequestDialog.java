/*
 * Shows a non-cancelable dialog for a pending chat request and reports the user's choice or a
 * timeout to the server. When the status is "waiting_astrologer", a 180-second countdown runs and
 * only cancel controls are shown. Otherwise a 60-second countdown runs with continue and cancel
 * buttons. Timer expiry and the cancel controls post a status through updateCallStatus (call type
 * 1), and the continue button posts an accept through confirmRequest (call type 2). onResult or
 * onError2 then dismisses the dialog, and the dismiss listener either passes cancelReason to
 * DashBoardActivity or, after a successful accept, starts the activity's chat timer and sends its
 * pending message.
 */
package com.zalratec.astrology.vartauser.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.ui.activity.DashBoardActivity;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;
import com.zalratec.astrology.vartauser.utils.FontUtils;
import com.zalratec.astrology.vartauser.utils.LoadingDialog;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Astrologer response on pending chat request
 */

public final class AstrologerRequestDialog implements ResultCallback {
    /**
     * Text put into messageText in both layouts.
     */
    String message = "";
    String subtitle = "";
    /**
     * Sent as the "channelid" parameter in both the status request and the accept request.
     */
    String channelId = "";
    /**
     * waitingTimer is used only in the waiting_astrologer layout and userTimer in the other one;
     * both stay null until showDialog creates them, and the null checks below start each at most
     * once per instance.
     */
    CountDownTimer waitingTimer = null, userTimer = null;
    Context context;
    // progress dialog
    LoadingDialog progressDialog;
    TextView thankYouText, messageText, timerText;
    ImageView crossButton;
    Button yesButton, noButton, cancelRequestButton;
    ProgressBar progressBar;
    RelativeLayout bottomLayout;
    LinearLayout buttonLayout;
    RequestQueue requestQueue;
    /**
     * Chooses the layout in showDialog by comparison with "waiting_astrologer"; any other value
     * gives the continue/cancel layout.
     */
    String status = "";
    /**
     * Set true only by a non-empty reply to the accept request; the dismiss listener reads it to
     * choose between reporting cancelReason and starting the chat.
     */
    boolean callConnected = false;
    /**
     * Set by the timers and buttons, and cleared on a successful accept or an empty reply; the
     * dismiss listener forwards it only when it is non-empty.
     */
    public String cancelReason = "";
    Dialog dialog = null;
    /**
     * Countdown lengths in milliseconds, one second longer than the progress maxima of 180 and 60
     * set in showDialog; ProgressBar clamps progress above its max, so the bar starts full.
     */
    private static long waitingTimeoutMillis = 181000, userTimeoutMillis = 61000;

    /**
     * Only stores the values; no view or timer exists until showDialog is called.
     */
    public AstrologerRequestDialog(Context context, String msg, String subTitle, String channelId, String callStatus) {
        this.context = context;
        this.message = msg;
        this.subtitle = subTitle;
        this.channelId = channelId;
        this.status = callStatus;
    }

    /**
     * Creating the dialog box
     */
    public final Dialog showDialog() {
        // A new Dialog is built on each call, and all widget lookups and listeners below bind to
        // it.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                    new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back and outside taps do nothing, so the dialog closes only when onResult or onError2
        // calls dismiss.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.astrologer_acceptance_dialog);
        dialog.setCancelable(false);
        thankYouText = (TextView) dialog.findViewById(R.id.thanku_txt);
        messageText = (TextView) dialog.findViewById(R.id.msg_txt);
        timerText = (TextView) dialog.findViewById(R.id.timer_txt);
        crossButton = (ImageView) dialog.findViewById(R.id.cross_btn);
        noButton = (Button) dialog.findViewById(R.id.no_button);
        yesButton = (Button) dialog.findViewById(R.id.yes_button);
        buttonLayout = (LinearLayout) dialog.findViewById(R.id.btn_layout);
        bottomLayout = (RelativeLayout) dialog.findViewById(R.id.bottom_layout);
        cancelRequestButton = (Button) dialog.findViewById(R.id.cancel_request_button);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progressbar);

        // Shared Volley queue that both confirmRequest and updateCallStatus add to.
        requestQueue = RequestManager.getInstance(context).requestQueue;
        setFont();
        if (status.equals("waiting_astrologer")) {
            crossButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.GONE);
            noButton.setVisibility(View.GONE);
            messageText.setText(message);
            timerText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            // The bar counts down from 180 toward 0 in step with the seconds shown in timerText.
            progressBar.setMax(180);
            AppConstants.isDebugMode = true;

            long millisInFuture = waitingTimeoutMillis;
            // The null check keeps a repeat showDialog call on this instance from starting a
            // second waiting countdown.
            if (waitingTimer == null)
                waitingTimer = new CountDownTimer(millisInFuture, 1000) {

                    public void onTick(long millisUntilFinished) {
                        // Integer division drops the fraction, so 45500 ms remaining shows "45
                        // sec".
                        timerText.setText(millisUntilFinished / 1000 + " sec");
                        progressBar.setProgress((int) (millisUntilFinished / 1000));
                    }

                    // On expiry, the reason is recorded before the status request so the dismiss
                    // listener can forward it once the reply closes the dialog.
                    public void onFinish() {
                        progressBar.setProgress(0);
                        cancelReason = "astrologer-no-answer";
                        updateCallStatus(channelId, "astrologer-no-answer");

                    }
                }.start();
        } else {
            // Any waiting countdown from the other layout is stopped before the 60-second one
            // starts.
            if (waitingTimer != null)
                waitingTimer.cancel();
            crossButton.setVisibility(View.VISIBLE);
            yesButton.setVisibility(View.VISIBLE);
            noButton.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.GONE);
            timerText.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.VISIBLE);

            messageText.setText(message);
            // Matches the 60-second user countdown, in whole seconds.
            progressBar.setMax(60);
            AppConstants.isDebugMode = false;
            long milliFinished = userTimeoutMillis;

            if (userTimer == null)
                userTimer = new CountDownTimer(milliFinished, 1000) {

                    public void onTick(long millisUntilFinished) {
                        timerText.setText(millisUntilFinished / 1000 + " sec");
                        progressBar.setProgress((int) (millisUntilFinished / 1000));
                    }

                    // The same expiry path as the waiting timer, but with the user-no-answer
                    // reason and status.
                    public void onFinish() {
                        progressBar.setProgress(0);
                        cancelReason = "user-no-answer";
                        updateCallStatus(channelId, "user-no-answer");
                    }
                }.start();

            // The continue/cancel layout relabels the shared yes/no buttons.
            yesButton.setText(context.getResources().getString(R.string.continue_txt));
            noButton.setText(context.getResources().getString(R.string.cancel_txt));
        }
        // Stops both countdowns, clears the activity's acceptedDialog reference and posts
        // user-busy. The cast requires the context to be a DashBoardActivity.
        noButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitingTimer != null) {
                    waitingTimer.cancel();
                }
                if (userTimer != null)
                    userTimer.cancel();
                AppConstants.pendingCallId = "user-busy";
                cancelReason = "user-busy";
                ((DashBoardActivity) context).acceptedDialog = null;
                updateCallStatus(channelId, "user-busy");
            }
        });
        // Stops the user countdown and sends the accept request; the dialog closes when its reply
        // arrives.
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (userTimer != null)
                    userTimer.cancel();
                ((DashBoardActivity) context).acceptedDialog = null;
                confirmRequest(channelId);
            }
        });
        // cancelReason depends on which timer exists: cancel-request for the waiting timer and
        // user-busy for the user timer. If both exist, user-busy wins because it is set last. The
        // status sent is always user-busy.
        crossButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitingTimer != null) {
                    waitingTimer.cancel();
                    cancelReason = "cancel-request";
                }
                if (userTimer != null) {
                    userTimer.cancel();
                    cancelReason = "user-busy";
                }
                AppConstants.pendingCallId = "user-busy";
                ((DashBoardActivity) context).acceptedDialog = null;
                updateCallStatus(channelId, "user-busy");
            }
        });

        // Shown only in the waiting layout. It records cancel-request locally but sends user-busy
        // to the server, and unlike the other buttons it leaves acceptedDialog untouched.
        cancelRequestButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (waitingTimer != null) {
                    waitingTimer.cancel();
                }
                AppConstants.pendingCallId = "user-busy";
                cancelReason = "cancel-request";
                updateCallStatus(channelId, "user-busy");
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Log.e("LoadMore ", "Dialog onCancel");
            }
        });
        // Runs after every dismiss, whether it comes from a success, an empty reply or an error.
        // It stops both countdowns so neither can fire a late status request.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                Log.e("LoadMore ", "Dialog onDismiss");
                AppConstants.isDebugMode = false;
                Log.e("LoadMore ", "Dialog onDismiss");
                try {
                    if (waitingTimer != null)
                        waitingTimer.cancel();
                    if (userTimer != null)
                        userTimer.cancel();

                    // Without a successful accept, the recorded reason is handed to the activity;
                    // an empty reason skips the call.
                    if (!callConnected) {
                        try {
                            if (context instanceof DashBoardActivity && cancelReason != null && cancelReason.length() > 0)
                                ((DashBoardActivity) context).handleChatStatus(cancelReason);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (context instanceof DashBoardActivity) {
                                DashBoardActivity dashBoardActivity = (DashBoardActivity) context;
                                // pendingDeepLink is read as "m:s …". For example, "5:30 min"
                                // splits on ":" into "5" and "30 min", then on space into "30",
                                // giving 300000 + 30000 = 330000 ms. With no colon, timerDuration
                                // keeps its previous value. A blank string skips the timer and the
                                // pending message entirely.
                                String timer = AppConstants.pendingDeepLink;
                                if (timer.trim().length() > 0) {
                                    if (timer != null && timer.length() > 0) {
                                        String[] timerString = timer.split(":");
                                        if (timerString != null && timerString.length > 1) {
                                            String[] minutesMilliSeconds = timerString[1].split(" ");
                                            DashBoardActivity.timerDuration = TimeUnit.MINUTES.toMillis(Integer.parseInt(timerString[0])) + TimeUnit.SECONDS.toMillis(Integer.parseInt(minutesMilliSeconds[0]));
                                            Log.e("TIMER MILLISECOND 2 ", "" + DashBoardActivity.timerDuration);
                                        }
                                    }
                                    long timerMilliSecond = DashBoardActivity.timerDuration;
                                    dashBoardActivity.timerTextView.setVisibility(View.VISIBLE);
                                    // The chat timer is created and started only if the activity
                                    // has none yet, so a running timer is not replaced.
                                    if (dashBoardActivity.chatTimer == null) {
                                        dashBoardActivity.chatTimer = dashBoardActivity.chatTimer(timerMilliSecond);
                                        dashBoardActivity.chatTimer.start();
                                    }
                                    dashBoardActivity.sendPendingMessage();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
        return dialog;
    }

    /**
     * Applies typefaces from the app's font assets to each text view and button.
     */
    private void setFont() {
        // Set font to text fields
        FontUtils.setFont(context, thankYouText, "fonts/OpenSans-Semibold.ttf");
        FontUtils.setFont(context, messageText, "fonts/OpenSans-Regular.ttf");
        FontUtils.setFont(context, noButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.setFont(context, yesButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.setFont(context, cancelRequestButton, "fonts/OpenSans-Bold.ttf");
        FontUtils.setFont(context, timerText, "fonts/OpenSans-Semibold.ttf");
    }

    @Override
    public void onResult(String response, int networkCalltype) {
        // The loading dialog from either request is closed before the reply is handled.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        Log.e("LoadMore response ", response.toString());
        if (response != null && response.length() > 0) {
            // 1: status update request
            if (networkCalltype == 1) {
                AppConstants.lastUpdateTime = 0;
                callConnected = false;
                dialog.dismiss();
                return;
            }
            // 2: chat accept request
            if (networkCalltype == 2) {
                // callConnected must be set before dismiss, because the dismiss listener runs
                // during dismiss and reads it to take the start-chat path.
                callConnected = true;
                cancelReason = "";
                try {
                    dialog.dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            }
        } else {
            // An empty reply clears the reason and connection flag, so the dismiss listener calls
            // nothing on the activity. A non-empty reply with any other call type leaves the
            // dialog open.
            try {
                AppConstants.lastUpdateTime = 0;
                callConnected = false;
                cancelReason = "";
                if (userTimer != null)
                    userTimer.cancel();
                if (waitingTimer != null)
                    waitingTimer.cancel();
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Confirm Request of chat to the server.
     */
    private void confirmRequest(String channelId) {
        // With no network, nothing is sent and the dialog stays open with its countdown stopped.
        if (AppUtils.isNetworkAvailable(context)) {
            if (progressDialog == null)
                progressDialog = new LoadingDialog(context);
            progressDialog.show();
            progressDialog.setCancelable(false);
            String urlAccept = AppConstants.USER_CHAT_ACCEPT_URL;
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("key", AppUtils.getAppIdHash(context));
            // chatduration is sent in seconds and defaults to "00". For example, "5:30 min" gives
            // first token "5:30", so 5*60+30 = "330".
            String time = "00";
            if (AppConstants.pendingDeepLink != null && AppConstants.pendingDeepLink.length() > 0) {
                String[] timer = AppConstants.pendingDeepLink.split(" ");
                if (timer != null && timer.length > 0) {
                    String[] timerString = timer[0].split(":");
                    if (timerString != null && timerString.length > 1) {
                        time = String.valueOf(Integer.parseInt(timerString[0]) * 60 + Integer.parseInt(timerString[1]));

                    }
                }
            }
            params.put("chatduration", time);
            params.put("channelid", channelId);
            params.put("astrologerid", AppUtils.getStoredUserId(context));

            // Call type 2 routes the reply to the accept branch of onResult.
            VolleyRequestHelper updateRequest = new VolleyRequestHelper(Request.Method.POST,
                    urlAccept, this, false, params, 2);
            Request<String> request = updateRequest.request;
            request.setShouldCache(false);
            requestQueue.add(request);
        }

    }

    @Override
    public void onError2(VolleyError error) {
        Log.e("LoadMore error ", String.valueOf(error));
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        callConnected = false;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Sends the call status to the server.
     */
    public void updateCallStatus(String channelId, String status) {
        // Posts the given status with a fixed chatduration of "00"; call type 1 routes the reply
        // to the status branch of onResult. With no network, nothing is sent and the dialog stays
        // open.
        if (AppUtils.isNetworkAvailable(context)) {
            if (progressDialog == null)
                progressDialog = new LoadingDialog(context);
            progressDialog.show();
            progressDialog.setCancelable(false);
            String endChatUrl = AppConstants.END_CHAT_URL;
            HashMap<String, String> params = new HashMap<String, String>();
            String time = "00";
            params.put("key", AppUtils.getAppIdHash(context));
            params.put("status", status);
            params.put("chatduration", time);
            params.put("channelid", channelId);
            params.put("astrologerid", AppUtils.getStoredUserId(context));
            params.put("pkgname", AppUtils.getPackageNameSafe(context));

            VolleyRequestHelper updateRequest = new VolleyRequestHelper(Request.Method.POST,
                    endChatUrl, this, false, params, 1);
            Request<String> request = updateRequest.request;
            request.setShouldCache(false);
            requestQueue.add(request);
        }
    }
}
