/*
 * Loads astrologers page by page, shows those passing the language and expertise filters (sorted
 * by priceOrder when set), and places phone calls through the server. Every request goes through
 * send, which adds the key, user phone and country code. Every reply returns to onResult, which
 * routes on the tag: list pages are appended to astrologerList and the filtered view rebuilt,
 * banner titles update the adapter, and a call reply opens one of three dialogs. The placed call's
 * id lives in the static pendingCallId, shared by all instances. Each onResume then polls its
 * status until the server reports something other than "initiated".
 */
package com.zalratec.astrology.vartauser.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalratec.astrology.R;
import com.zalratec.astrology.vartauser.adapter.AstrologerListAdapter;
import com.zalratec.astrology.vartauser.database.DataManager;
import com.zalratec.astrology.vartauser.dialog.CallInitiatedDialog;
import com.zalratec.astrology.vartauser.dialog.CallMessageDialog;
import com.zalratec.astrology.vartauser.dialog.InsufficientBalanceDialog;
import com.zalratec.astrology.vartauser.listener.ActionCallback;
import com.zalratec.astrology.vartauser.listener.DataCallback;
import com.zalratec.astrology.vartauser.listener.Refreshable;
import com.zalratec.astrology.vartauser.model.Astrologer;
import com.zalratec.astrology.vartauser.model.Bookmark;
import com.zalratec.astrology.vartauser.model.Setting;
import com.zalratec.astrology.vartauser.network.RequestManager;
import com.zalratec.astrology.vartauser.network.ResultCallback;
import com.zalratec.astrology.vartauser.network.VolleyRequestHelper;
import com.zalratec.astrology.vartauser.utils.AppConstants;
import com.zalratec.astrology.vartauser.utils.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The home list of the consultation: astrologers from the server, page by page, filtered by
 * language and expertise and ordered by price as the header's spinners choose. A chat tap goes to
 * the host activity (a DataCallback); a call tap places the call here.
 */
public final class AstrologerListFragment extends Fragment implements ActionCallback, Refreshable,
        ResultCallback {
    /**
     * Request tags passed through VolleyRequestHelper and matched in onResult.
     */
    private static final int LIST_REQUEST = 1, BANNER_REQUEST = 2, CALL_REQUEST = 3,
            CALL_STATUS_REQUEST = 4;
    /** The call placed last, until its status says it is over. */
    static String pendingCallId = "";

    /** Keys of the spinners' entries; the first stands for "all", the last is "Clear All". */
    public String[] languageKeys = {"Language", "English", "Hindi", "Tamil", "Telugu", "Kannada",
            "Marathi", "Bengali", "Gujarati", "Malayalam", "Punjabi", "Odia", "Urdu", "Clear All"};
    public String[] expertiseKeys = {"Expertise", "Vedic", "Kp", "Lal Kitab", "Vastu", "Numerology",
            "Tarot", "Reiki", "Feng Shui", "Horary", "Clear All"};
    /**
     * Starting at entry 0 means no language filter until a selection changes it.
     */
    public String selectedLanguage = languageKeys[0];
    public String selectedExpertise = expertiseKeys[0];
    public ArrayList<Setting> languageSettings, expertiseSettings, orderSettings;
    /**
     * Never assigned in this class; while it is null, filterAstrologers keeps the server's order.
     */
    public Comparator<Astrologer> priceOrder;
    /** Every astrologer loaded so far, and the ones the filters let through. */
    public ArrayList<Astrologer> astrologerList = new ArrayList<>();
    public ArrayList<Astrologer> filteredList = new ArrayList<>();
    public AstrologerListAdapter astrologerListAdapter;
    /**
     * Shared with the adapter by reference, so clearing and refilling it in onResult changes the
     * adapter's list too.
     */
    private final ArrayList<String> bannerTitles = new ArrayList<>();
    private RecyclerView recyclerView;
    private RequestQueue requestQueue;
    private String screen;
    /**
     * The last page requested; onRefresh increments it before asking.
     */
    private int page = 1;
    /**
     * Set from astrologerList just before a call request so the success dialog can name the
     * astrologer.
     */
    private String callAstrologerName = "";

    /**
     * Stores the screen in the arguments, where onCreateView reads it back.
     */
    public static AstrologerListFragment newInstance(String screen) {
        AstrologerListFragment fragment = new AstrologerListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.OPEN_SCREEN_KEY, screen);
        fragment.setArguments(args);
        return fragment;
    }

    /** True when no entry, not even "all" (entry 0), is enabled. */
    public static boolean isNothingSelected(ArrayList<Setting> settings) {
        // An empty list counts as nothing selected.
        for (Setting setting : settings) {
            if (setting.enabled) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_astrologer_list, container, false);
        screen = getArguments() != null ? getArguments().getString(AppConstants.OPEN_SCREEN_KEY) : "";
        recyclerView = root.findViewById(R.id.astrologer_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        requestQueue = RequestManager.getInstance(getActivity()).requestQueue;
        // The list and banner requests race. Either order works: the banner branch updates an
        // existing adapter, and a new adapter is handed the same bannerTitles.
        loadAstrologers(1);
        send(AppConstants.BANNER_URL, new HashMap<String, String>(), BANNER_REQUEST);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An empty id means no call is pending, so no status request is sent.
        if (pendingCallId.length() > 0) {
            Map<String, String> params = new HashMap<>();
            params.put("callsid", pendingCallId);
            send(AppConstants.CHECK_CALL_STATUS_URL, params, CALL_STATUS_REQUEST);
        }
    }

    /**
     * The loaded astrologers that speak the language and have the expertise (the first key of
     * each means any), in priceOrder when one is chosen.
     */
    public ArrayList<Astrologer> filterAstrologers(String language, String expertise) {
        ArrayList<Astrologer> list = new ArrayList<>();
        for (Astrologer astrologer : astrologerList) {
            // Matching is a case-insensitive substring test: the filter "Kp" matches a speciality
            // of "Vedic, KP", and an astrologer with a null field never matches a real filter.
            boolean languageMatches = language == null || language.equals(languageKeys[0])
                    || (astrologer.language != null && astrologer.language.toLowerCase().contains(language.toLowerCase()));
            boolean expertiseMatches = expertise == null || expertise.equals(expertiseKeys[0])
                    || (astrologer.speciality != null && astrologer.speciality.toLowerCase().contains(expertise.toLowerCase()));
            if (languageMatches && expertiseMatches) {
                list.add(astrologer);
            }
        }
        if (priceOrder != null) {
            // Collections.sort is stable, so astrologers with equal prices keep their server
            // order.
            Collections.sort(list, priceOrder);
        }
        return list;
    }

    private void loadAstrologers(int pageNo) {
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(pageNo));
        send(AppConstants.ASTROLOGERS_LIST_URL, params, LIST_REQUEST);
    }

    private void send(String url, Map<String, String> params, int tag) {
        if (!AppUtils.isNetworkAvailable(getActivity())) {
            AppUtils.showSnackbar(recyclerView, getResources().getString(R.string.no_internet), getActivity());
            return;
        }
        // Every request carries the same identity fields; callers add only their own.
        params.put("key", AppUtils.getAppIdHash(getActivity()));
        params.put("userphoneno", AppUtils.getStoredUserId(getActivity()));
        params.put(AppConstants.COUNTRY_CODE_KEY, AppUtils.getStoredCountryCode(getActivity()));
        VolleyRequestHelper helper = new VolleyRequestHelper(1, url, this, false, params, tag);
        requestQueue.add(helper.request);
    }

    /** The next page, asked for by the adapter near the end of the list. */
    @Override
    public void onRefresh() {
        // Pre-increment: the first call asks for page 2, because onCreateView already loaded page
        // 1.
        loadAstrologers(++page);
    }

    /** Chat: the host activity checks the balance and starts the chat. */
    @Override
    public void onDataReceived(Astrologer astrologer) {
        ((DataCallback) getActivity()).onDataReceived(astrologer);
    }

    /** Call: the server places the call when the wallet covers the astrologer's minimum. */
    @Override
    public void onDetailsSelected(String urlText, String uniqueId, String busy) {
        // A busy astrologer gets a message dialog and no request; the check ignores case, so
        // "TRUE" counts too.
        if (busy != null && busy.equalsIgnoreCase("true")) {
            new CallMessageDialog(getResources().getString(R.string.astrologer_busy_msg_chat), "", "call")
                    .show(getChildFragmentManager(), "Dialog");
            return;
        }
        // The loop does not stop at a match, so with duplicate urlText the last name wins; with no
        // match the previous name stays.
        for (Astrologer astrologer : astrologerList) {
            if (urlText.equals(astrologer.urlText)) {
                callAstrologerName = astrologer.name;
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("urltext", urlText);
        params.put("pkgname", AppUtils.getPackageNameSafe(getActivity()));
        params.put("appversion", "5.3");
        send(AppConstants.CONNECT_CALL_URL, params, CALL_REQUEST);
    }

    @Override
    public void onResult(String response, int tag) {
        // Replies that arrive after the fragment has left its activity are dropped, since
        // resources and dialogs need it.
        if (getActivity() == null || response == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            if (tag == LIST_REQUEST) {
                showAstrologers(json);
            } else if (tag == BANNER_REQUEST) {
                JSONArray banners = json.getJSONArray("banners");
                bannerTitles.clear();
                for (int i = 0; i < banners.length(); i++) {
                    bannerTitles.add(banners.getString(i));
                }
                if (astrologerListAdapter != null) {
                    astrologerListAdapter.bannerTitles = bannerTitles;
                    // Only position 0 is redrawn for the new titles.
                    astrologerListAdapter.notifyItemChanged(0);
                }
            } else if (tag == CALL_REQUEST) {
                showCallResult(json);
            } else if (tag == CALL_STATUS_REQUEST) {
                String callStatus = json.getString("callstatus");
                // While the call is still "initiated" the id stays, so the next onResume asks
                // again; any other status clears it and saves the new balance.
                if (!callStatus.equals("initiated")) {
                    pendingCallId = "";
                    AppUtils.saveWalletBalance(getActivity(), json.getString("userbalancce"));
                    // In call_ended_msg, # is replaced by the duration and $ by the amount, both
                    // taken from the reply as strings.
                    AppUtils.showSnackbar(recyclerView, getResources().getString(R.string.call_ended_msg)
                            .replace("#", json.getString("duration")).replace("$", json.getString("amount")), getActivity());
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged; nothing on screen changes.
            e.printStackTrace();
        }
    }

    private void showAstrologers(JSONObject json) throws JSONException {
        // The server's total count, passed to the adapter on creation and again below on every
        // page.
        int total = json.getInt("totalrecords");
        List<Astrologer> pageList = new Gson().fromJson(json.getJSONArray("astrologers").toString(),
                new TypeToken<List<Astrologer>>() {
                }.getType());
        // Bookmarks come from the local database and are matched by astrologerId, so each
        // astrologer of this page is marked before being kept.
        List<Bookmark> bookmarks = new DataManager(getActivity()).getBookmarks();
        for (Astrologer astrologer : pageList) {
            for (Bookmark bookmark : bookmarks) {
                if (bookmark.astrologerId.equals(astrologer.astrologerId)) {
                    astrologer.bookmarked = true;
                }
            }
        }
        astrologerList.addAll(pageList);
        // Shared through a static field; being the same list object, later pages appear there too.
        AppConstants.astrologerList = astrologerList;
        // Filters every page loaded so far, not just this one, so the adapter always gets the full
        // filtered list.
        filteredList = filterAstrologers(selectedLanguage, selectedExpertise);
        if (astrologerListAdapter == null) {
            // Created on the first page; this fragment serves as both action callback and
            // pagination listener.
            astrologerListAdapter = new AstrologerListAdapter(getActivity(), filteredList, this, recyclerView, total);
            astrologerListAdapter.paginationListener = this;
            astrologerListAdapter.bannerTitles = bannerTitles;
            recyclerView.setAdapter(astrologerListAdapter);
        } else {
            // Later pages replace the adapter's items with the new filtered list rather than
            // appending to them.
            astrologerListAdapter.replaceAstrologers(filteredList, filteredList.size());
        }
        astrologerListAdapter.totalRecords = total;
        // Reset after every page so the adapter can ask for the next one through onRefresh.
        astrologerListAdapter.loading = false;
    }

    private void showCallResult(JSONObject json) throws JSONException {
        String status = json.getString("status");
        // On STATUS_CODE_ONE_C the call id is stored for the status poll in onResume.
        if (status.equals(AppConstants.STATUS_CODE_ONE_C)) {
            pendingCallId = json.getString(AppConstants.CALL_SID_KEY);
            new CallInitiatedDialog(callAstrologerName, json.getString("talktime"), json.getString("exophone"), "call")
                    .show(getChildFragmentManager(), "Dialog");
        } else if (status.equals(AppConstants.STATUS_CODE_TWO_A)) {
            // This reply's balance key is "userbalance", unlike "userbalancce" in the status
            // reply.
            new InsufficientBalanceDialog(json.getString("astrologername"), json.getString("userbalance"),
                    json.getString("minbalance"), "call").show(getChildFragmentManager(), "Dialog");
        } else {
            // Any other status shows the server's msg.
            new CallMessageDialog(json.getString("msg"), "", "call").show(getChildFragmentManager(), "Dialog");
        }
    }

    @Override
    public void onError2(VolleyError error) {
        // Guards against errors that arrive before the view exists or after the fragment has left
        // its activity.
        if (recyclerView != null && getActivity() != null) {
            AppUtils.showSnackbar(recyclerView, getResources().getString(R.string.server_error), getActivity());
        }
    }
}
