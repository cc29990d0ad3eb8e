/*
 * Builds a plan tab listing the plan's features, each with a bullet, and a buy button. onAttach
 * takes the host as both Activity and PlanSelectionListener. onCreateView fills the list from a
 * remote configuration JSON through loadFeatures, and the buy button opens the period dialog.
 * openPurchase turns a chosen period into a plan constant and passes it to the host. The protected
 * methods supply the config key, bullet, button text, dialog and plan mapping, and a subclass can
 * override them to show a different plan.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PurchasePlanHomeActivity;
import com.zalratec.astrology.adapter.CloudPlanAdapter;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.listener.PlanSelectionListener;
import com.zalratec.astrology.model.ChartOption;
import com.zalratec.astrology.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The silver plan's tab: its features (read, like the other plan tabs, from the remote
 * configuration's "SilverPlanAstrologicalFeatures<language>V2" JSON) and a buy button, which asks
 * for the period (PlanDialogFragment) and hands the choice to the host.
 */
public class PlanFragment extends Fragment {
    /** The language names of the feature keys, by the app's language code. */
    private static final String[] FEATURE_LANGUAGES = {"English", "Hindi", "Tamil", "English", "Kannada", "Telugu",
            "Bangali", "Gujarati", "Malayalam", "Marathi"};
    /**
     * The host, cast in onAttach; openPurchase reports the chosen plan through it.
     */
    PlanSelectionListener listener;
    Activity activity;
    /**
     * Emptied and refilled by loadFeatures; the adapter is given this list when it is built.
     */
    private final List<ChartOption> planItems = new ArrayList<>();

    /**
     * Prefix of the configuration key; loadFeatures appends the language name and "V2".
     */
    protected String featuresKey() {
        return "SilverPlanAstrologicalFeatures";
    }

    /**
     * Drawable set as every feature row's count field, read by CloudPlanAdapter.
     */
    protected int bulletResId() {
        return R.drawable.silver_solid_circle;
    }

    protected int buyTextResId() {
        return R.string.buy_silver_plan;
    }

    protected DialogFragment periodDialog() {
        return new PlanDialogFragment();
    }

    /** The host's choice for a period: 0 monthly, 1 yearly. */
    protected int planOf(int period) {
        // Any period other than 0 maps to the yearly plan, so period 1 gives SILVER_PLAN_YEAR.
        return period == 0 ? PurchasePlanHomeActivity.SILVER_PLAN_MONTH : PurchasePlanHomeActivity.SILVER_PLAN_YEAR;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        // The host must implement PlanSelectionListener, or this cast throws ClassCastException
        // when the fragment attaches.
        listener = (PlanSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lay_basic_plan, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.plan_rv);
        CloudPlanAdapter adapter = new CloudPlanAdapter(this, activity, planItems);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
        view.findViewById(R.id.Astrofeatureheading).setVisibility(View.GONE);
        view.findViewById(R.id.Astrofeaturesubheading).setVisibility(View.GONE);
        // Runs after the adapter is made, so the notifyDataSetChanged call that follows makes it
        // draw the loaded rows.
        loadFeatures();
        adapter.notifyDataSetChanged();
        TextView buyText = view.findViewById(R.id.buy_tv);
        buyText.setText(buyTextResId());
        buyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is shown through the child fragment manager, so it belongs to this
                // fragment.
                periodDialog().show(getChildFragmentManager(), "HOME_PLANACTIVATOR");
            }
        });
        return view;
    }

    /** The plan's features in the app language; none without the remote configuration. */
    private void loadFeatures() {
        // Clearing first means a view built a second time does not duplicate the rows.
        planItems.clear();
        try {
            int language = ((KundalisoftwareApplication) activity.getApplication()).language;
            // A code past the end of the table falls back to index 0. For example, code 1 gives
            // "SilverPlanAstrologicalFeaturesHindiV2", and code 12 gives
            // "SilverPlanAstrologicalFeaturesEnglishV2". A negative code throws inside the try and
            // leaves the list empty.
            String key = featuresKey() + FEATURE_LANGUAGES[language < FEATURE_LANGUAGES.length ? language : 0] + "V2";
            // Any failure here (no container, a missing key, JSON that is not an object or has no
            // "plans" array) jumps to the catch, and no rows are added.
            JSONArray features = new JSONObject(InstanceHolder.instance.getContainer().getString(key)).getJSONArray("plans");
            HashMap<String, Integer> icons = PurchasePlanHomeActivity.getIconMap();
            for (int i = 0; i < features.length(); i++) {
                JSONObject feature = features.getJSONObject(i);
                ChartOption option = new ChartOption();
                option.label = feature.getString("heading");
                option.value = feature.getString("desc");
                // The "icon" name is looked up in PurchasePlanHomeActivity's icon map to get the
                // row's index.
                option.index = icons.get(feature.getString("icon"));
                option.count = bulletResId();
                planItems.add(option);
            }
        } catch (Exception e) {
            // no configuration, or no features for the language
        }
    }

    /**
     * Prepares the purchase through AppUtils before the host is told which plan was chosen.
     */
    public void openPurchase(int period) {
        AppUtils.preparePurchase(activity);
        listener.onPlanSelected(planOf(period));
    }
}
