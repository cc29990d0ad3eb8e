/*
 * Shows the basic subscription plan: a list of plan features and a buy button that reports the
 * choice to the host activity. The host must implement PlanSelectionListener; onAttach keeps it
 * and the activity, and onCreate uses that activity to read the app language and load typefaces.
 * onCreateView picks the feature JSON for that language from the tag manager container, parses it
 * into ChartOption rows and hands them to CloudPlanAdapter through a shared list. The buy button
 * is disabled while a subscription id is stored, and otherwise reports the click and forwards the
 * basic plan to the listener.
 */
package com.zalratec.astrology.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PurchasePlanHomeActivity;
import com.zalratec.astrology.adapter.CloudPlanAdapter;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.listener.PlanSelectionListener;
import com.zalratec.astrology.model.ChartOption;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A simple {@link androidx.fragment.app.Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link PlanSelectionListener} interface
 * to handle interaction events.
 */
public final class BasicPlanFragment extends androidx.fragment.app.Fragment  {

    /**
     * Both typefaces are resolved once in onCreate from languageId and applied to the feature
     * headings in onCreateView.
     */
    public Typeface regularTypeface;
    public Typeface mediumTypeface;
    /**
     * Set by casting the attached activity in onAttach and cleared in onDetach, so the buy click
     * only reaches a listener while the fragment is attached.
     */
    PlanSelectionListener purchaseListener;
    /**
     * Read from the application in onCreate; 0 selects the English features and the upper-cased
     * English buy label.
     */
    public int languageId = 0;
    CloudPlanAdapter planAdapter;
    /**
     * Backing list shared with CloudPlanAdapter. It is created in onCreate and filled in
     * onCreateView, so rows appear only after notifyDataSetChanged.
     */
    private List<ChartOption> planItems;
    private TextView astroFeatureHeadingTv;
    private TextView astroFeatureSubheadingTv;
    /**
     * One feature JSON string per language. Each stays empty unless the container lookup succeeds;
     * if a lookup throws, the strings read before it keep their values.
     */
    String englishFeatures = "";
    String hindiFeatures = "";
    String tamilFeatures="";
    String bengaliFeatures="";
    String marathiFeatures="";
    String teluguFeatures="";
    String kannadaFeatures="";
    String gujaratiFeatures="";
    String malayalamFeatures="";
    private TextView buyTv;
    Activity activity;
    String subscriptionId ;

    public BasicPlanFragment() {
        // Required empty public constructor
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement PlanSelectionListener.
        purchaseListener=(PlanSelectionListener)activity;
        this.activity=activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on onAttach having stored the activity first.
        languageId = ((KundalisoftwareApplication) activity.getApplication()).language;
        regularTypeface = AppUtils.getTypeface((Context) activity,languageId,"Regular");
        mediumTypeface = AppUtils.getTypeface((Context) activity,languageId,"Medium");
        planItems = new ArrayList<>();

    }

    @Override
    public void onDetach() {
        super.onDetach();
        purchaseListener=null;
        activity = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup
            container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view=inflater.inflate(R.layout.lay_basic_plan, container, false);
        RecyclerView payuplanRecyclerView = (RecyclerView) view.findViewById(R.id.plan_rv);
        // The adapter receives this fragment and the same planItems list, so items added below
        // show once the adapter is notified.
        planAdapter=new CloudPlanAdapter(this,activity,planItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        payuplanRecyclerView.setLayoutManager(mLayoutManager);
        payuplanRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        payuplanRecyclerView.setAdapter(planAdapter);
        payuplanRecyclerView.setNestedScrollingEnabled(false);
        payuplanRecyclerView.setFocusable(false);
        astroFeatureHeadingTv=(TextView)view.findViewById(R.id.Astrofeatureheading);
        astroFeatureHeadingTv.setTypeface(mediumTypeface);
        astroFeatureSubheadingTv=(TextView)view.findViewById(R.id.Astrofeaturesubheading);
        astroFeatureSubheadingTv.setTypeface(regularTypeface);
        astroFeatureHeadingTv.setVisibility(View.GONE);
        astroFeatureSubheadingTv.setVisibility(View.GONE);
        com.google.android.gms.tagmanager.Container mFirebaseRemoteConfig;
        try {
            // With no container instance, every language string stays empty and the JSON parse
            // below fails, leaving the list empty.
            if(InstanceHolder.instance != null) {
                mFirebaseRemoteConfig =InstanceHolder.instance.getContainer();
                englishFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesEnglishV2");
                hindiFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesHindiV2");
                tamilFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesTamilV2");
                bengaliFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesBangaliV2");
                marathiFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesMarathiV2");
                teluguFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesTeluguV2");
                kannadaFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesKannadaV2");
                gujaratiFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesGujaratiV2");
                malayalamFeatures= mFirebaseRemoteConfig.getString("BasicPlanAstrologicalFeaturesMalayalamV2");
            }
        } catch (Exception ignored) {
        }

        // Pick the features JSON matching the app language; English is the fallback
        String astroFeatures=englishFeatures;
        // Ids not matched below (for example 3) keep the English string chosen above.
        if (languageId != 0) {
            if (languageId == 1) { // Hindi
                astroFeatures = hindiFeatures;
            } else if (languageId == 2) { // Tamil
                astroFeatures =  tamilFeatures;
            } else if (languageId == 6) { // Bangla
                astroFeatures = bengaliFeatures;
            } else if (languageId == 9) { // Marathi
                astroFeatures = marathiFeatures;
            } else if (languageId == 5) { // Telugu
                astroFeatures = teluguFeatures;
            }
                else if (languageId == 4) { // Kannada
                astroFeatures = kannadaFeatures;
                 }
                 else if (languageId == 7) { // Gujarati
                astroFeatures =  gujaratiFeatures;
            }
                else if (languageId == 8) { // Malayalam
                astroFeatures =  malayalamFeatures;
            }

        }
        int image;
        ChartOption planValues;
        try {
            HashMap<String,Integer> hashIcon=PurchasePlanHomeActivity.getIconMap();
            // Expects {"plans":[{"heading":..,"desc":..,"icon":..}, ...]}. An empty or malformed
            // string throws here, the catch swallows it, and no rows are shown.
            JSONObject jsonObject=new JSONObject(astroFeatures);
            JSONArray jsonArray=jsonObject.getJSONArray("plans");
            for (int i=0;i<jsonArray.length();i++){
                planValues=new ChartOption();
                jsonObject=jsonArray.getJSONObject(i);
                planValues.label =jsonObject.getString("heading");
                planValues.value=jsonObject.getString("desc");
                // The icon name from the JSON is looked up in the activity's icon map to get a
                // drawable resource id. A failure on any entry ends the loop and keeps the entries
                // already added.
                image=hashIcon.get(jsonObject.getString("icon"));
                // ChartOption fields are reused here: index holds the icon resource and count
                // holds the bullet drawable.
                planValues.index =image;
                planValues.count =R.drawable.basic_solid_circle;
                planItems.add(planValues);
            }
            planAdapter.notifyDataSetChanged();

        }catch (Exception e){


        }

        buyTv = (TextView) view.findViewById(R.id.buy_tv);
        TypefaceUtils.applyTextViewTypeface(getActivity(), buyTv, "fonts/Raleway-SemiBold.ttf");
        // The select_basic string is upper-cased only for language 0; other languages keep the
        // layout's text.
        if (((KundalisoftwareApplication) activity.getApplication()).language == 0) {
            buyTv.setText(requireContext().getResources().getString(R.string.select_basic).toUpperCase());
        }
        if (languageId == 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            buyTv.setAllCaps(true);
        }
        subscriptionId=AppUtils.getSubscriptionId(activity);
        // Any non-empty stored subscription id disables buying, so an existing subscriber cannot
        // pick the basic plan again.
        if (subscriptionId !=null && !subscriptionId.equals("")) {
            buyTv.setEnabled(false);
        } else {
            buyTv.setEnabled(true);
        }
        buyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On click the event is tracked first, then the upgrade handling runs, and last
                // the listener receives the basic plan.
                AppUtils.trackEvent("plan_upgrade_for_basic",
                        AppConstants.PLAN_UPGRADE_EVENT_LABEL);
                AppUtils.handleUpgradeClick(activity);
                purchaseListener.onPlanSelected(PurchasePlanHomeActivity.basicPlan);
            }
        });

        return view;
    }

}
