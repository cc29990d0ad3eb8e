/*
 * Shows a list of saved birth-chart profiles, filling it first from a local store and then from a
 * remote service, one page at a time. onCreate wires the views and calls loadProfiles, which runs
 * LoadProfilesTask to read the next page of stored profiles into recentProfiles and then either
 * binds them to the adapter or calls requestProfiles for more. requestProfiles sends the user's
 * credentials and the last known chart id through Volley, and onResponse parses the returned
 * charts into profiles and calls saveProfiles. SaveProfilesTask writes the profiles not yet stored
 * to the database and, when any were new, calls loadProfiles again, so the two tasks and the
 * network call repeat until a page brings nothing new. Search, filtering and navigation to the
 * input screen use the same views.
 */
package com.zalratec.astrology.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.adapter.ProfileAdapter;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.exception.ChartDataException;
import com.zalratec.astrology.listener.ProfileListener;
import com.zalratec.astrology.model.BirthTime;
import com.zalratec.astrology.model.HoroDatabaseHelper;
import com.zalratec.astrology.model.Place;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;
import com.zalralor.android.network.VolleyCallback;
import com.zalralor.android.network.VolleyRequestHandler;
import com.zalralor.android.network.VolleySingleton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own click handler, Volley response callback and ProfileListener; the listener's
 * loadMoreProfiles and searchProfiles methods are implemented below.
 */
public class ProfileDialogAct extends Activity implements View.OnClickListener,
        VolleyCallback, ProfileListener {


    /**
     * Every profile parsed from network responses, kept in arrival order across pages and never
     * cleared here; SaveProfilesTask writes it to the database starting at savedCount.
     */
    public ArrayList<UserProfile2> profiles = new ArrayList<UserProfile2>();
    int pagerIndex = 0;
    /**
     * Chart id sent as "chartid" with each request, reloaded each time from the
     * "last_profile_chart_id" preference, which onResponse sets to the id of the last parsed
     * profile.
     */
    String lastChartId = "";
    com.android.volley.RequestQueue requestQueue;
    String requestUrl = AppConstants.PROFILE_LIST_URL;
    RelativeLayout mainLayout;
    public RecyclerView profileRecyclerView;
    LinearLayout profileListAddLayout;
    EditText searchEdit;
    AutoCompleteTextView searchText;
    ImageView addButton;
    public ProgressBar progressBar;
    RelativeLayout progressLayout;
    RelativeLayout addEditLayout;
    RelativeLayout addBtnLayout;
    FrameLayout mainLayoutFrame;
    LinearLayout contentLayout;
    LinearLayout searchLayout;
    ImageView searchIcon;
    RelativeLayout closeButton;
    int resultCode;
    public LinearLayout progressBarLayout;
    public TextView messageText;
    public boolean searchActive;
    public String sourceScreen = "";
    public ProfileAdapter adapter;
    Context context;
    private Typeface typeface;
    /**
     * Number of chart entries in the most recent successful response, counted before parsing, so
     * entries that fail to parse are included.
     */
    int chartCount;
    HoroDatabaseHelper databaseHelper;

    /**
     * Profiles read from the local store so far; its size is the offset of the next local read,
     * and this same list object is what gets bound to the adapter.
     */
    ArrayList<UserProfile2> recentProfiles = new ArrayList<UserProfile2>();
    ArrayList<UserProfile2> allProfiles = new ArrayList<UserProfile2>();

    /**
     * Number of rows asked for in each local read.
     */
    int pageSize = 40;
    int fetchLimit = 20;
    /**
     * Index in profiles of the first entry not yet written to the database; for example, with 25
     * profiles and savedCount 20, the next save inserts entries 20 to 24 and then moves savedCount
     * to 25.
     */
    int savedCount = 0;
    /**
     * Set in onCreate from whether the ayanamsa preference is set; LoadProfilesTask clears it the
     * first time a local read adds nothing. While it is set, an empty store shows the progress
     * area without its spinner during the network request.
     */
    boolean useLocalData = false;

    /**
     * Writes the tail of profiles that is not yet stored to the database on a worker thread, then
     * on the main thread either starts another local read or ends paging.
     */
    final class SaveProfilesTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            // Starts at savedCount so that profiles stored by earlier runs are not inserted again;
            // savedCount itself only moves in onPostExecute.
            for (int i = savedCount; i < profiles.size(); i++) {
                databaseHelper.insertProfile(profiles.get(i));
            }

            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // No unsaved profiles means nothing new arrived, so load-more is turned off
            // instead of reading again.
            if (profiles != null && profiles.size() > savedCount) {
                // Advanced before the next read so that the following save starts after these
                // rows.
                savedCount = profiles.size();
                // Starts another LoadProfilesTask, which reads the local store from offset
                // recentProfiles.size() and may in turn request the next network page.
                loadProfiles();
            } else {
                if (adapter != null) {
                    adapter.disableLoadMore();
                    adapter.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * Reads the next page of up to pageSize stored profiles in the background, then on the main
     * thread chooses between showing them and asking the network for more.
     */
    final class LoadProfilesTask extends AsyncTask<Void, Void, Void> {

        int startIndex = 0;
        boolean newProfilesFetched = false;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The list is shown and the progress area hidden before the read starts, which clears
            // any earlier no-internet or loading state.
            profileRecyclerView.setVisibility(View.VISIBLE);
            progressBarLayout.setVisibility(View.GONE);

        }

        @Override
        protected Void doInBackground(Void... params) {


            // The offset is the number of rows already loaded; for example, after two full reads
            // of 40 rows, the third read starts at 80.
            startIndex = recentProfiles.size();

            Log.e("LIST DATA A startindex ", String.valueOf(startIndex));

            ArrayList<UserProfile2> tempList = loadProfilesFrom(startIndex);
            // Only a non-empty result counts as new, and it is appended to recentProfiles in
            // place.
            if (tempList != null && tempList.size() > 0) {
                newProfilesFetched = true;
                recentProfiles.addAll(tempList);
            }
            return null;
        }

        /**
         * Any failure in the provider is caught and yields an empty list, which onPostExecute
         * treats the same as having no more stored rows.
         */
        private ArrayList<UserProfile2> loadProfilesFrom(int startIndex) {
            ArrayList<UserProfile2> tempList = new ArrayList<>();
            try {
                ChartDataProvider chartDataProvider = new ChartDataProvider();
                tempList = chartDataProvider.getProfiles(context.getApplicationContext(), startIndex, pageSize);
            } catch (Exception e) {
            }
            return tempList;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Log.e("LIST DATA recentList ", recentProfiles.size() + "");

            // Both branches go to the network when the read added nothing and bind the list when
            // it added rows; they differ only in what the progress area shows during the request
            // and in clearing useLocalData.
            if (useLocalData) {
                // The store is empty although local data was expected: the progress area is shown
                // without its spinner, and local mode is dropped before the network request.
                if (recentProfiles.size() == 0) {


                    profileRecyclerView.setVisibility(View.GONE);
                    progressBarLayout.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    useLocalData = false;
                    requestProfiles();

                } else if (!newProfilesFetched) {
                    useLocalData = false;
                    requestProfiles();
                } else {
                    // This list is bound to a new adapter on first use and passed to
                    // updateAdapterData on later reads.
                    ArrayList<UserProfile2> profiles = recentProfiles;
                    if (profiles != null && profiles.size() > 0) {
                        if (adapter != null) {

                            Log.e("FUNCTION CALL ", "ONLINE UPDATE DATA CALL");

                            updateAdapterData(profiles);
                        } else {

                            Log.e("FUNCTION CALL ", "LOCAL DATA CALL");

                            adapter = new ProfileAdapter(ProfileDialogAct.this, profiles, sourceScreen);
                            profileRecyclerView.setAdapter(adapter);
                        }
                    } else {

                        progressBarLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        messageText.setVisibility(View.GONE);
                        profileRecyclerView.setVisibility(View.GONE);


                        requestProfiles();

                    }
                }
            } else {
                // Not in local mode: rows are already loaded but none are new this time, so the
                // next remote page is fetched.
                if (newProfilesFetched == false && recentProfiles.size() > 0) {

                    requestProfiles();
                } else {
                    ArrayList<UserProfile2> profiles = recentProfiles;
                    if (profiles != null && profiles.size() > 0) {
                        if (adapter != null) {

                            Log.e("FUNCTION CALL ", "ONLINE UPDATE DATA CALL");

                            updateAdapterData(profiles);
                        } else {

                            Log.e("FUNCTION CALL ", "LOCAL DATA CALL");

                            adapter = new ProfileAdapter(ProfileDialogAct.this, profiles, sourceScreen);
                            profileRecyclerView.setAdapter(adapter);
                        }
                    } else {

                        // Nothing is loaded at all, so the spinner is shown while the first remote
                        // page is requested.
                        progressBarLayout.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.VISIBLE);
                        messageText.setVisibility(View.GONE);
                        profileRecyclerView.setVisibility(View.GONE);


                        requestProfiles();

                    }
                }
            }


        }
    }


    /**
     * Entry point for every local read: it is called from onCreate, from loadMoreProfiles and
     * after each save. Without a network connection it shows the no-internet message instead of
     * reading, even though the read itself is local.
     */
    private void loadProfiles() {

        if (recentProfiles == null) {

            recentProfiles = new ArrayList<>();
        }


        if (AppUtils.isNetworkAvailable(context)) {
            // executeOnExecutor with the thread pool lets this task run alongside other AsyncTasks
            // instead of waiting behind them on the default serial executor of newer platform
            // versions.
            if (android.os.Build.VERSION.SDK_INT > 11) {
                new LoadProfilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                new LoadProfilesTask().execute();
            }

        } else {
            profileRecyclerView.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Does nothing while context is still null, that is, before onCreate has run.
     */
    private void showMessage(String message) {
        if (context != null)
            AppUtils.showSnackBar(mainLayoutFrame, message, context);
    }


    /**
     * Creates the database helper on the first save, then starts SaveProfilesTask; the
     * synchronized lock covers only these steps, not the inserts that run later in the background.
     */
    private synchronized void saveProfiles() {


        if (databaseHelper == null) {
            databaseHelper = new HoroDatabaseHelper(context);
        }

        if (android.os.Build.VERSION.SDK_INT > 11) {
            new SaveProfilesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            new SaveProfilesTask().execute();
        }

    }


    /**
     * The add button passes 1 and the add/edit area passes 0; the input screen receives the value
     * as "PAGER_INDEX". This activity then finishes, so going back from the input screen does not
     * return here.
     */
    private void openNextScreen(int pagerIndex) {

        if (AppUtils.isNetworkAvailable(context)) {
            Intent homeInputScreenIntent = new Intent(this, HomeInputScreen.class);
            homeInputScreenIntent.putExtra("PAGER_INDEX", pagerIndex);
            homeInputScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(homeInputScreenIntent);
            finish();
        } else {
            profileRecyclerView.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(getResources().getString(R.string.no_internet));
        }
    }


    /**
     * Requests the next page of charts for the stored user, and the reply arrives in onResponse or
     * onError. Without a network connection it only shows a snackbar and sends nothing.
     */
    public final void requestProfiles() {

        if (!AppUtils.isNetworkAvailable(context)) {//checking is Internet Available or not
            showMessage(getResources().getString(R.string.no_internet));
            return;
        }

        String url = requestUrl;
        Map<String, String> params = new HashMap<String, String>();
        params.put("key", AppUtils.getApiKey(this));


        String us = AppUtils.getUserId(this);
        us = AppUtils.formatUserId(us);


        params.put("us", us);
        params.put("pw", AppUtils.getUserPassword(this));

        // The id of the last chart already received is sent back as chartid; when no id is saved,
        // an empty string is sent.
        String chartId = AppUtils.getStringPreference(context, "last_profile_chart_id", "");
        if (chartId != null && chartId.length() > 0) {
            lastChartId = chartId;
        } else {
            lastChartId = "";
        }
        params.put("chartid", lastChartId);


        VolleyRequestHandler volleyUtils = new VolleyRequestHandler(1, url, this,
                false, params, 1);


        // Lets Volley keep this response in its cache.
        volleyUtils.request.setShouldCache(true);
        requestQueue.add(volleyUtils.request);

    }


    /**
     * Records the pager index and starts another local read, which turns into a network request
     * when the store has nothing new.
     */
    @Override
    public final void loadMoreProfiles(int pagerIndex) {
        this.pagerIndex = pagerIndex;
        loadProfiles();
    }


    @Override
    public final void onError(com.android.volley.VolleyError error) {
        showMessage(error.getMessage());
    }

    /**
     * Runs a remote chart search by name; an empty name falls back to the text currently in the
     * search box. Without a network connection it shows the no-internet message in place of the
     * list.
     */
    @Override
    public final void searchProfiles(String name) {
        if (AppUtils.isNetworkAvailable(context)) {


            if (name.length() == 0) {
                name = searchText.getText().toString();
            }
            // The list is hidden while the search runs. This method restores it only if the search fails.
            progressBarLayout.setVisibility(View.VISIBLE);
            profileRecyclerView.setVisibility(View.GONE);

            AppUtils.sendAnalyticsEvent(AppConstants.PROFILE_SEARCH_EVENT_CATEGORY,
                    AppConstants.PROFILE_SEARCH_EVENT_ACTION, null);
            AppUtils.logAnalyticsEvent(AppConstants.PROFILE_SEARCH_EVENT_ACTION,
                    AppConstants.PROFILE_SEARCH_EVENT_LABEL);


            String userKey = AppUtils.getApiKey(context);

            try {
                ChartDataProvider chartDataProvider = new ChartDataProvider();
                chartDataProvider.searchChart(context, name, AppUtils.getUserId(context),
                        AppUtils.getUserPassword(context), userKey, "1");
            } catch (ChartDataException e) {
                e.printStackTrace();
                progressBarLayout.setVisibility(View.GONE);
                profileRecyclerView.setVisibility(View.VISIBLE);
                showMessage(e.getMessage());
            }

        } else {
            profileRecyclerView.setVisibility(View.GONE);
            progressBarLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(getResources().getString(R.string.no_internet));
        }
    }

    /**
     * Parses one page of chart data. Status "1" appends the charts to profiles, records the last
     * chart id and starts a save; "0", "2" and "3" only show a message; "4" turns off load-more;
     * any other status leaves everything except the progress UI unchanged.
     */
    @Override
    public final void onResponse(String response, int networkUtilType) {

        // The progress area is hidden and the list shown before parsing, whatever the outcome.
        progressBarLayout.setVisibility(View.GONE);
        if (progressBar != null && progressBar.isShown()) {
            progressBar.setVisibility(View.GONE);
        }
        profileRecyclerView.setVisibility(View.VISIBLE);
        if (response == null || response.isEmpty()) {

            showMessage("Something went wrong");
            return;
        }
        try {
            if (profiles == null) {
                profiles = new ArrayList<>();
            }
            // Re-read the ISO-8859-1 response body as UTF-8
            String resp = new String(response.getBytes("ISO-8859-1"), "UTF-8");
            // The re-decoded text must be a JSON object with a "result" field; otherwise the outer
            // catch shows the exception message and nothing is saved.
            JSONObject jsonArrayResp = new JSONObject(resp);

            String status = "";

            status = jsonArrayResp.getString("result");

            if (status.equals("1")) {
                JSONArray jsonArray = jsonArrayResp.getJSONArray("chartdata");

                chartCount = jsonArray.length();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // A bad entry, such as one with a non-numeric "Day", only shows its message
                    // and is skipped; the remaining entries are still parsed.
                    try {

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        UserProfile2 userProfile = new UserProfile2();
                        BirthTime birthTime = new BirthTime();
                        Place place = new Place();

                        birthTime.day = Integer.parseInt(jsonObject.getString("Day"));
                        // The month is stored zero-based, so a "Month" of "3" becomes 2.
                        birthTime.month = Integer.parseInt(jsonObject.getString("Month")) - 1;
                        birthTime.year = Integer.parseInt(jsonObject.getString("Year"));
                        birthTime.hour = Integer.parseInt(jsonObject.getString("Hour"));
                        birthTime.minute = Integer.parseInt(jsonObject.getString("Min"));
                        birthTime.second = Integer.parseInt(jsonObject.getString("Sec"));

                        place.placeName = jsonObject.getString("Place");
                        place.region = place.placeName;
                        place.district = "not define";
                        place.country = "not define";
                        place.latDeg = jsonObject.getString("LatDeg");
                        place.latNS = jsonObject.getString("LatNS");
                        place.latMin = jsonObject.getString("LatMin");
                        place.longDeg = jsonObject.getString("LongDeg");
                        place.longEW = jsonObject.getString("LongEW");
                        place.longMin = jsonObject.getString("LongMin");
                        // timeZone holds the parsed number and timeZoneText the raw string of the
                        // same field; for example, "5.5" gives 5.5f and "5.5".
                        place.timeZone = Float.parseFloat(jsonObject.getString("TimeZone"));
                        place.timeZoneText = jsonObject.getString("TimeZone");


                        // remark holds the chart id, which becomes the saved last_profile_chart_id
                        // below.
                        userProfile.remark = jsonObject.getString("ChartId");
                        userProfile.name = jsonObject.getString("Name");
                        userProfile.gender = jsonObject.getString("Sex");
                        userProfile.aspectMode = Integer.parseInt(jsonObject.getString("Ayanamsa"));
                        userProfile.houseSystem = Integer.parseInt(jsonObject.getString("DST"));
                        userProfile.dashaMode = Integer.parseInt(jsonObject.getString("kphn"));
                        userProfile.birthTime = birthTime;
                        userProfile.location = place;

                        profiles.add(userProfile);

                    } catch (Exception e) {


                        showMessage(e.getMessage());
                    }
                }
                // profiles builds up across pages, so this takes the last chart of the whole list;
                // a page that yields nothing keeps the id from an earlier page.
                if (profiles != null && profiles.size() > 0) {

                    String lastId = profiles.get(profiles.size() - 1).remark;
                    AppUtils.saveStringPreference(context, "last_profile_chart_id", lastId);


                } else {
                    // Reached only when no page so far has yielded any profile.
                    profileRecyclerView.setVisibility(View.GONE);
                    messageText.setVisibility(View.VISIBLE);
                    messageText.setText(getResources().getString(R.string.add_no_profile_message));

                }

                // Runs even when nothing was parsed. With no new profiles, SaveProfilesTask then
                // disables load-more.
                saveProfiles();
                resultCode = 1;

            } else if (status.equals("0")) {
                resultCode = 0;
                showMessage("All parameters are required");
            } else if (status.equals("2")) {
                resultCode = 2;
                showMessage(getResources().getString(R.string.sign_up_validation_authentication_failed));
            } else if (status.equals("3")) {
                resultCode = 3;
                showMessage("Invalid userId and password");
            } else if (status.equals("4")) {
                // Status 4 turns off load-more without showing a message.
                resultCode = 4;
                if (adapter != null) {
                    adapter.disableLoadMore();
                }
            }


        } catch (Exception e) {
            showMessage(e.getMessage());
        }

    }

    /**
     * Hands the list to the adapter; every caller checks first that the adapter exists.
     */
    private void updateAdapterData(ArrayList<UserProfile2> list) {

        adapter.updateData(list, sourceScreen);


    }

    /**
     * Clearing the text through the search icon also fires the TextWatcher, which resets
     * searchActive and reruns the filter with empty text.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.close_btn) {
            finish();
        } else if (viewId == R.id.add_btn_layout) {
            openNextScreen(1);
        } else if (viewId == R.id.add_edit_layout) {
            openNextScreen(0);
        } else if (viewId == R.id.iv_search_image) {
            searchText.setText("");
            searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));

        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_dialog_layout);
        // Cleared here because onResume finishes the activity whenever this shared flag is true.
        AppConstants.closeProfileDialog = false;
        context = this;

        profileRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        profileRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        addButton = (ImageView) findViewById(R.id.profile_add_button);
        searchEdit = (EditText) findViewById(R.id.search_edt);
        progressLayout = (RelativeLayout) findViewById(R.id.progresslayout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        mainLayoutFrame = (FrameLayout) findViewById(R.id.main_layout);
        searchText = (AutoCompleteTextView) findViewById(R.id.editTextSearchKundli);

        addBtnLayout = (RelativeLayout) findViewById(R.id.add_btn_layout);
        addEditLayout = (RelativeLayout) findViewById(R.id.add_edit_layout);
        TypefaceUtils.applyTypeface(context, searchText, "fonts/Raleway-Regular.ttf");

        searchIcon = (ImageView) findViewById(R.id.iv_search_image);
        closeButton = (RelativeLayout) findViewById(R.id.close_btn);
        progressBarLayout = (LinearLayout) findViewById(R.id.progressbarlayout);
        mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);
        contentLayout = (LinearLayout) findViewById(R.id.linearlayout);
        searchLayout = (LinearLayout) findViewById(R.id.search_ll);
        messageText = (TextView) findViewById(R.id.msg_txt);
        profileListAddLayout = (LinearLayout) findViewById(R.id.profile_list_add_layout);
        TypefaceUtils.applyTypeface(context, messageText, "fonts/Raleway-SemiBold.ttf");

        // Decides below whether the add-profile controls are shown.
        sourceScreen = getIntent().getStringExtra(AppConstants.SOURCE_SCREEN_KEY);
        requestQueue = VolleySingleton.getInstance(context).requestQueue;

        progressBarLayout.setVisibility(View.GONE);
        profileRecyclerView.setVisibility(View.VISIBLE);
        typeface = AppUtils.getTypeface(this, 0, "Regular");
        addBtnLayout.setOnClickListener(this);
        addEditLayout.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        String ayanamsa = AppUtils.getAyanamsa(context);

        // useLocalData depends only on whether an ayanamsa preference exists.
        if (AppUtils.isNullOrEmpty(ayanamsa)) {

            useLocalData = false;
        } else {
            useLocalData = true;
        }


        // The first read starts before the search listener is attached. Its results are posted
        // back to the main thread, which cannot happen until onCreate returns, so the listener is
        // in place by then.
        loadProfiles();

        if (sourceScreen.equals(AppConstants.SOURCE_SCREEN_WITHOUT_ADD_PROFILE)) {
            // no add-profile buttons here, so the search box takes the full width
            profileListAddLayout.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)
                    searchLayout.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            searchLayout.setLayoutParams(layoutParams);
        } else {
            profileListAddLayout.setVisibility(View.VISIBLE);
        }


        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public final void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Without a network connection nothing happens, so the icon and filter keep their
            // previous state. Empty text restores the list and clears searchActive, while any text
            // sets searchActive and shows the close icon; in both cases the adapter's filter is
            // rerun with the current text.
            @Override
            public final void afterTextChanged(Editable editable) {


                if (AppUtils.isNetworkAvailable(context)) {
                    if (editable.toString().isEmpty()) {

                        // Only when a search has left the progress area visible is the list shown
                        // again and the message hidden.
                        if (progressBarLayout.getVisibility() == View.VISIBLE) {
                            progressBarLayout.setVisibility(View.GONE);
                            profileRecyclerView.setVisibility(View.VISIBLE);
                            messageText.setVisibility(View.GONE);

                        }
                        searchActive = false;

                        searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));

                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                    } else {
                        searchActive = true;

                        searchIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black));


                    }
                    if (adapter != null) {
                        adapter.getFilter().filter(editable.toString());
                    }
                }
            }

        });
    }

    /**
     * Reapplies the chosen language on every resume, then finishes if
     * AppConstants.closeProfileDialog has been set.
     */
    @Override
    protected void onResume() {

        super.onResume();
        // We change text value dynamically

        SharedPreferences sprefs = getSharedPreferences("langPref", Context.MODE_PRIVATE);
        // Maps the stored language code to a locale; codes with no case, such as 0 or 3, keep
        // English. For example, 5 gives Telugu, "te".
        int ASHL = sprefs.getInt("ASHL", 0);
        Locale locale = Locale.ENGLISH;
        switch (ASHL) {
            case 1: {
                locale = new Locale("hi");
                break;
            }
            case 2: {
                locale = new Locale("ta");
                break;
            }
            case 5: {
                locale = new Locale("te");
                break;
            }
            case 4: {
                locale = new Locale("kn");
                break;
            }
            case 8: {
                locale = new Locale("ml");
                break;
            }
            case 6: {
                locale = new Locale("bn");
                break;
            }
            case 9: {
                locale = new Locale("mr");
                break;
            }
            case 7: {
                locale = new Locale("gu");
                break;
            }
        }
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        // updateConfiguration changes the app's resources in place, so strings looked up
        // afterwards use the new locale; the adapter is therefore told to rebind its rows after
        // this.
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());


        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        try {
            if (AppConstants.closeProfileDialog) {
                finish();
            }
        } catch (Exception e) {

            showMessage(e.getMessage());
        }
    }

}
