/*
 * Shows the user's chat history of questions and answers, and starts the flow for asking a new
 * question, including payment for paid questions. onCreate stores the host activity. onCreateView
 * then loads the saved chat list or downloads it through registerChatHistory, fetches and caches
 * the question price, queries in-app product details, and wires the send button to startAskFlow.
 * startAskFlow opens the kundli input screen while the saved kundli is incomplete, and the
 * question screen otherwise; their results return through onActivityResult, which also records
 * in-app purchases, starts verification and calls scheduleChatRefresh. onPaymentMethodSelected
 * routes a chosen payment to an in-app purchase or to online payment, and the static orderId,
 * chatId and count fields are shared by every instance.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.zalralor.android.network.ResponseCallback;
import com.zalralor.android.network.VolleySingleton;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.ActPrashnaAskQuestion;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.activity.FreeQuestionErrorListener;
import com.zalratec.astrology.activity.FreeQuestionRequest;
import com.zalratec.astrology.activity.FreeQuestionResponseListener;
import com.zalratec.astrology.activity.HomeInputScreen;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PrashnaActivity;
import com.zalratec.astrology.adapter.ChatHistoryAdapter;
import com.zalratec.astrology.listener.PaymentCallback;
import com.zalratec.astrology.misc.ChatHistoryStore;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.misc.OrderInsertTask;
import com.zalratec.astrology.misc.SaveDataInternalStorage;
import com.zalratec.astrology.misc.VerificationServiceForInAppBillingChat;
import com.zalratec.astrology.model.BookingRequest;
import com.zalratec.astrology.model.ChatMessage;
import com.zalratec.astrology.model.PurchaseRecord;
import com.zalratec.astrology.model.QuestionServiceItem;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.notification.VideoPlayerActivity;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.DeviceUtils;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalratec.astrology.util.VolleyHelper;
import com.razorpay.Checkout;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As a ResponseCallback it receives the free-question result in onResponse or onError, and as a
 * PaymentCallback it receives the chosen payment method in onPaymentMethodSelected.
 */
public final class AskQuestionFragment extends androidx.fragment.app.Fragment implements ResponseCallback , PaymentCallback {
    /**
     * Copied from the host BaseActivity2 in onCreateView; it picks the typefaces and is sent as
     * lang and languageCode with the price request.
     */
    public int languageCode = 0;
    public static boolean isFirstLaunch;
    MessageProgressDialog progressDialog = null;

    String developerPayload = "";
    String purchaseData = "";
    String purchaseSignature = "";

    /**
     * Besides its name, this value is the index used to read productDetails in onActivityResult;
     * with 5, that is the price_amount_micros entry in parseProductData's add order.
     */
    public int maxFreeQuestions = 5;
    public static boolean isFirstVisit = true;
    public static int billingCode;

    /**
     * Static, so it is shared by all instances; it is appended to the Paytm callback URL, sent as
     * ORDER_ID, and put in the Razorpay notes.
     */
    public static String orderId = "";
    /**
     * Static; startPaytmCheckout replaces an empty value with "0" in place, so the change persists
     * for later calls.
     */
    public static String chatId = "";

    /**
     * Used as an index into productDetails; 6 is the price_currency_code entry in
     * parseProductData's add order.
     */
    int paymentRequestCode = 6;
    public Activity activity;
    /**
     * parseProductData fills this list in a fixed order: productId 0, title 1, price 2,
     * description 3, type 4, price_amount_micros 5, price_currency_code 6. The capacity of 5 is
     * only the initial size. Both onCreateView and PurchaseCheckTask can append, so later entries
     * may repeat; the indices read elsewhere come from the first append.
     */
    public ArrayList<String> productDetails = new ArrayList<>(5);

    /**
     * Parsed as the tracked amount when the free-question order succeeds; an empty or unparseable
     * value is tracked as 0.0.
     */
    public String freeQuestionPrice = "";
    public static String freeQuestionCountText = "0";
    public static String astrologerId = "";
    public ServiceDetail astrologerPrice;
    public String problemTitle;
    public String problemDetail;
    public ChatMessage paymentModel;
    /**
     * Each time this changes, it is also written to the "payment_key_for_service_ispayment"
     * preference.
     */
    private boolean isPaymentPending = true;
    public BookingRequest userProfile;
    public String userProfileJson = "";
    public static String freeQuestionCount = "0";
    /**
     * The list size recorded just before the question screen opens; scheduleChatRefresh compares
     * the reloaded size with it to tell whether a question was added.
     */
    private int chatCountBeforeAsk;
    public boolean isBusy = false;
    public Typeface regularTypeface;
    public Typeface mediumTypeface;
    public com.android.volley.RequestQueue requestQueue;
    /**
     * Set to "ask-a-question-android" in onCreateView when it is null or empty.
     */
    private String questionSource = "";
    /**
     * Sent as the "layoutPostion" extra to the verification service, and stored as the pending
     * order's position.
     */
    public int listPosition;
    public int chatLayoutPosition;
    public String problem = "";
    /**
     * Passed to the question screen as MESSAGECHATID and stored with the pending order.
     */
    public String problemChatId = "";
    public String contactNumber = "";
    private String deviceId = "";
    TextView freeQuestionText;
    ImageView sendButton;
    EditText questionInput;

    TextView debugText;
    String debugMessage;

    ChatHistoryAdapter chatAdapter;
    RecyclerView astrologerList;
    /**
     * Replaced by a new list in registerChatHistory and scheduleChatRefresh, so the adapter is
     * rebuilt each time to show the new object.
     */
    public ArrayList<ChatMessage> chatList;

    /** The question being ordered (PrashnaActivity.askQuestion) and the service it is asked under. */
    public QuestionServiceItem selectedItem;
    public String serviceId = "";
    public String serviceName = "";
    public BookingRequest userDetail;
    /** Service payments offer only Razorpay and Paytm (ServicePayDialogFragment). */
    public boolean isServicePayment = false;
    public String orderCategory = "ask-a-question-android";
    /** Prices of the question by key; an order whose key has no price here goes out at "0". */
    public HashMap<String, String> questionPrices = new HashMap<>();
    public String priceKey = "";
    public String questionPrice = "";

    public AskQuestionFragment() {
        super();
    }


    /**
     * Joins the id and the current time in milliseconds, so each call gives a distinct payload
     * key; for example, "ask_a_question" at 1234 ms becomes "ask_a_question1234".
     */
    private static String appendTimestamp(String skuId) {
        StringBuilder builder = new StringBuilder();
        builder.append(skuId);
        Calendar calendar = Calendar.getInstance();
        builder.append(calendar.getTime().getTime());
        String result = builder.toString();
        return result;
    }

    /**
     * On a chat broadcast, resets the stored notification count and reloads the list after a
     * delay. It is registered in onStart() and unregistered in onStop(), so it only fires between
     * those calls.
     */
    private BroadcastReceiver chatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppUtils.saveIntPreference(activity, AppConstants.CHAT_NOTIFICATION_COUNT_KEY, 0);
            scheduleChatRefresh();

        }
    };

    /**
     * Builds the screen. activity must already have been set by onCreate(Bundle), and the host must
     * be a BaseActivity2 for the language code and a PrashnaActivity for the chat adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        languageCode = ((BaseActivity2) activity).languageCode;

        NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the chat notification with this tag and id 2, so opening the screen clears a
        // pending chat alert.
        notificationManager.cancel("CHAT_WITH_ASTROLOGER", 2);

        VideoPlayerActivity.notificationCount = 0;

        View view = inflater.inflate(R.layout.lay_input_ask_a_question_screen, container, false);
        try {
            // Cached product JSON from an earlier query is parsed first, so productDetails can be
            // filled before PurchaseCheckTask finishes.
            String googlePalnData = AppUtils.getStringPreference(getActivity(), "googlePalnData", "");
            if (!TextUtils.isEmpty(googlePalnData)) {
                parseProductData(googlePalnData);
            }
            // Queries the billing service for the "ask_a_question" product in the background; each
            // result goes through parseProductData.
            new PurchaseCheckTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        freeQuestionText = view.findViewById(R.id.freequestion);

        debugText = view.findViewById(R.id.debug_tv);

        sendButton = (ImageView) view.findViewById(R.id.sendbutton);
        questionInput = (EditText) view.findViewById(R.id.userQuestion);
        astrologerList = (RecyclerView) view.findViewById(R.id.astrologer_list);

        regularTypeface = AppUtils.getTypeface(activity, languageCode, "Regular");
        freeQuestionText.setTypeface(regularTypeface);
        // Restores the unsent draft that scheduleChatRefresh saved under "problemString".
        questionInput.setText(AppUtils.getStringPreference(getActivity(), "problemString", ""));

            // May be null when no list is saved; setupChatList then starts a download.
            chatList= AppUtils.getSavedChatList(activity);


        requestQueue = VolleyHelper.getInstance(activity).requestQueue;
        regularTypeface = AppUtils.getTypeface(activity, languageCode, "Regular");
        // Created here so that showProgress and dismissProgress have a dialog; showProgress also
        // creates one if this field is null.
        progressDialog = new MessageProgressDialog(activity, regularTypeface);
        isBusy = false;

        deviceId = AppUtils.getDeviceId(activity);
        contactNumber = DeviceUtils.getMobileNumber(activity);
        userProfileJson = AppUtils.getStringPreference(getActivity(), "UserProfileAstroChat", "");

        // Must run after astrologerList is found and chatList is loaded, since it sets the adapter
        // and layout on them.
        setupChatList();

        AppUtils.saveIntPreference(activity, AppConstants.CHAT_NOTIFICATION_COUNT_KEY, 0);

        if (AppUtils.isNetworkAvailable(activity)) {
            if (questionSource == null || questionSource.equals("")) {
                questionSource = "ask-a-question-android";
            }
            // The service and language are sent in the query string, and the same request also
            // posts form params from getParams.
            String url = AppConstants.SERVICE_PRICE_URL + "service=ask-a-question-android&lang=" + languageCode;
            try {
                // The cached price response is parsed first, so astrologerPrice is set from the
                // last good response even if this request fails.
                String data = AppUtils.getStringPreference(getActivity(), "ask_question_data", "");
                if (!TextUtils.isEmpty(data)) {
                    parseAskQuestionPrice(data);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (AppUtils.isNetworkAvailable(activity)) {
                // Method 1 is Volley's POST.
                com.android.volley.Request volleyJsonObjectRequest = new com.android.volley.toolbox.StringRequest(1, url,
                        new com.android.volley.Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                if (response != null && !response.isEmpty()) {
                                    try {
                                        // Re-decodes the response bytes from the source charset to
                                        // the target charset before they are cached and parsed.
                                        response = new String(response.getBytes(AppConstants.SOURCE_CHARSET), AppConstants.TARGET_CHARSET);

                                        // Cached so the next onCreateView can parse it before the
                                        // network answers.
                                        AppUtils.saveStringPreference(getActivity(), "ask_question_data", response);
                                        parseAskQuestionPrice(response);
                                    } catch (Exception e) {

                                        e.printStackTrace();
                                    }

                                }
                            }
                        },
                        new com.android.volley.Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(com.android.volley.VolleyError error) {
                                // Errors are only logged; astrologerPrice keeps whatever the
                                // cached data gave it.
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
                            }
                        }) {


                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> volleyparams = new HashMap<String, String>();
                        volleyparams.put("servicetype", AppUtils.encodeServiceType("ask-a-question-android"));
                        volleyparams.put("languageCode", String.valueOf(languageCode));
                        volleyparams.put("Key", AppUtils.getApiKey(activity));
                        volleyparams.put("asus", AppUtils.getUserId(activity));
                        volleyparams.put("asus",AppUtils.encryptParam(AppUtils.getUserId(activity)));
                        volleyparams.put("asuserplanid", String.valueOf(AppUtils.getUserPlanId(activity)));

                        return volleyparams;
                    }

                    @Override
                    public String getBodyContentType() {
                        return "application/x-www-form-urlencoded; charset=UTF-8";
                    }
                };

                // Timeout of 60 s, one retry, and a backoff multiplier of 1.0, so the retry also
                // waits 60 s.
                volleyJsonObjectRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000,
                        1, 1.0f));

                volleyJsonObjectRequest.setShouldCache(true);
                requestQueue.add(volleyJsonObjectRequest);
            } else {
                showSnackbar(requireContext().getResources().getString(R.string.no_internet));
            }
        } else {
            showSnackbar(requireContext().getResources().getString(R.string.no_internet));

        }

        AppUtils.getStringPreference(activity, "ask_question_price", "");

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                AppUtils.hideKeyboard(activity);

                // The text is trimmed, so input of only spaces is rejected as empty.
                problem = questionInput.getEditableText().toString().trim();
                if (!TextUtils.isEmpty(problem)) {
                    // true means an incomplete kundli opens the kundli input screen instead of the
                    // question screen.
                    startAskFlow(true);
                } else {
                    showSnackbar(requireContext().getResources().getString(R.string.questioncannotempty));
                }

            }


        });

        return view;
    }

    /**
     * With a saved list, it shows that list. Otherwise it sets an empty list and calls
     * registerChatHistory, which calls this method again once a non-empty history arrives.
     */
    void setupChatList() {
        if(chatList!=null) {

            chatAdapter = new ChatHistoryAdapter(chatList, activity, false, (PrashnaActivity) getActivity());
            astrologerList.setAdapter(chatAdapter);
        }else{
            astrologerList.setAdapter(null);
            chatList=new ArrayList<>();
            registerChatHistory();

        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        // Stacking from the end keeps the newest messages at the bottom of the view.
        linearLayoutManager.setStackFromEnd(true);
        astrologerList.setLayoutManager(linearLayoutManager);
        astrologerList.smoothScrollToPosition(chatList.size());
    }

    private void openKundliInput() {
        Intent intent = new Intent(getActivity(), HomeInputScreen.class);
        intent.putExtra("IS_PREFILL_KUNDLI", true);
        // Request code 101 returns to onActivityResult, which calls startAskFlow(false), so a
        // kundli that is still incomplete does not reopen this screen.
        startActivityForResult(intent, 101);
    }

    private void openAskQuestionScreen() {
        // Snapshot for scheduleChatRefresh; if chatList is null, the previous value stays.
        if (chatList != null)
            chatCountBeforeAsk = chatList.size();
        Intent intent = new Intent(getActivity(), ActPrashnaAskQuestion.class);
        intent.putExtra("MESSAGECHATID", problemChatId);
        intent.putExtra("ChatLayoutPosition", chatLayoutPosition);
        intent.putExtra("PROBLEM", problem);
        // Request code 103 is handled in onActivityResult(int, int, Intent): the list is refreshed,
        // and a cancel message from the screen is shown.
        startActivityForResult(intent, 103);
    }

    /**
     * Failure path of the free-question order; it closes the progress dialog and shows the generic
     * server error.
     */
    @Override
    public void onError(String volleyError) {
        dismissProgress();
        showSnackbar(requireContext().getResources().getString(R.string.server_error_msg));

    }

    /**
     * Expects a JSON array whose first object has a "Result" string. "1" or "3" tracks the
     * purchase and refreshes the list, and "8" shows the session-expired dialog. Any other value,
     * or a parse failure such as a missing key, shows the server error; for example,
     * [{"Result":"3"}] counts as success.
     */
    @Override
    public void onResponse(String response, int method) {
        try {
            dismissProgress();

            JSONArray jResults = new JSONArray(response);
            JSONObject jsonObject = jResults.getJSONObject(0);
            String resultCode = jsonObject.getString("Result");
            if (resultCode.equalsIgnoreCase("1") || resultCode.equalsIgnoreCase("3")) {
                double amount = 0.0;
                try {
                    amount = (freeQuestionPrice != null && freeQuestionPrice.length() > 0) ?
                            Double.valueOf(freeQuestionPrice) : 0.0;
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                AppUtils.trackPurchase(AppConstants.PURCHASE_EVENT_CATEGORY, "FREE_ASK_A_QUESTION_PURCHASED",
                        amount, "");
                refreshChatAdapter();
            } else if (resultCode.equalsIgnoreCase("8")) {
                AppUtils.showSessionExpiredDialog((androidx.appcompat.app.AppCompatActivity) getActivity());
            } else {
                showSnackbar(requireContext().getResources().getString(R.string.server_error_msg));
            }

        } catch (Exception e) {
            showSnackbar(requireContext().getResources().getString(R.string.server_error_msg));
        }


    }

    /**
     * Parses a Gson list of ServiceDetail and keeps the first entry's rupee price in
     * "ask_question_price". An empty list throws on get(0) and is swallowed, so the stored price
     * stays as it was.
     */
    private void parseAskQuestionPrice(String data) {
        try {
            com.google.gson.Gson gson = new com.google.gson.Gson();
            Type cardStackPriceType = new com.google.gson.reflect.TypeToken<ArrayList<ServiceDetail>>() {
            }.getType();
            List<ServiceDetail> cardStackServiceDetailPriceList = gson.fromJson(data, cardStackPriceType);
            astrologerPrice = cardStackServiceDetailPriceList.get(0);
            String questionPriceData = "";
            if (astrologerPrice != null) {
                questionPriceData = astrologerPrice.priceInRupees;
            }
            AppUtils.saveStringPreference(activity, "ask_question_price", questionPriceData);
        } catch (Exception e) {
        }
    }

    private void startInAppPurchase() {
        try {

            // Re-read because the fragment may have detached; in that case it returns without
            // starting a purchase.
            activity = getActivity();
            if (activity == null) {
                return;
            }
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.GOOGLE_PAYMENT_EVENT,
                    null);
            AppUtils.logEvent(AppConstants.GOOGLE_PAYMENT_EVENT, AppConstants.PAYMENT_INITIATED_LABEL);
            // Index 0 is the productId "ask_a_question" once parseProductData has run; an empty
            // list throws, and the exception is swallowed silently.
            String sku = productDetails.get(0);
            String payloadKey = "ask_a_question";
            payloadKey = appendTimestamp(payloadKey);
            // The encoded payload is kept in developerPayload, so onActivityResult can pass the
            // same value to the verification service.
            developerPayload = AppUtils.encodePayload(payloadKey);

            debugMessage = "sku--" + sku + ",payloadKey--" + payloadKey + ",developerPayload--" + developerPayload;
            // Billing API version 3, asking for a one-time "inapp" purchase of the sku.
            Bundle buyIntentBundle = KundalisoftwareApplication.billingService.getBuyIntent(3, activity.getPackageName(),
                    sku, "inapp", developerPayload);

            PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");

            debugMessage += ", RESPONSE_CODE" + buyIntentBundle.getInt("RESPONSE_CODE");

            // Shows the sku, payload and billing response code in the debug view.
            debugText.setText(debugMessage);

            // 0 is the billing OK code; only then is there a buy intent to launch. The request
            // code 20006 must match the case in onActivityResult(int, int, Intent).
            if (buyIntentBundle.getInt("RESPONSE_CODE") == 0) {
                startIntentSenderForResult(pendingIntent.getIntentSender(),
                        20006, new Intent(), 0, 0, 0, buyIntentBundle);

            } else {
                showSnackbar("Fail to purchase");
            }
        } catch (Exception e) {
        }
    }

    private void refreshChatAdapter() {
        if (chatAdapter != null) {
            chatAdapter.notifyDataSetChanged();
        }
    }

    private void markFirstOrderCompleted() {
        if (activity == null) {
            return;
        }
        // A one-way flag: once it is true, later calls return without writing.
        boolean isOrderCompleted = AppUtils.getBooleanPreference(activity, "IS_FIRST_ORDER_COMPLETED", false);
        if (isOrderCompleted) {
            return;
        }
        AppUtils.saveBooleanPreference(activity, "IS_FIRST_ORDER_COMPLETED", true);
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, final Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        switch (requestCode) {
            case 20006:
                if (resultCode == Activity.RESULT_OK) {
                    //code check for payment type razor or google
                    int responseCodePayment = billingCode;
                    // Records "ask_a_question" as the plan name for the service before the
                    // purchase is verified.
                    SharedPreferences keyperfer = activity.getSharedPreferences("KundliPref_new_forservice", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit = keyperfer.edit();
                    if (responseCodePayment == billingCode) {
                        edit.putString("plannameforservice", "ask_a_question");
                    }
                    edit.commit();


                    // Index 5 (maxFreeQuestions) is price_amount_micros, and index 6
                    // (paymentRequestCode) is price_currency_code, as added by parseProductData.
                    String price = productDetails.get(maxFreeQuestions);
                    String currencyCode = productDetails.get(paymentRequestCode);
                    isPaymentPending = true;
                    AppUtils.saveBooleanPreference(activity, "payment_key_for_service_ispayment", isPaymentPending);
                    double amount = 0.0;
                    try {
                        // An empty or null price is tracked as 0.0; a non-numeric one prints a
                        // stack trace and also stays 0.0.
                        amount = (price != null && price.length() > 0) ? Double.valueOf(price)
                                : 0.0;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    AppUtils.trackPurchase(AppConstants.PURCHASE_EVENT_CATEGORY,
                            "ASK_A_QUESTION_PURCHASED", amount, "");


                    // The signature and purchase data come from the billing result intent and go
                    // into the stored record and the verification request.
                    purchaseSignature = result.getStringExtra("INAPP_DATA_SIGNATURE");
                    purchaseData = result.getStringExtra("INAPP_PURCHASE_DATA");
                    activity.getSharedPreferences("MISC_PUR_SERVICE", Context.MODE_PRIVATE)
                            .edit().putString("VALUE_SERVICE", purchaseData).commit();
                    String userId = AppUtils.getUserId(activity);


                    //save purchase history
                    SharedPreferences orderProcessingData = activity.getSharedPreferences(
                            "astrosagePurchasePlanforservice", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = orderProcessingData.edit();
                    // The record is stored as JSON under "astrosagePurchasePlanforserviceobject",
                    // so the purchase details stay on the device after this screen closes.
                    PurchaseRecord purchaseRecord = AppUtils.createPurchaseRecord(purchaseSignature, purchaseData, developerPayload, userId, price, currencyCode);
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String jsonObject = gson.toJson(purchaseRecord);
                    editor.putString("astrosagePurchasePlanforserviceobject", jsonObject);

                    editor.commit();
                    // send purchase to verification service


                    Intent intent1 = new Intent(activity, VerificationServiceForInAppBillingChat.class);
                    intent1.putExtra("SIGNATURE", purchaseSignature);
                    intent1.putExtra("PURCHASE_DATA", purchaseData);
                    intent1.putExtra("DEVELOPER_PAYLOAD", developerPayload);
                    intent1.putExtra("ASTRO_USERID", userId);
                    // Falls back to "" when the profile or its problem is missing or blank.
                    String messageText = "";
                    if (userProfile != null && userProfile.problem != null
                            && userProfile.problem.trim().length() > 0) {
                        messageText = userProfile.problem;
                    }

                    intent1.putExtra("MESSAGE_TEXT", messageText);
                    intent1.putExtra("MESSAGE_CHAT_ID", "");
                    intent1.putExtra("price", price);
                    intent1.putExtra("priceCurrencycode", currencyCode);
                    // Carries the profile JSON built by saveUserProfile.
                    intent1.putExtra("FullJsonDataObj", userProfileJson);
                    intent1.putExtra("layoutPostion", listPosition + "");
                    intent1.putExtra("messageTitle", "Order Insert");
                    // The verification service gets the signature, purchase data, payload, user
                    // id, message text, price and currency.
                    activity.startService(intent1);
                    // The same position, message and empty chat id are also written to
                    // preferences, next to the pending order saved below.
                    AppUtils.saveStringPreference(activity, "MISC_PUR_SERVICE_LAYOUT_POSITION", listPosition + "");
                    AppUtils.saveStringPreference(activity, "MISC_PUR_SERVICE_MSG_TEXT", String.valueOf(messageText));
                    AppUtils.saveStringPreference(activity, "MISC_PUR_SERVICE_MSG_CHAT_ID", "");
                    AppUtils.savePendingOrder(activity, listPosition, "",
                            "1", problemChatId, userProfile);

                    markFirstOrderCompleted();
                    // Reloads the saved list after a delay, so an order the service inserts can
                    // appear.
                    scheduleChatRefresh();
                } else {
                    //payment failure Google
                    AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, "ASK_A_QUESTION_PAYMENT_FAILED", null);
                    // Failed or cancelled purchases are logged, and an order is still inserted
                    // with the product price.
                    AppUtils.logEvent("ASK_A_QUESTION_PAYMENT_FAILED", AppConstants.PAYMENT_FAILED_LABEL);

                    if (requestCode == 20006) {

                        //call order insert api
                        String userId = AppUtils.getDeviceId(activity);
                        // Country code from preferences, with the device id as its default.
                        String CCODE = AppUtils.getStringPreference(activity, AppConstants.PREF_KEY_COUNTRYCODE, userId);
                        String asUser = AppUtils.getUserId(activity);
                        String msgTxt = "";
                        if (userProfile.problem != null) {
                            msgTxt = userProfile.problem;
                        }
                        // Defaults to "0", replaced by the index 5 entry of productDetails when it
                        // is non-null.
                        String price = "0";
                        if (productDetails.get(maxFreeQuestions) != null) {
                            price = productDetails.get(maxFreeQuestions);
                        }
                        OrderInsertTask orderInsertTask = new OrderInsertTask(activity, "", CCODE, asUser,
                                price, "", userProfileJson, listPosition + "", msgTxt, "",
                                "");
                        orderInsertTask.insertOrder();


                    }
                    scheduleChatRefresh();
                    showSnackbar(requireContext().getResources().getString(R.string.payment_failure_dialog_title));

                }
                break;

            case 101:
                // Back from the kundli input; false stops the input screen from reopening if the
                // kundli is still incomplete.
                startAskFlow(false);
                break;
            case 103:
                // Refreshes after the question screen closes, whatever its result.
                scheduleChatRefresh();
                if(resultCode== Activity.RESULT_CANCELED){
                    if(result!=null) {
                        try {
                            // A cancelled question screen can return a "message" extra, which is
                            // shown as a snackbar.
                            String error = result.getStringExtra("message");
                            showSnackbar(error);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                }else if(resultCode== Activity.RESULT_OK){
                    markFirstOrderCompleted();
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onPaymentMethodSelected(int id, String rechargeType) {
        // paymentModel must be set before this is called. Its attachment becomes the order
        // profile, and payMode follows the radio id; any id other than Google or Razorpay counts
        // as Paytm.
        if (paymentModel.attachment != null) {
            userProfile = paymentModel.attachment;
            if (id == R.id.radioGoogle) {
                if (userProfile != null) {
                    userProfile.payMode = "Google";
                }
            } else if (id == R.id.radioRazor) {
                if (userProfile != null) {
                    userProfile.payMode = "RazorPay";
                }
            } else {
                //Paytm
                if (userProfile != null) {
                    userProfile.payMode = "Paytm";
                }
            }

            // Re-serializes the profile, so userProfileJson carries the chosen payMode.
            saveUserProfile(userProfile);
        }

        if (id == R.id.radioGoogle) {

            // The in-app branch clears the pending flag and stores the profile JSON under
            // "payment_key_for_service_obj" before the purchase starts.
            isPaymentPending = false;
            AppUtils.saveBooleanPreference(activity, "payment_key_for_service_ispayment", isPaymentPending);

            AppUtils.saveStringPreference(activity, "payment_key_for_service_obj", userProfileJson);
            startInAppPurchase();
        } else if (id == R.id.radioRazor) {
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY, AppConstants.RAZORPAY_PAYMENT_EVENT, null);
            AppUtils.logEvent(AppConstants.RAZORPAY_PAYMENT_EVENT, AppConstants.PAYMENT_INITIATED_LABEL);

            mediumTypeface = AppUtils.getTypeface(activity, languageCode, "Medium");
            regularTypeface = AppUtils.getTypeface(activity, languageCode, "Regular");
            com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(activity).requestQueue;

            if (AppUtils.isNetworkAvailable(activity)) {

                // A null chat id is replaced with "" before it is passed on.
                if (paymentModel.chatId == null) {
                    paymentModel.chatId = "";
                }
                // astrologerPrice comes from parseAskQuestionPrice, so it holds the cached or
                // freshly fetched question price.
                AppUtils.startOnlinePayment(activity, regularTypeface, requestQueue, astrologerPrice, userProfileJson, this.userProfile, paymentModel.chatId);
            } else {
                showSnackbar(requireContext().getResources().getString(R.string.no_internet));
            }
        } else {

            // The Paytm branch makes the same startOnlinePayment call as Razorpay; only the
            // tracked event differs.
            Typeface regularTypeface = AppUtils.getTypeface(activity, languageCode, "Regular");
            com.android.volley.RequestQueue requestQueue = VolleySingleton.getInstance(activity).requestQueue;
            AppUtils.trackEvent(AppConstants.EVENT_CATEGORY,
                    AppConstants.PAYTM_PAYMENT_EVENT, null);
            AppUtils.logEvent(AppConstants.PAYTM_PAYMENT_EVENT, AppConstants.PAYMENT_INITIATED_LABEL);



            if (AppUtils.isNetworkAvailable(activity)) {

                if (paymentModel.chatId == null) {
                    paymentModel.chatId = "";
                }
                AppUtils.startOnlinePayment(activity, regularTypeface, requestQueue, astrologerPrice, userProfileJson, this.userProfile, paymentModel.chatId);
            } else {
                showSnackbar(requireContext().getResources().getString(R.string.no_internet));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Captured before onCreateView runs, since onCreateView and the helpers use activity
        // directly.
        activity = getActivity();
    }

    public void startPaytmPurchase(ServiceDetail astrologerPrice, String chatId) {
        markFirstOrderCompleted();
        // The rupee price is passed as both the price and the purchase price.
        String price = astrologerPrice.priceInRupees;
        String currencyCode = "INR";
        String purchasePrice = astrologerPrice.priceInRupees;

        // Currency and labels are fixed strings (a Paytm payment is in rupees); only the rupee
        // price and chat id come from the arguments.
        AppUtils.logTransaction(activity, price, currencyCode, purchasePrice, chatId, "INR", "Paytm Purchase", "In-App Store", "0", "ASKAQUESTION");


    }


    /** The order details of the question become the order's profile. */
    public void setOrderDetail(BookingRequest orderDetail) {
        userProfile = orderDetail;
        saveUserProfile(orderDetail);
    }

    /**
     * Sets serviceType on the object that is passed in, so the caller's object changes too; then
     * it stores the whole object as JSON.
     */
    public void saveUserProfile(BookingRequest userProfile) {
        userProfile.serviceType = AppConstants.ASK_QUESTION_SERVICE_TYPE;
        //saving user profile that would be used in every call till user changes
        com.google.gson.Gson gson = new com.google.gson.Gson();
        userProfileJson = gson.toJson(userProfile);

    }

    @Override
    public void onStart() {
        super.onStart();

        // Registered with LocalBroadcastManager, so only broadcasts sent in this process with this
        // action reach chatReceiver.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(chatReceiver, new IntentFilter("com.zalratec.astrologerchat.custompushnotification.GcmIntentService"));
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pairs with the registration in onStart.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).unregisterReceiver(chatReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button hides the keyboard and finishes the host activity.
                AppUtils.hideKeyboard(getActivity());
                getActivity().finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Appends fields only for the "ask_a_question" product, and ignores other ids. If a key is
     * missing, getString throws and the exception is printed, but entries already added stay, so
     * the list can be partly filled.
     */
    private void parseProductData(String googlePalnData) {

        try {
            JSONObject productData = new JSONObject(googlePalnData);
            if (productData.getString("productId").equalsIgnoreCase("ask_a_question")) {

                productDetails.add(productData.getString("productId"));
                productDetails.add(productData.getString("title"));
                productDetails.add(productData.getString("price"));
                productDetails.add(productData.getString("description"));
                productDetails.add(productData.getString("type"));
                productDetails.add((productData.getString("price_amount_micros")));
                productDetails.add(productData.getString("price_currency_code"));
                // Saves the raw JSON so the next onCreateView can fill productDetails without
                // waiting for the billing query.
                AppUtils.saveStringPreference(getActivity(), "googlePalnData", googlePalnData);
            }


        } catch (Exception e) {
            System.out.print(e.getMessage());
        }
    }

    //Async Task For Purchase
    final class PurchaseCheckTask extends AsyncTask {
        /**
         * Starts true and becomes false when the billing query throws.
         */
        boolean succeeded;

        {
            succeeded = true;
        }

        private Void fetchProducts() {
            try {
                // Refreshed on the worker thread; a detached fragment skips the query.
                activity = getActivity();
                if (activity != null) {
                    ArrayList<String> skuList = new ArrayList<String>();
                    skuList.add("ask_a_question");
                    Bundle querySkus = new Bundle();
                    querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
                    Bundle skuDetails = KundalisoftwareApplication.billingService.getSkuDetails(3, activity.getPackageName(), "inapp", querySkus);
                    int response = skuDetails.getInt("RESPONSE_CODE");
                    // 0 is the billing OK code; only then does the details list exist.
                    if (response == 0) {
                        ArrayList<String> responseList
                                = skuDetails.getStringArrayList("DETAILS_LIST");
                        for (String thisResponse : responseList) {
                            parseProductData(thisResponse);
                        }
                    }
                }
            } catch (Exception e) {
                succeeded = false;
            }

            return null;
        }

        @Override
        protected Object doInBackground(Object[] objs) {
            return fetchProducts();
        }

        @Override
        protected void onPostExecute(Object result) {
            super.onPostExecute((Void) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    public void showFreeQuestionCount(int count) {

        // A negative count is clamped to 0, which also hides the label.
        if (count < 0) {
            count = 0;
        }

        try {
            String freequestion = requireContext().getResources()
                    .getString(R.string.haveafreequestion);
            // "#" in the string resource is replaced with the count; for example, 2 shows the text
            // with "2" and makes it visible, and 0 hides it.
            String freequestiontext = freequestion.replace("#",
                    String.valueOf(count));
            freeQuestionText.setText(freequestiontext);
            if (count > 0) {
                freeQuestionText.setVisibility(View.VISIBLE);
            } else {
                freeQuestionText.setVisibility(View.GONE);
            }
            // The static copy keeps the last count shown.
            freeQuestionCount = String.valueOf(count);
        } catch (Exception e) {

        }
    }

    public void showSnackbar(String msg) {

        try {
            // Anchored to sendButton with duration -1, which is Snackbar.LENGTH_SHORT; any
            // exception, such as before the view exists, is caught and printed.
            Snackbar snackbar = Snackbar.make(sendButton,
                    msg, -1);
            View view = snackbar.getView();
            view.setBackgroundColor(requireContext().getResources().getColor(R.color.dark_purple));
            TextView textView = view.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            textView.setTextSize(16);
            TypefaceUtils.applyTextViewTypeface(getActivity(), textView, "fonts/Raleway-SemiBold.ttf");
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void startAskFlow(boolean isReload) {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            showSnackbar(requireContext().getResources().getString(R.string.no_internet));
            return;
        }
        // Starting a new ask clears the pending flag, both in the field and in its preference.
        isPaymentPending = false;
        AppUtils.saveBooleanPreference(getActivity(), "payment_key_for_service_ispayment", isPaymentPending);
        try {
            // The saved kundli must be complete before a question can be asked.
            boolean isCompletDetails = AppUtils.isKundliDetailComplete(AppUtils.getSavedKundli(getActivity()));
            if (isCompletDetails) {
                openAskQuestionScreen();

            } else {
                // Only a send-button press (true) opens kundli input; a return from it (false)
                // does nothing more.
                if (isReload) {
                    openKundliInput();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the Paytm form fields from userProfile, which must already be set; the mobile number
     * falls back to contactNumber, and null becomes "".
     */
    public Map<String, String> startPaytmCheckout() {
        String customerMobile = userProfile.mobileNumber;

        // skip the placeholder contact number
        if (!TextUtils.isEmpty(customerMobile) && !customerMobile.equalsIgnoreCase("9876543210")) {
            contactNumber = customerMobile;
        }

        if (contactNumber == null) {
            contactNumber = "";
        }

        Map<String, String> params = new HashMap<String, String>();
        params.put("CHANNEL_ID", "WAP");
        params.put("CALLBACK_URL", AppConstants.PAYTM_CALLBACK_URL + orderId);
        params.put("CUST_ID", userProfile.email);
        params.put("INDUSTRY_TYPE_ID", "Retail92");
        params.put("MID", "YOUR_PAYTM_MERCHANT_ID");
        params.put("ORDER_ID", orderId);
        params.put("TXN_AMOUNT", userProfile.price);
        params.put("WEBSITE", "YOUR_PAYTM_WEBSITE");
        params.put("MOBILE_NO", contactNumber);
        params.put("EMAIL", userProfile.email);
        // An empty static chatId becomes "0"; for example, MERC_UNQ_REF then begins
        // "chatId_0_type_".
        chatId = chatId.equalsIgnoreCase("") ? "0" : chatId;
        params.put("MERC_UNQ_REF", "chatId_" + chatId + "_type_" + AppConstants.PAYTM_ORDER_TYPE + "_" +
                "appVersion_" + "5.3" + "_appName_" + "com.example.astrology");

        return params;
    }

    public void startRazorpayCheckout() {
        final Checkout co = new Checkout();

        // Turns off Checkout's full-screen mode.
        co.setFullScreenDisable(true);
        try {
            JSONObject options = new JSONObject();
            options.put("name", "StarGuide");
            options.put("description", requireContext().getResources().getString(R.string.askaquestion));
            options.put("currency", "INR");
            // For example, a price of "199" becomes 19900.0; a non-numeric or null price throws
            // and is shown as a payment error.
            options.put("amount", Double.parseDouble(userProfile.price) * 100);//amount in paise
            options.put("color", "#ff6f00");


            String customerMobile = userProfile.mobileNumber;

            // skip the placeholder contact number
            if (!TextUtils.isEmpty(customerMobile) && !customerMobile.equalsIgnoreCase("9876543210")) {
                contactNumber = customerMobile;
            }

            if (contactNumber == null) {
                contactNumber = "";
            }

            JSONObject preFill = new JSONObject();
            preFill.put("email", userProfile.email);
            preFill.put("contact", contactNumber);

            options.put("prefill", preFill);

            JSONObject notes = new JSONObject();

            notes.put("orderId", orderId);
            // The notes always send chat id "0", not the chatId field.
            notes.put("chatId", "0");
            notes.put("orderType", AppConstants.RAZORPAY_ORDER_TYPE);
            notes.put("appVersion", "5.3");
            notes.put("appName", "com.example.astrology");
            notes.put("name", userProfile.registeredName);
            options.put("notes", notes);


            // Opens Checkout on the host activity; the outcome is delivered outside this method.
            co.open(activity, options);
        } catch (Exception e) {
            showSnackbar("Error in payment: " + e.getMessage());

            e.printStackTrace();
        }
    }


//Register and get chat list from server
public void registerChatHistory() {
    // Shows the progress dialog, which both listeners close.
    showProgress();
    String url = "https://api.chatdesk.example/ac/astrologerchat/register-chat-historyv6.asp";

    com.android.volley.Request chatHistoryRequest = new com.android.volley.toolbox.StringRequest(1, url,

            new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    dismissProgress();
                    if (response != null && !response.isEmpty()) {
                        try {
                            // The same charset re-decoding as the price response.
                            response = new String(response.getBytes(AppConstants.SOURCE_CHARSET), AppConstants.TARGET_CHARSET);
                            JSONArray jResults = new JSONArray(response);
                            JSONObject jsonObject = jResults.getJSONObject(0);
                            // On Result "1", the "GotChatHistory" string is parsed as a JSON list
                            // of ChatMessage and replaces chatList.
                            if (jsonObject.getString("Result") != null && jsonObject.getString("Result").equalsIgnoreCase("1")) {
                                String chatHistory = jsonObject.getString("GotChatHistory");
                                chatList.clear();
                                chatList = new com.google.gson.Gson().fromJson(chatHistory.trim(),
                                        new com.google.gson.reflect.TypeToken<ArrayList<ChatMessage>>() {
                                        }.getType());

                                // An empty history is neither saved nor shown, so the empty list
                                // set by setupChatList stays.
                                if (chatList.size() > 0) {

                                    Log.e("Count is: ", "" + chatList.size());
                                    for (ChatMessage chatMessage : chatList) {
                                        // Messages whose orderId is exactly "0" get propertyOther
                                        // "True"; all others, including a null or empty orderId,
                                        // get "False".
                                        if (chatMessage.orderId != null && !chatMessage.orderId.isEmpty() && chatMessage.orderId.equalsIgnoreCase("0")) {
                                            chatMessage.propertyOther = "True";
                                        } else {
                                            chatMessage.propertyOther = "False";
                                        }
                                    }
                                    // Saves the list, then calls setupChatList, which now finds a
                                    // non-null list and builds the adapter.
                                    ChatHistoryStore.saveChatList(activity, chatList);
                                    setupChatList();
                                }
                            }
                            // request the free question reward on first install
                            PrashnaActivity atv = (PrashnaActivity) activity;
                            // This flag defaults to true, so a first install requests the
                            // free-question reward; the request is made whatever the Result value
                            // was.
                            if (!AppUtils.getBooleanPreference(atv, "GET_FREE_QUESTION_AT_USER_FIRST_INSTALL", true)) {
                                return;
                            }
                            com.android.volley.RequestQueue freeQueRequestQueue = VolleySingleton.getInstance(atv).requestQueue;
                            try {
                                String url = "https://api.chatdesk.example/ac/astrologerchat/reward-free-question-for-prashna-app.asp";
                                // The reward response and error are handled by listeners bound to
                                // the host activity, not by this fragment.
                                com.android.volley.Request freequeRequest = new FreeQuestionRequest(atv, url,
                                        new FreeQuestionResponseListener(atv),
                                        new FreeQuestionErrorListener(atv));

                                freequeRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000,
                                        1, 1.0f));

                                freequeRequest.setShouldCache(true);
                                freeQueRequestQueue.add(freequeRequest);
                            } catch (Exception ignored) {
                            }
                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }
                }
            },
            new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    Log.e("tag", "Error Through" + error.getMessage());

                    // On failure, only the dialog is closed; the list stays empty.
                    dismissProgress();

                }
            }) {


        @Override
        public Map<String, String> getParams() {
            Map<String, String> headers = new HashMap<String, String>();
            // With no activity, an empty parameter map is sent.
            if (activity != null) {
                String deviceId = AppUtils.getDeviceId(activity);
                String androidId = AppUtils.getAndroidId(activity);

                headers.put("key", AppUtils.getApiKey(activity));
                headers.put("ma", AppUtils.encryptParam(deviceId));
                headers.put("androidid", androidId);
                String asUsers = AppUtils.getUserId(activity);
                // A null user id is sent as the encrypted empty string.
                headers.put("asus", AppUtils.encryptParam((asUsers == null) ? "" : asUsers));
                headers.put("packageName", activity.getPackageName());
            }


            return headers;
        }

        @Override
        public String getBodyContentType() {
            return "application/x-www-form-urlencoded; charset=UTF-8";
        }


    };
    Log.e("tag", "API HIT HERE");
    chatHistoryRequest.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(
            60000,
            1,
            1.0f));
    chatHistoryRequest.setShouldCache(true);
    requestQueue.add(chatHistoryRequest);
}

    void deleteChat(int position) {
        // A position at or past the end is ignored, so nothing is removed and no message is shown.
        if (chatList != null && chatList.size() > position) {
            chatList.remove(position);

       // A copy of the updated list goes to the SaveDataInternalStorage service; isInsert false
       // tells it the list is not an insert.
       ArrayList<ChatMessage> updatedChatList = new ArrayList<>(chatList);
                Intent chatInternal = new Intent(activity, SaveDataInternalStorage.class);
                chatInternal.putParcelableArrayListExtra("chatWithAstrologer", updatedChatList);
                chatInternal.putExtra("isInsert",false);
                activity.startService(chatInternal);

            String msg = requireContext().getResources().getString(R.string.sucessfully_deleted);
            showSnackbar(msg);

            // Notifies the adapter that its list changed.
            refreshChatAdapter();


        }

    }

    public void showProgress() {
        // Created on demand if onCreateView has not made it yet.
        if (progressDialog == null) {
            progressDialog = new MessageProgressDialog(activity, regularTypeface);
        }
        // A dialog already showing is left alone, so repeated calls do not stack dialogs.
        if (!(progressDialog.isShowing())) {
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }
    }

    void dismissProgress() {

        try {
            if (progressDialog != null & progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
            after new question asked  refresh chat list
             */
    public void scheduleChatRefresh(){

        // Reloads the saved list after one second on the current thread's looper. If the list grew
        // past chatCountBeforeAsk, the question went out, so the input and the saved draft are
        // cleared. Otherwise the current text is stored as the draft that onCreateView restores.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the list that was saved, which can include entries added while the
                // question screen was open.
                chatList = AppUtils.getSavedChatList(activity);
                if(chatList!=null) {

                    chatAdapter = new ChatHistoryAdapter(chatList, activity, false, (PrashnaActivity) getActivity());
                    astrologerList.setAdapter(chatAdapter);
                }else{
                    astrologerList.setAdapter(null);
                    chatList=new ArrayList<>();

                }
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
                linearLayoutManager.setStackFromEnd(true);
                astrologerList.setLayoutManager(linearLayoutManager);
                astrologerList.smoothScrollToPosition(chatList.size());
                int newCount=chatList!=null?chatList.size():0;
                // For example, with 3 messages before the ask and 4 now, the question was added,
                // so the draft is cleared.
                if(newCount>chatCountBeforeAsk){
                    questionInput.setText("");
                    problem="";
                    AppUtils.saveStringPreference(activity, "problemString", "");
                }else{
                 AppUtils.saveStringPreference(activity, "problemString", questionInput.getText().toString());
                }
            }
        }, 1000);
    }
}
