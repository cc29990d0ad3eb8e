/*
 * Shows the platinum plan's feature list with a buy button and the plan expiry date. onCreate
 * picks typefaces by the application's language code and creates the plans list that the adapter
 * shares. onCreateView wires the list, the button and the expiry row, then calls loadPlanFeatures.
 * That method reads per-language feature JSON from a held Tag Manager container on a background
 * task; if no container is held yet, initTagManager loads one and calls loadPlanFeatures again on
 * success. Tapping buy either shows a plan activator dialog or hands the platinum purchase flow to
 * the PlanSelectionListener host.
 */
package com.zalratec.astrology.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;
import com.zalratec.astrology.activity.KundalisoftwareApplication;
import com.zalratec.astrology.activity.PurchasePlanHomeActivity;
import com.zalratec.astrology.adapter.CloudPlanAdapter;
import com.zalratec.astrology.ads.AdConfigStore;
import com.zalratec.astrology.ads.InstanceHolder;
import com.zalratec.astrology.listener.PlanSelectionListener;
import com.zalratec.astrology.model.ChartOption;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlatinumPlanFragment extends Fragment {
    /**
     * Both typefaces are set in onCreate, which runs before onCreateView reads them.
     */
    public  Typeface regularFont;
    public  Typeface mediumFont;
    CloudPlanAdapter adapter;
    Activity activity;
    private PlanSelectionListener listener;
    private TextView headingView;
    private TextView subheadingView;
    /**
     * Holds the application's language code, copied in onCreate; it chooses both the typefaces and
     * which feature JSON is shown.
     */
    public int planType = 0;
    private TextView buyButton;
    /**
     * Only the one-argument constructor sets this. A fragment re-created through the no-argument
     * constructor keeps false, so its buy button is disabled.
     */
    private boolean buyEnabled;
    private LinearLayout buyDisabledContainer;
    /**
     * The adapter gets this same list instance. Parsed rows are appended to it in place and shown
     * after notifyDataSetChanged.
     */
    private List<ChartOption> plans;
    /**
     * Each of these nine language fields is written by the background task and read later in
     * onPostExecute on the main thread.
     */
    String featuresEnglish = "";
    String featuresHindi = "";
    String featuresTamil = "";
    String featuresBangali = "";
    String featuresMarathi = "";
    String featuresTelugu = "";
    String featuresKannada = "";
    String featuresGujarati = "";
    String featuresMalayalam = "";
    /**
     * Is 0 until a Tag Manager load has been started, then 1. It is never reset, so each fragment
     * instance starts initTagManager at most once.
     */
    private int loadState = 0;

    public PlatinumPlanFragment() {
    }

    @SuppressLint("ValidFragment")
    public PlatinumPlanFragment(boolean buyEnabled) {
        this.buyEnabled = buyEnabled;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(com.zalratec.astrology.R.layout.lay_platinum_plan, viewGroup, false);
        RecyclerView rv = (RecyclerView) view.findViewById(com.zalratec.astrology.R.id.plan_rv);
        // The activity field is set in onAttach, which runs before onCreateView.
        adapter = new CloudPlanAdapter(this, activity, plans);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);
        rv.setNestedScrollingEnabled(false);
        rv.setFocusable(false);
        headingView = (TextView) view.findViewById(com.zalratec.astrology.R.id.Astrofeatureheading);
        headingView.setTypeface(mediumFont);
        subheadingView = (TextView) view.findViewById(com.zalratec.astrology.R.id.Astrofeaturesubheading);
        subheadingView.setTypeface(regularFont);
        // The heading and subheading are hidden whatever features load.
        headingView.setVisibility(View.GONE);
        subheadingView.setVisibility(View.GONE);
        loadPlanFeatures((LinearLayout) view.findViewById(com.zalratec.astrology.R.id.llPlanCointainer));
        this.buyButton = (TextView) view.findViewById(com.zalratec.astrology.R.id.buy_tv);
        this.buyDisabledContainer = (LinearLayout) view.findViewById(com.zalratec.astrology.R.id.buy_disable);
        TypefaceUtils.applyTextViewTypeface(getActivity(), this.buyButton, "fonts/Raleway-SemiBold.ttf");
        // A disabled button is also drawn at half opacity.
        if (buyEnabled) {
            this.buyButton.setEnabled(true);
            this.buyButton.setAlpha(1.0f);
        } else {
            this.buyButton.setEnabled(false);
            this.buyButton.setAlpha(0.5f);
        }

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                AppUtils.trackEvent("plan_upgrade_for_platinum", AppConstants.EVENT_CATEGORY);
                // Casts the host to PurchasePlanHomeActivity, which throws if the fragment sits in
                // any other activity. Its showPlanActivator flag chooses the dialog path over the
                // direct purchase.
                if (((PurchasePlanHomeActivity) getActivity()).showPlanActivator) {
                    // Replace any existing plan activator dialog with a new one
                    FragmentManager fragmentManager = getChildFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // Any earlier dialog with the same tag is removed in this transaction.
                    // DialogFragment.show commits its own transaction to add the new dialog, and
                    // this one then commits the removal with a back stack entry.
                    Fragment existing = fragmentManager.findFragmentByTag("HOME_PLANACTIVATOR");
                    if (existing != null) {
                        transaction.remove(existing);
                    }
                    transaction.addToBackStack((String) null);
                    PlatinumPlanDialogFragment dialogFragment = new PlatinumPlanDialogFragment();
                    dialogFragment.show(fragmentManager, "HOME_PLANACTIVATOR");
                    transaction.commit();
                } else {
                    // Code 1 selects the platinum purchase flow.
                    openPurchase(1);
                }
            }
        });
        int language = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        String btnText;
        // Only language code 0 gets the upper-cased label.
        if (language == 0) {
            btnText = requireContext().getResources().getString(com.zalratec.astrology.R.string.buy_platinum_plan).toUpperCase();
        } else {
            btnText = requireContext().getResources().getString(com.zalratec.astrology.R.string.buy_platinum_plan);
        }

        buyButton.setText(btnText);

        String platinumPlanExpiryDate = AppUtils.getPlanExpiryDate(activity, "PlatinumPlanFrag");
        LinearLayout expiryDateContainer = (LinearLayout) view.findViewById(com.zalratec.astrology.R.id.expiry_date_container);
        // The expiry row is shown only when a date string comes back, and is hidden otherwise.
        if (platinumPlanExpiryDate != null) {
            TextView tvExpiryDate = (TextView) view.findViewById(com.zalratec.astrology.R.id.tvPlanExpiryDate);
            tvExpiryDate.setText(platinumPlanExpiryDate);
            tvExpiryDate.setTypeface(mediumFont);
            expiryDateContainer.setVisibility(View.VISIBLE);
        } else {
            expiryDateContainer.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = activity;
        // Throws ClassCastException if the activity does not implement PlanSelectionListener;
        // cleared in onDetach.
        listener = (PlanSelectionListener) activity;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.planType = ((KundalisoftwareApplication) getActivity().getApplication()).language;
        this.regularFont = AppUtils.getTypeface(getActivity(), planType, "Regular");
        this.mediumFont = AppUtils.getTypeface(getActivity(), planType, "Medium");
        plans = new ArrayList<>();
    }

    /**
     * Notifies the listener with the purchase option matching the given code.
     *
     * @param status 0 or 1, selecting the purchase option
     */
    public final void openPurchase(int status) {
        // Both codes prepare the purchase before notifying the listener. Any code other than 0 or
        // 1 does nothing.
        if (status == 0) {
            AppUtils.preparePurchase(getActivity());
            listener.onPlanSelected(PurchasePlanHomeActivity.PURCHASE_FLOW_DEFAULT);
        } else if (status == 1) {
            AppUtils.preparePurchase(getActivity());
            listener.onPlanSelected(PurchasePlanHomeActivity.PURCHASE_FLOW_PLATINUM);
        }
    }

    private void loadPlanFeatures(final LinearLayout llPlanContainer) {
        try {
            if (InstanceHolder.instance != null) {
                // doInBackground reads the container strings on a worker thread. onPostExecute
                // then parses the result and updates the adapter on the main thread.
                new AsyncTask() {
                    @Override
                    protected final Object doInBackground(final Object[] params) {
                        Container container = InstanceHolder.instance.getContainer();
                        // With no container the fields keep their earlier values.
                        if (container != null) {
                            featuresEnglish = container.getString("PlatinumPlanAstrologicalFeaturesEnglishV1");
                            featuresHindi = container.getString("PlatinumPlanAstrologicalFeaturesHindiV1");
                            featuresTamil = container.getString("PlatinumPlanAstrologicalFeaturesTamilV1");
                            featuresBangali = container.getString("PlatinumPlanAstrologicalFeaturesBangaliV1");
                            featuresMarathi = container.getString("PlatinumPlanAstrologicalFeaturesMarathiV1");
                            featuresTelugu = container.getString("PlatinumPlanAstrologicalFeaturesTeluguV1");
                            featuresKannada = container.getString("PlatinumPlanAstrologicalFeaturesKannadaV1");
                            featuresGujarati = container.getString("PlatinumPlanAstrologicalFeaturesGujaratiV1");
                            featuresMalayalam = container.getString("PlatinumPlanAstrologicalFeaturesMalayalamV1");
                        }
                        return null;
                    }

                    @Override
                    public final void onPostExecute(Object response) {
                        // Pick the feature JSON for the current language code
                        String featureJSON = featuresEnglish;
                        if (planType == 0) {
                            featureJSON = featuresEnglish;
                        } else if (planType == 1) {
                            featureJSON = featuresHindi;
                        } else if (planType == 2) {
                            featureJSON = featuresTamil;
                        } else if (planType == 6) {
                            featureJSON = featuresBangali;
                        } else if (planType == 9) {
                            featureJSON = featuresMarathi;
                        } else if (planType == 5) {
                            featureJSON = featuresTelugu;
                        } else if (planType == 4) {
                            featureJSON = featuresKannada;
                        } else if (planType == 7) {
                            featureJSON = featuresGujarati;
                        } else if (planType == 8) {
                            featureJSON = featuresMalayalam;
                        }

                        try {
                            // Expects {"plans":[{"heading":…,"desc":…,"icon":…}, …]}, where each
                            // icon name is looked up in the activity's icon map.
                            HashMap<String, Integer> map = PurchasePlanHomeActivity.getIconMap();
                            JSONObject feature = new JSONObject(featureJSON);
                            JSONArray planarray = feature.getJSONArray("plans");
                            for (int i = 0; i < planarray.length(); i++) {
                                ChartOption chartOption = new ChartOption();
                                JSONObject jsonObject = planarray.getJSONObject(i);
                                chartOption.label = jsonObject.getString("heading");
                                chartOption.value = jsonObject.getString("desc");
                                chartOption.index = map.get(jsonObject.getString("icon"));
                                // Every row gets the same drawable in count, whatever its icon.
                                chartOption.count = com.zalratec.astrology.R.drawable.platinum_solid_circle;
                                plans.add(chartOption);
                            }
                            // If any step throws, rows added before that point stay in plans, but
                            // the adapter is not notified.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }

                    }
                }.execute(new Void[]{null, null, null});
                // Returns so the Tag Manager load below runs only when no container is held.
                return;
            }
            // Reached only when no container is held; the state flag blocks a second load from
            // this instance.
            if (loadState == 0) {
                loadState = 1;
                initTagManager(llPlanContainer);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        // Drops the activity and listener so this fragment holds neither after detaching.
        activity = null;
        listener = null;
    }

    private void initTagManager(final LinearLayout llPlanContainer) {
        try {
            TagManager tagManager = TagManager.getInstance(getActivity());
            tagManager.setVerboseLoggingEnabled(true);
            // Asks for a stored or downloaded container, with -1 as the default resource argument,
            // and waits up to 2000 ms. The callback receives a ContainerHolder.
            tagManager.loadContainerPreferNonDefault("GTM-5QWRNB3", -1).setResultCallback(new ResultCallback() {
                @Override
                public final void onResult(Result result) {
                    ContainerHolder container = (ContainerHolder) result;
                    try {
                        // The holder is stored before the status check, so it is kept even when
                        // the load failed.
                        InstanceHolder.instance = container;
                        Container assetsContainer = container.getContainer();
                        if (!container.getStatus().isSuccess()) {
                            return;
                        }
                        InstanceHolder.instance = container;
                        // On success the container is registered with AdConfigStore, which also
                        // listens for later container updates.
                        AdConfigStore.registerContainer(assetsContainer);
                        container.setContainerAvailableListener(new AdConfigStore());
                        // The instance is now non-null, so this call takes the background-task
                        // path and fills the list.
                        loadPlanFeatures(llPlanContainer);
                    } catch (Exception ex) {

                    }
                }
            }, 2000, TimeUnit.MILLISECONDS);
        } catch (Exception e) {
        }
    }
}
