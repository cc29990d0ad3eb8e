/*
 * Shows a list of plan cards in a RecyclerView, one per ChartOption: a label, an HTML description
 * with clickable links, and an icon and icon background taken as resource ids from the option.
 * Fonts are set once when each holder is created, so binding only fills in content and visibility.
 * A sample link appears only on the second row of a list hosted by a PlatinumPlanFragment. Tapping
 * it opens a sample report URL, chosen from the host activity's plan type, and logs the tap.
 */
package com.zalratec.astrology.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zalratec.astrology.R;
import com.zalratec.astrology.activity.PurchasePlanHomeActivity;
import com.zalratec.astrology.fragment.PlatinumPlanFragment;
import com.zalratec.astrology.model.ChartOption;
import com.zalratec.astrology.util.AppConstants;
import com.zalratec.astrology.util.AppUtils;
import com.zalratec.astrology.util.TypefaceUtils;

import java.util.List;

public final class CloudPlanAdapter
        extends RecyclerView.Adapter
{
    /**
     * Host activity: it supplies the typefaces and starts the view intent, and when it is a
     * PurchasePlanHomeActivity its plan type picks the sample URL.
     */
    Activity activity;
    private List<ChartOption> plans;
    Typeface descFont, headingFont;
    /**
     * Only its class is checked here, to decide whether the sample link can show.
     */
    androidx.fragment.app.Fragment fragment;


    public CloudPlanAdapter(androidx.fragment.app.Fragment fragment, Activity activity, List<ChartOption> myDataset)
    {
        this.activity = activity;
        this.fragment = fragment;
        // The list is kept by reference, so later changes to it appear once the caller notifies
        // the adapter.
        plans = myDataset;
        headingFont = AppUtils.getHeadingTypeface(activity);
        descFont = AppUtils.getDescriptionTypeface(activity);

    }

    // Create new views (invoked by the layout manager)
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
             int viewType)
    {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cloud_plan_item, parent, false);

        PlanViewHolder cloudPlanViewHolder = new PlanViewHolder(v);

        return cloudPlanViewHolder;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        PlanViewHolder planViewHolder = (PlanViewHolder) holder;
        // The layout manager only passes positions below getItemCount, so get() stays in range.
        ChartOption chartOption = plans.get(position);

        planViewHolder.headingText.setText(chartOption.label);
        // The overload that takes flags exists from Android N on; older versions fall back to the
        // one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            planViewHolder.descText.setText(Html.fromHtml(chartOption.value, Html.FROM_HTML_MODE_COMPACT));
        } else {
            planViewHolder.descText.setText(Html.fromHtml(chartOption.value));
        }


        // Without a LinkMovementMethod, links in the HTML text are drawn but do not respond to
        // taps.
        planViewHolder.descText.setMovementMethod(LinkMovementMethod.getInstance());
        // index and count are used as drawable resource ids here, not as numbers to display.
        planViewHolder.planIcon.setImageResource(chartOption.index);
        planViewHolder.imageBackground.setBackgroundResource(chartOption.count);

        // Holders are recycled, so the link is hidden first and shown again only for the matching
        // row; otherwise a reused row could keep it visible.
        planViewHolder.viewSample.setVisibility(View.GONE);
        if (fragment instanceof PlatinumPlanFragment && position == 1) {
            planViewHolder.viewSample.setVisibility(View.VISIBLE);
        }
        // The last row has no divider under it. With 3 plans, only position 2 hides it, and the
        // else branch restores it on recycled holders.
        if (position == plans.size() - 1) {
            planViewHolder.separator.setVisibility(View.GONE);
        } else {
            planViewHolder.separator.setVisibility(View.VISIBLE);
        }
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount()
    {
        return plans.size();
    }

    /**
     * Inner (non-static) class so it can read the adapter's activity and fonts.
     */
    public final class PlanViewHolder extends RecyclerView.ViewHolder
    {
        public TextView headingText, descText, viewSample;
        public ImageView planIcon;

      public  LinearLayout separator;
       public LinearLayout imageBackground;

        public PlanViewHolder(View v)
        {
            super(v);

            headingText =  v.findViewById(R.id.heading_tv);
            descText =  v.findViewById(R.id.desc_tv);
            planIcon =  v.findViewById(R.id.plan_iv);
            separator =  v.findViewById(R.id.seprator);
            imageBackground =  v.findViewById(R.id.img_background_bg);
            viewSample =  v.findViewById(R.id.view_sample);

            // Typefaces are set once per holder here rather than on each bind, since the same
            // views are reused across recycling.
            TypefaceUtils.applyTextViewTypeface(activity, headingText, "fonts/Raleway-SemiBold.ttf");
            TypefaceUtils.applyTextViewTypeface(activity, descText, "fonts/Raleway-Medium.ttf");
            viewSample.setTypeface(descFont);

            viewSample.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter's activity is read at tap time, so the plan type used is the one
                    // current when the link is tapped.
                    Activity activity = CloudPlanAdapter.this.activity;
                    Intent intent = null;
                    try {
                        intent = new Intent("android.intent.action.VIEW");
                        String URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL;
                        // The default URL is kept unless the host is a PurchasePlanHomeActivity
                        // with plan type 1, 2, 4, 5, 6, 7, 8 or 9. For example, plan type 3, or
                        // any other host activity, opens the default URL.
                        if (activity instanceof PurchasePlanHomeActivity) {
                            int planType = ((PurchasePlanHomeActivity) activity).planType;
                            if (planType == 1) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_1;
                            } else if (planType == 2) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_2;
                            } else if (planType == 6) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_6;
                            } else if (planType == 9) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_9;
                            } else if (planType == 5) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_5;
                            } else if (planType == 4) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_4;
                            }else if (planType == 7) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_7;
                            }else if (planType == 8) {
                                URL_10_YEAR = AppConstants.SAMPLE_REPORT_URL_PLAN_8;
                            }

                        }
                        intent.setData(Uri.parse(URL_10_YEAR));
                        // If no app can handle the link, startActivity throws and the catch below
                        // skips both logging calls, so only opens that start are logged.
                        activity.startActivity(intent);
                        AppUtils.logEvent(AppConstants.VIEW_SAMPLE_CATEGORY, AppConstants.VIEW_SAMPLE_ACTION, null);
                        AppUtils.logAction(AppConstants.VIEW_SAMPLE_ACTION, AppConstants.VIEW_SAMPLE_LABEL);
                    } catch (Exception e) {
                    }
                }
            });
        }
    }
}
