package com.zalratec.astrology.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.BaseActivity2;
import com.zalratec.astrology.adapter.BirthDetailSearchAdapter;
import com.zalratec.astrology.dasha.ChartDataProvider;
import com.zalratec.astrology.exception.ChartDataException;
import com.zalratec.astrology.misc.ChartBuilder;
import com.zalratec.astrology.model.UserProfile2;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;

import java.util.ArrayList;

/**
 * The saved charts: those kept on this device and, for a signed-in user, those of the account on
 * the server, with a search by name. A tap opens a chart (BirthDetailSearchAdapter); the cross
 * deletes it from this device.
 */
public class SearchFragment extends PersonalKundliFragment {

    /** As many charts as the list shows. */
    private static final int LIST_SIZE = 200;

    private BirthDetailSearchAdapter adapter;
    private TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_kundli, container, false);
        EditText searchText = view.findViewById(R.id.et_search_kundli);
        ListView listView = view.findViewById(R.id.lv_saved_kundli);
        emptyText = view.findViewById(R.id.tv_no_kundli);
        adapter = new BirthDetailSearchAdapter(hostActivity, new ArrayList<UserProfile2>());
        listView.setAdapter(adapter);
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                adapter.getFilter().filter(s.toString());
            }
        });
        showSavedCharts();
        if (AppUtils.isUserLoggedIn(hostActivity) && AppUtils.isNetworkAvailable(hostActivity)) {
            try {
                new ChartDataProvider().searchChart(hostActivity, "", AppUtils.getUserId(hostActivity),
                        AppUtils.getUserPassword(hostActivity), AppUtils.getApiKey(hostActivity), "1");
            } catch (ChartDataException e) {
                e.printStackTrace();
            }
        }
        return view;
    }

    /** The charts kept since the list was made (a kundli made from the form beside it) show too. */
    @Override
    public void onResume() {
        super.onResume();
        showSavedCharts();
    }

    /** Shows the charts kept on this device. */
    private void showSavedCharts() {
        ArrayList<UserProfile2> profiles = new ChartDataProvider().getProfiles(hostActivity, 0, LIST_SIZE);
        adapter.replaceItems(profiles);
        emptyText.setVisibility(profiles.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The charts of the user's account on the server: kept on this device, then shown with the others. */
    public void onChartsLoaded(ArrayList<UserProfile2> charts) {
        ChartDataProvider provider = new ChartDataProvider();
        for (UserProfile2 chart : charts) {
            provider.saveChart(hostActivity, chart);
        }
        if (adapter != null) {
            showSavedCharts();
        }
    }

    /**
     * Deletes a chart from this device: by its time stamp when it was made here, else by its
     * online chart id. reload shows the list afresh from the database rather than without the row.
     */
    public void deleteProfile(UserProfile2 profile, boolean isFromMobile, boolean reload) {
        new ChartDataProvider().deleteChart(hostActivity, profile, isFromMobile);
        if (reload) {
            showSavedCharts();
        } else {
            adapter.removeItem(isFromMobile ? profile.timestamp : Long.parseLong(profile.remark), isFromMobile);
        }
    }

    /**
     * Hands a saved chart to the match-making screen for the side (boy or girl) it was picked
     * for, as its profile list does: kept as the matching profile, marked as changed.
     */
    public void selectProfile(UserProfile2 profile, int side) {
        AppUtils.saveMatchingProfile(hostActivity, profile);
        AppConstants.matchingProfileChanged = true;
    }

    @Override
    public void openKundli(UserProfile2 profile) {
        AppUtils.saveProfile(hostActivity, profile);
        new ChartBuilder(profile, AppUtils.isNetworkAvailable(hostActivity), hostActivity,
                ((BaseActivity2) hostActivity).regularTypeface, 0, 2, false, 0, 0, 0).build();
    }
}
