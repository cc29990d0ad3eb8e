/*
 * Loads a list of premium report services and shows it in a RecyclerView through ServiceAdapter.
 * onActivityCreated shows a progress dialog, then looks for a list cached in string preferences
 * under "Astroservice_data" plus the language code; a cached list is bound at once, otherwise a
 * ServerRequest goes to ASTRO_SERVICE_URL when the network is up. onResponse takes the server
 * reply, caches it when no profile is set, and binds it through showReports. Parse failures and
 * empty replies clear that language's cache. langCode is static and refreshed by applyLanguage in
 * onCreate and onResume.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.DashBoardActivity;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.adapter.ServiceAdapter;
import com.zalratec.astrology.network.ResponseCallback;
import com.zalratec.astrology.network.ServerRequest;
import com.zalratec.astrology.misc.MessageProgressDialog;
import com.zalratec.astrology.model.ServiceDetail;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own ResponseCallback, so the request sent in onActivityCreated reports back through
 * onResponse or onErrorResponse; progressDialog, dismissProgress and showSnackbar come from
 * BaseFragment.
 */
public class PremiumFragment extends BaseFragment implements ResponseCallback {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so it is shared by every instance and holds the value set by the most recent call;
     * it picks the cache key, the request's langcode and the adapter's language.
     */
    private static int langCode;
    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    /**
     * Set in onAttach and cleared in onDetach; onResponse checks it, so a reply arriving after
     * detach does nothing.
     */
    Activity activity;
    private String param1;
    private String param2;
    public ServiceAdapter adapter;
    private String profileId = "";
    /**
     * Decided when the request is sent and read in onResponse, so caching follows the profileId
     * used for that request.
     */
    private Boolean profileEmpty = false;
    private Typeface typeface;


    public PremiumFragment() {
        // Required empty public constructor
    }

    /**
     * Both strings go into the arguments Bundle, which the framework keeps across recreation, and
     * onCreate reads them back.
     */
    public static PremiumFragment newInstance(String param1, String param2) {
        PremiumFragment fragment = new PremiumFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_premium, container, false);
        recyclerView = view.findViewById(R.id.my_recycler_view);
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
        // langCode is filled from the application before any later step of the fragment reads it.
        applyLanguage();
        // Only a missing resource is caught here; any other exception from the toolbar setup
        // propagates.
        try {
            if (getActivity() != null && getActivity() instanceof DashBoardActivity) {
                ((DashBoardActivity) getActivity()).setToolbarTitle(
                        getActivity().getResources().getString(R.string.premium_reports));
                if (((DashBoardActivity) getActivity()).backButton != null) {
                    ((DashBoardActivity) getActivity()).backButton.setVisibility(View.VISIBLE);
                }
                if (((DashBoardActivity) getActivity()).titleView != null) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                            (((DashBoardActivity) getActivity()).titleView).
                            getLayoutParams();
                    if (layoutParams != null) {
                        // setMargins takes raw pixels, so the 90 is not scaled by screen density.
                        layoutParams.setMargins(90, 0, 0, 0);
                        ((DashBoardActivity) getActivity()).titleView.
                                setLayoutParams(layoutParams);
                    }
                }
                ((DashBoardActivity) getActivity()).setToolbarTitle(
                        AppUtils.getToolbarTitle(getActivity()));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // A failed request only hides the progress dialog; the list stays as it was and no message
        // is shown.
        dismissProgress();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // An existing dialog is reused and show is skipped if it is already visible, so repeated
        // calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new MessageProgressDialog(getActivity(), null);
        }

        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }

        langCode = ((KundalisoftwareApplication) getActivity().
                getApplication()).language;
        typeface = AppUtils.getTypeface(getActivity().getApplicationContext(),
                langCode, "Regular");
        String reportResponse = "";
        // Each language has its own cache entry, e.g. langCode 2 reads the key
        // "Astroservice_data2".
        reportResponse = AppUtils.getStringPref(getActivity(), "Astroservice_data" + java.lang.String.valueOf(langCode), "");

        // A cached list is bound without any server call, so it stays in use until a parse failure
        // clears it.
        if (reportResponse != null && !reportResponse.isEmpty()) {
            try {
                showReports(reportResponse);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Offline with no cache, the dialog is dismissed, a snackbar is shown on the list
            // view, and no request is sent.
            if (!AppUtils.isNetworkAvailable(getActivity())) {
                dismissProgress();
                showSnackbar(recyclerView,
                        getContext().getResources().getString(R.string.no_internet));
                return;
            }

            HashMap<String, String> map = new HashMap<>();
            map.put("Key", AppUtils.getApiKey((Context) getActivity()));
            map.put("profile_Id", profileId);
            map.put("langcode", "" + langCode);
            map.put("app_version_code", "44");
            map.put("asus", AppUtils.encodeUserId(AppUtils.getUserId(getActivity())));
            map.put("asuserplanid", String.valueOf(AppUtils.getUserPlanId(getActivity())));

            // Only the default (no profile) report list is cached
            profileEmpty = profileId.isEmpty() ? true : false;

            // The reply arrives in onResponse or onErrorResponse of this fragment.
            new ServerRequest(getActivity(), this,
                    AppConstants.ASTRO_SERVICE_URL,
                    map);

        }
    }

    @Override
    public void onResponse(String response) {
        dismissProgress();
        if (activity != null) {
            if (response != null && !response.isEmpty()) {
                try {
                    // Encoding the string back to ISO-8859-1 bytes gives one byte per character,
                    // and reading those bytes as UTF-8 recovers text whose UTF-8 bytes had been
                    // decoded as Latin-1.
                    response = new String(response.getBytes("ISO-8859-1"), "UTF-8");
                    JSONArray jsonArray = new JSONArray(response);
                    // An empty array makes getJSONObject(0) throw, which is caught below and
                    // clears the cache.
                    JSONObject jsonObject = jsonArray.getJSONObject(0);
                    // A first element carrying a Result key ends handling here: nothing is cached
                    // or shown.
                    if (jsonObject.has("Result")) {
                        return;
                    }
                    if (profileEmpty) {
                        AppUtils.saveStringPref(activity,
                                "Astroservice_data" + java.lang.String.valueOf(langCode), response);
                    }
                    showReports(response);
                } catch (Exception e) {
                    // Any failure while decoding or parsing clears this language's cached list, so
                    // the next load asks the server again.
                    AppUtils.saveStringPref(activity, "Astroservice_data" + java.lang.String.valueOf(langCode), "");
                }
            } else {
                // An empty or null reply clears the cache and closes the host activity.
                AppUtils.saveStringPref(activity,
                        "Astroservice_data" + java.lang.String.valueOf(langCode), "");
                activity.finish();
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        applyLanguage();
    }

    /**
     * Exceptions thrown while parsing or binding are caught, which leaves the list as it was and
     * clears this language's cached list. Each call builds a new layout manager and adapter.
     */
    private void showReports(String response) {
        try {
            dismissProgress();
            Gson gson = new Gson();
            // Parsing once as a generic JsonElement throws on malformed text before the typed
            // parse runs.
            gson.fromJson(response.toString(), com.google.gson.JsonElement.class);
            Type type1 = new TypeToken<ArrayList<ServiceDetail>>() {
            }.getType();
            List<ServiceDetail> products = gson.fromJson(response,
                    type1);
            // A new layout manager and adapter replace the old ones, so each call fully rebinds
            // the list.
            layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            adapter = new ServiceAdapter(getActivity(), products, profileId, langCode);
            recyclerView.setAdapter(adapter);

        } catch (Exception ex) {
            ex.printStackTrace();
            AppUtils.saveStringPref(activity, "Astroservice_data" + java.lang.String.valueOf(langCode), "");
        }

    }

    /**
     * Needs getActivity() to be non-null, so it may only run while the fragment is attached.
     */
    private void applyLanguage() {
        AppUtils.getTypeface(
                getActivity().getApplicationContext(),
                ((KundalisoftwareApplication) getActivity().getApplication()).language, "Regular");
        // langCode follows the application's current language, so a change made on another screen
        // is picked up on resume.
        langCode = ((KundalisoftwareApplication) getActivity().getApplication()).language;
    }
}
